package com.dalrenex.playerwhist;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.dalrenex.model.GameState;
import com.utils.BaseActivity;
import com.utils.SoundPlayer;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class Playing extends BaseActivity implements View.OnClickListener {

	public static long animationDelay = 100L;
	public static boolean askPartner;
	public static int bidCount;
	public static int passCount;
	public static TextView hukamText;
	public static Handler uiHandler;
	public static int gameWon;
	public static int roundNumber;

	ImageView hukamImage;
	TextView messageText;
	Button bidButton, bidButton2, bidButton3;
	SoundPlayer soundPlayer;
	private String modePrefKey = "bidwhist_mode";
	private int maxPlayers = 4;
	GameState gameState;
	boolean animating;

	ImageView[] leftAnimCards;
	ImageView[] menuIcons2;
	ImageView[] bottomAnimCards;
	ImageView[] menuIcons4;

	/**
	 * Also hides and clears the message and resets each button's background.
	 */
	private void setButtonsEnabled2(boolean enabled) {
		messageText.setVisibility(TextView.GONE);
		messageText.setText("");
		bidButton.setBackgroundResource(R.drawable.btn);
		bidButton2.setBackgroundResource(R.drawable.btn);
		bidButton3.setBackgroundResource(R.drawable.btn);
		bidButton.setEnabled(enabled);
		bidButton2.setEnabled(enabled);
		bidButton3.setEnabled(enabled);
	}

	/**
	 * Sums top offsets up the parent chain until the parent is the root view.
	 */
	private int getAbsoluteTop2(View view) {
		if (view.getParent() == view.getRootView())
			return view.getTop();
		else
			return view.getTop() + getAbsoluteTop2((View) view.getParent());
	}

	/**
	 * The hand must be non-empty; on ties the earliest card wins because the comparison is strict.
	 */
	private String findLowestCard(ArrayList<String> hand) {

		int compareValue = parseIndexSuffix(hand.get(0));
		String lowestCard = hand.get(0);

		for (int i = 0; i < hand.size(); i++) {
			if (parseIndexSuffix(hand.get(i)) < compareValue) {
				compareValue = parseIndexSuffix(hand.get(i));
				lowestCard = hand.get(i);
			}
		}
		return lowestCard;
	}

	/**
	 * Views are looked up by name, e.g. "left_anim_card0"; all four arrays need at least
	 * leftAnimCards.length slots.
	 */
	private void bindAnimCards() {
		for (int i = 0; i < leftAnimCards.length; i++) {
			int resId = getResources().getIdentifier("left_anim_card" + i, "id",
					getPackageName());
			leftAnimCards[i] = (ImageView) findViewById(resId);

			int resId1 = getResources().getIdentifier("top_anim_card" + i,
					"id", getPackageName());
			menuIcons2[i] = (ImageView) findViewById(resId1);

			int resId2 = getResources().getIdentifier("right_anim_card" + i,
					"id", getPackageName());
			menuIcons4[i] = (ImageView) findViewById(resId2);

			int resId3 = getResources().getIdentifier("bottom_anim_card" + i,
					"id", getPackageName());
			bottomAnimCards[i] = (ImageView) findViewById(resId3);
		}
	}

	private void sendHukamUpdate(int playerNumber) {
		// Trump is stored in gameState first so the payload carries the new value.
		gameState.hukam = updateTrump(0);
		JSONObject hukamObj = null;
		try {
			hukamObj = new JSONObject();
			JSONObject hukamJson = new JSONObject();
			hukamJson.put("hukam", gameState.hukam);
			hukamObj.put("data", hukamJson);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		String payload = hukamObj.toString();
		// uiHandler is static and created lazily; it must exist before the reveal is posted on it.
		if (Playing.uiHandler == null)
			initHandler();
		// The delays fix the order: status hidden at 2.5 s, trump revealed at 8 s, payload sent at
		// 8.5 s, so sending always follows the reveal.
		new Handler().postDelayed(new HukamStatusHideTask(this), 2500L);

		Playing.uiHandler.postDelayed(new HukamRevealTask(this), 8000L);

		new Handler().postDelayed(new HukamSendTask(this, payload, playerNumber), 8500L);
		// Sound plays only in the foreground with the screen unlocked.
		if (isAppInForeground()) {
			if (!isKeyguardLocked()) {
				if (this.soundPlayer != null) {
					this.soundPlayer.play();
				}
			}
		}
	}

}
