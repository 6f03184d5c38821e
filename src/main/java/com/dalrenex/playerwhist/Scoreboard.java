/*
 * Shows a paged scoreboard of card rounds, one page per ScoreRow, decoded by Gson from the "DATA"
 * string extra of the launching intent. onCreate wires the views, builds ScorePagerAdapter over
 * the decoded list and opens the pager at the last round. The adapter builds each page on demand,
 * summing tricks per side and filling round and running points by the mode held in
 * gameConfig.message. onClick moves between pages with the arrow buttons, and the close and
 * continue buttons post a message to the game screen's static handler before finishing. The static
 * flags and the static uiHandler expose this screen's state to other classes while it is alive.
 */
package com.dalrenex.playerwhist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrenex.model.GameTable;
import com.dalrenex.model.ScoreRow;
import com.google.gson.Gson;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Scoreboard extends BaseActivity implements View.OnClickListener {

    /**
     * Rebuilt on every exit tap; onDestroy dismisses it if it is still showing.
     */
    Dialog exitDialog;
    private ConstraintLayout mainLayout;
    private TextView titleText;
    private TextView continueButton;
    private TextView exitButton;
    private Group buttonGroup;
    ImageView closeButton;
    TextView roundText;

    private ImageView prevButton;
    private ImageView nextButton;
    private ViewPager scorePager;
    private Animation clickAnimation;

    /**
     * Both keys are compared with gameConfig.message in instantiateItem to pick the scoring
     * layout; a message matching neither leaves the round and running point views as the layout
     * has them.
     */
    private String whistModeKey = "whist_mode";
    private String bidWhistModeKey = "bidwhist_mode";

    private ScorePagerAdapter pagerAdapter;

    private int baseTricks = 6;

    GameSettings gameConfig = GameSettings.getInstance();

    TextView trumpText;
    TextView user1NameText;
    TextView user2NameText;
    TextView user3NameText;
    TextView user4NameText;
    TextView tricksText;
    TextView tricksG1Text;
    TextView tricksG2Text;
    TextView roundPointText;
    TextView roundPoint1Text;
    TextView roundPointsG1Text;
    TextView roundPointsG2Text;
    TextView pointsText;
    TextView pointsG1Text;
    TextView pointsG2Text;
    ImageView trumpImage;
    ImageView user1Image;
    ImageView user2Image;
    ImageView user3Image;
    ImageView user4Image;
    ImageView tagYouImage;

    /**
     * Page index moved by the arrow buttons; updateNavButtons compares it with 0 and lastIndex. It
     * starts at 0.
     */
    int currentIndex = 0;
    private int savedIndex = 0;
    /**
     * Set in onCreate to scoreList.size() - 1, the index of the newest round; at that index the
     * next arrow is dimmed and inert.
     */
    private int lastIndex = 0;
    /**
     * Static, so other classes can read it without an instance: true from onCreate and onResume,
     * false after onPause.
     */
    static boolean visible;
    /**
     * Scratch sums shared by all page builds; whist mode resets and refills them per page, so they
     * hold the totals of the page built most recently.
     */
    int totalScore = 0;
    int totalOppoScore = 0;
    private boolean paused = false;
    /**
     * Sent in milliseconds as the "time" value of the close and continue payloads: 15 gives 15000.
     */
    private int timeLimitSeconds = 15;

    /**
     * Parallel to suitIcons: a round whose getTrump() equals suitNames[t] shows suitIcons[t].
     */
    String[] suitNames = {"S", "F", "L", "K", "NT"};
    int[] suitIcons = {R.drawable.icn_diamond_color, R.drawable.icn_club_color, R.drawable.icn_heart_color, R.drawable.icn_spade_color, R.drawable.icn_nt_color};

    private ArrayList<ScoreRow> scoreList = new ArrayList<ScoreRow>();
    /**
     * Time of the last accepted tap; onClick drops taps arriving within 1000 ms of it.
     */
    private long lastClickTime = 0;

    /**
     * Holds this screen's ownHandler while the screen exists, so code elsewhere can post to it;
     * ScoreMessageCallback handles what arrives.
     */
    public static Handler uiHandler;
    private Handler ownHandler;
    /**
     * Created in onCreate from assets; the exit dialog and every page read fonts.regular, so it
     * must exist before the adapter is set.
     */
    GameTable.Fonts fonts;
    SoundPlayer soundPlayer;


    /**
     * Refreshes both arrows from currentIndex. Both stay visible; an inert arrow is drawn at half
     * alpha and has its click listener removed, so taps on it never reach onClick.
     */
    final void updateNavButtons() {
        new StringBuilder("SCORE .... ").append(currentIndex).
                append("... 0").toString();



        // At index 0 the previous arrow is dimmed and detached; above 0 it gets full alpha and
        // this activity as listener again.
        if (currentIndex == 0) {
            prevButton.setAlpha(0.5f);
            prevButton.setVisibility(View.VISIBLE);
            prevButton.setOnClickListener(null);

        } else if(currentIndex > 0) {
            prevButton.setAlpha(1.0f);
            prevButton.setVisibility(View.VISIBLE);
            prevButton.setOnClickListener(this);
        }
        if((-1 == currentIndex) || (currentIndex == 0)){
            nextButton.setAlpha(0.5f);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(null);

        }else{
            nextButton.setAlpha(1.0f);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(this);
        }

        // This check runs after the one above and sets alpha, visibility and listener again, so it
        // alone decides the next arrow's final state. With lastIndex 3: index 0 leaves next
        // active, index 3 dims it.
        if(currentIndex == lastIndex){
            nextButton.setAlpha(0.5f);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(null);
        }else{
            nextButton.setAlpha(1.0f);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(this);
        }
    }

    /**
     * The empty body makes the back key do nothing; the screen closes only through close, continue
     * or the exit dialog.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void onClick(View v) {
        // A tap less than 1000 ms after the last accepted one is dropped without updating
        // lastClickTime, so a burst of taps counts once.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // While Playingtwo.gameOver is false, close first posts message 1017 with arg1 22222 to
        // Playingtwo.handler, skipped if that handler is null. The finish() after the if/else runs
        // on both paths.
        if (v == closeButton) {
            closeButton.startAnimation(clickAnimation);
            if(!Playingtwo.gameOver){
                try{
                    // With the default limit the message object is
                    // {"en":"GS","data":{"time":15000}}.
                    JSONObject scrEvt = new JSONObject();
                    scrEvt.put("time", timeLimitSeconds * 1000);
                    JSONObject job = new JSONObject();
                    job.put("data", scrEvt);
                    job.put("en", "GS");
                    Message m = new Message();
                    m.what = 1017;
                    m.obj = job;
                    m.arg1 = 22222;
                    if (Playingtwo.handler != null) {
                        Playingtwo.handler.sendMessage(m);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                finish();
            }
            finish();
            // overridePendingTransition right after finish() replaces the default exit animation
            // with sliding to the top.
            overridePendingTransition(R.anim.none, R.anim.to_top);
        }
        else if (v == prevButton) {
            // setCurrentItem changes the page from code, which also reaches the registered
            // PageChangeListener; updateNavButtons then matches the arrows to the new index.
            prevButton.startAnimation(clickAnimation);
            currentIndex--;
            scorePager.setCurrentItem(currentIndex);
            updateNavButtons();
        }
        else if (v == continueButton) {
            try {
                JSONObject scrEvt = new JSONObject();
                scrEvt.put("time", timeLimitSeconds * 1000);
                JSONObject job = new JSONObject();
                job.put("data", scrEvt);
                job.put("en", "GS");
                Message m = new Message();
                m.what = 1017;
                m.obj = job;
                m.arg1 = 22222;
                // Continue sends the same payload to Playing.uiHandler. On a JSONException the
                // screen stays open, because finish() is inside the try.
                if (Playing.uiHandler != null) {
                    Playing.uiHandler.sendMessage(m);
                }
                finish();
                overridePendingTransition(R.anim.none, R.anim.to_top);

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        else if (v == exitButton) {
            try{

                // Window.FEATURE_NO_TITLE (1) has to be requested before setContentView, so the
                // order of these two calls matters.
                exitDialog = new Dialog(this, R.style.Theme_Transparent);
                exitDialog.requestWindowFeature(1);
                exitDialog.setContentView(R.layout.alert_dialog1);
                // Not cancelable: back and outside taps leave it open, so only the two buttons
                // close it.
                exitDialog.setCancelable(false);
                if (exitDialog.getWindow() != null)
                    exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

                TextView title = exitDialog.findViewById(R.id.title);
                TextView message = exitDialog.findViewById(R.id.message);

                Button yesButton = exitDialog.findViewById(R.id.button1);
                Button noButton = exitDialog.findViewById(R.id.button2);

                title.setTypeface(fonts.regular);
                message.setTypeface(fonts.regular);
                yesButton.setTypeface(fonts.regular);
                noButton.setTypeface(fonts.regular);
                noButton.setVisibility(View.VISIBLE);

                title.setText(String.valueOf("Exit"));
                // The message wording depends on Playing.isSoundOn.
                if (Playing.isSoundOn) {
                    message.setText(String.valueOf("If you leave, you will lose your bet amount. Are you sure?"));
                } else {
                    message.setText(String.valueOf("Are you sure you want to quit ?"));
                }

                yesButton.setText(String.valueOf("Yes"));
                noButton.setText(String.valueOf("No"));
                // Both listeners receive this activity; the dialog's outcome is handled there.
                yesButton.setOnClickListener(new ExitConfirmListener(this));
                noButton.setOnClickListener(new ExitCancelListener(this));
                // Skipped while the activity is finishing, so no dialog is attached to a window
                // that is going away.
                if (!isFinishing()) {
                    // The dialog is made non-focusable before show() so showing it does not reset
                    // the system bars, the activity's system UI flags are copied onto it, and then
                    // flag 8 (FLAG_NOT_FOCUSABLE) is cleared so the dialog can take focus again.
                    // Changing this order lets the bars reappear.
                    exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    exitDialog.show();
                    exitDialog.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility());
                    exitDialog.getWindow().clearFlags(8);
                }

            }catch (OutOfMemoryError| Exception e){
                try{
                    e.printStackTrace();
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }

        }
        else if (v == nextButton) {
            // Mirrors the previous arrow: one page forward, then the arrows are refreshed.
            nextButton.startAnimation(clickAnimation);
            currentIndex++;
            scorePager.setCurrentItem(currentIndex);
            updateNavButtons();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scoreboard);

        // Must come before any typeface call below and before the adapter builds pages.
        fonts = new GameTable.Fonts(getAssets());

        getApplicationContext();
        soundPlayer = SoundPlayer.getInstance();

        visible = true;

        mainLayout = findViewById(R.id.mainbgfrm);
        buttonGroup = findViewById(R.id.lin_btn);

        closeButton = findViewById(R.id.close);
        // The close button ignores taps for the first 1500 ms after creation; the Runnable runs on
        // the main thread's Handler.
        closeButton.setEnabled(false);
        final Handler h = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                closeButton.setEnabled(true);
            }
        };
        h.postDelayed(r, 1500);

        titleText = findViewById(R.id.title);
        continueButton = findViewById(R.id.continue_btn);
        exitButton = findViewById(R.id.exit_btn);

        roundText = findViewById(R.id.txt_round);
        prevButton = findViewById(R.id.img_prv);
        nextButton = findViewById(R.id.img_next);

        scorePager = findViewById(R.id.score_pager);
        // One animation instance is shared by all the buttons that play it.
        clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);

        // APPLY FONTS
        titleText.setTypeface(fonts.regular);
        roundText.setTypeface(fonts.regular);
        continueButton.setTypeface(fonts.regular);
        exitButton.setTypeface(fonts.regular);

        continueButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        scorePager.setEnabled(false);
        scorePager.addOnPageChangeListener(new PageChangeListener(this));
        closeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

        // The handler is published through the static field so messages can reach this screen;
        // onDestroy takes it back.
        ownHandler = new Handler(new ScoreMessageCallback(this));
        Scoreboard.uiHandler = ownHandler;

        // The intent must carry extras with a "DATA" string holding a JSON array of ScoreRow.
        // ScoreListTypeToken supplies the generic list type that Gson needs for that, and the
        // lines after it call size() on the result.
        Bundle b = getIntent().getExtras();
        String data = b.getString("DATA");
        new StringBuilder("<<<<<<<<<<< score data ").append(data).toString();
        Gson gson = new Gson();
        Type identifier = new ScoreListTypeToken(this).getType();
        scoreList = data == null ? null : gson.fromJson(new StringReader(data), identifier);
        Log.e("scoredata ", "scoredata >> "+scoreList.toString());
        pagerAdapter = new ScorePagerAdapter(scoreList);
        scorePager.setAdapter(pagerAdapter);
        // Opens at the newest round: with 5 rounds the pager shows page 4 and roundText shows 5.
        scorePager.setCurrentItem(scoreList.size() - 1);

        lastIndex = scoreList.size()-1;

        roundText.setText(String.valueOf(scoreList.size()));

        // Outside autoPlay the continue and exit group is shown and close is hidden; in autoPlay
        // it is the other way round.
        if (!Playing.autoPlay) {
            buttonGroup.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.INVISIBLE);

            // The network check runs only when nextAdPercentage() is not 1 and the stored
            // currentUser JSON is non-empty and has a non-empty game.banner array; an empty string
            // skips parsing, and a parse error is only logged.
            if (gameConfig.nextAdPercentage() != 1) {
                try {
                    if (gameConfig.currentUser.length() > 0 && new JSONObject(gameConfig.currentUser).getJSONObject("game").getJSONArray("banner").length() > 0) {
                        GameSettings.isNetworkAvailable(this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            buttonGroup.setVisibility(View.INVISIBLE);
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps a showing dialog from outliving its activity's window.
        if (exitDialog != null && exitDialog.isShowing())
            exitDialog.dismiss();
        // Pending messages and callbacks are dropped, and the static handler is cleared only if it
        // is still this screen's, so a newer Scoreboard's handler is not wiped.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (Scoreboard.uiHandler == ownHandler) {
                Scoreboard.uiHandler = null;
            }
        }
        GameSettings.init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Together with onResume this keeps visible true only while the screen is in the
        // foreground.
        paused = true;
        visible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        visible = true;
    }


    /**
     * Builds one page per round. Each build stores its found views in the outer activity's fields
     * and then fills them, so those fields point at the most recently built page, which is not
     * always the one on screen because ViewPager also builds neighbouring pages.
     */
    final class ScorePagerAdapter extends PagerAdapter {

        private ArrayList<ScoreRow> scores;
        private Scoreboard scoreboard;

        public ScorePagerAdapter(ArrayList<ScoreRow> scoreList) {
            this.scoreboard = Scoreboard.this;
            this.scores = scoreList;
        }

        @Override
        public final int getCount() {
            // One page per decoded round.
            return this.scores.size();
        }

        @Override
        public final boolean isViewFromObject(View v, Object obj) {
            // The page key is the view itself, which instantiateItem returns.
            return v == ((View) obj);
        }

        @Override
        public final int getItemPosition(Object object) {
            // The default result, POSITION_UNCHANGED, means notifyDataSetChanged keeps the pages
            // already built.
            return super.getItemPosition(object);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Called for pages beyond the pager's offscreen limit; they are rebuilt by
            // instantiateItem when needed again.
            container.removeView((View) object);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.scoreboard_final, null);

            this.scoreboard.trumpText = view.findViewById(R.id.txt_trump);

            this.scoreboard.user1NameText = view.findViewById(R.id.txt_user_name1);
            this.scoreboard.user2NameText = view.findViewById(R.id.txt_user_name2);
            this.scoreboard.user3NameText = view.findViewById(R.id.txt_user_name3);
            this.scoreboard.user4NameText = view.findViewById(R.id.txt_user_name4);

            this.scoreboard.tricksText = view.findViewById(R.id.txt_tricks);
            this.scoreboard.tricksG1Text = view.findViewById(R.id.txt_tricks_g1);
            this.scoreboard.tricksG2Text = view.findViewById(R.id.txt_tricks_g2);

            this.scoreboard.roundPointText = view.findViewById(R.id.txt_round_point);
            this.scoreboard.roundPoint1Text = view.findViewById(R.id.txt_round_point1);
            this.scoreboard.roundPointsG1Text = view.findViewById(R.id.txt_round_points_g1);
            this.scoreboard.roundPointsG2Text = view.findViewById(R.id.txt_round_points_g2);

            this.scoreboard.pointsText = view.findViewById(R.id.txt_points);
            this.scoreboard.pointsG1Text = view.findViewById(R.id.txt_points_g1);
            this.scoreboard.pointsG2Text = view.findViewById(R.id.txt_points_g2);

            this.scoreboard.trumpImage = view.findViewById(R.id.trump_img);
            this.scoreboard.user1Image = view.findViewById(R.id.img_user1);
            this.scoreboard.user2Image = view.findViewById(R.id.img_user2);
            this.scoreboard.user3Image = view.findViewById(R.id.img_user3);
            this.scoreboard.user4Image = view.findViewById(R.id.img_user4);
            this.scoreboard.tagYouImage = view.findViewById(R.id.tag_you3);

            // Selecting the name views lets them scroll, if the layout gives them marquee
            // ellipsizing.
            this.scoreboard.user1NameText.setSelected(true);
            this.scoreboard.user2NameText.setSelected(true);
            this.scoreboard.user3NameText.setSelected(true);
            this.scoreboard.user4NameText.setSelected(true);

            // apply fonts
            this.scoreboard.trumpText.setTypeface(this.scoreboard.fonts.regular);

            this.scoreboard.user1NameText.setTypeface(this.scoreboard.fonts.regular);
            this.scoreboard.user2NameText.setTypeface(this.scoreboard.fonts.regular);
            this.scoreboard.user3NameText.setTypeface(this.scoreboard.fonts.regular);
            this.scoreboard.user4NameText.setTypeface(this.scoreboard.fonts.regular);

            this.scoreboard.tricksG1Text.setTypeface(this.scoreboard.fonts.regular);
            this.scoreboard.tricksG2Text.setTypeface(this.scoreboard.fonts.regular);
            this.scoreboard.roundPointsG1Text.setTypeface(this.scoreboard.fonts.regular);
            this.scoreboard.roundPointsG2Text.setTypeface(this.scoreboard.fonts.regular);
            this.scoreboard.pointsG1Text.setTypeface(this.scoreboard.fonts.regular);
            this.scoreboard.pointsG2Text.setTypeface(this.scoreboard.fonts.regular);
            this.scoreboard.tricksText.setTypeface(this.scoreboard.fonts.regular);
            this.scoreboard.roundPointText.setTypeface(this.scoreboard.fonts.regular);
            this.scoreboard.roundPoint1Text.setTypeface(this.scoreboard.fonts.regular);
            this.scoreboard.pointsText.setTypeface(this.scoreboard.fonts.regular);

            // now set the view resources from playing activity
            if(PreferenceManager.getUserPicture().equals("")){
                this.scoreboard.user3Image.setImageResource(PreferenceManager.getProfilePic());
            }else{
                try{
                    Bitmap bmp = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
                    bmp = Bitmap.createScaledBitmap(bmp, 256, 256, false);
                    this.scoreboard.user3Image.setImageBitmap(bmp);
                }catch(Exception e){
                    new StringBuilder("Erorororro CRASH : ").append(e).toString();
                }

            }
            // Seats: user3 is this player, user4 the top seat, user1 left and user2 right,
            // matching the names set below.
            this.scoreboard.user4Image.setImageResource(Playing.topAvatarRes);

            this.scoreboard.user1Image.setImageResource(Playing.leftAvatarRes);
            this.scoreboard.user2Image.setImageResource(Playing.rightAvatarRes);

            this.scoreboard.user3NameText.setText(PreferenceManager.getUserName());
            // Each name comes from the game screen's live view when that static is non-null, else
            // from the round record.
            this.scoreboard.user4NameText.setText(Playing.topUserName != null ? Playing.topUserName.getText() : this.scores.get(position).getTopName());
            this.scoreboard.user1NameText.setText(Playing.leftUserName != null ? Playing.leftUserName.getText() : this.scores.get(position).getLeftName());
            this.scoreboard.user2NameText.setText(Playing.rightUserName != null ? Playing.rightUserName.getText() : this.scores.get(position).getRightName());

            // myTricks (bottom + top) feeds the G2 views and opponentTricks (left + right) feeds the
            // G1 views. For example, 4 and 5 give myTricks = 9, shown as "9\n(4+5)".
            int myTricks = this.scores.get(position).getBottomTricks() + this.scores.get(position).getTopTricks();
            int opponentTricks = this.scores.get(position).getLeftTricks() + this.scores.get(position).getRightTricks();
            this.scoreboard.tricksG2Text.setText(String.valueOf((myTricks + ("\n(" + "" + this.scores.get(position).getBottomTricks() + "+" + this.scores.get(position).getTopTricks()) + ")")));
            this.scoreboard.tricksG1Text.setText(String.valueOf((opponentTricks + ("\n(" + "" + this.scores.get(position).getLeftTricks() + "+" + this.scores.get(position).getRightTricks()) + ")")));
            // getTarget() of the shown round is used as the total, in both game modes.
            this.scoreboard.pointsText.setText("Total Points " + (String.valueOf(this.scores.get(position).getTarget())));

            // Bid whist starts both round point views at tricks beyond six, floored at 0: 8 tricks
            // give 2 and 5 give 0.
            if (this.scoreboard.gameConfig.message.equals(scoreboard.bidWhistModeKey)) {
                this.scoreboard.roundPointsG2Text.setText(String.valueOf(new StringBuilder().append((myTricks - 6) > 0 ? myTricks - 6 : 0).toString()));
                this.scoreboard.roundPointsG1Text.setText(String.valueOf(new StringBuilder().append((opponentTricks - 6) > 0 ? opponentTricks - 6 : 0).toString()));
                // In bid whist mode, the running points come straight from getMyTotal() and getOpponentTotal() of the
                // record rather than being summed here.
                this.scoreboard.pointsG2Text.setText(String.valueOf(("" + this.scores.get(position).getMyTotal())));
                this.scoreboard.pointsG1Text.setText(String.valueOf(("" + this.scores.get(position).getOpponentTotal())));

                // When getBidTeam() is 1, both branches of the inner check set the same values: G2
                // shows getRoundScore() and G1 shows "0". The two lines just above are always overwritten.
                if (this.scores.get(position).getBidTeam() == 1) {
                    this.scoreboard.roundPointsG2Text.setText(String.valueOf(new StringBuilder().append((myTricks - 6) > 0 ? this.scores.get(position).getMyTotal() : 0).toString()));
                    this.scoreboard.roundPointsG1Text.setText(String.valueOf(new StringBuilder().append((opponentTricks - 6) > 0 ? (opponentTricks - 6) : 0).toString()));
                    if (myTricks >= this.scores.get(position).getRoundScore() + 6) {
                        this.scoreboard.roundPointsG2Text.setText(String.valueOf(new StringBuilder().append("" + this.scores.get(position).getRoundScore()).toString()));
                        this.scoreboard.roundPointsG1Text.setText(String.valueOf("0"));

                    } else {
                        this.scoreboard.roundPointsG2Text.setText(String.valueOf(new StringBuilder().append("" + this.scores.get(position).getRoundScore()).toString()));
                        this.scoreboard.roundPointsG1Text.setText(String.valueOf("0"));
                    }
                } else if (this.scores.get(position).getBidTeam() == 2) {
                    // This mirrors the getBidTeam() == 1 case with the groups swapped. G2 ends at "0"
                    // and G1 at getRoundScore(), whichever way the trick check goes.
                    this.scoreboard.roundPointsG2Text.setText(String.valueOf(new StringBuilder().append((myTricks - 6) > 0 ? (myTricks - 6) : 0).toString()));
                    this.scoreboard.roundPointsG1Text.setText(String.valueOf(new StringBuilder().append((opponentTricks - 6) > 0 ? this.scores.get(position).getOpponentTotal() : 0).toString()));
                    if (opponentTricks >= this.scores.get(position).getRoundScore() + 6) {
                        this.scoreboard.roundPointsG2Text.setText(String.valueOf("0"));
                        this.scoreboard.roundPointsG1Text.setText(String.valueOf(new StringBuilder().append("" + this.scores.get(position).getRoundScore()).toString()));
                    } else {
                        this.scoreboard.roundPointsG2Text.setText(String.valueOf("0"));
                        this.scoreboard.roundPointsG1Text.setText(String.valueOf(new StringBuilder().append("" + this.scores.get(position).getRoundScore()).toString()));
                    }
                }

            } else if (this.scoreboard.gameConfig.message.equals(scoreboard.whistModeKey)) {
                this.scoreboard.roundPointsG2Text.setText(String.valueOf(new StringBuilder().append((myTricks - 6) > 0 ? (myTricks - 6) : 0).toString()));
                this.scoreboard.roundPointsG1Text.setText(String.valueOf(new StringBuilder().append((opponentTricks - 6) > 0 ? (opponentTricks - 6) : 0).toString()));
                // The reset is needed because the sums are shared fields; without it each page
                // would add onto the previous page's totals.
                this.scoreboard.totalScore = 0;
                this.scoreboard.totalOppoScore = 0;
                String s = "XYXYXYXYYXYXYXYXYXYXYXY  . . . . ";
                s = new StringBuilder(s).append(position).toString();
                if (this.scores != null) {
                    // The totals are running sums over rounds 0..position, inclusive. With getMyPoints()
                    // values 2, 0 and 3, the page at position 2 shows 5. Each build walks the list
                    // from the start again.
                    for (int ii = 0; ii <= position; ii++) {
                        String s2 = "XYXYXYXYYXYXYXYXYXYXYXY  . . . . ";
                        s2 = new StringBuilder(s2).append(position).append("  ..").
                                append(" . .  ii   ").append(ii).toString();



                        String s3 = "_SCORE OF PLAYERS  SCOREBOARD : ";
                        s3 = new StringBuilder(s3).append(this.scoreboard.totalScore).
                                append(" " + " ::: ").append(this.scores.get(ii).getMyPoints()).toString();


                        this.scoreboard.totalScore += this.scores.get(ii).getMyPoints();
                        this.scoreboard.totalOppoScore += this.scores.get(ii).getOpponentPoints();


                    }
                }
                String s2 = "_SCORE OF PLAYERS  SCOREBOARD : ";
                s2 = new StringBuilder(s2).append(this.scoreboard.totalScore).append(" oppo : ").append(this.scoreboard.totalOppoScore).toString();



                this.scoreboard.pointsG2Text.setText(String.valueOf(("" + this.scoreboard.totalScore)));
                this.scoreboard.pointsG1Text.setText(String.valueOf(new StringBuilder().append(this.scoreboard.totalOppoScore).toString()));
            }

            // The loop shows the icon whose suitNames entry equals getTrump(); the value "N" also
            // shows suitIcons[4]. With no match the trump image keeps its layout visibility and
            // picture.
            String trumpPos = this.scores.get(position).getTrump();
            for (int t = 0; t < this.scoreboard.suitNames.length; t++) {
                if (trumpPos.equals(this.scoreboard.suitNames[t])) {
                    this.scoreboard.trumpImage.setVisibility(View.VISIBLE);
                    this.scoreboard.trumpImage.setImageResource(this.scoreboard.suitIcons[t]);
                }
                if (trumpPos.equals("N")) {
                    this.scoreboard.trumpImage.setVisibility(View.VISIBLE);
                    this.scoreboard.trumpImage.setImageResource(this.scoreboard.suitIcons[4]);
                }
            }
            // The returned view is the key that isViewFromObject and destroyItem later receive.
            container.addView(view, 0);
            return view;
        }

    }
}
