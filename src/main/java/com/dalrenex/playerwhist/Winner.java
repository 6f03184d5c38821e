/*
 * Shows the end-of-game result board and lets the player continue or leave the table. onCreate
 * parses the JSON in the DATA intent extra to fill avatars, names, points and prizes, then picks
 * the winning side by mode: bid whist reads winnerGroup, while whist compares myTricks with
 * opponentTricks. The winning side's glow and cup start looping animations, which finish()
 * cancels. Both buttons start disabled while a runnable is posted for 1500 ms later. onClick sends
 * Continue to Playing.uiHandler and sends Leave back to Dashboard. The shared GameSettings
 * instance carries the whist scores and the win streak that decides whether the rate dialog
 * appears.
 */
package com.dalrenex.playerwhist;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import android.animation.ObjectAnimator;
import com.dalrenex.model.GameTable;
import com.dalrenex.model.ScoreRow;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class Winner extends BaseActivity
  implements View.OnClickListener
{
  Button continueButton;
  Button leaveButton;
  SoundPlayer soundPlayer;
  Dialog dialog;
  /**
   * Typeface set loaded from the app's assets, applied to the board's texts and buttons and to the
   * rate dialog.
   */
  private GameTable.Fonts fontHolder;
  private ImageView myBlockFrame;
  private ImageView opponentBlockFrame;
  private ImageView userImage1;
  private ImageView userImage2;
  private ImageView userImage3;
  private ImageView userImage4;
  private ImageView tagYou1;
  private ImageView vsIcon;
  private TextView userName1;
  private TextView userName2;
  private TextView userName3;
  private TextView userName4;
  private ImageView coin1;
  private ImageView coin2;
  private ImageView coin3;
  private ImageView coin4;
  private TextView winnerTitle;
  private TextView myPrizeText;
  private TextView partnerPrizeText;
  private TextView opponentPrize1Text;
  private TextView opponentPrize2Text;
  private TextView myTotalScoreText;
  private TextView opponentScoreText;
  private ImageView titleLine;
  private ImageView myGlow;
  private ImageView myCup;
  private ImageView opponentGlow;
  private ImageView opponentCup;
  /**
   * Compared with appState.message in onCreate to choose how the winner is decided. A message
   * matching neither leaves the winner visuals unset.
   */
  private String modeWhist = "whist_mode";
  private String modeBidWhist = "bidwhist_mode";
  private ObjectAnimator rotationAnimator;
  private ScaleAnimation scaleAnimation;
  /**
   * Shared settings singleton: supplies avatar resources, chip formatting, whist scores and the
   * mode message, and holds the win streak this screen updates.
   */
  GameSettings appState = GameSettings.getInstance();
  /**
   * Set in onCreate from the winning side, and drives the win-streak update at the end of
   * onCreate.
   */
  private boolean myWin = false;
  private int prize = 0;
  private boolean paused = false;

  /**
   * Sent to Playing in milliseconds when Continue is tapped: 15 becomes a time of 15000.
   */
  private int countdownSeconds = 15;
  /**
   * Checked together with the rated preference and the streak before the rate dialog is offered.
   */
  boolean rateShown = false;
  long startTime = 0L;

  /**
   * Builds and shows the rate prompt from alert_dialog1. The dialog can't be cancelled by back or
   * outside taps, so the Rate Now button and the close icon are its exits. Their listeners are
   * constructed with this activity and 0. Errors, including running out of memory while inflating,
   * are printed and swallowed.
   */
  private void showRateDialog(int paramInt) {
    try {
      this.dialog = new Dialog(this, R.style.Theme_Transparent);
      // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView on
      // the next line.
      this.dialog.requestWindowFeature(1);
      this.dialog.setContentView(R.layout.alert_dialog1);
      this.dialog.setCancelable(false);
      WindowManager.LayoutParams localLayoutParams = this.dialog.getWindow().getAttributes();
      localLayoutParams.windowAnimations = R.style.PauseDialogAnimation;
      TextView localTextView1 = this.dialog.findViewById(R.id.title);
      TextView localTextView2 = this.dialog.findViewById(R.id.message);
      Button localButton = this.dialog.findViewById(R.id.button1);
      ImageView localImageView = this.dialog.findViewById(R.id.img_close);
      localImageView.setVisibility(View.VISIBLE);
      localTextView1.setTypeface(this.fontHolder.regular);
      localTextView2.setTypeface(this.fontHolder.regular);
      localButton.setTypeface(this.fontHolder.regular);
      localTextView1.setText("Rate Us");
      localTextView2.setText("If you love our game, please take a moment to Rate it in the Play Store.");
      localButton.setText("Rate Now");
      localButton.setOnClickListener(new WinnerContinueNetworkClickListener(this, 0));
      localImageView.setOnClickListener(new WinnerContinueClickListener(this, 0));
      // Skips showing while the activity is finishing, so no dialog window is attached to an
      // activity that is going away.
      if (!isFinishing()) {
        // Show without focus first so the dialog keeps the activity's system UI visibility
        this.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        this.dialog.show();
        // Copies the activity's system UI flags, such as hidden bars, onto the dialog's decor view
        // while it is still unfocusable.
        this.dialog.getWindow().getDecorView()
                .setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        // 8 is FLAG_NOT_FOCUSABLE. Clearing it after show lets the dialog take focus and input for
        // its button and close icon.
        this.dialog.getWindow().clearFlags(8);
      }
    }
    catch (OutOfMemoryError dialogException) {
      dialogException.printStackTrace();
    }
    catch (Exception dialogException) {
      dialogException.printStackTrace();
    }
  }

  /**
   * Loops two animations on the winning side: the glow spins continuously while the cup pulses.
   * Both animation objects are kept in fields so finish() can cancel them.
   */
  private void startGlowAnimation(ImageView glow, ImageView cup) {
    rotationAnimator = ObjectAnimator.ofFloat(glow, "rotation", new float[] { 0.0F, 360.0F });
    rotationAnimator.setInterpolator(new LinearInterpolator());
    rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
    // INFINITE repeats without end. finish() cancels both animations.
    rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
    // One full turn every 3000 ms with a linear interpolator gives a steady 120 degrees per
    // second.
    rotationAnimator.setDuration(3000L);
    rotationAnimator.start();

    // Scales from 100% to 120% around the view's centre (pivot 0.5 of itself).
    scaleAnimation = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    scaleAnimation.setDuration(500L);
    scaleAnimation.setRepeatCount(Animation.INFINITE);
    // REVERSE mode reverses each pass, so one grow-and-shrink cycle takes 1000 ms.
    scaleAnimation.setRepeatMode(Animation.REVERSE);
    scaleAnimation.setInterpolator(new LinearInterpolator());
    cup.startAnimation(scaleAnimation);
  }

  // Opens the store page; falls back to the web page when no market app handles the intent
  void openPlayStore() {
    try {
      Uri marketUri = Uri.parse("market://details?id=" + "com.ads.playerwhist");
      startActivity(new Intent("android.intent.action.VIEW", marketUri));
    }
    catch (Exception marketException) {
      startActivity(new Intent("android.intent.action.VIEW",
              Uri.parse("http://play.google.com/store/apps/details?id=" + "com.ads.playerwhist")));
    }
  }

  /**
   * Calls super.finish() first, then cancels both looping animations. Either may still be null
   * when no winner branch ran, hence the checks.
   */
  public void finish() {
    super.finish();
    try {
      if (rotationAnimator != null) {
        rotationAnimator.cancel();
      }
      if (scaleAnimation != null) {
        scaleAnimation.cancel();
      }
    }
    catch (Exception cleanupException) {
      cleanupException.printStackTrace();
    }
  }

  /**
   * Left empty so the back key does nothing; the player can only leave this screen through
   * Continue or Leave.
   */
  public void onBackPressed() {
  }

  /**
   * Routes taps from the two buttons; any other view is ignored.
   */
  public void onClick(View paramView) {
    if (paramView == this.continueButton) {
      try {
        this.soundPlayer.playClickSound();
        // Builds a payload with en set to GS and data.time set to 15000 ms from the default
        // countdown, then sends it as message 1017 with arg1 11111.
        JSONObject localJSONObject1 = new JSONObject();
        localJSONObject1.put("time", 1000 * this.countdownSeconds);
        JSONObject localJSONObject2 = new JSONObject();
        localJSONObject2.put("data", localJSONObject1);
        localJSONObject2.put("en", "GS");
        Message localMessage = new Message();
        localMessage.what = 1017;
        localMessage.obj = localJSONObject2;
        localMessage.arg1 = 11111;
        // Playing.uiHandler is static and may be null. In that case no message is sent, but the
        // screen still closes.
        if (Playing.uiHandler != null)
          Playing.uiHandler.sendMessage(localMessage);
        finish();
        this.appState.logSelectContent("GAME STATUS", "On Click", "CONTINUE CLICK");
        // Called after finish() so the to_top exit animation replaces the default transition.
        overridePendingTransition(R.anim.none, R.anim.to_top);
      }//end try
      catch (Exception continueException) {
        continueException.printStackTrace();
        new StringBuilder("INDCND condition FALSE  .EXCEPTION . . .").append(continueException);
      }//end catch
      return;
    }
    if (paramView == this.leaveButton) {
      this.soundPlayer.playClickSound();
      try {
        // Marks the table as being left in the shared settings and clears the shared flag before
        // navigating away.
        this.appState.isLeavingTable = true;
        GameSettings.sharedFlag = false;
        Intent localIntent = new Intent(getApplicationContext(), Dashboard.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities stacked above an existing Dashboard in the
        // task, so the game screens underneath go too.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(localIntent);
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        // Dashboard.messageHandler gets code 147852 only when it exists; the leave goes ahead
        // either way.
        if (Dashboard.messageHandler != null)
        {
          Message localMessage = new Message();
          localMessage.what = 147852;
          Dashboard.messageHandler.sendMessage(localMessage);
        }
        finish();
      }
      catch (Exception leaveException) {
        leaveException.printStackTrace();
      }
    }
  }

  /**
   * Wires up views and listeners, then fills the board from the DATA extra. A JSONException from a
   * missing or mistyped key abandons the rest of the setup. Later views then stay as laid out, the
   * cups stay hidden and the win streak is left untouched.
   */
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.winner);
    new Handler(new WinnerMessageCallback(this));
    getApplicationContext();
    this.soundPlayer = SoundPlayer.getInstance();
    this.fontHolder = new GameTable.Fonts(getAssets());
    this.winnerTitle = ((TextView)findViewById(R.id.winnerTitle));
    this.titleLine = ((ImageView)findViewById(R.id.title_line));
    this.myBlockFrame = ((ImageView)findViewById(R.id.myBlockFrame));
    this.opponentBlockFrame = ((ImageView)findViewById(R.id.opponentBlockFrame));
    this.userImage1 = ((ImageView)findViewById(R.id.img_user1));
    this.userImage2 = ((ImageView)findViewById(R.id.img_user2));
    this.userImage3 = ((ImageView)findViewById(R.id.img_user3));
    this.userImage4 = ((ImageView)findViewById(R.id.img_user4));
    this.tagYou1 = ((ImageView)findViewById(R.id.tag_you1));
    this.vsIcon = ((ImageView)findViewById(R.id.icnVS));
    this.userName1 = ((TextView)findViewById(R.id.txt_user_name1));
    this.userName2 = ((TextView)findViewById(R.id.txt_user_name2));
    this.userName3 = ((TextView)findViewById(R.id.txt_user_name3));
    this.userName4 = ((TextView)findViewById(R.id.txt_user_name4));
    this.myGlow = ((ImageView)findViewById(R.id.glow_my_winner));
    this.myCup = ((ImageView)findViewById(R.id.cup_my_winner));
    this.opponentGlow = ((ImageView)findViewById(R.id.glow_opponent_winner));
    this.opponentCup = ((ImageView)findViewById(R.id.cup_opponent_winner));
    // Both glow and cup pairs start hidden; only the winning side's pair is shown later.
    this.myGlow.setVisibility(View.GONE);
    this.myCup.setVisibility(View.GONE);
    this.opponentGlow.setVisibility(View.GONE);
    this.opponentCup.setVisibility(View.GONE);
    this.myPrizeText = ((TextView)findViewById(R.id.txtMyPrize));
    this.partnerPrizeText = ((TextView)findViewById(R.id.txtPartnerPrize));
    this.opponentPrize1Text = ((TextView)findViewById(R.id.txtOpponentPrize1));
    this.opponentPrize2Text = ((TextView)findViewById(R.id.txtOpponentPrize2));
    this.myTotalScoreText = ((TextView)findViewById(R.id.txtMyTotalScore));
    this.opponentScoreText = ((TextView)findViewById(R.id.opponentTotalScore));
    this.continueButton = ((Button)findViewById(R.id.btnCountinue));
    this.leaveButton = ((Button)findViewById(R.id.btnLeave));
    // Both buttons stay disabled at first. The runnable posted below runs on this thread's looper
    // after 1500 ms.
    this.leaveButton.setEnabled(false);
    this.continueButton.setEnabled(false);
        new Handler().postDelayed(new WinnerEnableButtonsRunnable(this),1500L);
    this.coin1 = ((ImageView)findViewById(R.id.coin1));
    this.coin2 = ((ImageView)findViewById(R.id.coin2));
    this.coin3 = ((ImageView)findViewById(R.id.coin3));
    this.coin4 = ((ImageView)findViewById(R.id.coin4));
    this.winnerTitle.setTypeface(this.fontHolder.regular);
    this.userName1.setTypeface(this.fontHolder.regular);
    this.userName2.setTypeface(this.fontHolder.regular);
    this.userName3.setTypeface(this.fontHolder.regular);
    this.userName4.setTypeface(this.fontHolder.regular);
    this.myPrizeText.setTypeface(this.fontHolder.regular);
    this.partnerPrizeText.setTypeface(this.fontHolder.regular);
    this.opponentPrize1Text.setTypeface(this.fontHolder.regular);
    this.opponentPrize2Text.setTypeface(this.fontHolder.regular);
    this.myTotalScoreText.setTypeface(this.fontHolder.regular);
    this.opponentScoreText.setTypeface(this.fontHolder.regular);
    this.continueButton.setTypeface(this.fontHolder.regular);
    this.leaveButton.setTypeface(this.fontHolder.regular);
    this.continueButton.setOnClickListener(this);
    this.leaveButton.setOnClickListener(this);
    try
    {
      String str1 = getIntent().getExtras().getString("DATA");
      JSONObject localJSONObject = new JSONObject(str1);
      // Avatar ids in the JSON are 1-based strings: "3" selects avatarResIds[2], and an empty
      // string falls back to the first avatar. The left, top and right seats map to user images 3,
      // 2 and 4.
      if (localJSONObject.getString("LeftImage").equals("")) {
        this.userImage3.setImageResource(this.appState.avatarResIds[0]);
      }
      else {
        int k = Integer.valueOf(localJSONObject.getString("LeftImage")).intValue() - 1;
        this.userImage3.setImageResource(this.appState.avatarResIds[k]);
      }
      if (localJSONObject.getString("TopImage").equals("")) {
        this.userImage2.setImageResource(this.appState.avatarResIds[0]);
      }
      else {
        int j = Integer.valueOf(localJSONObject.getString("TopImage")).intValue() - 1;
        this.userImage2.setImageResource(this.appState.avatarResIds[j]);
      }
      if (localJSONObject.getString("RightImage").equals("")) {
        this.userImage4.setImageResource(this.appState.avatarResIds[0]);
      }
      else {
        int i = Integer.valueOf(localJSONObject.getString("RightImage")).intValue() - 1;
        this.userImage4.setImageResource(this.appState.avatarResIds[i]);
      }
      // The local player's picture path comes from preferences. An empty path means the stock
      // profile image; otherwise the file is decoded and forced to 256 by 256 pixels without
      // keeping its aspect ratio.
      if (PreferenceManager.getUserPicture().equals("")) {
        this.userImage1.setImageResource(PreferenceManager.getProfilePic());
      } else {
        try {
          Bitmap localBitmap2 = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false);
          this.userImage1.setImageBitmap(localBitmap2);
        }
        catch (Exception localException)
        {
          // A file that fails to decode, or that runs out of memory while scaling, falls back to
          // the stock profile image.
          localException.printStackTrace();
          this.userImage1.setImageResource(PreferenceManager.getProfilePic());
        }
        catch (OutOfMemoryError localOutOfMemoryError) {
          localOutOfMemoryError.printStackTrace();
          this.userImage1.setImageResource(PreferenceManager.getProfilePic());
        }

      }

      TextView localTextView1 = this.userName1;
      StringBuilder localStringBuilder1 = new StringBuilder();
      String str2;
      // Names are shortened by PreferenceManager, then cut to 7 characters: a 10-character result
      // ABCDEFGHIJ shows as ABCDEFG. The same rule repeats for the top, left and right names.
      if (PreferenceManager.shortenName(PreferenceManager.getUserName()).length() > 7) {
        str2 = PreferenceManager.shortenName(PreferenceManager.getUserName()).substring(0, 7);
      }
      else {
        str2 = PreferenceManager.shortenName(PreferenceManager.getUserName());
      }
      localTextView1.setText(localStringBuilder1.append(str2).toString());
      TextView localTextView2 = this.userName2;
      StringBuilder localStringBuilder2 = new StringBuilder();
      if (PreferenceManager.shortenName(localJSONObject.getString("TopName")).length() > 7) {
        str2 = PreferenceManager.shortenName(localJSONObject.getString("TopName")).substring(0, 7);
      }
      else {
        str2 = PreferenceManager.shortenName(localJSONObject.getString("TopName"));
      }
      localTextView2.setText(localStringBuilder2.append(str2).toString());
      TextView localTextView3 = this.userName3;
      StringBuilder localStringBuilder3 = new StringBuilder();
      if (PreferenceManager.shortenName(localJSONObject.getString("LeftName")).length() > 7) {
        str2 = PreferenceManager.shortenName(localJSONObject.getString("LeftName")).substring(0, 7);
      }
      else {
        str2 = PreferenceManager.shortenName(localJSONObject.getString("LeftName"));
      }
      localTextView3.setText(localStringBuilder3.append(str2).toString());
      TextView localTextView4 = this.userName4;
      StringBuilder localStringBuilder4 = new StringBuilder();
      if (PreferenceManager.shortenName(localJSONObject.getString("RightName")).length() > 7) {
        str2 = PreferenceManager.shortenName(localJSONObject.getString("RightName")).substring(0, 7);
      }
      else {
        str2 = PreferenceManager.shortenName(localJSONObject.getString("RightName"));
      }
      localTextView4.setText(localStringBuilder4.append(str2).toString());
      // Trick counts are read in every mode but decide the winner only in whist mode. A missing
      // key here aborts the rest of onCreate.
      int mt = localJSONObject.getInt("myTricks");
      int ot = localJSONObject.getInt("opponentTricks");
      new StringBuilder("_SCORE OF PLAYERS  :   USER ..... ").append(mt);
      new StringBuilder("_SCORE OF PLAYERS  :   OPP USER ..... ").append(ot).append(" MODE : ").append(this.appState.message);
      this.winnerTitle.setText("Winner Board");
      ScoreRow g1 = new ScoreRow();
      ImageView glowContainer;
      ImageView glowImage;
      // Bid whist: points are shown straight from the SCORE_my and SCORE_oppo strings, and
      // winnerGroup picks the side. Any value other than mine counts as an opponent win.
      if (this.appState.message.equals(this.modeBidWhist))
      {
        this.opponentScoreText.setText("Points : " + localJSONObject.getString("SCORE_oppo"));
        this.myTotalScoreText.setText("Points : " + localJSONObject.getString("SCORE_my"));
        new StringBuilder("_WINNER GROUP:::::::").append(localJSONObject.getString("winnerGroup"));
        new StringBuilder("_SCORE OF PLAYERS  :  myTotalScore ").append(localJSONObject.getString("SCORE_my")).append("  <=com  ....opponentTotalScore   ").append(localJSONObject.getString("SCORE_oppo")).append("   >=-com  ");
        if (localJSONObject.getString("winnerGroup").equals("mine"))
        {
          // A win frames both blocks and gives user images 1 and 2 green borders. It shows the
          // prize on the player's and partner's lines, zeroes the opponents' lines and plays the
          // win sound.
          this.myBlockFrame.setBackgroundResource(R.drawable.bgwinner);
          this.opponentBlockFrame.setBackgroundResource(R.drawable.bgwinner);
          this.userImage1.setBackgroundResource(R.drawable.green_broder_user);
          this.userImage2.setBackgroundResource(R.drawable.green_broder_user);
          this.myWin = true;
          this.prize = localJSONObject.getInt("prize");
          this.soundPlayer.playWinSound();
          this.myPrizeText.setText(String.valueOf(this.appState.formatChipsAbbreviated((long) localJSONObject.getInt("prize"))));
          this.partnerPrizeText.setText(String.valueOf(this.appState.formatChipsAbbreviated((long) localJSONObject.getInt("prize"))));
          this.opponentPrize1Text.setText("0");
          this.opponentPrize2Text.setText("0");
          this.myGlow.setVisibility(View.VISIBLE);
          this.myCup.setVisibility(View.VISIBLE);
          glowImage = this.myGlow;
          glowContainer = this.myCup;
        }
        else
        {
            // A loss mirrors the win branch: red borders on user images 3 and 4, the prize on both
            // opponent lines, zeros for the player's side and the lose sound.
            this.opponentBlockFrame.setBackgroundResource(R.drawable.bgwinner);
          this.myBlockFrame.setBackgroundResource(R.drawable.bgwinner);
          this.userImage3.setBackgroundResource(R.drawable.red_broder_user);
          this.userImage4.setBackgroundResource(R.drawable.red_broder_user);
          this.myWin = false;
          this.prize = localJSONObject.getInt("prize");
            this.soundPlayer.playLoseSound();
          this.opponentPrize1Text.setText(String.valueOf(this.appState.formatChipsAbbreviated((long) localJSONObject.getInt("prize"))));
          this.opponentPrize2Text.setText(String.valueOf(this.appState.formatChipsAbbreviated((long) localJSONObject.getInt("prize"))));
          this.myPrizeText.setText("0");
          this.partnerPrizeText.setText("0");
          this.opponentGlow.setVisibility(View.VISIBLE);
          this.opponentCup.setVisibility(View.VISIBLE);
          glowImage = this.opponentGlow;
          glowContainer = this.opponentCup;
        }
          // Starts the looping glow and cup on whichever side was chosen above.
          startGlowAnimation(glowImage, glowContainer);
      }
      else if(this.appState.message.equals(this.modeWhist))
      {
              new StringBuilder("vbfvhfbvhfbvhfbvfbvbfhvbfhvbfhvbfhbv   , n  hh bh bh b hb ").append(mt).append(" ROUND :: ").append(g1.getMyPoints()).append(" . . . . ").append(ot).append(" ROUND :: ").append(g1.getOpponentPoints());
              // Whist: points come from the running totals held in the shared settings, not from
              // the JSON.
              this.opponentScoreText.setText("Points : "+appState.whistOpponentScore);
              this.myTotalScoreText.setText("Points : "+appState.whistMyScore);
              // Strictly more tricks wins: 7 to 6 is a win, while a 6 to 6 tie falls to the else
              // branch and counts as an opponent win.
              if(mt > ot){
                  this.myBlockFrame.setBackgroundResource(R.drawable.bgwinner);
                  this.opponentBlockFrame.setBackgroundResource(R.drawable.bgwinner);
                  this.userImage1.setBackgroundResource(R.drawable.green_broder_user);
                  this.userImage2.setBackgroundResource(R.drawable.green_broder_user);
                  this.myPrizeText.setText(String.valueOf(this.appState.formatChipsAbbreviated((long) localJSONObject.getInt("prize"))));
                  this.partnerPrizeText.setText(String.valueOf(this.appState.formatChipsAbbreviated((long) localJSONObject.getInt("prize"))));
                  this.myWin = true;
                  this.prize = localJSONObject.getInt("prize");
                  this.opponentPrize1Text.setText("0");
                  this.opponentPrize2Text.setText("0");
                  this.myGlow.setVisibility(View.VISIBLE);
                  this.myCup.setVisibility(View.VISIBLE);
                  glowImage = this.myGlow;
                  glowContainer = this.myCup;

              }else {
                  this.opponentBlockFrame.setBackgroundResource(R.drawable.bgwinner);
                  this.myBlockFrame.setBackgroundResource(R.drawable.bgwinner);
                  this.opponentPrize1Text.setText(String.valueOf(this.appState.formatChipsAbbreviated((long) localJSONObject.getInt("prize"))));
                  this.opponentPrize2Text.setText(String.valueOf(this.appState.formatChipsAbbreviated((long) localJSONObject.getInt("prize"))));
                  this.userImage3.setBackgroundResource(R.drawable.red_broder_user);
                  this.userImage4.setBackgroundResource(R.drawable.red_broder_user);
                  this.myWin = false;
                  this.prize = localJSONObject.getInt("prize");
                  this.myPrizeText.setText("0");
                  this.partnerPrizeText.setText("0");
                  this.opponentGlow.setVisibility(View.VISIBLE);
                  this.opponentCup.setVisibility(View.VISIBLE);
                  glowImage = this.opponentGlow;
                  glowContainer = this.opponentCup;
              }

          startGlowAnimation(glowImage, glowContainer);

      }

      // Counts consecutive wins; the rate dialog is offered after the first one
      if (this.myWin)
        this.appState.winStreak = (1 + this.appState.winStreak);
      else {
        // A loss resets the streak to 0, and so does a mode matching neither string, since myWin
        // then stays false.
        this.appState.winStreak = 0;
      }

      // Offered only when the streak is exactly 1 and the game is not yet rated. A second win in a
      // row (streak 2) skips it, while a loss followed by a win brings it back, as long as
      // rateShown is false.
      if ((this.appState.winStreak == 1) && (!PreferenceManager.isRated()) && (!this.rateShown)) {
        showRateDialog(0);
      }
    }//end try
    catch (JSONException E) {
      E.printStackTrace();
    }
  }

  /**
   * Dismisses a still-showing rate dialog so its window does not outlive the activity.
   */
  protected void onDestroy() {
    super.onDestroy();
    if ((this.dialog != null) && (this.dialog.isShowing()))
      this.dialog.dismiss();
  }

    @Override
  protected void onPause() {
    super.onPause();
    // Set on pause and cleared on resume, so it records whether the screen is in the foreground.
    this.paused = true;
  }

  protected void onResume() {
    super.onResume();
    this.paused = false;
  }
}
