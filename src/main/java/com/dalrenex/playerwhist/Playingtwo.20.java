package com.dalrenex.playerwhist;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrenex.model.GameState;
import com.utils.BaseActivity;
import com.utils.FlipImageView;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Four-seat card table screen. Also shows the per-round score list and releases its own view
 * images when destroyed.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so the flag outlives this instance; onResume clears it once and adds one score row
	 * for it.
	 */
	public static boolean paused;
	public static Handler handler;
	public static int counter;
	public static boolean statusFlag;
	public static long delayMillis2 = 100L;
	ImageView bottomCardBack;
	ImageView cardBackB;
	ImageView cardBackC;
	ImageView bottomSeatImage;
	ImageView bigCardImage;
	ImageView cardImageO;
	ImageView cardImageP;
	ImageView avatarView;
	TextView statusText;
	Button scoreButton;
	ObjectAnimator spinAnimator;
	TranslateAnimation animUp;
	TranslateAnimation animTop;
	TranslateAnimation animLeft;
	TranslateAnimation animRight;
	ImageView arrowImage;
	Animation fadeAnim;
	ImageView avatarOne;
	ImageView avatarTwo;
	ImageView avatarThree;
	ImageView avatarFour;
	TextView handTextOne;
	TextView greenHathCounter;
	TextView bidLabel;
	TextView greenHathWinnerCounter;
	ImageView dealerImage;
	ImageView hukumIcon;
	android.support.b.a_2 adapterHolder;
	BidAdapter scoreAdapter;
	FrameLayout buttonFrame;
	Button exitButton;
	android.support.b.a_2.a_3 fontHolder;
	FrameLayout bottomFrame2;
	ImageView hukamMiddleIcon;
	ListView scoreList;
	Dialog dialog;
	private ImageView backCardFour;
	ImageView leftCardView;
	private ImageView backCardOne;
	private ImageView backCardTwo;
	private ImageView backCardThree;
	private FrameLayout bottomFrameA;
	private LinearLayout bottomLayoutA;
	private FrameLayout bottomFrameB;
	private LinearLayout bottomLayoutB;
	private FrameLayout bottomFrameC;
	private LinearLayout bottomLayoutC;
	private FrameLayout bottomFrameD;
	private ImageView actionImage;
	private ImageView chipsBuyIcon;
	private FlipImageView flipImage;
	private LinearLayout deckRedLinear;
	private Animation fadeOut;
	TextView bidLabelOne;
	private Animation fadeIn;
	private TextView bottomText;
	private Button actionButton2;
	android.support.b.a_2.b animListener;
	FrameLayout tableFrame;
	FrameLayout contentFrame;
	LinearLayout contentLayout;
	int btn_click;
	ImageView leftCard;
	ImageView topCard;
	ImageView rightCard;
	ImageView bottomCardView;
	ImageView[] cardViews;
	private boolean animationsEnabled;
	private ImageView[] bottomFaceImages;
	private TextView[] bottomFaceLabels;
	private ImageView[] bottomBackImages;
	private TextView[] bottomBackLabels;
	private ImageView[] bidIcons;
	private TextView[] bidLabels;
	private ImageView[] greenWinnerCards;
	private TextView[] greenWinnerCounters;
	HashMap<String, String> userNames;
	private boolean isPaused;
	GameSettings gameConfig;
	ImageView[] coinIcons;
	private ImageView[] bottomCardViews;
	private ImageView[] cardViewsEast;
	private ImageView[] cardViewsSouth;
	private ImageView[] cardViewsWest;
	GameState gameState;
	ArrayList<HashMap<String, String>> historyEntries;
	boolean isPlayerTurn;
	ArrayList<android.support.constraint.g> bidEntries;


	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	protected void onDestroy() {
		// The launch count goes up by one every time this screen is destroyed, not when it starts.
		super.onDestroy();
		int launchCount = PreferenceManager.getLaunchCount();
		PreferenceManager.setLaunchCount(launchCount+1);
		// Kept in its own try so the big card bitmap is released even if the bulk cleanup below
		// throws early.
		try {
			this.bigCardImage.setImageBitmap(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any null view or short array here throws. The rest of this block is then skipped, but
		// GameSettings.init() and the dialog dismissal below still run.
		try {
			this.tableFrame.setBackgroundResource(0);
			for (ImageView view: cardViews) {
				view.setImageResource(0);
			}
			if(this.leftCard.getAnimation() != null)
				this.leftCard.clearAnimation();
			if(this.topCard.getAnimation() != null)
				this.topCard.clearAnimation();
			if(this.rightCard.getAnimation() != null)
				this.rightCard.clearAnimation();
			if(this.leftCardView.getAnimation() != null)
				this.leftCardView.clearAnimation();
			this.topCard.setBackgroundResource(0);
			this.leftCard.setBackgroundResource(0);
			this.rightCard.setBackgroundResource(0);
			this.leftCardView.setBackgroundResource(0);

			if(this.bottomCardView.getAnimation() != null)
				this.bottomCardView.clearAnimation();
			if(this.bottomCardBack.getAnimation() != null)
				this.bottomCardBack.clearAnimation();
			if(this.cardBackB.getAnimation() != null)
				this.cardBackB.clearAnimation();
			this.bottomCardView.setBackgroundResource(0);
			this.bottomCardBack.setBackgroundResource(0);
			this.cardBackB.setBackgroundResource(0);
			if(this.cardBackC.getAnimation() != null)
				this.cardBackC.clearAnimation();
			this.cardBackC.setImageResource(0);
			this.bottomSeatImage.setImageResource(0);

			if(this.backCardFour.getAnimation() != null)
				this.backCardFour.clearAnimation();

			if(this.backCardTwo.getAnimation() != null)
				this.backCardTwo.clearAnimation();

			if(this.backCardOne.getAnimation() != null)
				this.backCardOne.clearAnimation();

			if(this.backCardThree.getAnimation() != null)
				this.backCardThree.clearAnimation();

			this.backCardOne.setBackgroundResource(0);
			this.backCardTwo.setBackgroundResource(0);
			this.backCardThree.setBackgroundResource(0);
			this.backCardFour.setBackgroundResource(0);

			try {
				this.bigCardImage.setImageResource(0);
				this.cardImageO.setImageResource(0);
				this.cardImageP.setImageResource(0);
				this.avatarView.setImageResource(0);
				this.bigCardImage.setImageDrawable(null);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if(this.avatarOne.getAnimation() != null)
				this.avatarOne.clearAnimation();
			if(this.avatarTwo.getAnimation() != null)
				this.avatarTwo.clearAnimation();
			if(this.avatarThree.getAnimation() != null)
				this.avatarThree.clearAnimation();
			if(this.avatarFour.getAnimation() != null)
				this.avatarFour.clearAnimation();

			avatarOne.setBackgroundResource(0);
			avatarTwo.setBackgroundResource(0);
			avatarThree.setBackgroundResource(0);
			avatarFour.setBackgroundResource(0);

			if(this.flipImage.getAnimation() != null)
				this.flipImage.clearAnimation();
			this.flipImage.setImageResource(0);
			this.deckRedLinear.setBackgroundResource(0);
			this.bottomLayoutA.setBackgroundResource(0);

			// bottomFaceLabels, bottomBackImages and bottomBackLabels are indexed by
			// bottomFaceImages.length, so each must be at least that long.
			for (int i = 0; i < bottomFaceImages.length; i++) {
				bottomFaceImages[i].setImageResource(0);
				bottomBackImages[i].setImageResource(0);
			}

			for (int i = 0; i < bottomFaceImages.length; i++) {
				bottomFaceLabels[i].setBackgroundResource(0);
				bottomBackLabels[i].setBackgroundResource(0);
			}

			this.bottomFrameA.setBackgroundResource(0);
			this.handTextOne.setBackgroundResource(0);
			this.bottomFrameB.setBackgroundResource(0);
			this.greenHathCounter.setBackgroundResource(0);
			this.bottomLayoutB.setBackgroundResource(0);
			this.bottomLayoutC.setBackgroundResource(0);
			// greenWinnerCards must be at least as long as bidIcons.
			for (int i = 0; i < bidIcons.length; i++) {
				this.bidIcons[i].setImageResource(0);
				this.greenWinnerCards[i].setImageResource(0);
			}
			// greenWinnerCounters must be at least as long as bidLabels.
			for (int i = 0; i < bidLabels.length; i++) {
				this.bidLabels[i].setBackgroundResource(0);
				this.greenWinnerCounters[i].setBackgroundResource(0);

			}
			bottomFrameC.setBackgroundResource(0);
			bottomFrameD.setBackgroundResource(0);
			this.bidLabel.setBackgroundResource(0);
			this.greenHathWinnerCounter.setBackgroundResource(0);
			this.actionImage.setImageResource(0);
			this.dealerImage.setImageResource(0);
			this.hukumIcon.setImageResource(0);
			this.scoreButton.setBackgroundResource(0);
			this.chipsBuyIcon.setBackgroundResource(0);
			spinAnimator = null;
			userNames = null;
			bidLabelOne.setBackgroundResource(0);
			animUp = null;
			animTop = null;
			animLeft = null;
			animRight = null;


			if(this.arrowImage.getAnimation() != null)
				this.arrowImage.clearAnimation();
			this.arrowImage.setImageResource(0);
			fadeAnim = null;
			fadeIn = null;
			this.bottomText.setBackgroundResource(0);
			this.buttonFrame.setBackgroundResource(0);
			this.exitButton.setBackgroundResource(0);
			this.actionButton2.setBackgroundResource(0);
			animListener = null;

			for (ImageView view : coinIcons) {
				if(view.getAnimation() != null)
					view.clearAnimation();
				view.setImageResource(0);
			}
			fadeOut = null;


			// The east, south and west arrays must each be at least as long as bottomCardViews.
			for (int i = 0; i < bottomCardViews.length; i++) {
				bottomCardViews[i].setImageResource(0);
				cardViewsEast[i].setImageResource(0);
				cardViewsSouth[i].setImageResource(0);
				cardViewsWest[i].setImageResource(0);
				bottomCardViews[i].setBackgroundResource(0);
				cardViewsEast[i].setBackgroundResource(0);
				cardViewsSouth[i].setBackgroundResource(0);
				cardViewsWest[i].setBackgroundResource(0);
			}
			historyEntries = null;

			this.bottomFrame2.setBackgroundResource(0);
			this.hukamMiddleIcon.setImageResource(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs whether or not the cleanup above succeeded.
		GameSettings.init();
		try {
			// onTrimMemory exists only from API 14, hence the version check.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				onTrimMemory(Application.TRIM_MEMORY_COMPLETE);

			// Only a dialog that is still showing is dismissed.
			if (this.dialog != null && this.dialog.isShowing()) {
				this.dialog.dismiss();}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * Rows come straight from bidEntries, one per round. getItem and getItemId return constants,
	 * so callers cannot look entries up through them.
	 */
	final class BidAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return bidEntries.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			new StringBuilder("position of rounds : : : ").append(position);
			View view;
			ViewHolder holder;
			// Text size, font and row size are applied only when a row is inflated. Recycled rows
			// keep those settings and reuse the holder stored in the tag.
			if(convertView == null){
				holder = new ViewHolder();
				view = getLayoutInflater().inflate(R.layout.scorepopup, parent,false);
				holder.myScoreText = (TextView)view.findViewById(R.id.txtMyScoreNumber);
				holder.opponentScoreText = (TextView)view.findViewById(R.id.txtOpponentScoreNumber);
				holder.rowLayout = (LinearLayout)view.findViewById(R.id.mainLayout);
				holder.trumpImage = (ImageView)view.findViewById(R.id.imgTrump);
				holder.myScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24f));
				holder.myScoreText.setTypeface(fontHolder.a);
				holder.opponentScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24f));
				holder.opponentScoreText.setTypeface(fontHolder.a);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.rowLayout.getLayoutParams();
				params.width = gameConfig.scaleHeightPixels(230);
				params.height = gameConfig.scaleWidthPixels(30);
				view.setTag(holder);
			}
			else{
				view = convertView;
				holder = (ViewHolder)view.getTag();
			}
			// Set on every call, because a recycled row still holds the previous round's values.
			holder.myScoreText.setText(""+(bidEntries.get(position).m()));
			holder.opponentScoreText.setText(""+(bidEntries.get(position).n()));
			new StringBuilder("_Hukam ............  round ").append(position).append(" ...... ").append(bidEntries.get(position).l())
					.append("  .....  ").append(bidEntries.get(position).n());
			// Trump suit letters map to their icons; anything else is shown as no-trump
			switch (bidEntries.get(position).l()) {
			case "K":
				holder.trumpImage.setImageResource(R.drawable.icn_spade_color);
				break;
			case "L":
				holder.trumpImage.setImageResource(R.drawable.icn_heart_color);
				break;
			case "F":
				holder.trumpImage.setImageResource(R.drawable.icn_club_color);

				break;
			case "S":
				holder.trumpImage.setImageResource(R.drawable.icn_diamond_color);

				break;

			default:
				holder.trumpImage.setImageResource(R.drawable.icn_nt_color);
				break;
			}
			return view;
		}
		final class ViewHolder{

			TextView myScoreText;
			TextView opponentScoreText;
			ImageView trumpImage;
			LinearLayout rowLayout;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// isPaused is true while the screen is resumed and false after onPause.
		isPaused = true;

		// The chip total is re-read on each resume, so changes made elsewhere show up here.
		scoreButton.setText(""+(gameConfig.formatChips(PreferenceManager.getChips())));
		if (isPlayerTurn) 
			layoutHandCards2();

		// The flag is cleared before the row is added, so each time it is set yields exactly one
		// new score row.
		if (paused) {
			paused = false;
			android.support.constraint.g entry = new android.support.constraint.g();
			// In "bidwhist_mode" the label is built from two calls to adapterHolder.b(); every
			// other mode shows "(7)".
			entry.i(gameConfig.message.equals("bidwhist_mode")?"(-"+adapterHolder.b()+"/"+adapterHolder.b()+")":"(7)");
			entry.h(gameState.trumpSuit);
			// A new round starts with both scores at zero.
			entry.i(0);
			entry.j(0);
			bidEntries.add(entry);
			// A fresh adapter is set so the list shows the added row.
			scoreAdapter = new BidAdapter();
			scoreList.setAdapter(scoreAdapter);
		}
		try {
			// All of this app's notifications are cleared whenever the screen comes to the front.
			// A failure here is logged and does not stop the resume.
			NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE); 
			if (notificationManager != null)
				notificationManager.cancelAll();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Animations stay off until something turns them back on.
		animationsEnabled = false;
		isPaused = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			// The screen is hidden at this point, so UI_HIDDEN is passed on to this activity's own
			// onTrimMemory.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				onTrimMemory(Application.TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
