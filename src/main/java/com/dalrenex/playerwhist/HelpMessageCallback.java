/*
 * Handler callback for the help screen that dispatches on the message code. Code 1018 plays a
 * click and opens the Playing screen, passing the message object's text as the DATA extra and TUT
 * set to 0. It then finishes help after setting the entry transition. Code 1072 and unknown codes
 * do nothing, and returning false lets the Handler's own handleMessage run next.
 */
package com.dalrenex.playerwhist;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.utils.PreferenceManager;

import org.json.JSONObject;

final class HelpMessageCallback implements Handler.Callback {
	private Help help;
	
	HelpMessageCallback(Help help) {
		this.help = help;
	}
	
	public final boolean handleMessage(Message msg) {
		if (msg.what == 1055) {
			try {
				((TextView)null).setText(PreferenceManager
						.shortenName(new JSONObject(msg.obj.toString()).getJSONObject("data").getString("name"))
						+ " request you to join the table");
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		} else if (msg.what != 1072) {
			if (msg.what == 1018) {
				Intent localIntent = new Intent(this.help.getApplicationContext(), Playing.class);
				this.help.audioManager.playClickSound();
				localIntent.putExtra("DATA", msg.obj.toString());
				localIntent.putExtra("TUT", 0);
				this.help.startActivity(localIntent);
				this.help.overridePendingTransition(R.anim.actanim, R.anim.none);
				this.help.finish();
			}
		}
		return false;
	}
}
