/*
 * Closes the help screen on tap: animates the button, plays a click when a sound player exists,
 * then finishes with a left-to-right exit.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class HelpCloseClickListener implements View.OnClickListener {
	private Help help;
	
	HelpCloseClickListener(Help help) {
		this.help = help;
	}
	
	public final void onClick(View view) {
		help.closeButton.startAnimation(help.buttonAnimation);
		if (help.audioManager != null) {
			help.audioManager.playClickSound();
		}
		help.finish();
		help.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}
}
