package com.dalrenex.playerwhist;

import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalrenex.model.GameState;
import com.dalrenex.model.UserDatabase;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

/**
 * Play screen for the card game. In tutorial mode, hintTarget (1 to 13) tracks the current
 * tutorial step. The static fields are shared by every instance of this screen.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {
    public static Handler handler;
    public static boolean isPaused;
    public static boolean isRunning;
    public static boolean paused;
    public static int counter;
    ImageView upTownImage;
    ImageView bigCardImage;
    TextView infoText;
    LinearLayout handLayout;
    Button exitButton, scoreButton;
    FrameLayout discardBackgroundFrame;
    TextView messageText2, bidInfoText;
    LinearLayout bidLayout;
    FrameLayout buttonFrame;
    UserDatabase statsStore;
    SoundPlayer dealer;
    private LinearLayout scoreButtonLayout;
    ImageView bottomCardView;
    private ImageView cardBackC;
    ImageView trumpImage;
    private TextView badgeText;
    FrameLayout hiddenPanel;
    int eastIndex, hintTarget;
    int leadIndex;
    Button[] bidButtons;
    ConstraintLayout rootLayout;
    private boolean isSorted;
    private long lastMoveTime;
    FrameLayout tableFrame, hukamMiddleBack, bottomFrame2;
    GameState gameState;
    private Button actionButton2;
    GameSettings gameConfig;
    private int screenHeight, screenWidth;
    boolean autoPlay;
    private TextView prizeMsgText, leftScoreText;
    private ImageView actionImage;
    private int jokerCount;
    android.support.b.a_2 adapterHolder;
    android.support.b.a_2.a_3 fontHolder;
    private LinearLayout leftBarLayout;
    public static int bidStep;
    public static long delayMillis2 = 100L;
    private static TextView bottomUserName, scoreLabelEast, leftUserName, rightUserName;
    boolean isFinished;

    /**
     * Bid buttons stand for bids starting at 3, so index 2 as the first enabled button gives 5.
     * Returns 0 when no button is enabled.
     */
    public final int getEnabledBidValue() {
        for (int i = 0; i < bidButtons.length; i++)
            if (bidButtons[i].isEnabled())
                return (i + 3);
        return 0;
    }

    /**
     * The result depends only on the screen width, with integer division at each step; a 1280 px
     * wide screen gives 1280*132/1280 = 132, then 132*182/132 = 182, so the result is 182.
     */
    public final int scaleToScreen(int target, int baseMin, int baseNormal) {
        return getResources().getDisplayMetrics().widthPixels * 132 / 1280 * 182 / 132 * 182 / 182;
    }

    @Override
    public void finish() {
        // The activity finishes first. With no static handler, the app's launch intent is started
        // with CLEAR_TOP. Otherwise every pending callback and message is dropped and the shared
        // handler is cleared. A null launch intent throws and is caught below.
        super.finish();
        try {
            if (handler == null) {
                Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the bid, hidden or root panel is showing, so the player must
        // resolve that panel first.
        if (bidLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (hiddenPanel.getVisibility() == View.VISIBLE) {
            return;
        }
        if (rootLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        dealer.playClickSound();
        showQuitDialog();
        leaveScreen(true);
    }

    @Override
    public void onClick(View v) {
        if (v == discardBackgroundFrame)
            return;
        // Clicks within 1000 ms of the last accepted one are ignored. elapsedRealtime is used
        // because wall-clock changes do not affect it. Taps on the discard frame return earlier,
        // so they never reset this timer.
        if (SystemClock.elapsedRealtime() - lastMoveTime < 1000)
            return;
        lastMoveTime = SystemClock.elapsedRealtime();
        // Turned back on for every click that passes the debounce, including clicks after the game
        // has finished.
        scoreButtonLayout.setEnabled(true);
        if (isFinished) {
            return;
        }
        if (handLayout.getVisibility() == View.VISIBLE)
            handLayout.setVisibility(View.GONE);

        if (rootLayout.getVisibility() == View.VISIBLE)
            return;
        if (bidLayout.getVisibility() == View.VISIBLE)
            return;
        if (hiddenPanel.getVisibility() == View.VISIBLE)
            return;
        // Every click past this point happens only when no blocking panel is showing.
        if (v == actionImage) {
            dealer.playClickSound();
            showQuitDialog();
            leaveScreen(true);
            scoreButtonLayout.setEnabled(false);
        } else if (v == scoreButton) {
            dealer.playClickSound();
            gameConfig.logSelectContent("PLAYINSCREEN", "On CLICK", "CHIP BUTTON");
            startActivity(new Intent(getApplicationContext(), Store.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (v == bigCardImage) {
            if (autoPlay) {
                return;

            }
            dealer.playClickSound();
            Intent intent = new Intent(getApplicationContext(), Profile.class);
            intent.putExtra("MyProfile", true);
            intent.putExtra("FromWhere", true);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (v == actionButton2) {
            gameConfig.isLandscape = false;
            PreferenceManager.markFirstTime(1);
            dealer.playClickSound();
            gameConfig.logSelectContent("PLAYINSCREEN", "On CLICK", "SKIP BUTTON");
            finish();
        } else if (v == exitButton) {
            // Moves the tutorial on to its next step
            exitButton.setEnabled(false);
            // Disabled at once so that quick repeat taps cannot skip tutorial steps. Steps that
            // show another hint turn it back on, and steps that hand control elsewhere leave it
            // off.
            int layoutWidth, height;
            dealer.playClickSound();
            // Steps 1 and 5 to 8 each move on to the next step and re-enable the exit button.
            // Steps 5 to 8 also move the highlight over the matching score area.
            if (hintTarget == 1) {
                hintTarget = 2;
                bidInfoText.setText(String.valueOf(new StringBuilder("The player with the highest card will win the round and will get a chance to hide HUKUM card.")));
                buttonFrame.setVisibility(View.VISIBLE);
                exitButton.setVisibility(View.VISIBLE);
                exitButton.setEnabled(true);
            } else if (hintTarget == 2) {
                buttonFrame.setVisibility(View.GONE);
                sendMessageToHandler(1014, "TC");
                applyTutorialTrick(loadTutorialJson("TC"));
            } else if (hintTarget == 3) {
                buttonFrame.setVisibility(View.GONE);

            } else if (hintTarget == 4) {
                // hintTarget stays at 4 and the exit button is hidden, so this step does not
                // advance through the exit button.
                bidInfoText.setText(String.valueOf(new StringBuilder("You have to throw your highest card (Ace of Diamond) to win MINDI. " + "Double tap on highlighted card to play.")));
                buttonFrame.setVisibility(View.VISIBLE);
                exitButton.setVisibility(View.GONE);
            } else if (hintTarget == 5) {
                hintTarget = 6;//"This indicates number of Hands they have won."
                bidInfoText.setText(String.valueOf(new StringBuilder("This indicates number of Hands they have won.")));
                buttonFrame.setVisibility(View.VISIBLE);
                exitButton.setVisibility(View.VISIBLE);
                exitButton.setEnabled(true);
                // The highlight frame is 227/1280 of screenHeight, doubled, and keeps a 227:146
                // ratio. With screenHeight 1280 it is 454 wide and (227*146/227)*2 = 292 high.
                layoutWidth = (227 * gameConfig.screenHeight) / 1280 * 2;
                height = (((227 * gameConfig.screenHeight) / 1280 * 146) / 227) * 2;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutWidth, height, Gravity.TOP | Gravity.END);
                params.rightMargin = (gameConfig.screenHeight * 105) / 1280;
                // This puts the frame's bottom edge at 420/720 of screenWidth. With screenWidth
                // 720 that is 420 - 292 = 128 from the top.
                params.topMargin = gameConfig.screenWidth * 420 / 720 - height;
                buttonFrame.setLayoutParams(params);

                // The exit button is 90/1280 of screenHeight, doubled, with a 90:33 ratio, so 180
                // x 66 when screenHeight is 1280.
                FrameLayout.LayoutParams exitparams = new FrameLayout.LayoutParams((90 * gameConfig.screenHeight) / 1280 * 2, (((90 * gameConfig.screenHeight) / 1280 * 33) / 90) * 2, Gravity.BOTTOM | Gravity.START);
                exitButton.setLayoutParams(exitparams);
            } else if (hintTarget == 6) {
                hintTarget = 7;
                bidInfoText.setText(String.valueOf(new StringBuilder("This indicates MINDI they have won. There are total 8 MINDIs in playing 52 card deck.")));
                buttonFrame.setVisibility(View.VISIBLE);
                exitButton.setVisibility(View.VISIBLE);
                exitButton.setEnabled(true);
                layoutWidth = (227 * gameConfig.screenHeight) / 1280 * 2;
                height = (((227 * gameConfig.screenHeight) / 1280 * 146) / 227) * 2;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutWidth, height, Gravity.TOP | Gravity.END);
                params.rightMargin = (gameConfig.screenHeight * 175) / 1280;
                params.topMargin = gameConfig.screenWidth * 420 / 720 - height;
                buttonFrame.setLayoutParams(params);

                FrameLayout.LayoutParams exitparams = new FrameLayout.LayoutParams((90 * gameConfig.screenHeight) / 1280 * 2, (((90 * gameConfig.screenHeight) / 1280 * 33) / 90) * 2, Gravity.BOTTOM | Gravity.START);
                exitButton.setLayoutParams(exitparams);
            } else if (hintTarget == 7) {
                hintTarget = 8;
                bidInfoText.setText(String.valueOf(new StringBuilder("This indicates number of Hands you have won.")));
                buttonFrame.setVisibility(View.VISIBLE);
                exitButton.setVisibility(View.VISIBLE);
                exitButton.setEnabled(true);
                layoutWidth = (227 * gameConfig.screenHeight) / 1280 * 2;
                height = (((227 * gameConfig.screenHeight) / 1280 * 146) / 227) * 2;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutWidth, height, Gravity.TOP | Gravity.START);
                params.leftMargin = (gameConfig.screenHeight * 117) / 1280;
                params.topMargin = gameConfig.screenWidth * 420 / 720 - height;
                buttonFrame.setLayoutParams(params);

                FrameLayout.LayoutParams exitparams = new FrameLayout.LayoutParams((90 * gameConfig.screenHeight) / 1280 * 2, (((90 * gameConfig.screenHeight) / 1280 * 33) / 90) * 2, Gravity.BOTTOM | Gravity.END);
                exitButton.setLayoutParams(exitparams);
            } else if (hintTarget == 8) {
                hintTarget = 9;
                bidInfoText.setText(String.valueOf(new StringBuilder("This indicates MINDI you have won.")));
                buttonFrame.setVisibility(View.VISIBLE);
                exitButton.setVisibility(View.VISIBLE);
                exitButton.setEnabled(true);
                layoutWidth = (227 * gameConfig.screenHeight) / 1280 * 2;
                height = (((227 * gameConfig.screenHeight) / 1280 * 146) / 227) * 2;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutWidth, height, Gravity.TOP | Gravity.START);
                params.leftMargin = (gameConfig.screenHeight * 60) / 1280;
                params.topMargin = gameConfig.screenWidth * 420 / 720 - height;
                buttonFrame.setLayoutParams(params);

                FrameLayout.LayoutParams exitparams = new FrameLayout.LayoutParams((90 * gameConfig.screenHeight) / 1280 * 2, (((90 * gameConfig.screenHeight) / 1280 * 33) / 90) * 2, Gravity.BOTTOM | Gravity.END);
                exitButton.setLayoutParams(exitparams);
            } else if (hintTarget == 9) {
                advanceTutorial();
            } else if (hintTarget == 10) {
                advanceTutorial();
            } else if (hintTarget == 11) {
                buttonFrame.setVisibility(View.GONE);
                messageText2.setVisibility(View.GONE);
                // This posts through a new Handler, not the static one. Clearing the static
                // handler in finish() therefore does not cancel this 2 s task.
                new Handler().postDelayed(new SendPcRequestTask(this), 2000L);
            } else if (hintTarget == 12) {

                layoutWidth = (227 * gameConfig.screenHeight) / 1280 * 2;
                height = (((227 * gameConfig.screenHeight) / 1280 * 146) / 227) * 2;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutWidth, height, Gravity.CENTER);
                buttonFrame.setLayoutParams(params);
                buttonFrame.setVisibility(View.VISIBLE);
                exitButton.setVisibility(View.VISIBLE);
                exitButton.setEnabled(true);
                bidInfoText.setText(String.valueOf(new StringBuilder("Great! You are going good and game continues likewise. Let's check the final scorecard!")));
                hintTarget = 13;
            } else if (hintTarget == 13) {
                // The Tutorial flag goes to the winner screen. Tutorial state is cleared before
                // this screen closes.
                Intent intent = new Intent(getApplicationContext(), Winner.class);
                intent.putExtra("Tutorial", true);
                startActivity(intent);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                cleanupTutorial();
                finish();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playingtwo);
        // Asks Arrays.sort on objects to use the older merge sort, which does not throw when a
        // comparator breaks its contract.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        // If the dashboard handler is gone, the screen closes before any state is set up. finish()
        // may then relaunch the app if the static handler is also null.
        if (Dashboard.messageHandler == null) {
            finish();
            return;
        }
        try {
            // Memory release is requested up front. A failure is only logged.
            onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            e.printStackTrace();
        }

        gameConfig.logSelectContent("PLAYINSCREEN", "On CREATE", "START UP");
        try {
            Bundle bb = getIntent().getExtras();
            // Missing extras throw here and are caught, so creation carries on. Only ReloadData
            // set to true closes the screen.
            if (bb.getBoolean("ReloadData", false)) {
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        GameState gameState = this.gameState;
        gameState.seatOne = 1;
        gameState.seatTwo = 2;
        gameState.seatThree = 3;
        gameState.seatFour = 4;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        // isSorted holds whether a network is available at creation time.
        this.isSorted = GameSettings.isNetworkAvailable(getApplicationContext());
        // Tutorial mode depends only on the presence of the TUT extra, not on its value.
        if (getIntent().hasExtra("TUT")) {
            autoPlay = true;
        }
        if (getIntent().hasExtra("tablePosition")) {
            int dd = getIntent().getExtras().getInt("tablePosition");

            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>....Table Position::::...").append(dd);
            this.jokerCount = dd;
            adapterHolder = gameConfig.pendingItems.get(dd);
            // delayMillis2 is static, so the value taken from minBet carries over to later
            // instances.
            delayMillis2 = gameConfig.minBet;
        }
        this.fontHolder = new android.support.b.a_2.a_3(getAssets());
        getApplicationContext();

        this.dealer = SoundPlayer.getInstance();
        this.statsStore = new UserDatabase(getApplicationContext());

        initViews();
        initHandler();
        try {
            NotificationManager nMgr = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            if (nMgr != null) {
                nMgr.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectFirstPlayer(0);
        new StringBuilder(">>>>,..... type = ").append(gameConfig.message);
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("TUT")) {
                try {
                    autoPlay = true;
                    this.bottomUserName.setText(String.valueOf(new StringBuilder().append(PreferenceManager.shortenName(PreferenceManager.getUserName()))));
                    this.leftUserName.setText(R.string.uday);
                    this.scoreLabelEast.setText(R.string.ghoonghroo);
                    this.rightUserName.setText(R.string.majnu);
                    try {
                        String p = PreferenceManager.getUserPicture();
                        // An empty picture path uses the default image. If the file cannot be
                        // decoded, the scaling call throws and is caught, leaving the image
                        // unchanged.
                        if (p.equals("")) {
                            this.bigCardImage.setImageResource(R.drawable.user_default);
                        } else {
                            Bitmap scaledBitmap = Bitmap
                                    .createScaledBitmap(BitmapFactory.decodeFile(p), 256, 256, false);
                            this.bigCardImage.setImageBitmap(scaledBitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.badgeText.setVisibility(View.VISIBLE);
                    this.actionButton2.setVisibility(View.VISIBLE);
                    this.leftBarLayout.setVisibility(View.GONE);
                    // The tutorial starts after 3 s. Outside the tutorial, startRound runs right
                    // away.
                    new Handler().postDelayed(new SendGameStateRunnable(this), 3000L);
                } catch (OutOfMemoryError err) {
                    err.printStackTrace();
                }
            } else {
                delayMillis2 = gameConfig.minBet;
                this.startRound();
            }
        } else {
            delayMillis2 = gameConfig.minBet;
            // With no extras at all, the player count is forced to "4".
            gameConfig.playerCount = "4";
            this.startRound();
        }
        this.tableFrame.setVisibility(View.INVISIBLE);
        // Counted only when creation gets past the early returns above.
        PreferenceManager.setTotalLaunchCount(PreferenceManager.getTotalLaunchCount() + 1);
        if (adapterHolder != null) {
            // whist_mode shows a fixed 7 points. Other modes show "-N/N", where N is
            // adapterHolder.b().
            if (gameConfig.message.equals("whist_mode")) {
                String msg = "Bet :<font color=\"#ffffff\"> " + (gameConfig.formatChipsAbbreviated(adapterHolder.d())) + "</font>";
                this.prizeMsgText.setText(Html.fromHtml(msg));
                String grossScore = "Points : <font color=\"#ffffff\">7</font>";
                this.leftScoreText.setText(Html.fromHtml(grossScore));
                this.leftScoreText.setVisibility(View.VISIBLE);
            } else {
                String grossScore = "Points : <font color=\"#ffffff\">-" + adapterHolder.b() + "/" + adapterHolder.b() + "</font>";
                String msg = "Bet :<font color=\"#ffffff\"> " + (gameConfig.formatChipsAbbreviated(adapterHolder.d())) + "</font>";
                this.leftScoreText.setText(Html.fromHtml(grossScore));
                this.prizeMsgText.setText(Html.fromHtml(msg));
                this.leftScoreText.setVisibility(View.VISIBLE);
            }
        }
    }
}
