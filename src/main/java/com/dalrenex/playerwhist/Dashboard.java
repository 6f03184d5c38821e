/*
 * Runs the main menu screen of a two-player Whist card game: it shows the player's name, picture
 * and chip balance, and starts a game at the highest table the chips allow. onCreate wires every
 * button to onClick, writes today's date into shared gameSettings fields, schedules two daily
 * reminder alarms, and decides whether to open the daily bonus screen or the tutorial. It also
 * sets up in-app billing, builds the table list, may ask for a rating and seeds the leaderboard
 * once. Other screens post codes to the static messageHandler, which handleMessage dispatches;
 * code 7777 starts SaveGameTask, which records today in gameHistory so isDayUnrecorded sees it on
 * later launches. onResume reloads the profile, settles the chips of a finished game and
 * recomputes smallestBet.
 */
package com.dalrenex.playerwhist;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.dalrenex.model.GameTable;
import com.dalrenex.model.UserDatabase;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.utils.BaseActivity;
import com.utils.CircularImageView;
import com.utils.DebugLog;
import com.utils.GameSettings;
import com.utils.NotifyUser;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves every button, telling them apart by comparing the clicked view with the
 * stored fields.
 */
public class Dashboard   extends  BaseActivity   implements  View.OnClickListener
{

    /**
     * Built in onCreate to cache in memory and on disk with a 1000 ms fade-in, and passed as the
     * default to both ImageLoader configurations.
     */
    private DisplayImageOptions displayOptions;

    /**
     * Created in onCreate; it supplies savedDates and receives today's date from SaveGameTask.
     */
    private GameHistoryStore gameHistory;
    private ImageView playNowButton;
    private ImageView playWhistButton;
    private ImageView privateTableButton;

    private FancyCoverFlow coverFlow;
    private ConstraintLayout mainFrame;
    private ImageView profileFrame;
    private TextView profileName;
    /**
     * Static, so every instance shares one view reference; refreshProfile and onResume both set
     * its picture.
     */
    static CircularImageView profileImage;
    private ImageView chipsIcon,buyChipsIcon;
    private Button chipButton;
    private ImageView settingButton,shareButton,rateButton;
    private TextView versionText;
    private CountDownTimer bonusCountdown;

    /**
     * selectAffordableTable offers a table only when five times its minimum bet is still below the
     * chip count.
     */
    private int betMultiplier = 5;

    private boolean dashboardReady;

    /**
     * onResume sets this to "Lost" when it consumes a finished game flagged by interstitialShown.
     */
    private String lastGameResult = null;
    private int lastTableBet = 0;
    private boolean isProcessing = false;

    String [] adPlacements = { "2playerwhistads"};

    private android.view.animation.Animation buttonClickAnim, blinkAnimation1, blinkAnimation2, blinkAnimation3;
    private TranslateAnimation bounceAnimation;

    private int [] selectionHolder =  {0};
    private AlarmManager alarmManager;
    /**
     * Each entry holds the four date parts keyed by gameSettings' date, month, year and day
     * suffixes; onCreate loads the list from gameHistory and isDayUnrecorded scans it.
     */
    private ArrayList<HashMap<String, String>> savedDates = new ArrayList<>();

    GameSettings gameSettings = GameSettings.getInstance();

    public static Handler messageHandler;

    /**
     * onCreate and onResume recompute this from levelMinChipsCopy against the current chips;
     * onResume falls back to 500 or 100 when no level qualifies.
     */
    private long smallestBet = 0;

    private final static HashMap<String, String> gameResults = new HashMap<>();

    private String fishPlayerName = "Fish";
    private String sirPlayerName = "SingleSir";

    private Dialog pendingDialog = null;

    String statusText;

    com.billing.util.BillingHelper inAppBilling;

    /**
     * The listener is bound to this activity when the activity is constructed, before onCreate
     * runs.
     */
    com.billing.util.BillingHelper.BillingListener purchaseListener = new InventoryListener(this);


    boolean tutorialShown = false;
    /**
     * Static and replaced in each onCreate; loadLeaderboard writes rows into it and the rate check
     * in onCreate reads the player's play counts from it.
     */
    private static UserDatabase statsStore;

    /**
     * Chooses which level arrays populateTables reads: the "Copy" chip arrays with cards per hand
     * when true, the plain chip arrays with seat counts when false.
     */
    private boolean whistMode = true;

    Dialog exitDialog= null;

    /**
     * refreshProfile decodes the stored picture only while this is true and clears it first, so
     * the file is read once per onCreate unless other code sets it again.
     */
    public static boolean profileImagePending=true;
    /**
     * Set by openDailyBonus; when true, onCreate skips the whole rate-us check for that launch.
     */
    private boolean pendingChipsShown = false;

    SoundPlayer soundPlayer;
   GameTable.Fonts  fontProvider;
   /**
    * onClick ignores a tap that comes within 1000 ms of this value. Message code 2009 sets it 2000
    * ms ahead, so taps in the next 3000 ms are ignored.
    */
   private long lastClickTime = 0;
   Handler handler = new Handler();
    /**
     * Cached chip count shown on the chip button; onResume reloads it from PreferenceManager.
     */
    private static long chipBalance;

    /**
     * A from of 1 passes the stored pending chips to the bonus screen; 0 or any other value passes
     * 0. The two flags set here keep onCreate from also showing a rate prompt on the same launch.
     */
    private void openDailyBonus(int from)
    {
        pendingChipsShown = true;
        rateChecked = true;
        int chips = 0;
        if(from == 0)
        {
             chips = 0;
        }
        else    if(from == 1)
        {
             chips = PreferenceManager.getPendingChips();
        }
        new StringBuilder(">>>>    get pending chips = ").append(chips);
        Intent dailyBonusIntent = new Intent(this, Dailybonus.class);
        dailyBonusIntent.putExtra("PendingChips",chips);
        startActivity(dailyBonusIntent);
        overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }

    Dialog rateUsDialog;

    /**
     * Builds a non-cancelable two-button dialog from the shared alert layout, with the No and Yes
     * choices handed to their own listener classes. Any exception, or running out of memory, while
     * building or showing it is only printed.
     */
    void showEnjoyingDialog()
    {
        try
        {
            rateUsDialog = new Dialog(this, R.style.Theme_Transparent);

            rateUsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateUsDialog.setContentView(R.layout.alert_dialog1);
            rateUsDialog.setCancelable(false);

            if (rateUsDialog.getWindow() != null)
            {
                rateUsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            }

            TextView txtTitle = rateUsDialog.findViewById(R.id.title);
            TextView txtMessage = rateUsDialog.findViewById(R.id.message);
            Button btnNo = rateUsDialog.findViewById(R.id.button1);
            Button btnYes = rateUsDialog.findViewById(R.id.button2);
            btnYes.setVisibility(View.VISIBLE);
            txtTitle.setTypeface(fontProvider.regular);
            txtMessage.setTypeface(fontProvider.regular);
            btnNo.setTypeface(fontProvider.regular);
            btnYes.setTypeface(fontProvider.regular);
            txtTitle.setText(String.valueOf("Rate Us"));
            txtMessage.setText(String.valueOf("Enjoying 2 Player Whist??"));
            btnNo.setText(String.valueOf("Not, really"));
            btnYes.setText(String.valueOf("Yes"));
            btnNo.setOnClickListener(new RateUsNoClickListener(this));
            btnYes.setOnClickListener(new RateUsYesClickListener(this));

            // The dialog is shown while not focusable, then takes the activity's system UI
            // visibility flags, and then the flag value 8 (FLAG_NOT_FOCUSABLE) is cleared. This
            // makes its system bars match the activity's while it can still take touches
            // afterwards. The same steps are used for every custom dialog here.
            if ( ! isFinishing())
            {
                rateUsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                rateUsDialog.show();
                rateUsDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                rateUsDialog.getWindow().clearFlags(8);
            }
        }
        catch(OutOfMemoryError | Exception e)
        {
            e.printStackTrace();
        }
    }

    // The source text is not used; the rate dialog is always shown.
    void onRateRequested(String source)
    {
        showRateDialog();
    }

    Dialog rewardDialog;

    /**
     * Replaces any reward dialog that is still showing, so only one is up at a time. Its single OK
     * button goes to DailyRewardClickListener, which is given the title.
     */
    private void showMessageDialog(String message, String title)
    {
        if (rewardDialog != null && rewardDialog.isShowing())
        {
            rewardDialog.dismiss();
            rewardDialog = null;
        }
        rewardDialog = new Dialog(this, R.style.Theme_Transparent);
        rewardDialog.setContentView(R.layout.alert_dialog1);
        rewardDialog.setCancelable(false);

        if (rewardDialog.getWindow() != null)
        {
            rewardDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        }

        TextView txtTitle = rewardDialog.findViewById(R.id.title);
        TextView txtMessage = rewardDialog.findViewById(R.id.message);
        Button btnOk = rewardDialog.findViewById(R.id.button1);

        txtTitle.setTypeface(fontProvider.regular);
        txtMessage.setTypeface(fontProvider.regular);
        btnOk.setTypeface(fontProvider.regular);
        btnOk.setText(String.valueOf("OK"));

        // Formatting with "%s" turns a null message or title into the text "null" rather than
        // throwing.
        txtMessage.setText(String.format("%s", message));
        txtTitle.setText(String.format("%s", title));
        btnOk.setOnClickListener(new DailyRewardClickListener(this, title));

        if ( ! isFinishing())
        {
            rewardDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            rewardDialog.show();
            rewardDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            rewardDialog.getWindow().clearFlags(8);
        }
    }

    /**
     * Used as the Handler callback for messageHandler and returns false for every message, so the
     * Handler's own handleMessage also runs. The 2045 test stands apart from the else-if chain
     * below, so a 2045 message shows the rate dialog and then goes on to test the other codes,
     * none of which match.
     */
    private boolean handleMessage(Message msg)
    {
        if (msg.what == 2045)
        {
            showRateDialog();
        }
        // arg1 carries the chip count. For example, arg1 of 500 stores today's date in the
        // background and shows "You have collected 500 Chips...". The handler runs on the main
        // thread, so runOnUiThread runs the dialog at once.
        if(msg.what == 7777)
        {
            int data = msg.arg1;
           new SaveGameTask().execute();
           runOnUiThread(() -> showCollectedChips(data));
        }

        else if (msg.what == 2009)
        {
            // A 2009 message with any arg1 other than 1 does nothing.
            if (msg.arg1 == 1)
            {
                showOutOfChipsDialog();
                lastClickTime = SystemClock.elapsedRealtime() + 2000;
            }
        }

        else    if(msg.what == 1018)
        {
            // obj must be JSON text with an int "deck" and a string "mode". If parsing fails, only
            // the fields read before the failure change, and the screen is still relaunched below.
            try
            {
                JSONObject jb = new JSONObject(msg.obj.toString());

                gameSettings.roundCount = jb.getInt("deck");
                gameSettings.startingSeat = jb.getString("mode");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // The two flag bits do not overlap, so adding them equals OR-ing them; an existing
            // Dashboard is brought to the front and the activities above it are cleared.
            Intent intent = new Intent(getApplicationContext(),Dashboard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

        }
        else if (msg.what == 10004)
        {
            // This acts only on the first-time tooltip pass and clears that preference at once, so
            // a repeated 10004 message does nothing.
            if(PreferenceManager.getFirstTimeToolTips())
            {
                PreferenceManager.setFirstTimeToolTips(false);

                TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, 10f);
                anim.setFillAfter(false);
                anim.setDuration(500);

                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE);
                anim.setRepeatMode(Animation.REVERSE);

                // Starts a 5000 ms countdown that ticks every 1000 ms and keeps it in
                // bonusCountdown.
                bonusCountdown = new BonusCountdownTimer(this, 5000L, 1000).start();
            }
        }
        return false;
    }

    // Always marks the timer as running, whatever value is passed.
    boolean setTimerRunning(boolean running)
    {
        timerRunning = true;
        return true;
    }

    private void showCollectedChips(int data)
    {
        showMessageDialog("You have collected "+data+" Chips. Come Back Tomorrow for More..!", "Daily Rewards");
    }

    /**
     * Does nothing when no network reports CONNECTED. Choosing to rate marks the user as rated and
     * opens this package's store page. Choosing not to rate opens an email chooser for feedback,
     * with a toast when no app can handle it.
     */
    void onRateChoice(boolean rate)
    {
        try
        {
            if (isNetworkConnected())
            {
                if (rate)
                {
                    soundPlayer.playClick();
                    PreferenceManager.setRated(true);
                    new StringBuilder("RateSend ").append(PreferenceManager.isRated());
                    String url = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return;
                }
                soundPlayer.playClick();
                try
                {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@whist.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "2 Player Whist Android Feedback(Android V0.1)");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    emailIntent.setType("message/rfc822");
                    startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(getApplicationContext(), "There no app installed to perform this action.", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when today (year and day of year from gameSettings) falls before the stored start,
     * or when today's full date is already in savedDates. Each saved entry needs all four fields
     * as numbers; a missing or non-numeric one throws NumberFormatException to the caller.
     */
    private boolean isDayUnrecorded()
    {
        // Example: when the stored install year is later than today's year, this returns true at
        // once and savedDates is not read.
        if (gameSettings.levelBonusB < PreferenceManager.getInstallYear())
        {
            return true;
        }
        else    if (gameSettings.levelBonusB == PreferenceManager.getInstallYear() && gameSettings.levelBonusC < PreferenceManager.getInstallDay())
        {
            return true;
        }

        else
        {
            if (savedDates.size() > 0)
            {
                for (int i = 0; i < savedDates.size(); i++)
                {
                    int date = Integer.valueOf(savedDates.get(i).get(gameSettings.dateSuffix));
                    int month = Integer.valueOf(savedDates.get(i).get(gameSettings.monthSuffix));
                    int year = Integer.valueOf(savedDates.get(i).get(gameSettings.yearSuffix));
                    int day = Integer.valueOf(savedDates.get(i).get(gameSettings.daySuffix));
                    // A saved entry matches only when all four parts equal today's, so an entry
                    // for the same day of the month in another month does not count.
                    if ((gameSettings.screenMarginBottom == date) && (gameSettings.levelBonusA == month) && (gameSettings.levelBonusB == year) && (gameSettings.levelBonusC == day))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The loop keeps the last qualifying index, not the first. Example: minimum bets of 100, 500
     * and 1000 with 3000 chips give 500 < 3000 and 2500 < 3000 but not 5000, so index 1 is
     * selected. The test is strict, so 2500 chips would not allow the 500 table. When nothing
     * qualifies, index 0 is selected.
     */
    private void selectAffordableTable()
    {
        int selectionIndex = 0;

        for (int i = 0; i < gameSettings.pendingItems.size(); i++)
        {
            if (gameSettings.pendingItems.get(i).getMinBet() * betMultiplier < PreferenceManager.getChips())
            {
                selectionIndex = i;
            }
        }
        coverFlow.setSelection(selectionIndex, true);
    }

    /**
     * Resets levelBonusD to 0 and runs DashboardTimerTask after 1 ms, then every 1000 ms. onResume
     * cancels this timer only while timerRunning is true.
     */
    void startTimer()
    {
        timer = new Timer();
        gameSettings.levelBonusD = 0;
        DashboardTimerTask timerTask = new DashboardTimerTask(this);
        timer.schedule(timerTask, 1, 1000);
    }

    /**
     * Always rebuilds exactly eight tables for indices 0 to 7, so each level array it reads needs
     * at least eight entries. The shared pendingItems list is what the cover flow and later
     * screens see.
     */
    private void populateTables()
    {
        gameSettings.pendingItems.clear();

        if (whistMode)
        {
            for (int i = 0; i <=7; i++)
            {
                GameTable table = new GameTable();
                table.setMinBet(gameSettings.levelMinChipsCopy[i]);
                table.setName(gameSettings.levelNames[i]);
                table.setMaxChips(gameSettings.levelMaxChipsCopy[i]);
                table.setPoints(gameSettings.levelCardsPerHand[i]);

                gameSettings.pendingItems.add(table);
            }
        }
        else
        {
            for (int i = 0; i <=7; i++)
            {
                GameTable table = new GameTable();
                table.setMinBet(gameSettings.levelMinChips[i]);
                table.setName(gameSettings.levelNames[i]);
                table.setMaxChips(gameSettings.levelMaxChips[i]);
                table.setPoints(gameSettings.levelSeats[i]);

                gameSettings.pendingItems.add(table);
            }
        }
    }

    private Dialog outOfChipsDialog;

    /**
     * Replaces any out-of-chips dialog still showing. The close image only dismisses it; Buy Now
     * plays a click, dismisses it and opens the Store screen.
     */
    private void showOutOfChipsDialog()
    {
        if (outOfChipsDialog != null && outOfChipsDialog.isShowing())
        {
            outOfChipsDialog.dismiss();
            outOfChipsDialog = null;
        }
        outOfChipsDialog = new Dialog(this, R.style.Theme_Transparent);
        outOfChipsDialog.setContentView(R.layout.alert_dialog1);
        outOfChipsDialog.setCancelable(false);

        if (outOfChipsDialog.getWindow() != null)
        {
            outOfChipsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        }

        TextView txtTitle = outOfChipsDialog.findViewById(R.id.title);
        TextView txtMessage = outOfChipsDialog.findViewById(R.id.message);
        Button btnOk = outOfChipsDialog.findViewById(R.id.button1);
        ImageView imgClose = outOfChipsDialog.findViewById(R.id.img_close);
        imgClose.setVisibility(View.VISIBLE);
        txtTitle.setTypeface(fontProvider.regular);
        txtMessage.setTypeface(fontProvider.regular);
        btnOk.setTypeface(fontProvider.regular);
        btnOk.setText(String.valueOf("Buy Now"));
        btnOk.setBackgroundResource(R.drawable.btn);
        txtMessage.setText(String.valueOf("You don't have enough chips! Buy Now ..!"));
        txtTitle.setText(String.valueOf("Out of Chips"));
        imgClose.setOnClickListener(v -> outOfChipsDialog.dismiss());
        btnOk.setOnClickListener(v -> {
            soundPlayer.playClick();
            outOfChipsDialog.dismiss();
            startActivity(new Intent(getApplicationContext(), Store.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        });

        if ( ! isFinishing())
        {
            outOfChipsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            outOfChipsDialog.show();
            outOfChipsDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            outOfChipsDialog.getWindow().clearFlags(8);
        }
    }

    /**
     * The name is refreshed on every call, but the picture only while profileImagePending is true.
     * The flag is cleared before decoding, so a failed decode is not retried on the next call.
     */
    private void refreshProfile()
    {
        profileName.setText(PreferenceManager.getUserName());

        if (profileImagePending)
        {
            profileImagePending = false;
            Bitmap bmp = null;

            try
            {
                // An empty stored path means the user has no custom picture, so the default
                // profile drawable is shown.
                if ( !PreferenceManager.getUserPicture().equals(""))
                {
                    String picPath = PreferenceManager.getUserPicture();
                    File imgFile = new File(picPath);

                    if (imgFile.exists())
                    {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                        try (FileInputStream fis = new FileInputStream(imgFile))
                        {
                            bmp = BitmapFactory.decodeStream(fis,null, options);
                            // A file that exists but cannot be decoded gives null here; the
                            // resulting NullPointerException is caught by the outer catch and the
                            // old picture stays.
                            Objects.requireNonNull(bmp);
                            // Every custom picture is scaled to 256 by 256 pixels before it is
                            // shown.
                            bmp = Bitmap.createScaledBitmap(bmp, 256, 256, false);
                            profileImage.setImageBitmap(bmp);
                        }
                        catch (FileNotFoundException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        // A stored path whose file no longer exists is cleared, so later calls
                        // take the default-picture branch directly.
                        PreferenceManager.setUserPicture("");
                        profileImage.setImageResource(PreferenceManager.getProfilePic());
                    }
                }
                else
                {
                    int imageKey = PreferenceManager.getProfilePic();
                    profileImage.setImageResource(imageKey);
                }
            }

            catch(OutOfMemoryError | Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tries the store app's market scheme first; if no activity can open it, the exception sends
     * the user to the web page for the same package instead.
     */
    void openMarketPage()
    {
        try
        {
            Uri uri = Uri.parse("market://details?id=" + "com.dalrenex.playerwhist");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        catch (Exception e)
        {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + "com.dalrenex.playerwhist")));
        }
    }

    /**
     * Offers only the share targets whose labels match the first nine entries of
     * GameSettings.messagingAppNames, ignoring case. The chosen entry goes to
     * AppChooserClickListener together with the share intent. When no installed app matches, the
     * dialog still opens with an empty list.
     */
    private void shareApp()
    {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

        shareIntent.setType("text/plain");

        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Join me on 2 Player Whist");

        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> resolvedInfoList = packageManager.queryIntentActivities(shareIntent, 0);

        List<ResolveInfo> replacementList = new ArrayList<>();

        for (ResolveInfo resolveInfo : resolvedInfoList)
        {
            // Despite its name, this variable holds the app's visible label, not its package name,
            // so the match is against labels.
            String packageName = resolveInfo.loadLabel(getPackageManager()).toString();

            // Reads exactly nine entries, so messagingAppNames must have at least nine.
            for (int i = 0; i < 9; i++)
            {
                if (GameSettings.messagingAppNames[i].equalsIgnoreCase(packageName))
                {
                    replacementList.add(resolveInfo);
                    break;
                }
            }
        }

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("Share Via...");

        ShareAppAdapter adapter = new ShareAppAdapter(this, replacementList.toArray());

        alertBuilder.setAdapter(adapter, new AppChooserClickListener(this, adapter, shareIntent));

        if ( ! isFinishing())
        {
            AlertDialog alert = alertBuilder.create();
            alert.show();
        }
    }

    Dialog rateNowDialog;

    /**
     * Reached from message code 2045 and from onRateRequested. Each call builds a new dialog and
     * stores it in rateNowDialog; Rate Now and the close image go to their own listener classes.
     */
    final void showRateDialog()
    {
        try
        {
            rateNowDialog = new Dialog(this, R.style.Theme_Transparent);

            rateNowDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateNowDialog.setContentView(R.layout.alert_dialog1);
            rateNowDialog.setCancelable(false);

            if (rateNowDialog.getWindow() != null)
            {
                rateNowDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            }

            TextView txtTitle = rateNowDialog.findViewById(R.id.title);
            TextView txtMessage = rateNowDialog.findViewById(R.id.message);
            Button btnOk = rateNowDialog.findViewById(R.id.button1);
            ImageView imgClose = rateNowDialog.findViewById(R.id.img_close);
            imgClose.setVisibility(View.VISIBLE);
            txtTitle.setTypeface(fontProvider.regular);
            txtMessage.setTypeface(fontProvider.regular);
            btnOk.setTypeface(fontProvider.regular);
            txtTitle.setText(String.valueOf("Rate Us"));
            txtMessage.setText(String.valueOf("If you love our game, please take a moment to Rate it in the Play Store."));
            btnOk.setText(String.valueOf("Rate Now"));
            btnOk.setOnClickListener(new DashboardConfirmClickListener(this));
            imgClose.setOnClickListener(new DashboardDismissClickListener(this));

            if ( ! isFinishing())
            {
                rateNowDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                rateNowDialog.show();
                rateNowDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                rateNowDialog.getWindow().clearFlags(8);
            }
        }
        catch(OutOfMemoryError | Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Copies ten fields from each object in the bundled leaderboard JSON into a map keyed by
     * gameSettings' column names and inserts it as a user row. It then inserts the current player
     * with their id, name, picture and chips, and every game counter set to "0". A missing key or
     * unreadable JSON stops the loop at that point; rows already inserted stay, and the player row
     * is not added.
     */
    private void loadLeaderboard()
    {
        try
        {
            JSONArray jsonArr = new JSONArray(readLeaderJson());
            for (int i = 0; i < jsonArr.length(); i++)
            {
                HashMap<String , String> map = new HashMap<>();
                map.put(gameSettings.idColumn, jsonArr.getJSONObject(i).getString("_id"));
                map.put(gameSettings.nameColumn, jsonArr.getJSONObject(i).getString("un"));
                map.put(gameSettings.imageColumn, jsonArr.getJSONObject(i).getString("pp"));
                map.put(gameSettings.chipsColumn, jsonArr.getJSONObject(i).getString("chip"));
                map.put(gameSettings.playedWhistColumn, jsonArr.getJSONObject(i).getString("WGP"));
                map.put(gameSettings.winWhistColumn, jsonArr.getJSONObject(i).getString("WGW"));
                map.put(GameSettings.bigWonWhistKey, jsonArr.getJSONObject(i).getString("WBGW"));
                map.put(gameSettings.playedBidwhistColumn, jsonArr.getJSONObject(i).getString("BWGP"));
                map.put(gameSettings.winBidwhistColumn, jsonArr.getJSONObject(i).getString("BWGW"));
                map.put(GameSettings.bigWonBidwhistKey, jsonArr.getJSONObject(i).getString("BWBGW"));

                statsStore.insertUser(map);
            }

            // A raw HashMap, so the values are not type-checked; the chip count is turned into a
            // string by concatenation.
            HashMap map = new HashMap();
            map.put(gameSettings.idColumn, PreferenceManager.getStoredUserId());
            map.put(gameSettings.nameColumn, PreferenceManager.getUserName());
            map.put(gameSettings.imageColumn, PreferenceManager.getUserPicture());
            map.put(gameSettings.chipsColumn, "" + PreferenceManager.getChips());
            map.put(gameSettings.playedWhistColumn, "0");
            map.put(gameSettings.winWhistColumn, "0");
            map.put(GameSettings.bigWonWhistKey, "0");
            map.put(gameSettings.playedBidwhistColumn, "0");
            map.put(gameSettings.winBidwhistColumn, "0");
            map.put(GameSettings.bigWonBidwhistKey, "0");

            statsStore.insertUser(map);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the buffer from available() and fills it with a single read, then decodes it as UTF-8.
     * On an IOException it returns null, which makes loadLeaderboard's JSON parsing fail.
     */
    private String readLeaderJson()
    {
        String json = null;

        try
        {
            InputStream is = getAssets().open("tutorial/leader.json");
            int size = is.available();
            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Prefixes the text with "Error: " and shows it in a standard alert whose OK button goes to
     * ErrorDismissListener; nothing is shown while the activity is finishing.
     */
    final void showErrorDialog(String message)
    {
        String finalMessage = "Error: " + message;

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setMessage(finalMessage);
        alertBuilder.setNeutralButton("OK", new ErrorDismissListener(this));

        if ( ! isFinishing())
        {
            AlertDialog alert = alertBuilder.create();
            alert.show();
        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when there is no
     * connectivity service or no network list. The share button instead checks only the active
     * network.
     */
    public final boolean isNetworkConnected()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
        {
            android.net.NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null)
            {
                for (android.net.NetworkInfo ni : info)
                {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) return true;
                }
            }
        }
        return false;
    }

    /**
     * The billing helper gets the result first and the default handling runs only when the helper
     * did not consume it. This needs inAppBilling to be non-null, which it is not after onDestroy
     * or when billing setup threw in onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if ( !inAppBilling.handleActivityResult(requestCode, resultCode, data))
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back never finishes the activity here, since the superclass method is not called. The first
     * press posts ExitDialogRunnable to create the exit dialog. A press while that dialog is
     * showing dismisses it, and a press while it exists but is hidden shows it again.
     * DashboardEnableRunnable is posted 500 ms later when the dialog is first created or shown
     * again.
     */
    @Override
    public void onBackPressed()
    {
        if (exitDialog == null)
        {
            new Handler().postDelayed(new DashboardEnableRunnable(this), 500);
            runOnUiThread(new ExitDialogRunnable(this));
        }

        else if (exitDialog.isShowing())
        {
            exitDialog.dismiss();
            return;
        }
        else    if ( ! isFinishing())
        {
            new Handler().postDelayed(new DashboardEnableRunnable(this), 500);

            if (exitDialog.getWindow() != null)
            {
                exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            exitDialog.show();
            exitDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            exitDialog.getWindow().clearFlags(8);
        }
    }

    @Override
    public void onClick(View v)
    {
        // clickLocked is reset on every tap, including taps that the time check below then
        // ignores.
        clickLocked =false;
        if(SystemClock.elapsedRealtime() - lastClickTime < 1000)
        {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // Scans from the top level down, so it picks the highest level whose minimum bet times
        // three fits in the chips. Example: with level 2 at 1000 and level 1 at 500, 1600 chips
        // fail 3000 and pass 1500, so level 1 is chosen. The 3L factor makes the product a long,
        // so large minimums cannot overflow int.
        if (v == playNowButton)
        {
            whistMode =true;
            GameSettings.sharedFlag = true;
            android.content.Intent dashboardIntent;
            gameSettings.message= "bidwhist_mode";

            int smallestIndex = -1;

            for (int i = 7; i >= 0; i--)
            {
                if (gameSettings.levelMinChips[i] * 3L <=PreferenceManager.getChips())
                {
                    smallestIndex = i;

                    new StringBuilder("DASHBOARD NEW ::: ").append(smallestIndex).append(" ::").append(gameSettings.levelMinChips[smallestIndex]);
                    break;
                }
            }

            if (smallestIndex >= 0)
            {
                // pendingItems is cleared on every pass, so when the chosen level is reached it
                // holds only that table, which is why Playing is started with tablePosition 0.
                for (int i = 0; i <= 7; i++)
                {
                    gameSettings.pendingItems.clear();

                    GameTable table = new GameTable();

                    if (smallestIndex == i)
                    {
                        table.setMinBet(gameSettings.levelMinChips[i]);
                        table.setName(gameSettings.levelNames[i]);
                        table.setMaxChips(gameSettings.levelMaxChips[i]);
                        table.setPoints(gameSettings.levelSeats[i]);
                        gameSettings.minBet  =gameSettings.levelMinChips[i];

                        gameSettings.pendingItems.add(table);
                        new StringBuilder("DASHBOARD NEW 111 ::: ").append(table.toString()).append(" ::").append(table.getPoints())
                                .append(" ::").append(table.getMinBet()).append(" ::").append(table.getMaxChips()).append(" ::").append(table.getName());
                        // The chip count at game start is saved; onResume compares against it to
                        // tell a win from a loss.
                        PreferenceManager.setStartingGameChips(PreferenceManager.getChips());
                        dashboardIntent = new Intent(getApplicationContext(), Playing.class);
                        dashboardIntent.putExtra("tablePosition", 0);
                        startActivity(dashboardIntent);
                        break;
                    }
                }
            }
            else
            {
                // No level is affordable at three times its minimum bet.
                showOutOfChipsDialog();

            }
        }
        else   if (v == playWhistButton)
        {
            whistMode =true;
            GameSettings.sharedFlag = true;
            android.content.Intent dashboardIntent;
            gameSettings.message= "whist_mode";

            int smallestIndex = -1;

            for (int i = 7; i >= 0; i--)
            {
                if (gameSettings.levelMinChipsCopy[i] * 3L <=PreferenceManager.getChips())
                {
                    smallestIndex = i;

                    new StringBuilder("DASHBOARD NEW WHIST ::: ").append(smallestIndex).append(" ::").append(gameSettings.levelMinChips[smallestIndex]);
                    break;
                }
            }

            if (smallestIndex >= 0)
            {
                for (int i = 0; i <=7; i++)
                {
                    gameSettings.pendingItems.clear();

                    GameTable table = new GameTable();

                    if (smallestIndex == i)
                    {

                        table.setMinBet(gameSettings.levelMinChipsCopy[i]);
                        table.setName(gameSettings.levelNames[i]);
                        table.setMaxChips(gameSettings.levelMaxChipsCopy[i]);
                        table.setPoints(gameSettings.levelCardsPerHand[i]);
                        gameSettings.minBet  =gameSettings.levelMinChipsCopy[i];

                        gameSettings.pendingItems.add(table);
                        new StringBuilder("DASHBOARD NEW 111 ::: ").append(table.toString()).append(" ::").append(table.getPoints())
                                .append(" ::").append(table.getMinBet()).append(" ::").append(table.getMaxChips()).append(" ::").append(table.getName());
                        PreferenceManager.setStartingGameChips(PreferenceManager.getChips());
                        dashboardIntent = new Intent(getApplicationContext(), Playing.class);
                        dashboardIntent.putExtra("tablePosition", 0);
                        startActivity(dashboardIntent);

                        break;
                    }
                    else
                    {
                        gameSettings.pendingItems.add(table);
                    }
                }
            }
            else
            {
                showOutOfChipsDialog();

            }

        }


        else if (v == privateTableButton)
        {
            // Unlike the other buttons, this one plays no click sound.
            Intent intent = new Intent(getApplicationContext(), PrivateTable.class);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        }
        else if (v == profileFrame || v == profileImage || v == profileName)
        {
            soundPlayer.playClick();
            gameSettings.logSelectContent("Dashboard", "onclick", "Profile Image");
           Intent profileIntent =  new Intent(getApplicationContext(), Profile.class);
            startActivity(profileIntent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        }
        else if (v == chipButton)
        {
            soundPlayer.playClick();
            Intent storeIntent = new Intent(getApplicationContext(), Store.class);
            startActivity(storeIntent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        }
        else if (v == shareButton)
        {
            soundPlayer.playClick();
            // Checks only the active network; when offline, the no-internet strings from resources
            // are shown in the shared message dialog.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (cm != null)
            {
                activeNetwork = cm.getActiveNetworkInfo();
            }

            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            if (isConnected)
            {
                shareApp();
            }
            else
            {
                String title =     getApplicationContext().getResources().getString(R.string.NoInternetAvailable);
                String message =     getApplicationContext().getResources().getString(R.string.NoInternetDetails);
                showMessageDialog(message, title);
            }
        }
        else if (v == rateButton)
        {
            soundPlayer.playClick();
            gameSettings.logSelectContent("Dashboard", "ONCLICK", "Rate Button click");
            try
            {
                // Opens the store page by the installed package name through the https form only;
                // a failure is just printed.
                String url = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (v == settingButton)
        {
            soundPlayer.playClick();
            gameSettings.logSelectContent("Dashboard", "onclick", "settingButton");
           Intent settingIntent =  new Intent(getApplicationContext(), Setting.class);
            startActivity(settingIntent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        // Measures the display first so that later code reading gameSettings sizes sees this
        // screen.
        gameSettings.calculateDisplaySize(this);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(displayOptions)
                .memoryCache(new WeakMemoryCache())
                .build();
        // ImageLoader keeps the first configuration it gets, so the second init with debug logs
        // further down has no effect when this one succeeds.
        ImageLoader.getInstance().init(config);


        // Closes the splash screen that launched this one, if Splash still holds a reference to
        // it.
        if(Splash.currentActivity !=null)
        {
            Splash.currentActivity.finish();
        }
        try
        {
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // The font, sound and database objects must be ready before refreshProfile and the dialog
        // builders use them; gameSettings.typeface shares the font with other screens.
        fontProvider = new GameTable.Fonts(getAssets());
        soundPlayer = SoundPlayer.getInstance();
        SoundPlayer.resume();
        statsStore = new UserDatabase(getApplicationContext());
        gameSettings.typeface = fontProvider.regular;
        gameHistory= new GameHistoryStore(getApplicationContext());
        // savedDates must be loaded before isDayUnrecorded runs later in this method.
        savedDates = gameHistory.getSavedDates();
        profileImagePending  = true;

        playNowButton = findViewById(R.id.play_now_Btn);
        playWhistButton = findViewById(R.id.play_whist_Btn);
        privateTableButton = findViewById(R.id.private_table_Btn);

        playNowButton.setOnClickListener(this);
        playWhistButton.setOnClickListener(this);
        privateTableButton.setOnClickListener(this);

        buyChipsIcon = findViewById(R.id.chips_icon_buy);
        mainFrame = findViewById(R.id.main_frame);
        coverFlow = findViewById(R.id.db_scroll);
        // The cover flow stays hidden but is still filled and selected by populateTables and
        // selectAffordableTable.
        coverFlow.setVisibility(View.GONE);

        profileFrame = findViewById(R.id.profile_frame);
        profileName = findViewById(R.id.profile_name);

        try
        {
            profileImage = findViewById(R.id.profile_image);
            profileImage.setVisibility(View.VISIBLE);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        chipsIcon = findViewById(R.id.chips_icon_buy);
        chipButton = findViewById(R.id.chip_btn);
        settingButton = findViewById(R.id.setting_btn);
        versionText = findViewById(R.id.version);
        // If the package lookup fails, pInfo stays null and the getClass call throws a
        // NullPointerException, ending onCreate before the version text is set.
        PackageInfo pInfo = null;
        try
        {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        pInfo.getClass();
        versionText.setText(String.format("%s", pInfo.versionName));

        profileName.setTypeface(fontProvider.regular);
        chipButton.setTypeface(fontProvider.regular);
        versionText.setTypeface(fontProvider.regular);

        rateButton= findViewById(R.id.rate_bg);
        shareButton= findViewById(R.id.share_bg);

        rateButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        blinkAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lolak_anim);
        blinkAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lolak_anim1);
        blinkAnimation3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lolak_anim2);

        profileFrame.setOnClickListener(this);
        try
        {
            profileImage.setOnClickListener(this);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        profileName.setOnClickListener(this);
        chipButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        refreshProfile();

        chipButton.setText(String.format("%s", gameSettings.formatChipsAbbreviated(PreferenceManager.getChips())));
        chipBalance = PreferenceManager.getChips();
        isProcessing = false;

        profileFrame.setEnabled(true);
        profileImage.setEnabled(true);
        profileName.setEnabled(true);
        profileFrame.setEnabled(true);
        chipButton.setEnabled(true);
        settingButton.setEnabled(true);

        // Static so other screens can post here. Each onCreate replaces it with a handler for the
        // new instance, and onResume also hands it to gameSettings.
        messageHandler = new Handler(this::handleMessage);

        // Runs from index 9 down to 0, so levelMinChipsCopy needs ten entries and the last
        // assignment wins. Example: with 2600 chips and minimums 100, 500 and 1000, the values
        // 1000 and then 500 fail or pass in turn, and 100 is assigned last. If no level passes,
        // smallestBet keeps its previous value.
        for (int i = 9; i >= 0; i--)
        {
            if (5L * gameSettings.levelMinChipsCopy[i] <= PreferenceManager.getChips())
            {
                smallestBet = gameSettings.levelMinChipsCopy[i];
            }
        }

        dashboardReady = true;

        Calendar calendar = Calendar.getInstance();
        // These two values are the day of the month and the year; they fill the first-run install
        // and bonus records below.
        int thisDate = calendar.get(Calendar.DATE);
        int thisYear = calendar.get(Calendar.YEAR);

        // Stores the user's status value in gameSettings for other screens to read.
        gameSettings.screenMarginTop = PreferenceManager.getUserStatus();
        // Today's date goes into these gameSettings fields. screenMarginBottom is the day of month,
        // levelBonusA the month (Calendar.MONTH is 0-based, so March becomes 3), levelBonusB the
        // year and levelBonusC the day of year. isDayUnrecorded and SaveGameTask both read them.
        gameSettings.screenMarginBottom = calendar.get(Calendar.DATE);
        gameSettings.levelBonusA = calendar.get(Calendar.MONTH) + 1;
        gameSettings.levelBonusB = calendar.get(Calendar.YEAR);
        gameSettings.levelBonusC = calendar.get(Calendar.DAY_OF_YEAR);

        try
        {
            // On first run the install day and year are recorded from today; an install day of 0
            // is the only test for that.
            if (PreferenceManager.getInstallDay() == 0)
            {
                PreferenceManager.setInstallDay(thisDate);
                PreferenceManager.setInstallYear(thisYear);
                PreferenceManager.setInstallDay(thisDate);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // Computed before anything stores today's date, so it reflects earlier launches only.
        boolean isDayUnrecorded = isDayUnrecorded();

        try
        {
            // Runs once for each new day of the month, since only the day number is compared with
            // the stored one. It reschedules two repeating daily broadcasts to NotifyUser, at
            // 13:00 and 21:00 today. Request codes 13 and 21 keep the two apart, and any earlier
            // alarm with the same code is cancelled before the new one is set.
            if (gameSettings.screenMarginBottom != PreferenceManager.getDate())
            {
                PreferenceManager.setDate(gameSettings.screenMarginBottom);

                alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(System.currentTimeMillis());
                // Seconds and milliseconds keep their current values; when 13:00 has already
                // passed today, AlarmManager fires the first alarm right away.
                calendar1.set(Calendar.HOUR_OF_DAY, 13);
                calendar1.set(Calendar.MINUTE, 0);

                Intent intent = new Intent(Dashboard.this, NotifyUser.class);

                PendingIntent displayIntent = PendingIntent.getBroadcast(Dashboard.this, 13, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                boolean isAlarmSet = (PendingIntent.getBroadcast(Dashboard.this, 13, intent, PendingIntent.FLAG_NO_CREATE) != null);
                if (isAlarmSet) alarmManager.cancel(displayIntent);

                PendingIntent pi = PendingIntent.getBroadcast(Dashboard.this, 13, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);


                alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(System.currentTimeMillis());
                calendar2.set(Calendar.HOUR_OF_DAY, 21);
                calendar2.set(Calendar.MINUTE, 0);

                Intent intent2 = new Intent(Dashboard.this, NotifyUser.class);
                PendingIntent displayIntent2 = PendingIntent.getBroadcast(Dashboard.this, 21, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                boolean isAlarmSet2 = (PendingIntent.getBroadcast(Dashboard.this, 21, intent2, PendingIntent.FLAG_NO_CREATE) != null);
                if (isAlarmSet2) alarmManager.cancel(displayIntent2);

                PendingIntent pi2 = PendingIntent.getBroadcast(Dashboard.this, 21, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi2);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            // A bonus date of 0 marks first run; it is set to today and first-time tooltips are
            // enabled for message code 10004 to use.
            if (PreferenceManager.getDbDate() == 0)
            {
                PreferenceManager.setDbDate(thisDate);
                PreferenceManager.setFirstTimeToolTips(true);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }


        try
        {
            // A bonus screen with no pending chips opens when the stored bonus day differs from
            // today and today is not already recorded. Otherwise it opens with the stored pending
            // chips if those are not yet collected. On first run the bonus date was just set to
            // today, so only the second test can open it.
            if ((gameSettings.screenMarginBottom != PreferenceManager.getDbDate() && !isDayUnrecorded))
            {
                openDailyBonus(0);
            }
            else
            {
                if(!PreferenceManager.isDbCollected())
                {
                    openDailyBonus(1);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // The tutorial table opens until its skip or its end marks it seen.
        if (PreferenceManager.getFirstTime() == 0)
            startActivity(new Intent(getApplicationContext(), Playingtwo.class).putExtra("TUT", true));


        // Moves the view 40 pixels down and back every 500 ms without end; the movement is not
        // kept once the animation stops.
        bounceAnimation = new TranslateAnimation(0f, 0f, 0f, 40f);
        bounceAnimation.setDuration(500);
        bounceAnimation.setRepeatCount(Animation.INFINITE);
        bounceAnimation.setRepeatMode(Animation.REVERSE);
        bounceAnimation.setFillAfter(false);

        buttonClickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);

        try
        {
            // Setup failures are printed and leave inAppBilling as it was, possibly null, which
            // onActivityResult relies on.
            String base64EncodedPublicKey = getResources().getString(R.string.inapp_key);
            inAppBilling = new com.billing.util.BillingHelper(this, base64EncodedPublicKey);
            inAppBilling.enableDebugLogging(true);
            inAppBilling.startSetup(new BillingCallback(this));
        }
        catch(Exception ex)
        {
            new StringBuilder(">>>>   exception at cathch in initapp  ,,,error ==").append(ex.toString());
            ex.printStackTrace();
        }

        // The table list must be rebuilt before a table can be selected from it.
        populateTables();
        selectAffordableTable();

        try
        {
            // Clears every notification this app has posted, including the reminder alarms'
            // notifications, whenever the dashboard is created.
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null)
            {
                manager.cancelAll();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        ImageLoaderConfiguration config1 = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(displayOptions)
                .memoryCache(new WeakMemoryCache())
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config1);

        lastRateDate = PreferenceManager.getCurrentDate();
        // The rate-us check is skipped when the daily bonus screen was opened on this launch. With
        // no stored rate date, today is stored and nothing is asked.
        if ( !pendingChipsShown)
        {
            Date lastRateUsDate = PreferenceManager.getLastRateUsDialogDate();

            try
            {
                if (lastRateUsDate == null)
                {
                    PreferenceManager.setLastRateUsDialogDate(lastRateDate);
                    DebugLog.log("DATE", "SET LAST RATE US DATE: " +lastRateDate.toString());
                }
                else
                {
                    DebugLog.log("DATE", "GET LAST RATE US DATE: " + lastRateUsDate);
                    Date lastRate = PreferenceManager.parseDate(lastRateUsDate.toString());

                    Calendar calendarRate = Calendar.getInstance();
                    calendarRate.setTime(lastRate);

                    Calendar calendarToday = Calendar.getInstance();
                    calendarToday.setTime(lastRateDate);

                    Calendar calendarInstall = Calendar.getInstance();
                    calendarInstall.setTime(PreferenceManager.getInstallDate());

                    // Counts the days of the year from the last rate-us date to today; a negative
                    // count means the stored date is later than today.
                    int days = PreferenceManager.daysBetween(calendarRate, calendarToday, Calendar.DAY_OF_YEAR);

                    // Example: 3 days enters the branch, 1 day enters it only when the last rate
                    // date is the install day, and 8 days goes to the else branch below, which
                    // restarts the window.
                    if (days < 7 && (days != 1 || calendarRate.get(Calendar.DAY_OF_YEAR) == calendarInstall.get(Calendar.DAY_OF_YEAR)))
                    {
                        // The prompt is skipped only when rateChecked is already set and the days
                        // are negative or the last rate date is the install day.
                        if (rateChecked && (days < 0 || calendarRate.get(Calendar.DAY_OF_YEAR) == calendarInstall.get(Calendar.DAY_OF_YEAR)))
                        {
                            rateChecked = true;
                        }
                        else
                        {
                            rateChecked = true;

                            HashMap<String, String> userStats = statsStore.getUser(PreferenceManager.getStoredUserId());

                            // totalPlays keeps its earlier value, 0 at first, when either count is
                            // missing; a count that is not a number throws NumberFormatException,
                            // caught at the end of this block.
                            if (userStats.containsKey("played_whist") &&
                                    userStats.containsKey("played_bidwhist"))
                            {
                                long playedWhist = Long.parseLong(userStats.get("played_whist"));
                                long playedBidwhist = Long.parseLong(userStats.get("played_bidwhist"));

                                totalPlays = playedWhist + playedBidwhist;
                            }

                            new StringBuilder("RateSend 11 ").append(PreferenceManager.isRated());

                            // The prompt needs at least 25 games across both modes; onCreate runs
                            // on the main thread, so RateAskTask runs at once.
                            if (totalPlays >= 25)
                            {
                                runOnUiThread(new RateAskTask(this));
                            }

                        }

                    }

                    else
                    {
                        // Storing today restarts the seven-day window whether or not the prompt is
                        // shown.
                        PreferenceManager.setLastRateUsDialogDate(lastRateDate);

                        if (PreferenceManager.isRated())
                        {
                        }
                        else
                        {
                            if (rateChecked)
                            {
                            }
                            else
                            {
                                rateChecked = true;

                                HashMap<String, String> userStats = statsStore.getUser(PreferenceManager.getStoredUserId());

                                if (userStats.containsKey("played_whist") &&
                                        userStats.containsKey("played_bidwhist"))
                                {
                                    long playedWhist = Long.parseLong(userStats.get("played_whist"));
                                    long playedBidwhist = Long.parseLong(userStats.get("played_bidwhist"));

                                    totalPlays = playedWhist + playedBidwhist;
                                    new StringBuilder("<<<<<<<<<<<<< totalPlay >> ").append(totalPlays);
                                }
                                new StringBuilder("RateSend 22 ").append(PreferenceManager.isRated());
                                if ( !PreferenceManager.isRated())
                                {
                                    // Asks only players whose status is not 3 and who have played
                                    // at least 25 games.
                                    if(PreferenceManager.getUserStatus() != 3 && totalPlays >= 25)
                                    {
                                        runOnUiThread(new RateAskTask(this));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }

        // The flag is set before loading, so a failed load is not retried on later launches.
        if(PreferenceManager.getLeaderboardLoaded() == 0)
        {
            PreferenceManager.setLeaderboardLoaded(1);
            loadLeaderboard();
        }
    }


    /**
     * Billing is disposed and dropped first. Backgrounds and the settings image are then cleared,
     * and any dialog still showing is dismissed. GameSettings.init() runs last, followed by a full
     * memory trim.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        try
        {
            if (inAppBilling != null)
            {
                inAppBilling.dispose();
            }
            inAppBilling = null;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
      try
        {
            gameSettings.isDebug =  false;

            findViewById(R.id.chip_btn).setBackgroundResource(0);
            buyChipsIcon = findViewById(R.id.chips_icon_buy);
            buyChipsIcon.setBackgroundResource(0);
            findViewById(R.id.main_frame).setBackgroundResource(0);

            settingButton.setImageResource(0);

            if (exitDialog != null && exitDialog.isShowing()) exitDialog.dismiss();
            if (rateUsDialog != null && rateUsDialog.isShowing()) rateUsDialog.dismiss();
            if (rewardDialog != null && rewardDialog.isShowing()) rewardDialog.dismiss();
            if (outOfChipsDialog != null && outOfChipsDialog.isShowing()) outOfChipsDialog.dismiss();
            if (rateNowDialog != null && rateNowDialog.isShowing()) rateNowDialog.dismiss();

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            GameSettings.init();
            onTrimMemory(TRIM_MEMORY_COMPLETE);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // onResume resumes the sound that is paused here.
        SoundPlayer.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
       SoundPlayer.resume();
        try
        {
            // Chips may have changed in another screen, so the best affordable table is picked
            // again.
            selectAffordableTable();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // refreshProfile decodes the picture only while its flag is set; the block below reloads
        // the picture on every resume anyway.
        refreshProfile();

        try
        {
            if (PreferenceManager.getUserPicture().equals(""))
            {
                profileImage.setImageResource(PreferenceManager.getProfilePic());
            }
            else
            {
                String picPath = PreferenceManager.getUserPicture();
                File imgFile = new File(picPath);
                if (imgFile.exists())
                {
                    Bitmap bmp = null;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                    try (FileInputStream fis = new FileInputStream(imgFile))
                    {
                        bmp = BitmapFactory.decodeStream(fis,null, options);
                        // Unlike refreshProfile, there is no null check, so an undecodable file
                        // makes this call throw; the outer catch prints it and the old picture
                        // stays.
                        bmp = Bitmap.createScaledBitmap(bmp, 256, 256, false);
                        profileImage.setImageBitmap(bmp);
                    }
                    catch (FileNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    PreferenceManager.setUserPicture("");
                    profileImage.setImageResource(PreferenceManager.getProfilePic());
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Points gameSettings at the current instance's handler, so code that posts through
        // gameSettings reaches this screen.
        gameSettings.handler = messageHandler;

        // Runs only after a game that set interstitialShown and left a non-zero lastTableBet. Both
        // are cleared here, so one result is handled once.
        if (GameSettings.interstitialShown && GameSettings.lastTableBet != 0)
        {
            if (GameSettings.interstitialShown)
            {
                GameSettings.interstitialShown = false;
                lastGameResult = "Lost";
            }

            // lastTableBet is narrowed to int; values outside the int range wrap.
            lastTableBet = (int) GameSettings.lastTableBet;
            GameSettings.lastTableBet =0;

            new StringBuilder("MAGIC BOX CHIPS :::: GAME RESULT :: ").append(PreferenceManager.getStartingGameChips()).append(" ::")
                    .append(PreferenceManager.getChips()).append(" ::").append(PreferenceManager.getMagicChips());

            // Magic chips are taken out before comparing with the starting chips. Example:
            // starting 1000, chips 1300 and magic 200 leave 1100, a win of 100; chips 900 with no
            // magic is a loss of 100. When both sides are equal, neither branch runs and the magic
            // chips are kept.
            if (PreferenceManager.getStartingGameChips() > (PreferenceManager.getChips() - PreferenceManager.getMagicChips())) // user lose
            {
                String chips = "0";
                long remaining = 0;

                try
                {
                    remaining = (PreferenceManager.getChips() - PreferenceManager.getStartingGameChips())- PreferenceManager.getMagicChips();
                    chips = gameSettings.formatChipsAbbreviated(remaining);
                }
                catch (Exception ex)
                {
                    // Only the formatting can fail, so the catch recomputes the same difference
                    // and chips stays "0".
                    remaining = (PreferenceManager.getChips() - PreferenceManager.getStartingGameChips()) - PreferenceManager.getMagicChips();
                }

                new StringBuilder("MAGIC BOX CHIPS :::: LOST :: ").append(PreferenceManager.getStartingGameChips()).append(" ::")
                        .append(PreferenceManager.getChips()).append(" ::").append(chips).append(" ::").append(remaining)
                        .append(" ::").append(PreferenceManager.getMagicChips());
                PreferenceManager.clearMagicChips(0L);
            }
            else   if (PreferenceManager.getStartingGameChips() < (PreferenceManager.getChips() - PreferenceManager.getMagicChips())) // user win
            {
                String chips = "0";
                long remaining = 0;

                try
                {
                    remaining = (PreferenceManager.getChips() - PreferenceManager.getStartingGameChips())- PreferenceManager.getMagicChips();
                    chips = gameSettings.formatChipsAbbreviated(remaining);
                }
                catch (Exception ex)
                {
                    remaining = (PreferenceManager.getChips() - PreferenceManager.getStartingGameChips()) - PreferenceManager.getMagicChips();
                }
                new StringBuilder("MAGIC BOX CHIPS :::: WIN :: ").append(PreferenceManager.getStartingGameChips()).append(" ::")
                        .append(PreferenceManager.getChips()).append(" ::").append(chips).append(" ::").append(remaining)
                        .append(" ::").append(PreferenceManager.getMagicChips());
                PreferenceManager.clearMagicChips(0L);
            }
        }

        // The chip count is read again and written back unchanged, and the button shows the
        // abbreviated value.
        chipBalance = PreferenceManager.getChips();
        chipButton.setText(String.format("%s", gameSettings.formatChipsAbbreviated(chipBalance)));

        PreferenceManager.setChips(chipBalance);
        Log.e("KKKKKKKKKKKKK","111111111111"+chipBalance);

        smallestBet = 0;
        // Same scan as in onCreate, but reset to 0 first. When no level passes, the bet becomes
        // 500 for more than 500 chips and 100 otherwise, so 300 chips give 100.
        for (int i = 9; i >= 0; i--)
        {
            if (5L * gameSettings.levelMinChipsCopy[i] <= PreferenceManager.getChips())
            {
                smallestBet = gameSettings.levelMinChipsCopy[i];
            }
        }

        if (smallestBet == 0)
        {
            if (PreferenceManager.getChips() > 500) smallestBet = 500;
            else smallestBet = 100;
        }
        // A timer started by startTimer is stopped only when timerRunning was set; purge drops its
        // cancelled tasks.
        if (timerRunning)
        {
            timerRunning = false;
            if (timer != null)
            {
                timer.cancel();
                timer.purge();
            }
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        ComponentName cn = am.getRunningTasks(Integer.MAX_VALUE).get(0).topActivity;
        cn.getPackageName().equalsIgnoreCase(getPackageName());
   }

    @Override
    protected void onStop()
    {
        super.onStop();
        try
        {
            // Signals a hidden UI to the activity's own trim handling each time the screen stops.
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Set by startTimer; onResume cancels it when timerRunning is true, and setTimerRunning sets
     * that flag.
     */
    Timer timer;
    boolean timerRunning  =false;
    long timerElapsed =0;
    boolean chipsChecked = false;
    boolean adsLoaded = false;
    /**
     * onClick resets this on every tap.
     */
    private boolean clickLocked = false;

    /**
     * The date parts are read from gameSettings when the task runs, not when it is created. They
     * are stored under the same keys isDayUnrecorded reads, so a later launch on the same date
     * finds today recorded. Exceptions are only printed, and the result is always null.
     */
    @SuppressLint("StaticFieldLeak")
    final class SaveGameTask extends AsyncTask
    {
       private Dashboard dashboard ;

        SaveGameTask()
        {
            this.dashboard = Dashboard.this ;
        }

        @Override
        protected final Object doInBackground(Object[] params)
        {
            try
            {
                HashMap<String, String> map = new HashMap<>();
                map.put(gameSettings.dateSuffix, gameSettings.screenMarginBottom +"");
                map.put(gameSettings.monthSuffix, gameSettings.levelBonusA +"");
                map.put(gameSettings.yearSuffix, gameSettings.levelBonusB +"");
                map.put(gameSettings.daySuffix, gameSettings.levelBonusC +"");

                dashboard.gameHistory.saveDate(map);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Set by openDailyBonus and by the rate check in onCreate, so the check asks at most once per
     * instance.
     */
    private boolean rateChecked = false;
    /**
     * onCreate replaces this with today's date from PreferenceManager before the rate check reads
     * it.
     */
    private Date lastRateDate = new Date();
    /**
     * Sum of whist and bid whist games played, read from statsStore; it stays 0 when the stored
     * counts are missing.
     */
    private long totalPlays =0;
    private boolean pendingFlag = false;
}
