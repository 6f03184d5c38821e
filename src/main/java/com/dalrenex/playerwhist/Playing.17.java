package com.dalrenex.playerwhist;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrenex.model.GameState;
import com.dalrenex.model.UserDatabase;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class Playing extends BaseActivity implements
        View.OnClickListener {
    /**
     * Static, so the value set by the latest onCreate is shared by every instance; 100 is used
     * only until then.
     */
    public static long ANIMATION_DELAY = 100L;
    public static boolean autoPlay;
    private static TextView bottomUserName;
    public static int bidCount5;
    public static int trickCount;
    public static int rightAvatarRes;
    public static TextView bidLabel;
    public static TextView statusText2;
    public static TextView messageText2;
    public static Handler uiHandler;
    public static boolean isGameOver;
    public static boolean isBidding3;
    public static int bidCount6;
    TextView bidTextTop;
    ImageView bidArrowBottom;
    ImageView bidArrowLeft;
    ImageView bottomAvatar;
    ImageView playedCardView;
    ImageView bottomCardView;
    ImageView bottomButton;
    TextView bidLabel1;
    TextView bidCountTop;
    TextView bidCountLeft;
    TextView bidCountRight;
    ImageView bootCardN;
    ImageView bootCardO;
    ImageView bootCardP;
    ImageView bootCardQ;
    ConstraintLayout trickLayout;
    TextView bottomUserInfoText;
    TextView bidTextTopOther;
    TextView bidTextBottom;
    TextView statusText;
    int cardHeight;
    int cardHeightUnit;
    Button actionButton;
    ListView cardListView;
    ImageView cardSlot4;
    ImageView avatarTop;
    ImageView avatarBottom;
    ImageView avatarLeft;
    ImageView avatarRight;
    ImageView avatarExtraOne;
    ImageView avatarExtraTwo;
    ConstraintLayout boardLayout;
    TranslateAnimation cardTranslateFirst;
    TranslateAnimation cardTranslateSecond;
    TranslateAnimation cardTranslateThird;
    TranslateAnimation cardTranslateFourth;
    ConstraintLayout infoLayout;
    Dialog exitDialog;
    int roundNumber;
    RoundAdapter cardAdapter;
    TextView bidLabelTop;
    TextView bidLabelBottom;
    TextView bidLabelRight;
    private boolean isHumanTurn;
    private int cardOffset;
    private int aiLevel;
    private Animation fadeOutAnim;
    long animationDuration;
    ConstraintLayout tableLayout;
    TextView counterLabel1;
    TextView counterLabel2;
    private ImageView kittyIcon1;
    private ImageView dealerView;
    private TextView rankTitleLabel;
    TextView bottomBetLabel;
    TextView leftBetLabel;
    private Button leftButton;
    private Button hiddenButton;
    private Animation fadeAnimation;
    private Animation cardAnimation;
    private Animation fadeInAnim3;
    android.support.b.a_2.b adRequest;
    private ImageView cardFace1;
    private ImageView menuButton;
    ImageView avatar2;
    private ImageView avatar3;
    private ImageView avatar4;
    private ImageView badgeIcon1;
    private ImageView badgeIcon2;
    ImageView centerCard;
    TextView bidPromptText;
    TextView moveLabel;
    private TextView bottomBidText;
    private TextView errorLabel;
    TextView bidLabelNs;
    TextView bidLabelEw;
    TextView centerPointsLabel;
    TextView bottomStatusLabel;
    TextView deckGreenCounterWinner;
    FrameLayout frameSlot2;
    android.support.b.a_2.a_3 typefaces;
    SoundPlayer soundPlayer;
    android.support.b.a_2 selectedTable;
    UserDatabase deck;
    GameSettings gameSettings;
    GameState gameState;
    private int dealCount;
    private boolean isForeground;
    private boolean isActive;
    boolean isBidding4;
    ImageView[] bottomCards2;
    ImageView[] cardViews;
    int[][] cardValues;
    ArrayList<String> playedCards;
    boolean dealInProgress;
    boolean trickInProgress;
    ImageView[] cardViews2;
    HashMap<String, String> userNames;
    int bidAmount;
    ArrayList<android.support.constraint.g> bidRows;
    private int animCount;
    private ImageView[] bottomCards;
    private ImageView[] flipImages2;
    private ImageView[] flipImages3;
    private ImageView[] flipImages4;
    ArrayList<HashMap<String, String>> dealtCards2;
    private View.OnClickListener menuListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.playing);
        // Without the dashboard handler this screen cannot run. Setup stops here, leaving every
        // view field unbound.
        if (Dashboard.messageHandler == null) {
            finish();
            return;
        }
        try {
            // Invoked directly at startup, outside a real memory callback, and guarded so a
            // failure does not stop setup.
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            e.printStackTrace();
        }

        gameSettings.logSelectContent("PLAYINSCREEN", "On CREATE", "START UP");
        try {
            if (getIntent().getExtras() != null) {
                // finish() does not return from onCreate. The rest of setup still runs before the
                // activity closes.
                if (getIntent().getExtras().getBoolean("ReloadData", false)) {
                    finish();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Initialize Misc objects
        if (PreferenceManager.isPlayFast()) animationDuration = 200;
        else animationDuration = 350;

        // Seats are numbered 1 to 4 in fixed order at the start of every game.
        gameState.firstPlayer = 1;
        gameState.secondPlayer = 2;
        gameState.thirdPlayer = 3;
        gameState.fourthPlayer = 4;

        // Holds the screen height in pixels; the next line stores the width.
        this.cardOffset = getResources().getDisplayMetrics().heightPixels;
        this.aiLevel = getResources().getDisplayMetrics().widthPixels;

        // Network availability is sampled once at creation and is not refreshed on resume.
        this.isHumanTurn = GameSettings.isNetworkAvailable(getApplicationContext());
        if (getIntent().hasExtra("tablePosition")) {
            this.dealCount = this.getIntent().getExtras()
                    .getInt("tablePosition");
            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>....Table Position::::...").append(dealCount);
            // tablePosition is an index into pendingItems and must be in range.
            this.selectedTable = gameSettings.pendingItems.get(this.dealCount);
            // The table's minimum bet replaces the static default. The same assignment repeats
            // after setup, so minBet wins even without tablePosition.
            ANIMATION_DELAY = gameSettings.minBet;
            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>....Table Position::::...").append(dealCount).append(" DATA::").append(gameSettings.pendingItems.get(this.dealCount)).append(" ::").append(ANIMATION_DELAY);

        }
        this.typefaces = new android.support.b.a_2.a_3(getAssets());
        getApplicationContext();
        this.soundPlayer = SoundPlayer.getInstance();
        this.deck = new UserDatabase(getApplicationContext());

        // Scales a base size of 101 px on a 1280 px tall screen to the real height. Multiplying
        // before dividing keeps integer precision. For example, a height of 1920 gives
        // 1920*101/1280 = 151.
        this.cardHeightUnit = ((gameSettings.screenHeight) * 101) / 1280;
        // Keeps the card at a 137:101 height ratio to the unit. For example, 151*137/101 = 204
        // after truncation.
        this.cardHeight = (this.cardHeightUnit * 137) / 101;

        this.cardAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.slide_in_right);

        this.fadeInAnim3 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_in_left);
        this.fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.profile_progress_ring_scale);
        this.fadeOutAnim.setRepeatCount(1);
        // This call replaces the repeat count of 1 set just above, so the ring repeats until its
        // animation is cleared.
        this.fadeOutAnim.setRepeatCount(Animation.INFINITE);
        this.fadeAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.mindi_scale_down);
        this.bindViews();
        this.setupDiscardPopup();
        this.bindBidViews();
        // trump suit selection
        this.boardLayout = (findViewById(R.id.trumpSelectionLinear));
        ((TextView) findViewById(R.id.titleSelectTrump))
                .setTypeface(this.typefaces.a, 1);

        Button trumpButtonH = findViewById(R.id.btnTrumpH);
        Button trumpButtonFh = findViewById(R.id.btnTrumpC);
        Button trumpButtonD = findViewById(R.id.btnTrumpD);
        Button trumpButtonK = findViewById(R.id.btnTrumpS);
        // All four trump buttons share one listener, which tells them apart by the tag set below.
        trumpButtonH.setOnClickListener(this.menuListener);
        trumpButtonFh.setOnClickListener(this.menuListener);
        trumpButtonD.setOnClickListener(this.menuListener);
        trumpButtonK.setOnClickListener(this.menuListener);
        // suit codes: L hearts, F clubs, S diamonds, K spades
        trumpButtonH.setTag("L");
        trumpButtonFh.setTag("F");
        trumpButtonD.setTag("S");
        trumpButtonK.setTag("K");

        // uptown / downtown rank selection
        this.infoLayout = (findViewById(R.id.rankSelectionPopup));
        kittyIcon1 = (findViewById(R.id.upTownLinear));
        dealerView = (findViewById(R.id.downTownLinear));
        TextView chooseRankTitle = (findViewById(R.id.titleChooseRank));
        Button rank1 = (findViewById(R.id.btnUpTownRank));
        Button rank2 = (findViewById(R.id.btnDonwTownRank));
        ImageView townRank1 = (findViewById(R.id.imgUpArrow));
        ImageView townRank2 = (findViewById(R.id.imgDownArrow));
        // prepare listeners
        kittyIcon1.setOnClickListener(new OrderUpListener(this));
        rank1.setOnClickListener(new OrderUpListenerAlt(this));
        townRank1.setOnClickListener(new OrderUpListenerAlt2(this));
        dealerView.setOnClickListener(new OrderDownListener(this));
        rank2.setOnClickListener(new OrderDownListenerAlt(this));
        townRank2.setOnClickListener(new OrderDownListenerAlt2(this));

        chooseRankTitle.setTypeface(this.typefaces.a, 1);
        rank1.setTypeface(this.typefaces.a, 1);
        rank2.setTypeface(this.typefaces.a, 1);
        bindAnimCards();
        initHandler();

        // other textviews
        actionButton.setTypeface(typefaces.a);
        leftButton.setTypeface(typefaces.a);
        hiddenButton.setTypeface(typefaces.a);
        bottomBetLabel.setTypeface(typefaces.a);
        leftBetLabel.setTypeface(typefaces.a);
        bidPromptText.setTypeface(typefaces.b);
        moveLabel.setTypeface(typefaces.b);
        bottomBidText.setTypeface(typefaces.a, Typeface.BOLD);
        errorLabel.setTypeface(typefaces.a, Typeface.BOLD);
        bidLabelNs.setTypeface(typefaces.a);
        bidLabelEw.setTypeface(typefaces.a);
        centerPointsLabel.setTypeface(typefaces.a);
        bidLabelTop.setTypeface(typefaces.a);
        bidLabel.setTypeface(typefaces.a);
        bidCountTop.setTypeface(typefaces.a);
        bidTextTopOther.setTypeface(typefaces.a);
        bidTextTop.setTypeface(typefaces.a);
        bottomUserName.setTypeface(typefaces.a);
        bidLabel1.setTypeface(typefaces.a);
        bottomUserInfoText.setTypeface(typefaces.a);
        bidLabelBottom.setTypeface(typefaces.a);
        statusText2.setTypeface(typefaces.a);
        bidCountLeft.setTypeface(typefaces.a);
        bidTextBottom.setTypeface(typefaces.a);
        bidLabelRight.setTypeface(typefaces.a);
        messageText2.setTypeface(typefaces.a);
        bidCountRight.setTypeface(typefaces.a);
        statusText.setTypeface(typefaces.a);
        counterLabel1.setTypeface(typefaces.a);
        counterLabel2.setTypeface(typefaces.a);
        bottomStatusLabel.setTypeface(typefaces.a);
        deckGreenCounterWinner.setTypeface(typefaces.a);
        rankTitleLabel.setTypeface(typefaces.a);

        this.setupKittyLayout();
        this.bindListeners();

        // clear pending notifications
        try {
            // Clears every notification posted by the app as the game opens. onResume repeats this
            // on each return to the screen.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        animatePlayerTurn(0);
        ANIMATION_DELAY = gameSettings.minBet;
        // Stored as the string "4", not a number.
        gameSettings.playerCount = "4";
        try {
            dealtCards2 = this.deck.getAllUsers();
            // Shuffling means each game seats a different order of stored users.
            Collections.shuffle(dealtCards2);

            new StringBuilder(">>>>>>...>>   playing users = ").append(dealtCards2);

            // With fewer than three stored users there are not enough opponents for the three
            // seats, so the deck path runs instead. Otherwise entries 0, 1 and 2 of the shuffled
            // list take the left, top and right seats.
            if (dealtCards2.size() < 3) {
                animCount = animCount + 5000;
                this.shuffleDeck();
            } else {
                try {
                    new StringBuilder(">>>>>> PLAYERS SIZE:: ").append(dealtCards2.size());
                    bottomUserName.setText("" + PreferenceManager.shortenName(PreferenceManager.getUserName()));
                    userNames.put("bottom_user_name", PreferenceManager.getUserName());
                    userNames.put("bottom_user_id", PreferenceManager.getStoredUserId());
                    if (PreferenceManager.getUserPicture().equals("")) {
                        bottomAvatar.setImageResource(PreferenceManager.getProfilePic());
                    } else {
                        // A file that cannot be decoded makes the scaling step throw. That
                        // exception ends the whole seat setup in the catch below, so no seat after
                        // this one is filled.
                        Bitmap bMap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
                        // Scales to a fixed 256x256 without filtering, whatever the source size or
                        // aspect.
                        Bitmap userpic = Bitmap.createScaledBitmap(bMap, 256, 256, false);
                        bottomAvatar.setImageBitmap(userpic);
                    }

                    statusText2.setText("" + PreferenceManager.shortenName(dealtCards2.get(0).get(gameSettings.nameColumn)));
                    userNames.put("left_user_name", dealtCards2.get(0).get(gameSettings.nameColumn));
                    userNames.put("left_user_id", dealtCards2.get(0).get(gameSettings.idColumn));
                    if (dealtCards2.get(0).get(gameSettings.imageColumn).equals("")) {
                        bottomCardView.setImageResource(gameSettings.avatarResIds[0]);
                        // The static field keeps the left seat's avatar resource for use after
                        // this method. Top and right follow in trickCount and rightAvatarRes.
                        this.bidCount5 = gameSettings.avatarResIds[0];
                    } else {
                        // The avatar column holds a 1-based index, so "3" selects avatarResIds[2].
                        // A non-numeric value throws NumberFormatException into the catch below,
                        // which leaves this and later seats unset and skips the delayed update.
                        int b1 = Integer.valueOf(dealtCards2.get(0).get(gameSettings.imageColumn)) - 1;
                        bottomCardView.setImageResource(gameSettings.avatarResIds[b1]);
                        this.bidCount5 = gameSettings.avatarResIds[b1];
                    }


                    bidLabel.setText("" + PreferenceManager.shortenName(dealtCards2.get(1).get(gameSettings.nameColumn)));
                    userNames.put("top_user_name", dealtCards2.get(1).get(gameSettings.nameColumn));
                    userNames.put("top_user_id", dealtCards2.get(1).get(gameSettings.idColumn));
                    if (dealtCards2.get(1).get(gameSettings.imageColumn).equals("")) {

                        playedCardView.setImageResource(gameSettings.avatarResIds[1]);
                        this.trickCount = gameSettings.avatarResIds[1];
                    } else {
                        int b1 = Integer.valueOf(dealtCards2.get(1).get(gameSettings.imageColumn)) - 1;
                        playedCardView.setImageResource(gameSettings.avatarResIds[b1]);
                        this.trickCount = gameSettings.avatarResIds[b1];
                    }

                    messageText2.setText("" + PreferenceManager.shortenName(dealtCards2.get(2).get(gameSettings.nameColumn)));
                    userNames.put("right_user_name", dealtCards2.get(2).get(gameSettings.nameColumn));
                    userNames.put("right_user_id", dealtCards2.get(2).get(gameSettings.idColumn));
                    if (dealtCards2.get(2).get(gameSettings.imageColumn).equals("")) {

                        bottomButton.setImageResource(gameSettings.avatarResIds[2]);
                        this.rightAvatarRes = gameSettings.avatarResIds[2];
                    } else {
                        int b1 = Integer.valueOf(dealtCards2.get(2).get(gameSettings.imageColumn)) - 1;
                        bottomButton.setImageResource(gameSettings.avatarResIds[b1]);
                        this.rightAvatarRes = gameSettings.avatarResIds[b1];
                    }
                    Handler handler = new Handler();
                    // Posted only when three opponents were seated, and runs 1.5 s after setup.
                    handler.postDelayed(new DelayedUpdateRunnable(this), 1500);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        frameSlot2.setVisibility(View.INVISIBLE);

        // Counted once per creation; onDestroy separately raises the other launch counter.
        PreferenceManager.setTotalLaunchCount((PreferenceManager
                .getTotalLaunchCount() + 1));

        if (selectedTable != null) {
            // Only "whist_mode" shows the bet in errorLabel. Every other value takes the else
            // branch, which swaps the two labels and prints the value as "-N/N" (for example 5
            // becomes "-5/5"). onResume's score row tests "bidwhist_mode" by name instead.
            if(gameSettings.message.equals("whist_mode"))
            {
                String betText = "Bet :<font color=\"#ffffff\"> " + gameSettings.formatChipsAbbreviated(selectedTable.d()) + "</font>";
                String pointsText = "Points : <font color=\"#ffffff\">" + selectedTable.b() + "</font>";
                errorLabel.setText(Html.fromHtml(betText));
                bottomBidText.setText(Html.fromHtml(pointsText));
                bottomBidText.setVisibility(View.VISIBLE);
            }else {
                String betText = "Points : <font color=\"#ffffff\">-" + selectedTable.b()+ "/"+selectedTable.b() + "</font>";
                String pointsText = "Bet :<font color=\"#ffffff\"> " + gameSettings.formatChipsAbbreviated(selectedTable.d()) + "</font>";
                bottomBidText.setText(Html.fromHtml(betText));
                errorLabel.setText(Html.fromHtml(pointsText));
                bottomBidText.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void onDestroy() {
        super.onDestroy();
        PreferenceManager
                .setLaunchCount((PreferenceManager.getLaunchCount() + 1));

        try {
            bottomAvatar.setImageBitmap(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One try covers most of the release. An exception part way leaves the later views holding
        // their images, but GameSettings.init and the dialog dismissal below still run.
        try {
            tableLayout.setBackgroundResource(0);
            for (ImageView cardView : this.cardViews) {
                cardView.setImageResource(0);
            }
            if (cardSlot4.getAnimation() != null) {
                this.cardSlot4.clearAnimation();
            }
            if (avatarTop.getAnimation() != null) {
                this.avatarTop.clearAnimation();
            }
            if (avatarBottom.getAnimation() != null) {
                this.avatarBottom.clearAnimation();
            }
            if (avatarLeft.getAnimation() != null) {
                this.avatarLeft.clearAnimation();
            }
            cardSlot4.setBackgroundResource(0);
            avatarTop.setBackgroundResource(0);
            avatarBottom.setBackgroundResource(0);
            avatarLeft.setBackgroundResource(0);
            if (avatarRight.getAnimation() != null) {
                this.avatarRight.clearAnimation();
            }
            if (avatarExtraOne.getAnimation() != null) {
                this.avatarExtraOne.clearAnimation();
            }
            if (avatarExtraTwo.getAnimation() != null) {
                this.avatarExtraTwo.clearAnimation();
            }
            avatarRight.setBackgroundResource(0);
            avatarExtraOne.setBackgroundResource(0);
            avatarExtraTwo.setBackgroundResource(0);
            try {
                bottomAvatar.setImageResource(0);
                playedCardView.setImageResource(0);
                this.bottomCardView.setImageResource(0);
                this.bottomButton.setImageResource(0);
                this.bottomAvatar.setImageDrawable(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bootCardN.getAnimation() != null) {
                this.bootCardN.clearAnimation();
            }
            if (this.bootCardO.getAnimation() != null) {
                this.bootCardO.clearAnimation();
            }
            if (this.bootCardP.getAnimation() != null) {
                this.bootCardP.clearAnimation();
            }
            if (this.bootCardQ.getAnimation() != null) {
                this.bootCardQ.clearAnimation();
            }
            bootCardN.setBackgroundResource(0);
            this.bootCardO.setBackgroundResource(0);
            this.bootCardP.setBackgroundResource(0);
            this.bootCardQ.setBackgroundResource(0);
            this.avatar3.setBackgroundResource(0);
            this.badgeIcon1.setBackgroundResource(0);
            this.avatar4.setBackgroundResource(0);
            this.badgeIcon2.setBackgroundResource(0);
            bottomStatusLabel.setBackgroundResource(0);
            deckGreenCounterWinner.setBackgroundResource(0);
            this.menuButton.setImageResource(0);
            this.cardFace1.setBackgroundResource(0);
            this.userNames = null;
            counterLabel1.setBackgroundResource(0);
            this.cardTranslateFirst = null;
            this.cardTranslateSecond = null;
            this.cardTranslateThird = null;
            this.cardTranslateFourth = null;
            if (centerCard.getAnimation() != null) {
                this.centerCard.clearAnimation();
            }
            centerCard.setImageResource(0);
            adRequest = null;

            for (ImageView cardView : this.bottomCards2) {
                if (cardView.getAnimation() != null) {
                    cardView.clearAnimation();
                }
                cardView.setImageResource(0);
            }

            // Indexes all four arrays by the length of bottomCards, so the flip arrays must be at
            // least that long.
            for (int i = 0; i < this.bottomCards.length; i++) {
                this.bottomCards[i].setImageResource(0);
                this.flipImages2[i].setImageResource(0);
                this.flipImages3[i].setImageResource(0);
                this.flipImages4[i].setImageResource(0);

                this.bottomCards[i].setBackgroundResource(0);
                this.flipImages2[i].setBackgroundResource(0);
                this.flipImages3[i].setBackgroundResource(0);
                this.flipImages4[i].setBackgroundResource(0);
            }
            this.dealtCards2 = null;
            frameSlot2.setBackgroundResource(0);
            avatar2.setImageResource(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        GameSettings.init();
        try {
            onTrimMemory(TRIM_MEMORY_COMPLETE);
            // Dismissing here stops a dialog from outliving its destroyed window.
            if (this.exitDialog != null && this.exitDialog.isShowing()) {
                this.exitDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both flags drop on pause, but onResume restores only isActive.
        this.isForeground = false;
        this.isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isActive = true;
        // Re-lays out the hand on return while bidding is in progress.
        if (Playing.this.isBidding4) {
            layoutHandCards();
        }
        // autoPlay is static and consumed once. Each time it is set, one score row is appended and
        // a fresh adapter is attached. The label uses the "(-N/N)" form only in bidwhist_mode and
        // the plain value otherwise.
        if (Playing.this.autoPlay) {
            Playing.this.autoPlay = false;
            android.support.constraint.g row = new android.support.constraint.g();
            // Read only when autoPlay is set. selectedTable is assigned only when the starting
            // intent carried tablePosition.
            row.i(gameSettings.message.equals("bidwhist_mode") ? "(-" + selectedTable.b() + "/" + selectedTable.b() + ")" : String.valueOf(selectedTable.b()));
            row.h(gameState.trumpSuit);
            row.i(0);
            row.j(0);
            bidRows.add(row);
            cardAdapter = new RoundAdapter();
            cardListView.setAdapter(cardAdapter);
        }
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Called directly when the screen stops being visible.
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One list row per entry in bidRows. getItem returns null and getItemId always 0, so rows
     * cannot be looked up through the adapter.
     */
    final class RoundAdapter extends BaseAdapter {

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final int getCount() {
            return bidRows.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View localView;
            RoundViewHolder holder;
            new StringBuilder("position of rounds : : : ").append(position);
            // Inflates and looks up child views only for a new row. Recycled rows reuse the holder
            // stored in the tag.
            if (convertView == null) {
                holder = new RoundViewHolder();
                localView = getLayoutInflater().inflate(R.layout.scorepopup, parent,
                        false);
                holder.myScoreText = (localView
                        .findViewById(R.id.txtMyScoreNumber));
                holder.opponentScoreText =(localView
                        .findViewById(R.id.txtOpponentScoreNumber));
                holder.mainLayout =(localView.findViewById(R.id.mainLayout));

                holder.trumpImage =(localView.findViewById(R.id.imgTrump));
                holder.myScoreText.setTypeface(typefaces.a);
                holder.opponentScoreText.setTypeface(typefaces.a);

                localView.setTag(holder);
            } else {
                localView = convertView;
                holder = (RoundViewHolder) localView.getTag();
            }

            // The "" prefix makes the argument a String, so setText never takes its int overload,
            // which would read the value as a string resource id.
            holder.myScoreText.setText("" + bidRows.get(position).m());
            holder.opponentScoreText.setText("" + bidRows.get(position).n());
            PrintStream out = System.out;
            new StringBuilder("_Hukam ............  round ").append(position).append(" ...... ")
                    .append(bidRows.get(position).l()).append("  .....  ")
                    .append(bidRows.get(position).n());
            // Same suit codes as the trump buttons in onCreate. Any other code, including a
            // missing trump, falls to the no-trump icon.
            switch (bidRows.get(position).l()) {
                case "K":
                    holder.trumpImage.setImageResource(R.drawable.icn_spade_color);
                    break;
                case "S":
                    holder.trumpImage.setImageResource(R.drawable.icn_diamond_color);
                    break;
                case "F":
                    holder.trumpImage.setImageResource(R.drawable.icn_club_color);
                    break;
                case "L":
                    holder.trumpImage.setImageResource(R.drawable.icn_heart_color);
                    break;
                default:
                    holder.trumpImage.setImageResource(R.drawable.icn_nt_color);
                    break;
            }

            return localView;
        }

        final class RoundViewHolder {

            TextView myScoreText, opponentScoreText;
            ImageView trumpImage;
            android.widget.LinearLayout mainLayout;
        }
    }

}
