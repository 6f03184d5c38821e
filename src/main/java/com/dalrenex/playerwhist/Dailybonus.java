/*
 * Shows a seven-slot streak of daily chip bonuses and grants today's slot when the collect button
 * is tapped. onCreate sizes the views against a 720 by 1280 reference screen and compares the
 * stored collect day with globalSettings.levelBonusC to keep or reset the streak. It then picks
 * today's slot from the stored count and marks the earlier slots as collected. onClick adds that
 * slot's chips to the stored balance, advances and saves the streak count, starts particle, coin
 * and sound effects, and posts DailybonusFinisher through the static uiHandler. The shared
 * GameSettings instance carries bonusDay and chipCount, which this class writes, and onResume
 * reloads chipCount from preferences.
 */
package com.dalrenex.playerwhist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenex.model.GameTable;
import com.dalrenex.model.UserDatabase;
import com.utils.GameSettings;
import com.utils.PreferenceManager;

import java.util.Calendar;
import java.util.Timer;

/**
 * The Activity is its own click listener, and the collect button is the only view wired to it.
 */
public class Dailybonus extends Activity implements View.OnClickListener {
	private LinearLayout centerLayout;
	Button collectButton;
	private LinearLayout chipOneLayout;
	/**
	 * The seven-slot view arrays are filled in onCreate and indexed by streak slot 0 to 6, so each
	 * index must refer to the same day across every array.
	 */
	private LinearLayout[] rewardLayouts;
	private FrameLayout[] innerFrames;
	private TextView[] congratsTexts;
	private TextView[] innerChipTexts;
	private TextView youWinTitle;
	private TextView youWinChipText;
	private TextView chipText;
	private TextView collectText,titleText;
	ImageView[] middleChipImages;
	private ImageView[] middleMainImages;
	private ImageView[] todayImages;
	private TextView[] dayTexts;
	private com.utils.SoundPlayer  soundPlayer;
	private LinearLayout youWinLayout;
	/**
	 * Starts as a live Timer, so the null checks in onDestroy and onClick still run cancel;
	 * onClick swaps in a fresh instance before scheduling.
	 */
	private Timer timer = new Timer();
	ImageView[] coinImages;
	/**
	 * Chip reward per streak slot. At collect time the entry is parsed with Long.valueOf, so each
	 * entry must stay a plain integer string. Its length of 7 also drives the styling loop in
	 * onCreate.
	 */
	private String[] bonusValues = { "1000", "1500", "2000", "2500", "3000", "3500", "4000" };
	/**
	 * Process-wide singleton: bonusDay, chipCount, levelBonusC and the screen size are read from
	 * it or written to it here.
	 */
	GameSettings globalSettings = GameSettings.getInstance();
	/**
	 * Slot of the reward shown as today's, always between 0 and 6 once onCreate has clamped the
	 * stored count.
	 */
	int todayIndex;
	/**
	 * Streak count read from preferences. It ends equal to todayIndex, so refreshRewardViews walks
	 * every slot up to and including today.
	 */
	int currentDay;
	/**
	 * Chip balance as it stood before this collect added the bonus.
	 */
	long lastSavedAmount;
	/**
	 * Long value of today's entry in bonusValues, set in onCreate and added to the balance in
	 * onClick.
	 */
	long bonusAmount = 0;
	private LinearLayout mainLayout;
	private Animation shakeAnimation;
	/**
	 * Static, so other classes can post to the current screen; each onCreate replaces it, and
	 * onClick uses it to post the finisher.
	 */
	public static Handler uiHandler;
	private UserDatabase chipAccount;
	/**
	 * Created on each collect with a count equal to the number of coin views.
	 */
	private GameTable.CoinFlight progressCounter;
	private Animation chipAnimation;
	private GameTable.Fonts fontLoader;
    /**
     * Scales a length given for a 720-pixel-wide reference screen. On a 1080-wide screen
     * scaleWidth(20) gives 1080*20/720 = 30, and integer division drops any fraction.
     */
    private int scaleWidth(int i1) {
        return globalSettings.screenWidth * i1 / 720;
    }

    /**
     * Same scaling against a 1280-pixel-high reference. On a 1920-high screen scaleHeight(28)
     * gives 42 px, and scaleHeight(40) gives 60 px.
     */
    private int scaleHeight(int i1) {
        return globalSettings.screenHeight * i1 / 1280;
    }

	/**
	 * Applies the streak state to the slots. Every slot before today is dimmed to 60% alpha and
	 * labelled "Collected". Today's slot gets the chip animation, the visible congratulation text
	 * and the "Today" label, and the slot after it gets "Tomorrow". Slots after today keep their
	 * initial look.
	 */
	private void refreshRewardViews() {
		// The text is filled in but hidden straight away; nothing in this class makes it visible
		// again.
		youWinChipText.setText(" " + bonusValues[todayIndex]);
		youWinChipText.setVisibility(View.GONE);
		// Runs to currentDay inclusive. With currentDay 2, slots 0 and 1 are marked collected and
		// slot 2 is treated as today.
		for (int i = 0; i <= currentDay; i++) {
			if (i == todayIndex) {
				dayTexts[i].setText("Today");
				// the day after the last one wraps around to the first
				dayTexts[i+ ( i==6 ? (1-7) : 1 )] .setText("Tomorrow");

				// The animation was loaded in onCreate before this method is called. onClick and
				// onDestroy check for it on the same view and clear it.
				middleChipImages[i].startAnimation(chipAnimation);
				congratsTexts[i].setVisibility(View.VISIBLE);
				middleMainImages[i].setBackgroundResource(R.drawable.bg_chip);
				innerChipTexts[i].setBackgroundResource(R.drawable.btn);

			} else {

				middleMainImages[i].setBackgroundResource(R.drawable.bg_chip);
				dayTexts[i].setText("Collected");
				rewardLayouts[i].setAlpha(0.6f);
				innerChipTexts[i].setBackgroundResource(R.drawable.btn);

			}
		}
	}

	/**
	 * Text is assembled by concatenation, so the lint warning about localisation is suppressed.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window changes come before setContentView, because requesting a window feature
		// afterwards throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.dailybonus);

		// The regular face from this loader styles every text view below; some use a bold or
		// bold-italic variant of it.
		fontLoader = new GameTable.Fonts(getAssets());
		Typeface typeface = fontLoader.regular;

		// Chip storage opened with the application context; onClick records the granted bonus in
		// it.
		chipAccount = new UserDatabase(getApplicationContext());
		getApplicationContext();
		soundPlayer = com.utils.SoundPlayer.getInstance();
		// chipAnimation is started on today's chip image by refreshRewardViews.
		chipAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.freechipanim22);
		shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_anim);
		centerLayout = findViewById(R.id.lnMaincenter);
		rewardLayouts = new LinearLayout[7];
		innerFrames = new FrameLayout[7];
		congratsTexts = new TextView[7];
		middleMainImages = new ImageView[7];
		innerChipTexts = new TextView[7];
		middleChipImages = new ImageView[7];
		todayImages = new ImageView[7];
		dayTexts = new TextView[7];
		// Ten coin views are created in code later in this method and added to today's inner
		// frame.
		coinImages = new ImageView[10];
		rewardLayouts[0] = findViewById(R.id.lnfrmreward1);
		rewardLayouts[1] = findViewById(R.id.lnfrmreward2);
		rewardLayouts[2] = findViewById(R.id.lnfrmreward3);
		rewardLayouts[3] = findViewById(R.id.lnfrmreward4);
		rewardLayouts[4] = findViewById(R.id.lnfrmreward5);
		rewardLayouts[5] = findViewById(R.id.lnfrmreward6);
		rewardLayouts[6] = findViewById(R.id.lnfrmreward7);
		innerFrames[0] = findViewById(R.id.frmInner1);
		innerFrames[1] = findViewById(R.id.frmInner2);
		innerFrames[2] = findViewById(R.id.frmInner3);
		innerFrames[3] = findViewById(R.id.frmInner4);
		innerFrames[4] = findViewById(R.id.frmInner5);
		innerFrames[5] = findViewById(R.id.frmInner6);
		innerFrames[6] = findViewById(R.id.frmInner7);
		congratsTexts[0] = findViewById(R.id.tvCongras1);
		congratsTexts[1] = findViewById(R.id.tvCongras2);
		congratsTexts[2] = findViewById(R.id.tvCongras3);
		congratsTexts[3] = findViewById(R.id.tvCongras4);
		congratsTexts[4] = findViewById(R.id.tvCongras5);
		congratsTexts[5] = findViewById(R.id.tvCongras6);
		congratsTexts[6] = findViewById(R.id.tvCongras7);
		innerChipTexts[0] = findViewById(R.id.tvinnerchip1);
		innerChipTexts[1] = findViewById(R.id.tvinnerchip2);
		innerChipTexts[2] = findViewById(R.id.tvinnerchip3);
		innerChipTexts[3] = findViewById(R.id.tvinnerchip4);
		innerChipTexts[4] = findViewById(R.id.tvinnerchip5);
		innerChipTexts[5] = findViewById(R.id.tvinnerchip6);
		innerChipTexts[6] = findViewById(R.id.tvinnerchip7);
		middleChipImages[0] = findViewById(R.id.ivmiddlechip1);
		middleChipImages[1] = findViewById(R.id.ivmiddlechip2);
		middleChipImages[2] = findViewById(R.id.ivmiddlechip3);
		middleChipImages[3] = findViewById(R.id.ivmiddlechip4);
		middleChipImages[4] = findViewById(R.id.ivmiddlechip5);
		middleChipImages[5] = findViewById(R.id.ivmiddlechip6);
		middleChipImages[6] = findViewById(R.id.ivmiddlechip7);
		middleMainImages[0] = findViewById(R.id.ivmiddlemain1);
		middleMainImages[1] = findViewById(R.id.ivmiddlemain2);
		middleMainImages[2] = findViewById(R.id.ivmiddlemain3);
		middleMainImages[3] = findViewById(R.id.ivmiddlemain4);
		middleMainImages[4] = findViewById(R.id.ivmiddlemain5);
		middleMainImages[5] = findViewById(R.id.ivmiddlemain6);
		middleMainImages[6] = findViewById(R.id.ivmiddlemain7);
		todayImages[0] = findViewById(R.id.ivtoday1);
		todayImages[1] = findViewById(R.id.ivtoday2);
		todayImages[2] = findViewById(R.id.ivtoday3);
		todayImages[3] = findViewById(R.id.ivtoday4);
		todayImages[4] = findViewById(R.id.ivtoday5);
		todayImages[5] = findViewById(R.id.ivtoday6);
		todayImages[6] = findViewById(R.id.ivtoday7);
		dayTexts[0] = findViewById(R.id.tvday1);
		dayTexts[1] = findViewById(R.id.tvday2);
		dayTexts[2] = findViewById(R.id.tvday3);
		dayTexts[3] = findViewById(R.id.tvday4);
		dayTexts[4] = findViewById(R.id.tvday5);
		dayTexts[5] = findViewById(R.id.tvday6);
		dayTexts[6] = findViewById(R.id.tvday7);

		titleText = findViewById(R.id.tvTittle);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(40));
		titleText.setTypeface(typeface);
		// Loops over bonusValues.length, which is 7, so the seven-slot arrays must be at least as
		// long as bonusValues.
		for (int i = 0; i < bonusValues.length; i++) {
			dayTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(28));
			dayTexts[i].setTypeface(typeface, Typeface.BOLD_ITALIC);

			congratsTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(17));
			congratsTexts[i].setTypeface(typeface, Typeface.BOLD_ITALIC);
			// Hidden for every slot here; refreshRewardViews shows it only on today's slot.
			congratsTexts[i].setVisibility(View.INVISIBLE);
			innerChipTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(20));
			innerChipTexts[i].setTypeface(typeface);
			// Each slot shows its fixed reward, for example "1500 Chips" for slot 1, whatever the
			// streak is.
			innerChipTexts[i].setText(bonusValues[i] + " Chips");
			todayImages[i].setVisibility(View.INVISIBLE);

		}
		mainLayout = findViewById(R.id.linearMAin);
		youWinLayout = findViewById(R.id.lnYouWin);
		chipOneLayout = findViewById(R.id.ll_chip_one);
		youWinTitle = findViewById(R.id.tvyouwintittle);
		youWinTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(28));
		youWinTitle.setTypeface(typeface);
		youWinTitle.setVisibility(View.GONE);
		youWinChipText = findViewById(R.id.tvyouwinchip);
		youWinChipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(28));
		youWinChipText.setTypeface(typeface, Typeface.BOLD);
		chipText = findViewById(R.id.tvchiptext);
		chipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(28));
		chipText.setTypeface(typeface);

		collectText = findViewById(R.id.tx_collect_1);
		collectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(26));
		collectText.setTypeface(typeface);

		collectButton = findViewById(R.id.btncollect);
		collectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(25));
		collectButton.setTypeface(typeface);
		// Routes taps to onClick, which only acts when the view is this button.
		collectButton.setOnClickListener(this);

		((LinearLayout.LayoutParams) findViewById(R.id.lnMaincenter2).getLayoutParams()).topMargin = scaleWidth(20);
		((LinearLayout.LayoutParams) findViewById(R.id.lnMaincenter).getLayoutParams()).topMargin = scaleWidth(20);

		((LinearLayout.LayoutParams) findViewById(R.id.frmInner1).getLayoutParams()).topMargin = scaleWidth(10);
		((LinearLayout.LayoutParams) findViewById(R.id.frmInner1).getLayoutParams()).gravity = Gravity.CENTER;

		((LinearLayout.LayoutParams) findViewById(R.id.frmInner2).getLayoutParams()).topMargin = scaleWidth(10);
		((LinearLayout.LayoutParams) findViewById(R.id.frmInner2).getLayoutParams()).gravity = Gravity.CENTER;

		((LinearLayout.LayoutParams) findViewById(R.id.frmInner3).getLayoutParams()).topMargin = scaleWidth(10);
		((LinearLayout.LayoutParams) findViewById(R.id.frmInner3).getLayoutParams()).gravity = Gravity.CENTER;

		((LinearLayout.LayoutParams) findViewById(R.id.frmInner4).getLayoutParams()).topMargin = scaleWidth(10);
		((LinearLayout.LayoutParams) findViewById(R.id.frmInner4).getLayoutParams()).gravity = Gravity.CENTER;

		((LinearLayout.LayoutParams) findViewById(R.id.frmInner5).getLayoutParams()).topMargin = scaleWidth(10);
		((LinearLayout.LayoutParams) findViewById(R.id.frmInner5).getLayoutParams()).gravity = Gravity.CENTER;

		((LinearLayout.LayoutParams) findViewById(R.id.frmInner6).getLayoutParams()).topMargin = scaleWidth(10);
		((LinearLayout.LayoutParams) findViewById(R.id.frmInner6).getLayoutParams()).gravity = Gravity.CENTER;

		((LinearLayout.LayoutParams) findViewById(R.id.frmInner7).getLayoutParams()).topMargin = scaleWidth(10);
		((LinearLayout.LayoutParams) findViewById(R.id.frmInner7).getLayoutParams()).gravity = Gravity.CENTER;

		((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward1).getLayoutParams()).leftMargin = scaleHeight(20);
		((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward2).getLayoutParams()).leftMargin = scaleHeight(20);
		((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward3).getLayoutParams()).leftMargin = scaleHeight(20);
		((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward4).getLayoutParams()).leftMargin = scaleHeight(20);
		((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward5).getLayoutParams()).leftMargin = scaleHeight(20);
		((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward6).getLayoutParams()).leftMargin = scaleHeight(20);
		((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward7).getLayoutParams()).leftMargin = scaleHeight(20);

		((FrameLayout.LayoutParams) findViewById(R.id.linearMAin).getLayoutParams()).topMargin = scaleWidth(85);

		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain1).getLayoutParams()).width = scaleHeight(200);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain1).getLayoutParams()).height = scaleWidth(210);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain1).getLayoutParams()).topMargin = scaleWidth(10);

		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain2).getLayoutParams()).width = scaleHeight(200);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain2).getLayoutParams()).height = scaleWidth(210);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain2).getLayoutParams()).topMargin = scaleWidth(10);

		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain3).getLayoutParams()).width = scaleHeight(200);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain3).getLayoutParams()).height = scaleWidth(210);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain3).getLayoutParams()).topMargin = scaleWidth(10);

		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain4).getLayoutParams()).width = scaleHeight(200);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain4).getLayoutParams()).height = scaleWidth(210);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain4).getLayoutParams()).topMargin = scaleWidth(10);

		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain5).getLayoutParams()).width = scaleHeight(200);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain5).getLayoutParams()).height = scaleWidth(210);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain5).getLayoutParams()).topMargin = scaleWidth(10);

		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain6).getLayoutParams()).width = scaleHeight(200);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain6).getLayoutParams()).height = scaleWidth(210);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain6).getLayoutParams()).topMargin = scaleWidth(10);

		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain7).getLayoutParams()).width = scaleHeight(200);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain7).getLayoutParams()).height = scaleWidth(210);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain7).getLayoutParams()).topMargin = scaleWidth(10);

		((FrameLayout.LayoutParams) findViewById(R.id.tvday1).getLayoutParams()).width = scaleHeight(142);
		((FrameLayout.LayoutParams) findViewById(R.id.tvday1).getLayoutParams()).topMargin = scaleWidth(20);
		((FrameLayout.LayoutParams) findViewById(R.id.tvday1).getLayoutParams()).leftMargin = scaleHeight(6);

		((FrameLayout.LayoutParams) findViewById(R.id.tvday2).getLayoutParams()).width = scaleHeight(142);
		((FrameLayout.LayoutParams) findViewById(R.id.tvday2).getLayoutParams()).topMargin = scaleWidth(20);
		((FrameLayout.LayoutParams) findViewById(R.id.tvday2).getLayoutParams()).leftMargin = scaleHeight(8);

		((FrameLayout.LayoutParams) findViewById(R.id.tvday3).getLayoutParams()).width = scaleHeight(142);
		((FrameLayout.LayoutParams) findViewById(R.id.tvday3).getLayoutParams()).topMargin = scaleWidth(20);
		((FrameLayout.LayoutParams) findViewById(R.id.tvday3).getLayoutParams()).leftMargin = scaleHeight(8);

		((FrameLayout.LayoutParams) findViewById(R.id.tvday4).getLayoutParams()).width = scaleHeight(142);
		((FrameLayout.LayoutParams) findViewById(R.id.tvday4).getLayoutParams()).topMargin = scaleWidth(20);
		((FrameLayout.LayoutParams) findViewById(R.id.tvday4).getLayoutParams()).leftMargin = scaleHeight(8);

		((FrameLayout.LayoutParams) findViewById(R.id.tvday5).getLayoutParams()).width = scaleHeight(142);
		((FrameLayout.LayoutParams) findViewById(R.id.tvday5).getLayoutParams()).topMargin = scaleWidth(20);
		((FrameLayout.LayoutParams) findViewById(R.id.tvday5).getLayoutParams()).leftMargin = scaleHeight(8);

		((FrameLayout.LayoutParams) findViewById(R.id.tvday6).getLayoutParams()).width = scaleHeight(142);
		((FrameLayout.LayoutParams) findViewById(R.id.tvday6).getLayoutParams()).topMargin = scaleWidth(20);
		((FrameLayout.LayoutParams) findViewById(R.id.tvday6).getLayoutParams()).leftMargin = scaleHeight(8);

		((FrameLayout.LayoutParams) findViewById(R.id.tvday7).getLayoutParams()).width = scaleHeight(142);
		((FrameLayout.LayoutParams) findViewById(R.id.tvday7).getLayoutParams()).topMargin = scaleWidth(20);
		((FrameLayout.LayoutParams) findViewById(R.id.tvday7).getLayoutParams()).leftMargin = scaleHeight(12);

		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras1).getLayoutParams()).topMargin = scaleWidth(150);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras1).getLayoutParams()).leftMargin = scaleHeight(10);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras1).getLayoutParams()).width = scaleHeight(142);

		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras2).getLayoutParams()).topMargin = scaleWidth(150);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras2).getLayoutParams()).leftMargin = scaleHeight(15);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras2).getLayoutParams()).width = scaleHeight(142);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras3).getLayoutParams()).topMargin = scaleWidth(150);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras3).getLayoutParams()).leftMargin = scaleHeight(15);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras3).getLayoutParams()).width = scaleHeight(142);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras4).getLayoutParams()).topMargin = scaleWidth(150);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras4).getLayoutParams()).leftMargin = scaleHeight(15);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras4).getLayoutParams()).width = scaleHeight(142);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras5).getLayoutParams()).topMargin = scaleWidth(150);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras5).getLayoutParams()).leftMargin = scaleHeight(15);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras5).getLayoutParams()).width = scaleHeight(142);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras6).getLayoutParams()).topMargin = scaleWidth(150);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras6).getLayoutParams()).leftMargin = scaleHeight(15);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras6).getLayoutParams()).width = scaleHeight(142);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras7).getLayoutParams()).topMargin = scaleWidth(150);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras7).getLayoutParams()).leftMargin = scaleHeight(20);
		((FrameLayout.LayoutParams) findViewById(R.id.tvCongras7).getLayoutParams()).width = scaleHeight(142);

		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip1).getLayoutParams()).width = scaleHeight(130);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip1).getLayoutParams()).height = scaleWidth(76);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip1).getLayoutParams()).leftMargin = scaleHeight(22);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip1).getLayoutParams()).topMargin = scaleWidth(70);

		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip2).getLayoutParams()).width = scaleHeight(130);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip2).getLayoutParams()).height = scaleWidth(76);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip2).getLayoutParams()).leftMargin = scaleHeight(22);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip2).getLayoutParams()).topMargin = scaleWidth(70);

		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip3).getLayoutParams()).width = scaleHeight(130);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip3).getLayoutParams()).height = scaleWidth(76);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip3).getLayoutParams()).leftMargin = scaleHeight(22);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip3).getLayoutParams()).topMargin = scaleWidth(70);

		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip4).getLayoutParams()).width = scaleHeight(130);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip4).getLayoutParams()).height = scaleWidth(76);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip4).getLayoutParams()).leftMargin = scaleHeight(22);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip4).getLayoutParams()).topMargin = scaleWidth(70);

		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip5).getLayoutParams()).width = scaleHeight(130);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip5).getLayoutParams()).height = scaleWidth(76);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip5).getLayoutParams()).leftMargin = scaleHeight(22);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip5).getLayoutParams()).topMargin = scaleWidth(70);

		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip6).getLayoutParams()).width = scaleHeight(130);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip6).getLayoutParams()).height = scaleWidth(76);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip6).getLayoutParams()).leftMargin = scaleHeight(22);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip6).getLayoutParams()).topMargin = scaleWidth(70);

		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip7).getLayoutParams()).width = scaleHeight(130);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip7).getLayoutParams()).height = scaleWidth(76);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip7).getLayoutParams()).leftMargin = scaleHeight(22);
		((FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip7).getLayoutParams()).topMargin = scaleWidth(70);

		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip1).getLayoutParams()).width = scaleHeight(126);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip1).getLayoutParams()).height = scaleWidth(29);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip1).getLayoutParams()).leftMargin = scaleHeight(25);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip1).getLayoutParams()).bottomMargin = scaleWidth(10);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip1).getLayoutParams()).gravity = Gravity.BOTTOM;

		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip2).getLayoutParams()).width = scaleHeight(126);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip2).getLayoutParams()).height = scaleWidth(29);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip2).getLayoutParams()).leftMargin = scaleHeight(25);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip2).getLayoutParams()).bottomMargin = scaleWidth(10);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip2).getLayoutParams()).gravity = Gravity.BOTTOM;

		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip3).getLayoutParams()).width = scaleHeight(126);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip3).getLayoutParams()).height = scaleWidth(29);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip3).getLayoutParams()).leftMargin = scaleHeight(25);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip3).getLayoutParams()).bottomMargin = scaleWidth(10);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip3).getLayoutParams()).gravity = Gravity.BOTTOM;

		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip4).getLayoutParams()).width = scaleHeight(126);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip4).getLayoutParams()).height = scaleWidth(29);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip4).getLayoutParams()).leftMargin = scaleHeight(25);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip4).getLayoutParams()).bottomMargin = scaleWidth(10);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip4).getLayoutParams()).gravity = Gravity.BOTTOM;

		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip5).getLayoutParams()).width = scaleHeight(126);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip5).getLayoutParams()).height = scaleWidth(29);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip5).getLayoutParams()).leftMargin = scaleHeight(25);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip5).getLayoutParams()).bottomMargin = scaleWidth(10);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip5).getLayoutParams()).gravity = Gravity.BOTTOM;

		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip6).getLayoutParams()).width = scaleHeight(126);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip6).getLayoutParams()).height = scaleWidth(29);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip6).getLayoutParams()).leftMargin = scaleHeight(25);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip6).getLayoutParams()).bottomMargin = scaleWidth(10);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip6).getLayoutParams()).gravity = Gravity.BOTTOM;

		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip7).getLayoutParams()).width = scaleHeight(126);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip7).getLayoutParams()).height = scaleWidth(29);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip7).getLayoutParams()).leftMargin = scaleHeight(30);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip7).getLayoutParams()).bottomMargin = scaleWidth(10);
		((FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip7).getLayoutParams()).gravity = Gravity.BOTTOM;

		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday1).getLayoutParams()).width = scaleHeight(57);
		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday1).getLayoutParams()).height = scaleHeight(57);
		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday1).getLayoutParams()).topMargin = scaleWidth(11);

		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday2).getLayoutParams()).width = scaleHeight(57);
		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday2).getLayoutParams()).height = scaleHeight(57);
		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday2).getLayoutParams()).topMargin = scaleWidth(11);

		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday3).getLayoutParams()).width = scaleHeight(57);
		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday3).getLayoutParams()).height = scaleHeight(57);
		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday3).getLayoutParams()).topMargin = scaleWidth(11);

		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday4).getLayoutParams()).width = scaleHeight(57);
		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday4).getLayoutParams()).height = scaleHeight(57);
		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday4).getLayoutParams()).topMargin = scaleWidth(11);

		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday5).getLayoutParams()).width = scaleHeight(57);
		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday5).getLayoutParams()).height = scaleHeight(57);
		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday5).getLayoutParams()).topMargin = scaleWidth(11);

		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday6).getLayoutParams()).width = scaleHeight(57);
		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday6).getLayoutParams()).height = scaleHeight(57);
		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday6).getLayoutParams()).topMargin = scaleWidth(11);

		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday7).getLayoutParams()).width = scaleHeight(57);
		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday7).getLayoutParams()).height = scaleHeight(57);
		((FrameLayout.LayoutParams) findViewById(R.id.ivtoday7).getLayoutParams()).topMargin = scaleWidth(11);

		// The layout params are fetched but not changed, so the title keeps the layout from the
		// XML.
		findViewById(R.id.tvTittle).getLayoutParams();

		((FrameLayout.LayoutParams) findViewById(R.id.lnYouWin).getLayoutParams()).bottomMargin = scaleWidth(90);

		((FrameLayout.LayoutParams) findViewById(R.id.btncollect).getLayoutParams()).height = scaleWidth(60);
		((FrameLayout.LayoutParams) findViewById(R.id.btncollect).getLayoutParams()).width = scaleHeight(186);
		((FrameLayout.LayoutParams) findViewById(R.id.btncollect).getLayoutParams()).gravity = Gravity.BOTTOM
				| Gravity.CENTER;

		((FrameLayout.LayoutParams) findViewById(R.id.ll_chip_one).getLayoutParams()).bottomMargin = scaleWidth(80);
		((FrameLayout.LayoutParams) findViewById(R.id.ll_chip_one).getLayoutParams()).rightMargin = scaleWidth(10);
		((FrameLayout.LayoutParams) findViewById(R.id.ll_chip_one).getLayoutParams()).gravity = Gravity.BOTTOM
				| Gravity.CENTER;

		((FrameLayout.LayoutParams) findViewById(R.id.ll_chip_who).getLayoutParams()).bottomMargin = scaleWidth(80);
		((FrameLayout.LayoutParams) findViewById(R.id.ll_chip_who).getLayoutParams()).leftMargin = scaleWidth(160);

        ((LinearLayout.LayoutParams) findViewById(R.id.iv_chips1).getLayoutParams()).height = scaleHeight(40);
        ((LinearLayout.LayoutParams) findViewById(R.id.iv_chips1).getLayoutParams()).width = scaleHeight(40);

        ((LinearLayout.LayoutParams) findViewById(R.id.iv_chips2).getLayoutParams()).height = scaleHeight(40);
        ((LinearLayout.LayoutParams) findViewById(R.id.iv_chips2).getLayoutParams()).width = scaleHeight(40);

		((LinearLayout.LayoutParams) findViewById(R.id.tx_collect_2).getLayoutParams()).leftMargin = scaleHeight(4);

		((LinearLayout.LayoutParams) findViewById(R.id.tx_collect_1).getLayoutParams()).leftMargin = scaleHeight(4);

		// Must be set before onClick can run, since onClick posts the finisher through it without
		// a null check.
		uiHandler = new Handler(new DailyBonusHandler(this));

		// Reset the streak unless the last bonus was collected on the previous day of the year
		int dayFromPref = PreferenceManager.getDbCollectDay();
		// A stored day of 0 skips the check. Otherwise the streak survives only when levelBonusC
		// is one more than the stored day, or is 1 after a stored 365 or 366. For example, stored
		// 120 and current 121 keeps the count, current 123 resets it, and current 120 also resets
		// it because the difference is 0.
		if(dayFromPref !=0 && (globalSettings.levelBonusC - dayFromPref != 1) && !(globalSettings.levelBonusC ==1 && dayFromPref ==365) && !(globalSettings.levelBonusC ==1 && dayFromPref ==366))
		{
			globalSettings.bonusDay = 0;
			// The reset is saved before the count is read back below, so the reload returns 0.
			PreferenceManager.setDbCount(globalSettings.bonusDay);
		}
		// This read runs after the possible reset, so currentDay is either the saved streak or 0.
		currentDay = PreferenceManager.getDbCount();
		globalSettings.bonusDay = currentDay;

		new StringBuilder("_DAY FOR BONUS :  ").append(currentDay).append(" . .. ").append(PreferenceManager.getDbCount())
				.append(" . .").append(PreferenceManager.getDbCollectDay());
		// A stored count of 7 is pulled back to 6, so the last slot ("4000") is offered again
		// rather than reading past the end of the seven-slot arrays.
		if (currentDay == 7) {
			todayIndex = currentDay - 1;
			currentDay = todayIndex;
			globalSettings.bonusDay = todayIndex;
		}
		todayIndex = currentDay;
		// For slot 2 this parses "2000" into 2000, and that amount is shown on the collect text
		// and granted on tap.
		bonusAmount = Long.valueOf(bonusValues[todayIndex]);
		collectText.setText("" + bonusAmount);

		// The coins are added to today's frame so they are drawn inside the slot being collected.
		// They start hidden.
		for (int i = 0; i < coinImages.length; i++) {
			coinImages[i] = new ImageView(getApplicationContext());
			coinImages[i].setImageResource(R.drawable.coin_icon);
			innerFrames[todayIndex].addView(coinImages[i]);
			coinImages[i].setVisibility(View.GONE);
		}

		// Same result as scaleHeight(48): 72 px on a 1920-high screen.
		int iconSize = globalSettings.screenHeight * 48 / 1280;
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);

		// One LayoutParams instance is shared by all ten coins, so changing it for one coin
		// resizes them all.
		for (int i = 0; i < coinImages.length; i++) {
			coinImages[i].setLayoutParams(layoutParams);
		}

		// Must run after todayIndex, currentDay and chipAnimation are set, because it reads all
		// three.
		refreshRewardViews();
	}

	/**
	 * Clears the background drawables of the slot views and the button, stops today's chip
	 * animation, and cancels the coin timer so the scheduled task stops once the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (int i = 0; i < 7; i++) {
			middleChipImages[i].setBackgroundResource(0);
			todayImages[i].setBackgroundResource(0);
			middleMainImages[i].setBackgroundResource(0);
			innerChipTexts[i].setBackgroundResource(0);
		}
		collectButton.setBackgroundResource(0);

		if (middleChipImages[todayIndex].getAnimation() != null) {
			middleChipImages[todayIndex].clearAnimation();
		}
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		// The button is disabled before any other work, so a second tap while the effects run
		// cannot grant the bonus twice.
		if (v == collectButton && collectButton.isEnabled()) {
			collectButton.setEnabled(false);
			// Today's chip is stopped and hidden only if its animation is still attached. The
			// particle burst below is still centred on that view.
			if (middleChipImages[todayIndex].getAnimation() != null) {
				middleChipImages[todayIndex].clearAnimation();
				middleChipImages[todayIndex].setVisibility(View.INVISIBLE);
			}
			// Leonids burst: up to 4 dust particles, each living 1000 ms, with random rotation.
			// They fade from 255 to 0 alpha between 750 and 1250 ms and scale from 0.5 to 1.5.
			// oneShot emits all 4 from today's chip.
			new com.plattysoft.leonids.ParticleSystem(Dailybonus.this, 4, R.drawable.dust, 1000L)
					.setSpeedByComponentsRange(-0.025f, 0.025f, -0.06f, -0.08f).setAcceleration(0.00001f, 30).setInitialRotationRange(0, 360)
					.addModifier(new com.plattysoft.leonids.modifiers.AlphaModifier(255, 0, 750L, 1250L))
					.addModifier(new com.plattysoft.leonids.modifiers.ScaleModifier(0.5f, 1.5f, 0L, 1250L)).oneShot(middleChipImages[todayIndex], 4);
			
			soundPlayer.playCoinSound(); 
			
			// The count matches the ten coin views added to today's frame in onCreate.
			progressCounter = new GameTable.CoinFlight();
			progressCounter.setCount(coinImages.length);
			
			soundPlayer.playCoinSound();
			// Posted on a new Handler bound to this thread, so DailyBonusRunnable runs on the UI
			// thread 150 ms after the tap.
			new Handler().postDelayed(new DailyBonusRunnable(this),150);			
			// Advances the streak and wraps after the last slot: collecting slot 6 makes the count
			// 7, which is then reset to 0.
			globalSettings.bonusDay = (globalSettings.bonusDay + 1);
			if (globalSettings.bonusDay > 6) {
				globalSettings.bonusDay = (0);
			}

			PreferenceManager.setDbCount(globalSettings.bonusDay);
			PreferenceManager.setCollectDbDate(PreferenceManager.getDate());
			soundPlayer.playCollectSound();

			// Read before the bonus is added, and kept later as lastSavedAmount.
			long lastSave = PreferenceManager.getChips();
			// A quarter of the bonus, for example 2000 / 4 = 500, is passed to ElapsedTimeTask.
			long elapsedTimeTask = bonusAmount / 4;
			// Adds to the stored balance rather than to globalSettings.chipCount. For example,
			// 12000 stored plus a 2000 bonus saves 14000.
			globalSettings.chipCount = PreferenceManager.getChips() + bonusAmount;
			PreferenceManager.setChips(globalSettings.chipCount);
			PreferenceManager.setDbCount(globalSettings.bonusDay);
			// Stores the levelBonusC value of this collect. The check in onCreate reads it back to
			// decide whether tomorrow's visit continues the streak.
			PreferenceManager.setDbCollectDay(globalSettings.levelBonusC);
			// Records the bonus against the stored user id. The cast to int cannot overflow for
			// the values in bonusValues, the largest being 4000.
			chipAccount.updateChips(PreferenceManager.getStoredUserId(), (int) bonusAmount, true);
			PreferenceManager.setDbCollected(true);
			// Saves the day of the month, which is separate from the levelBonusC day used by the
			// streak check.
			PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
			PreferenceManager.resetPendingChips(0);
			lastSavedAmount = lastSave;
			// Cancels any earlier timer before a new one is created, because a cancelled Timer
			// cannot accept a new schedule.
			if (null != timer)
				timer.cancel();
			timer = new Timer();
			try {
				// The first run comes 300 ms after the tap, then every 100 ms at a fixed rate
				// until the timer is cancelled, here by onDestroy.
				timer.scheduleAtFixedRate(new ElapsedTimeTask(this, elapsedTimeTask), 300, 100);
			} catch (Exception e) {
				// If scheduling fails, the new timer is cancelled so its background thread does
				// not stay alive with nothing to run.
				e.printStackTrace();
				if (null != timer) {
					timer.cancel();
				}
			}
			// DailybonusFinisher runs 1800 ms after the tap, after the 150 ms runnable and the 300
			// ms start of the timer task.
			uiHandler.postDelayed(new DailybonusFinisher(this), 1200 + 600);
			// The message goes out only if that static handler is present. The receiver matches
			// code 7777 and gets the bonus in arg1, for example 2000.
			if(Dashboard.messageHandler != null)
			{
				Message msg = new Message();
				msg.what = 7777;
				msg.arg1 = (int)bonusAmount;
				Dashboard.messageHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Reloads the shared chip count from preferences each time the screen comes to the front, so
	 * it matches what onClick saved.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		globalSettings.chipCount = PreferenceManager.getChips();
	}
}
