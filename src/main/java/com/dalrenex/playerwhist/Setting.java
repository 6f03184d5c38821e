/*
 * Shows the settings screen: sound, vibration and push-notification switches, plus entries for
 * restore, remove ads, feedback and help. onCreate inflates the layout and sizes every view in
 * proportion to the screen dimensions held by the shared GameSettings instance. It then seeds the
 * checkboxes from PreferenceManager and only afterwards sets initialized, so that only later user
 * changes are saved. onClick drops repeat clicks within a second and then dispatches by view. The
 * restore path can raise a one-button message dialog. SoundPlayer is resumed in onCreate and
 * onResume and paused on pause, back and close.
 */
package com.dalrenex.playerwhist;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billing.util.BillingHelper.BillingListener;
import com.dalrenex.model.GameTable;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

/**
 * The activity is its own click and checked-change listener; both are attached to its views in
 * onCreate.
 */
public class Setting extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private FrameLayout contentFrame;
	private TextView titleText, vibrateText, soundText, pushNotificationText, feedbackText, restoreText;
	private ImageView closeButton;
	private CheckBox vibrateCheck, soundCheck, pushNotificationCheck;
	private LinearLayout feedbackLayout, restoreLayout, removeAdsLayout;
	private GameTable.Fonts fonts;
	private Animation buttonClickAnimation;
	private ImageView[] cardImages = new ImageView[13];
	/**
	 * Shared singleton whose screenHeight and screenWidth drive every size below, so they must
	 * already hold real values when onCreate runs (Splash fills them via calculateDisplaySize).
	 */
	private GameSettings screenScaler = GameSettings.getInstance();

	/**
	 * Stays false while onCreate calls setChecked on the checkboxes, which fires onCheckedChanged;
	 * the guard keeps those seeding calls from writing preferences or playing clicks.
	 */
	private boolean initialized = false;;

	String[] productIds = { "bidremoveads" };

	/**
	 * Assigned from SoundPlayer.getInstance in onCreate before any listener is attached.
	 */
	SoundPlayer sessionManager;

	private String logTag = "Setting";
	private Bundle extras = new Bundle();
	boolean isBusy = false;

	/**
	 * elapsedRealtime of the last accepted click. Starting at 0 lets the first click through once
	 * the device has been up for more than a second.
	 */
	private long mLastClickTime = 0;

	private BillingListener callback = new SettingCallback(this);

	/**
	 * SHOW Alert dialog box
	 * 
	 * @param mButtonsVisibility
	 *            - unused; only the first button is shown
	 * @param message
	 *            - message that you want to show on screen
	 * @param title
	 *            -SHOW title you want to show
	 */
	private void showMessageDialog(boolean mButtonsVisibility, String message, String title) {

		// The transparent-themed, title-less dialog cannot be dismissed by back or an outside
		// touch, so it ends only through the button listeners attached below.
		final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert3);
		dialog.setCancelable(false);

		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.windowAnimations = R.style.PauseDialogAnimation;

		FrameLayout frame = dialog.findViewById(R.id.main_frame);
		LinearLayout mainLayout = dialog.findViewById(R.id.main_linear);
		TextView dialogTitle = dialog.findViewById(R.id.title);
		ImageView line = dialog.findViewById(R.id.line);
		TextView messageText = dialog.findViewById(R.id.message);
		Button button1 = dialog.findViewById(R.id.button1);
		Button button2 = dialog.findViewById(R.id.button2);

		// Text sizes are given in raw pixels and scaled from the screen, so the dialog looks the
		// same relative to the screen on any device.
		dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(45));
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(30));
		button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(30));
		button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(30));

		dialogTitle.setTypeface(fonts.regular);
		messageText.setTypeface(fonts.regular);
		button1.setTypeface(fonts.regular);
		button2.setTypeface(fonts.regular);

		dialogTitle.setText("" + title);
		messageText.setText("" + message);
		button1.setText("Ok");
		button2.setText("Buy Chips");

		// Multiplying before dividing keeps integer precision, and here the factors cancel: a
		// screenHeight of 1920 gives 1920*1280/1280 = 1920. The frame therefore spans the full
		// screenHeight by screenWidth.
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams((screenScaler.screenHeight * 1280 / 1280),
				(screenScaler.screenWidth * 720 / 720), Gravity.CENTER);
		frame.setLayoutParams(frameParams);

		// The panel width is 650/1280 of screenHeight; for 1920 that is 975 px, and its height
		// follows the content.
		FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams((screenScaler.screenHeight * 650 / 1280),
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		mainLayout.setLayoutParams(linearParams);

		// The divider is 300/1280 of screenHeight wide and 15/160 of that tall; for 1920 that is
		// 450 by 42 px. Its 15 px margins are fixed and not scaled.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				(screenScaler.screenHeight * 300 / 1280), (screenScaler.screenHeight * 300 / 1280) * 15 / 160);
		layoutParams.bottomMargin = layoutParams.topMargin = 15;
		line.setLayoutParams(layoutParams);

		LinearLayout.LayoutParams mlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mlayoutParams.topMargin = mlayoutParams.bottomMargin = (screenScaler.screenWidth * 15 / 720);
		messageText.setLayoutParams(mlayoutParams);

		// Each button is 177/1280 of screenHeight wide with a 77:177 aspect, and the top margin is
		// a fifth of the height. For 1920 that gives 265 by 115 px with a 23 px margin.
		LinearLayout.LayoutParams button1LayoutParams = new LinearLayout.LayoutParams(
				(screenScaler.screenHeight * 177 / 1280), (screenScaler.screenHeight * 177 / 1280) * 77 / 177);
		button1LayoutParams.topMargin = (screenScaler.screenHeight * 177 / 1280) * 77 / 177 / 5;
		button1.setLayoutParams(button1LayoutParams);

		LinearLayout.LayoutParams button2LayoutParams = new LinearLayout.LayoutParams(
				(screenScaler.screenHeight * 177 / 1280), (screenScaler.screenHeight * 177 / 1280) * 77 / 177);
		button2LayoutParams.topMargin = (screenScaler.screenHeight * 177 / 1280) * 77 / 177 / 5;
		// button2 is still sized and given a left gap of a tenth of its width, but GONE removes it
		// from layout, so only Ok is shown.
		button2LayoutParams.leftMargin = ((screenScaler.screenHeight * 177 / 1280) / 10);
		button2.setLayoutParams(button2LayoutParams);
		button2.setVisibility(View.GONE);

		// Both listeners receive this activity and the dialog they act on.
		button1.setOnClickListener(new DialogOkListener(this, dialog));
		button2.setOnClickListener(new DialogBuyListener(this, dialog));

		// The dialog is shown only while the activity is not finishing, since showing a window for
		// an activity on its way out can fail.
		if (!isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * Check system internet is connect or not Check internet connectivity
	 */
	private boolean isNetworkConnected() {
		// The method returns true on the first network reporting CONNECTED. It returns false when
		// the service is missing, the info array is null, or no network is connected.
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] infos = cm.getAllNetworkInfo();
			if (infos != null) {
				for (int i = 0; i < infos.length; i++) {
					if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Back mirrors the close button: sound is paused, the activity finishes, and the slide-out
		// transition is applied after finish.
		SoundPlayer.pause();
		finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	// get called when any checkbox status is changed
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		new StringBuilder("YYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYY").append(isChecked);

		// Without this guard, the seeding in onCreate would toggle and save preferences and play
		// clicks at start-up.
		if (initialized) {

			if (buttonView == vibrateCheck) {
				if (sessionManager != null) {
					sessionManager.playClick();
				}
				// Vibrate flips the stored flag instead of storing isChecked. The two stay equal
				// because onCreate seeds the checkbox from isVibrate, and each later user change
				// flips both once.
				PreferenceManager.setVibrate(!PreferenceManager.isVibrate());
			} else if (buttonView == soundCheck) {
				if (sessionManager != null) {
					sessionManager.playClick();
				}
				// Sound and push notifications store the checkbox state directly.
				PreferenceManager.setSound(isChecked);
			} else if (buttonView == pushNotificationCheck) {
				if (sessionManager != null) {
					sessionManager.playClick();
				}
				PreferenceManager.setPushNotifications(isChecked);
			}
		}
	}

	// get called when click on any view of layout
	@SuppressLint("WrongViewCast")
	@Override
	public void onClick(View view) {

		// Clicks within 1000 ms of the last accepted one are dropped, and the timestamp advances
		// only on accepted clicks. Taps at 5000, 5600 and 6200 ms accept the first and third,
		// since 600 < 1000 but 1200 is not.
		if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
			return;
		}
		mLastClickTime = SystemClock.elapsedRealtime();

		if (view == closeButton) {
			closeButton.startAnimation(buttonClickAnimation);
			sessionManager.playClick();
			SoundPlayer.pause();
			finish();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
		} else if (view == restoreLayout) {
			sessionManager.playClick();

			// Restore first requires a connected network. It then reports success and sets both
			// remove-ad flags when isRemoveAdPurchased1 is true; otherwise it reports that nothing
			// was bought. The dialog does not block, so the flags are written while it is showing.
			if (isNetworkConnected()) {
				if (PreferenceManager.isRemoveAdPurchased1()) {
					showMessageDialog(false, "Remove Ads Successfully", "Restore");
					PreferenceManager.setRemoveAdPurchased(true);
					PreferenceManager.setRemoveAdClaim(true);
				} else {
					showMessageDialog(false, "You have not purchased any Pack", "Restore");
				}
			}

			else {
				showMessageDialog(false, "Please check your Internet Connection.", "No Internet");
			}

		} else if (view == removeAdsLayout) {
			sessionManager.playClick();
			// The Store opens and this screen finishes, so going back from the Store does not
			// return here.
			startActivity(new Intent(getApplicationContext(), Store.class));
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			finish();
		} else if (view == feedbackLayout) {

			sessionManager.playClick();
			// The app's version name is read from its package info and put in the email subject.
			PackageInfo pInfo = null;
			try {
				pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(Intent.ACTION_SENDTO,
					Uri.fromParts("mailto", "feedback@mail.example", null));
			intent.putExtra(Intent.EXTRA_SUBJECT,
					"2 Player Whist Android" + " Feedback (Android V" + pInfo.versionName + ")");

			// A chooser lets the user pick which mail app handles the mailto intent.
			startActivity(Intent.createChooser(intent, "Send email..."));

		} else if (view.getId() == R.id.how_to_play_lin) {
			sessionManager.playClick();
			startActivity(new Intent(getApplicationContext(), Help.class).putExtra("DATA", false));
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}
	}

	/**
	 * Order matters in onCreate: the views are found and sized, the listeners are attached, the
	 * checkboxes are seeded, and initialized is set last.
	 */
	@SuppressLint("WrongViewCast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting);

		// The screen stays on while this activity is in front.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// set up default font
		fonts = new GameTable.Fonts(getAssets());

		// set up sound player
		getApplicationContext();
		sessionManager = SoundPlayer.getInstance();
		// This resume pairs with SoundPlayer.pause in onPause, onBackPressed and the close branch.
		SoundPlayer.resume();

		titleText = findViewById(R.id.title);
		closeButton = findViewById(R.id.close);
		contentFrame = findViewById(R.id.frame1);

		vibrateText = findViewById(R.id.vibrate_text);
		soundText = findViewById(R.id.sound_text);
		pushNotificationText = findViewById(R.id.push_notification_text);
		feedbackText = findViewById(R.id.feedback_text);
		restoreText = findViewById(R.id.restore_text);
		feedbackLayout = findViewById(R.id.feedback_lin);
		restoreLayout = findViewById(R.id.restore_lin);
		removeAdsLayout = findViewById(R.id.removeads_lin);
		vibrateCheck = findViewById(R.id.vibrate_check);
		soundCheck = findViewById(R.id.sound_check);
		pushNotificationCheck = findViewById(R.id.push_notification_check);

		// The animation is loaded once and reused on each close click.
		buttonClickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
		// set up text sizes and fonts
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(35));
		vibrateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(27));
		soundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(27));
		pushNotificationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(27));
		feedbackText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(27));
		restoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(27));

		titleText.setTypeface(fonts.regular);
		vibrateText.setTypeface(fonts.regular);
		soundText.setTypeface(fonts.regular);
		pushNotificationText.setTypeface(fonts.regular);
		feedbackText.setTypeface(fonts.regular);
		restoreText.setTypeface(fonts.regular);

		findViewById(R.id.main_frame).getLayoutParams();

		FrameLayout.LayoutParams textViewLayoutParams = (FrameLayout.LayoutParams) titleText
				.getLayoutParams();
		textViewLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

		// The close button is 80/1280 of screenHeight on both sides (closeSize*80/80 equals
		// closeSize), so it is square. For a 1920 by 1080 screen it is 120 px, with an 18 px top
		// margin.
		int closeSize = (int) (screenScaler.screenHeight * 80 / 1280);
		int closeSizeHeight = (int) (closeSize * 80 / 80);
		FrameLayout.LayoutParams closeLayoutParams = (FrameLayout.LayoutParams) closeButton
				.getLayoutParams();
		closeLayoutParams.topMargin = (int) (screenScaler.screenWidth * 12 / 720);
		closeLayoutParams.rightMargin = (int) (screenScaler.screenHeight * 30 / 1280);
		closeLayoutParams.width = closeSize;
		closeLayoutParams.height = closeSizeHeight;

		// Every option tile shares this width; for 1920 it is 1920*295/1280 = 442 px, since
		// integer division drops the .5.
		int sizeLin = (int) (screenScaler.screenHeight * 295 / 1280);

		FrameLayout.LayoutParams languageLayout = (FrameLayout.LayoutParams) findViewById(
				R.id.layout_music).getLayoutParams();
		// All four top-row tiles use a top margin of 150/720 of screenWidth (225 px at 1080). They
		// differ only in gravity: left, left, centre and right.
		languageLayout.topMargin = (int) (screenScaler.screenWidth * 150 / 720);
		languageLayout.gravity = Gravity.LEFT;
		languageLayout.width = sizeLin;
		languageLayout.height = FrameLayout.LayoutParams.WRAP_CONTENT;

		FrameLayout.LayoutParams userProfileLayout = (FrameLayout.LayoutParams) findViewById(
				R.id.layout_sound).getLayoutParams();
		userProfileLayout.topMargin = (int) (screenScaler.screenWidth * 150 / 720);
		userProfileLayout.gravity = Gravity.TOP | Gravity.LEFT;
		userProfileLayout.width = sizeLin;
		userProfileLayout.height = FrameLayout.LayoutParams.WRAP_CONTENT;

		FrameLayout.LayoutParams vibrateLayout = (FrameLayout.LayoutParams) findViewById(
				R.id.layout_vibrate).getLayoutParams();
		vibrateLayout.topMargin = (int) (screenScaler.screenWidth * 150 / 720);
		vibrateLayout.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		vibrateLayout.width = sizeLin;
		vibrateLayout.height = FrameLayout.LayoutParams.WRAP_CONTENT;

		FrameLayout.LayoutParams pushNotificationLayout = (FrameLayout.LayoutParams) findViewById(
				R.id.push_notification_linear).getLayoutParams();
		pushNotificationLayout.topMargin = (int) (screenScaler.screenWidth * 150 / 720);
		pushNotificationLayout.gravity = Gravity.TOP | Gravity.RIGHT;
		pushNotificationLayout.width = sizeLin;
		pushNotificationLayout.height = FrameLayout.LayoutParams.WRAP_CONTENT;

		FrameLayout.LayoutParams howToPlayLayout = (FrameLayout.LayoutParams) findViewById(
				R.id.how_to_play_lin).getLayoutParams();
		// Bottom row: how-to-play sits at the bottom left, feedback is shifted right by 240/720 of
		// screenWidth (360 px at 1080), and remove-ads and restore sit at the right with right
		// margins of 298/720 and 240/720.
		howToPlayLayout.gravity = Gravity.BOTTOM | Gravity.LEFT;
		howToPlayLayout.bottomMargin = (int) (screenScaler.screenWidth * 150 / 720);
		howToPlayLayout.width = sizeLin;
		howToPlayLayout.height = FrameLayout.LayoutParams.WRAP_CONTENT;

		FrameLayout.LayoutParams feedbackParams = (FrameLayout.LayoutParams) findViewById(
				R.id.feedback_lin).getLayoutParams();
		feedbackParams.bottomMargin = (int) (screenScaler.screenWidth * 150 / 720);
		feedbackParams.leftMargin = (int) (screenScaler.screenWidth * 240 / 720);
		feedbackParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
		feedbackParams.width = sizeLin;
		feedbackParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;

		// Each cast must match its parent's layout type in the XML. Terms and privacy sit in
		// LinearLayouts, unlike the tiles above, and the wrong cast would throw
		// ClassCastException.
		LinearLayout.LayoutParams termsLayout = (LinearLayout.LayoutParams) findViewById(
				R.id.terms_lin).getLayoutParams();
		termsLayout.rightMargin = (int) (screenScaler.screenWidth * 298 / 720);
		termsLayout.bottomMargin = (int) (screenScaler.screenWidth * 150 / 720);
		termsLayout.gravity = Gravity.RIGHT;
		termsLayout.width = sizeLin;
		termsLayout.height = LinearLayout.LayoutParams.WRAP_CONTENT;

		LinearLayout.LayoutParams privacyLayout = (LinearLayout.LayoutParams) findViewById(
				R.id.privacy_lin).getLayoutParams();
		privacyLayout.topMargin = (int) (screenScaler.screenWidth * 150 / 720);
		privacyLayout.width = sizeLin;
		privacyLayout.height = LinearLayout.LayoutParams.WRAP_CONTENT;

		FrameLayout.LayoutParams removeAds = (FrameLayout.LayoutParams) findViewById(
				R.id.removeads_lin).getLayoutParams();
		removeAds.rightMargin = (int) (screenScaler.screenWidth * 298 / 720);
		removeAds.bottomMargin = (int) (screenScaler.screenWidth * 150 / 720);
		removeAds.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		removeAds.width = sizeLin;
		removeAds.height = FrameLayout.LayoutParams.WRAP_CONTENT;

		FrameLayout.LayoutParams restore = (FrameLayout.LayoutParams) findViewById(
				R.id.restore_lin).getLayoutParams();
		restore.bottomMargin = (int) (screenScaler.screenWidth * 150 / 720);
		restore.rightMargin = (int) (screenScaler.screenWidth * 240 / 720);
		restore.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		restore.width = sizeLin;
		restore.height = FrameLayout.LayoutParams.WRAP_CONTENT;

		LinearLayout.LayoutParams lp;
		// Icon margins are 10/720 of screenHeight; for 1920 that is 26 px.
		lp = (LinearLayout.LayoutParams) findViewById(R.id.how_to_play_img).getLayoutParams();
		lp.topMargin = (int) (screenScaler.screenHeight * 10 / 720);
		lp.gravity = Gravity.CENTER;
		lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

		lp = (LinearLayout.LayoutParams) findViewById(R.id.feedback_img).getLayoutParams();
		lp.topMargin = (int) (screenScaler.screenHeight * 10 / 720);
		lp.gravity = Gravity.CENTER;
		lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

		lp = (LinearLayout.LayoutParams) findViewById(R.id.terms_img).getLayoutParams();
		lp.leftMargin = lp.rightMargin = (int) (screenScaler.screenHeight * 10 / 720);
		lp.width = sizeLin;
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

		lp = (LinearLayout.LayoutParams) findViewById(R.id.privay_icon).getLayoutParams();
		lp.leftMargin = lp.rightMargin = (int) (screenScaler.screenHeight * 10 / 720);
		lp.width = sizeLin;
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

		lp = (LinearLayout.LayoutParams) findViewById(R.id.restore_icon).getLayoutParams();
		lp.topMargin = (int) (screenScaler.screenHeight * 10 / 720);
		lp.gravity = Gravity.CENTER;
		lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

		lp = (LinearLayout.LayoutParams) findViewById(R.id.removeads_icon).getLayoutParams();
		lp.topMargin = (int) (screenScaler.screenHeight * 10 / 720);
		lp.gravity = Gravity.CENTER;
		lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

		FrameLayout.LayoutParams fp;
		// Each checkbox, including music_chk, which has no field, is centred with a bottom margin
		// of 10/720 of screenWidth.
		fp = (FrameLayout.LayoutParams) findViewById(R.id.sound_check).getLayoutParams();
		fp.gravity = Gravity.CENTER;
		fp.bottomMargin = (int) (screenScaler.screenWidth * 10 / 720);
		fp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
		fp.height = FrameLayout.LayoutParams.WRAP_CONTENT;

		fp = (FrameLayout.LayoutParams) findViewById(R.id.music_chk).getLayoutParams();
		fp.bottomMargin = (int) (screenScaler.screenWidth * 10 / 720);
		fp.gravity = Gravity.CENTER;
		fp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
		fp.height = FrameLayout.LayoutParams.WRAP_CONTENT;

		fp = (FrameLayout.LayoutParams) findViewById(R.id.vibrate_check).getLayoutParams();
		fp.gravity = Gravity.CENTER;
		fp.bottomMargin = (int) (screenScaler.screenWidth * 10 / 720);
		fp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
		fp.height = FrameLayout.LayoutParams.WRAP_CONTENT;

		fp = (FrameLayout.LayoutParams) findViewById(R.id.push_notification_check).getLayoutParams();
		fp.gravity = Gravity.CENTER;
		fp.bottomMargin = (int) (screenScaler.screenWidth * 10 / 720);
		fp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
		fp.height = FrameLayout.LayoutParams.WRAP_CONTENT;

		// set up on click listeners
		closeButton.setOnClickListener(this);
		restoreLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		removeAdsLayout.setOnClickListener(this);
		findViewById(R.id.how_to_play_lin).setOnClickListener(this);

		// The listeners are attached before the setChecked calls below, which is why those calls
		// reach onCheckedChanged and need the initialized guard.
		vibrateCheck.setOnCheckedChangeListener(this);
		soundCheck.setOnCheckedChangeListener(this);
		pushNotificationCheck.setOnCheckedChangeListener(this);

		// SET checked status on checkbox canvas according to user setting
		vibrateCheck.setChecked(PreferenceManager.isVibrate());
		soundCheck.setChecked(PreferenceManager.isSound());
		pushNotificationCheck.setChecked(PreferenceManager.isPushNotifications());

		// from here on, checkbox changes are saved
		initialized = true;
		screenScaler.logSelectContent("SETTING SCREEN", "ON CREATE", "START UP");
		isNetworkConnected();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			// Drawables are cleared so their bitmaps can be freed; the try block keeps a failure
			// here from crashing teardown.
			closeButton.setImageResource(0);
			vibrateCheck.setBackgroundResource(0);
			soundCheck.setBackgroundResource(0);
			pushNotificationCheck.setBackgroundResource(0);

			System.gc();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundPlayer.resume();
		// The shared handler field on the GameSettings singleton is cleared each time this screen
		// comes to the front.
		screenScaler.handler = null;

	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onStop() {
		super.onStop();
		// onStop calls onTrimMemory on itself, with a catch so that an exception cannot propagate
		// out of onStop.
		try {

			onTrimMemory(TRIM_MEMORY_UI_HIDDEN);// api level 14

		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}
}
