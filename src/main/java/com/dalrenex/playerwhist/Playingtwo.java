package com.dalrenex.playerwhist;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrenex.model.Bid;
import com.dalrenex.model.GameState;
import com.dalrenex.model.GameTable;
import com.dalrenex.model.ScoreRow;
import com.dalrenex.model.UserDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.utils.BaseActivity;
import com.utils.DebugLog;
import com.utils.FlipImageView;
import com.utils.GameSettings;
import com.utils.NotifyUser;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game screen activity. It registers itself as a click listener, so one onClick method receives
 * clicks from every view that is given this instance.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {
    /**
     * The public static fields that follow belong to the class, not to a screen instance. A newly
     * created instance starts with whatever values the last one left, for as long as the process
     * lives. Any class can read or change them.
     */
    public static boolean gameOver;
    public static Handler handler;
    public static int leadingBidderSeat;
    static int bidWinnerSeat;
    private static TextView bottomUserName;
    private static TextView topUserName;
    private static TextView leftUserName;
    private static TextView rightUserName;
    public static boolean isPaused;
    public static boolean biddingActive;
    public static boolean isPaused2;
    public static int leftSeatBid;
    public static int rightSeatBid;
    /**
     * This is the only static here with a non-default start value. The other statics begin at
     * false, 0 or null. Because it is public and not final, a change made anywhere persists for
     * later instances.
     */
    public static long tableBet = 100L;
    public static boolean isRunning;
    /**
     * Fields without an initializer start as null (views, arrays, lists), 0 (numbers) or false
     * (flags) until assigned.
     */
    ImageView bottomCardBack;
    ImageView cardBackB;
    ImageView cardBackC;
    ImageView bottomSeatImage;
    ImageView trumpBackground;
    TextView messageText;
    FrameLayout cardsBunchFrame;
    ImageView bidCardView;
    ImageView bottomUserImage;
    ImageView topUserImage;
    ImageView leftUserImage;
    ImageView rightUserImage;
    TextView bottomHandsText;
    TextView topHandsText;
    TextView leftHandsText;
    TextView rightHandsText;
    TextView bottomBidText;
    ImageView bottomArrow;
    ImageView topOrderArrow;
    ImageView leftOrderArrow;
    ImageView rightOrderArrow;
    TextView centerText;
    Button scoreButton;
    ObjectAnimator spinAnimator;
    TextView messageText2;
    Animation slideInLeftAnim;
    float bottomSpace;
    float cardWidth;
    Timer roundTimer;
    FrameLayout bottomFrame;
    TranslateAnimation animateUp;
    TranslateAnimation animateTop;
    TranslateAnimation animateLeft;
    TranslateAnimation animateRight;
    ImageView arrowImage;
    Animation fadeAnimation;
    LinearLayout bottomUserInfoLinear;
    LinearLayout topInfoPanel;
    LinearLayout leftInfoPanel;
    LinearLayout rightInfoPanel;
    TextView bottomInfoText;
    TextView topInfoText;
    TextView leftInfoText;
    TextView rightInfoText;
    ImageView bottomInfoImage;
    ImageView topInfoImage;
    ImageView leftInfoImage;
    ImageView rightInfoImage;
    ImageView bottomBootCoin;
    ImageView topBootCoin;
    ImageView leftBootCoin;
    ImageView rightBootCoin;
    FrameLayout deckRedFrame;
    TextView handTextOne;
    FrameLayout deckGreenFrame;
    TextView greenHathCounter;
    TextView redHathWinnerCounter;
    TextView greenHathWinnerCounter;
    ImageView dealerImage;
    ImageView hukumIcon;
    GameTable selectedTable;
    FrameLayout trumpFrame;
    TextView bidPromptText;
    Animation buttonClickAnim;
    String[] cardStrings;
    BidAdapter scoreAdapter;
    LinearLayout bidLayout;
    TextView bidLabel2;
    Button bidButtonOne;
    Button bidButtonTwo;
    Button bidButtonThree;
    Button bidButton;
    FrameLayout buttonFrame;
    Button exitButton;
    TextView bidInfoText;
    GameTable.Fonts fontHolder;
    SoundPlayer soundPlayer;
    UserDatabase statsStore;
    FrameLayout hukamMiddleBack;
    ImageView hukamMiddleIcon;
    ImageView deckImage;
    TextView roundNoText;
    FrameLayout hiddenPanel;
    ImageView circuitButton;
    ImageView fullyButton;
    ImageView lalButton;
    ImageView kaaliButton;
    LinearLayout extraCardsLayout;
    private int cardLeftMargin;
    private int centerOffsetX;
    private int leftSlotX;
    private int leadSuit2;
    private int bottomCenterY;
    private int topCenterY;
    ConstraintLayout boardLayout;
    ConstraintLayout overlayLayout;
    ImageView[] cardImages;
    Button confirmButton;
    ImageView suitIcon;
    LinearLayout handLayout;
    Button playButton;
    ListView scoreList;
    Dialog dialog;
    private ImageView backCardFour;
    private ImageView bidLogoView;
    LinearLayout bottomLayout;
    private RelativeLayout bottomUserFrame;
    private RelativeLayout topUserFrame;
    private RelativeLayout leftUserFrame;
    private RelativeLayout rightUserFrame;
    private ImageView bottomDealerImage;
    private ImageView topDealerImage;
    private ImageView leftDealerImage;
    private ImageView rightDealerImage;
    private ImageView bottomGlowImage;
    private ImageView topGlowImage;
    private ImageView leftGlowImage;
    private ImageView rightGlowImage;
    LinearLayout bottomBidLinear;
    LinearLayout topBidLinear;
    LinearLayout leftBidLinear;
    LinearLayout rightBidLinear;
    TextView topBidText;
    TextView leftBidText;
    TextView rightBidText;
    private int leftSlotY;
    private int backCardX;
    private int tableCenterX;
    int cardTopMargin;
    private int northCardX;
    int eastCardY;
    private int topDealX;
    private int cardSize;
    private int offsetY;
    private int startY;
    private int bottomDistance;
    private int startYCopy;
    private int bottomDealX;
    private int bottomDealY;
    private int topBadgeX;
    private int topBadgeY;
    private int leftBadgeX;
    private int leftBadgeY;
    private int rightBadgeX;
    private int rightBadgeY;
    private int bottomBadgeX;
    private int bottomBadgeY;
    ImageView bottomCard;
    private ImageView backCardOne;
    private ImageView backCardTwo;
    private ImageView backCardThree;
    private FrameLayout bottomFrameA;
    private LinearLayout bottomLayoutA;
    private FrameLayout bottomFrameB;
    FrameLayout frameLeftBottom;
    private LinearLayout bottomLayoutB;
    private FrameLayout bottomFrameC;
    FrameLayout teamPileFrame;
    private LinearLayout bottomLayoutC;
    private FrameLayout bottomFrameD;
    private ImageView actionImage;
    private FrameLayout actionFrame;
    private ImageView chipsBuyIcon;
    private LinearLayout layoutTopMargin;
    private Button actionButton;
    private int cardWidthSmall;
    private int cardHeightSmall;
    private ImageView crownUser;
    private int bottomSeatX;
    private int bottomSeatY;
    private int topSeatX;
    private int topSeatY;
    private int leftSeatX;
    private int leftSeatY;
    private int rightSeatX;
    private int rightSeatY;
    private FrameLayout spareFrame;
    private TextView scoreText;
    private FlipImageView flipImage;
    private int centerOffsetXValue;
    private int rightOffsetX;
    private TextView badgeText;
    private LinearLayout deckRedLinear;
    private FrameLayout magicBoxFrame;
    private Animation fadeOutAnimation;
    private LinearLayout handLayoutTop;
    private LinearLayout leftHandLayout;
    private LinearLayout rightHandLayout;
    private LinearLayout bottomUserCardLinear;
    private boolean isCardSelected;
    private int screenWidth;
    private int screenHeight;
    private ImageView adsTagImage;
    TextView headerText;
    private TextView headerText2;
    LinearLayout headerLayout;
    private Animation slideInRightAnim;
    private Animation progressRingAnim;
    private float smallCardHeight;
    private float animOffset;
    private FrameLayout.LayoutParams bigCardParams;
    TextView winnerTitleText;
    TextView winnerDescriptionText;
    private Animation fadeIn;
    private TextView bottomText;
    private FrameLayout.LayoutParams leftParams;
    private FrameLayout.LayoutParams bottomParams;
    private FrameLayout.LayoutParams topParams;
    private FrameLayout.LayoutParams rightParams;
    private Button actionButton2;
    private LinearLayout leftBarLayout;
    private LinearLayout rightBarLayout;
    private TextView leftScoreText;
    private TextView prizeMsgText;
    private FrameLayout modeSetFrame;
    private Animation cardAnimation;
    TextView myScoreView;
    TextView opponentTotalScoreText;
    private LinearLayout scoreButtonLayout;
    ImageView c52Image;
    ImageView ccourtImage;
    GameTable.CoinFlight animListener;
    long lastClickTime;
    int myScore;
    int oppoScore;
    TextView myTeamScoreText;
    TextView oppoTotalView;
    Button nextButton;
    private ImageView leftTurnIndicator;
    private ImageView rightTurnIndicator;
    ConstraintLayout rootLayout;
    FrameLayout discardBackgroundFrame;
    FrameLayout tableFrame;
    FrameLayout bottomFrame2;
    LinearLayout bottomLayout2;
    FrameLayout cardFrame;
    int cardCount;
    int deckX;
    int deckY;
    int offsetX;
    int sideCardTop;
    int northCardY;
    ImageView topCard;
    ImageView rightCard;
    ImageView rightCardView;
    ImageView bottomCardView;
    /**
     * Seat numbers run from 1 to 4, not from 0. A seat number needs a shift by one before it can
     * index a zero-based array.
     */
    private int seatOne = 1;
    private int seatFour = 4;
    private int seatThree = 3;
    private int seatTwo = 2;
    /**
     * A mode is identified by the exact text of these keys. Changing a string changes the key that
     * every reader and writer must match.
     */
    private String whistModeKey = "whist_mode";
    private String bidwhistModeKey = "bidwhist_mode";
    /**
     * Five entries: four single-letter names followed by "NT" at index 4. An index into this array
     * must stay within 0 to 4.
     */
    private String[] suitCodes2 = {"L", "K", "S", "F", "NT"};
    /**
     * Three cards go in the kitty, matching the three kitty image fields declared above.
     */
    private int kittySize = 3;
    /**
     * The four keys name the seats bottom, left, top and right, matching the four slots of the
     * per-seat arrays below.
     */
    private final String bottomUserNameKey = "bottom_user_name";
    private final String leftUserNameKey = "left_user_name";
    private final String topUserNameKey = "top_user_name";
    private final String rightUserNameKey = "right_user_name";
    ArrayList<Integer> myScoreHistory = new ArrayList<>();
    ArrayList<Integer> oppoScoreHistory = new ArrayList<>();
    boolean isScoring = true;
    ImageView[] cardViews = new ImageView[13];
    ImageView[] cardViews2 = new ImageView[6];
    int roundPoints = 0;
    private int seat1Wins = 0;
    private int seat3Wins = 0;
    /**
     * Holds only 13 values, the size of one hand, not the 54 codes of cardCodes.
     */
    int[] cardDeck = new int[13];
    int cardSpacingDp = 0;
    int seat2Wins = 0;
    ImageView[] stackedCards = new ImageView[6];
    ImageView[] arrowViews = new ImageView[6];
    private int bidIndex = 48;
    /**
     * Two running totals, read at index 0 and 1; pileScreenPos and cardOffsets use the same
     * two-slot shape.
     */
    int[] totalScore1 = {0, 0};
    /**
     * Rows and columns are unset until the array is allocated. Its shape is fixed by whatever code
     * creates it.
     */
    int[][] daminScore = new int[6][2];
    int bidValue = 0;
    int lastCall2 = 0;
    int lastCall3 = 0;
    int lastCall4 = 0;
    private int selectedRotation = 0;
    private int selectedIndex = 0;
    ImageView[] playedCardViews = new ImageView[13];
    private boolean allTricksTaken = true;
    boolean gameFinished = false;
    boolean isOpenedDialog = false;
    int passCount = 0;
    private FrameLayout[] frameOneA = new FrameLayout[4];
    private ImageView[] bottomFaceImages = new ImageView[4];
    private TextView[] bottomFaceLabels = new TextView[4];
    private float scaleFactor = 1.4f;
    private FrameLayout[] frameOneB = new FrameLayout[4];
    private ImageView[] bottomBackImages = new ImageView[4];
    private TextView[] bottomBackLabels = new TextView[4];
    private FrameLayout[] bidFrames = new FrameLayout[4];
    private ImageView[] bidIcons = new ImageView[4];
    private TextView[] bidLabels = new TextView[4];
    private FrameLayout[] frameTwoB = new FrameLayout[4];
    private ImageView[] greenWinnerCards = new ImageView[4];
    private TextView[] greenWinnerCounters = new TextView[4];
    /**
     * The order here (S, F, L, K) differs from the block order of cardCodes (S, F, K, L). An index
     * into suitCodes is therefore not the index of that suit's block of 13 in cardCodes:
     * suitCodes[2] is "L", while the third block of cardCodes holds K cards.
     */
    String[] suitCodes = {"S", "F", "L", "K"};
    /**
     * There are five icons against four suit codes, so index 4 has no entry in suitCodes.
     * trumpIcons is also sized 5.
     */
    int[] suitIconIds = {
            R.drawable.hukum_chircut_icon,
            R.drawable.hukum_fully_icon,
            R.drawable.hukum_heart_icon,
            R.drawable.hukum_kali_icon,
            R.drawable.icn_nt_color
    };
    boolean flipPending = true;
    int hoverIndex = -1;
    boolean isBidding = true;
    boolean bidsLocked = false;
    boolean hasPlayed2 = false;
    int countdownSeconds = 0;
    long animDuration = 300L;
    private String lastMessage = "";
    boolean awaitingPlay = false;
    boolean isHintShown = false;
    boolean isHintShown2 = true;
    HashMap<String, String> userNames = new HashMap<>();
    /**
     * Alpha 150 of 255 makes this grey about 59% opaque. dimColor below has alpha 0 and is fully
     * transparent.
     */
    int highlightColor = Color.argb(150, 77, 77, 77);
    int dimColor = Color.argb(0, 0, 0, 0);
    boolean autoPlay = false;
    int roundCount = 0;
    int hintStage = 0;
    boolean bidClickAllowed = false;
    private boolean animationsEnabled = true;
    /**
     * Fetched once, when the activity object is constructed, not on each use.
     */
    GameSettings gameConfig = GameSettings.getInstance();
    ImageView[] coinIcons = new ImageView[10];
    private ImageView[] bottomCardViews = new ImageView[13];
    private ImageView[] cardViewsEast = new ImageView[13];
    private ImageView[] cardViewsSouth = new ImageView[13];
    private ImageView[] cardViewsWest = new ImageView[13];
    private String currentPlayerName = "N";
    int leftBidRound = 0;
    int bidRound = 0;
    /**
     * Built with this activity during construction, before onCreate, so no view exists yet when it
     * receives the reference.
     */
    GameState gameState = new GameState(this);
    ArrayList<HashMap<String, String>> historyEntries = new ArrayList<>();
    int cardDelay = 1000;
    /**
     * 15,000,000 still fits in an int, whose limit is about 2.1 billion.
     */
    private int maxChips = 15000000;
    boolean isChipsLow = false;
    private boolean isLoading = false;
    int bidCount = 1;
    private TextView[] scoreTexts = new TextView[6];
    private ImageView[] trumpIcons = new ImageView[5];
    private int[] betLevels = {3, 6, 2, 2, 5, 7};
    /**
     * The amounts rise in six steps from 100 to 5000. The largest step is five times minBet.
     */
    private int[] betAmounts = {100, 250, 500, 1000, 2500, 5000};
    private boolean isJokerPlayed = false;
    private int tableIndex = 0;
    boolean isPlayerTurn = false;
    int bidCompleted = 0;
    private int previousTypeCount = 0;
    /**
     * -1 is outside every array index, so it must be checked before being used to index.
     * hoverIndex starts at the same value.
     */
    private int trumpIndex = -1;
    int cardRotation = 0;
    // Card codes are "suit-rank"; aces are rank 14, jokers J-15 and J-16
    String[] cardCodes = {
            "S-14", "S-2", "S-3", "S-4", "S-5", "S-6", "S-7", "S-8", "S-9", "S-10", "S-11", "S-12", "S-13",
            "F-14", "F-2", "F-3", "F-4", "F-5", "F-6", "F-7", "F-8", "F-9", "F-10", "F-11", "F-12", "F-13",
            "K-14", "K-2", "K-3", "K-4", "K-5", "K-6", "K-7", "K-8", "K-9", "K-10", "K-11", "K-12", "K-13",
            "L-14", "L-2", "L-3", "L-4", "L-5", "L-6", "L-7", "L-8", "L-9", "L-10", "L-11", "L-12", "L-13",
            "J-15", "J-16"
    };
    /**
     * These 52 codes follow cardCodes without its two jokers. Index i names the same card as
     * cardCodes[i] only for i below 52; the jokers are kept in extraCards.
     */
    private String[] cardNamesWithSuffix = {"S-14-0", "S-2-0", "S-3-0", "S-4-0", "S-5-0", "S-6-0", "S-7-0", "S-8-0", "S-9-0", "S-10-0", "S-11-0", "S-12-0", "S-13-0",
            "F-14-0", "F-2-0", "F-3-0", "F-4-0", "F-5-0", "F-6-0", "F-7-0", "F-8-0", "F-9-0", "F-10-0", "F-11-0", "F-12-0", "F-13-0",
            "K-14-0", "K-2-0", "K-3-0", "K-4-0", "K-5-0", "K-6-0", "K-7-0", "K-8-0", "K-9-0", "K-10-0", "K-11-0", "K-12-0", "K-13-0",
            "L-14-0", "L-2-0", "L-3-0", "L-4-0", "L-5-0", "L-6-0", "L-7-0", "L-8-0", "L-9-0", "L-10-0", "L-11-0", "L-12-0", "L-13-0"};
    // Joker cards
    private String[] extraCards = {
            "J-15-0", "J-16-0"};
    // Card face resources in the order of cardCodes
    int[] cardFaceResIds = {
            R.drawable.card_c_1, R.drawable.card_c_2, R.drawable.card_c_3, R.drawable.card_c_4, R.drawable.card_c_5,
            R.drawable.card_c_6, R.drawable.card_c_7, R.drawable.card_c_8, R.drawable.card_c_9, R.drawable.card_c_10,
            R.drawable.card_c_11, R.drawable.card_c_12, R.drawable.card_c_13, R.drawable.card_f_1, R.drawable.card_f_2,
            R.drawable.card_f_3, R.drawable.card_f_4, R.drawable.card_f_5, R.drawable.card_f_6, R.drawable.card_f_7,
            R.drawable.card_f_8, R.drawable.card_f_9, R.drawable.card_f_10, R.drawable.card_f_11, R.drawable.card_f_12,
            R.drawable.card_f_13, R.drawable.card_k_1, R.drawable.card_k_2, R.drawable.card_k_3, R.drawable.card_k_4,
            R.drawable.card_k_5, R.drawable.card_k_6, R.drawable.card_k_7, R.drawable.card_k_8, R.drawable.card_k_9,
            R.drawable.card_k_10, R.drawable.card_k_11, R.drawable.card_k_12, R.drawable.card_k_13, R.drawable.card_l_1,
            R.drawable.card_l_2, R.drawable.card_l_3, R.drawable.card_l_4, R.drawable.card_l_5, R.drawable.card_l_6,
            R.drawable.card_l_7, R.drawable.card_l_8, R.drawable.card_l_9, R.drawable.card_l_10, R.drawable.card_l_11,
            R.drawable.card_l_12, R.drawable.card_l_13, R.drawable.card_j_15, R.drawable.card_j_16
    };
    // Resources for selected cards
    int[] selectedCardImageIds = {
            R.drawable.card_select_c_1, R.drawable.card_select_c_2, R.drawable.card_select_c_3, R.drawable.card_select_c_4, R.drawable.card_select_c_5,
            R.drawable.card_select_c_6, R.drawable.card_select_c_7, R.drawable.card_select_c_8, R.drawable.card_select_c_9, R.drawable.card_select_c_10,
            R.drawable.card_select_c_11, R.drawable.card_select_c_12, R.drawable.card_select_c_13,
            R.drawable.card_select_f_1, R.drawable.card_select_f_2, R.drawable.card_select_f_3, R.drawable.card_select_f_4, R.drawable.card_select_f_5,
            R.drawable.card_select_f_6, R.drawable.card_select_f_7, R.drawable.card_select_f_8, R.drawable.card_select_f_9, R.drawable.card_select_f_10,
            R.drawable.card_select_f_11, R.drawable.card_select_f_12, R.drawable.card_select_f_13,
            R.drawable.card_select_k_1, R.drawable.card_select_k_2, R.drawable.card_select_k_3, R.drawable.card_select_k_4, R.drawable.card_select_k_5,
            R.drawable.card_select_k_6, R.drawable.card_select_k_7, R.drawable.card_select_k_8, R.drawable.card_select_k_9, R.drawable.card_select_k_10,
            R.drawable.card_select_k_11, R.drawable.card_select_k_12, R.drawable.card_select_k_13,
            R.drawable.card_select_l_1, R.drawable.card_select_l_2, R.drawable.card_select_l_3, R.drawable.card_select_l_4, R.drawable.card_select_l_5,
            R.drawable.card_select_l_6, R.drawable.card_select_l_7, R.drawable.card_select_l_8, R.drawable.card_select_l_9, R.drawable.card_select_l_10,
            R.drawable.card_select_l_11, R.drawable.card_select_l_12, R.drawable.card_select_l_13,
            R.drawable.card_j_15, R.drawable.card_j_16
    };
    // Resources for trump cards
    int[] trumpCardImageIds = {
            R.drawable.card_hukum_c_1, R.drawable.card_hukum_c_2, R.drawable.card_hukum_c_3, R.drawable.card_hukum_c_4, R.drawable.card_hukum_c_5,
            R.drawable.card_hukum_c_6, R.drawable.card_hukum_c_7, R.drawable.card_hukum_c_8, R.drawable.card_hukum_c_9, R.drawable.card_hukum_c_10,
            R.drawable.card_hukum_c_11, R.drawable.card_hukum_c_12, R.drawable.card_hukum_c_13,
            R.drawable.card_hukum_f_1, R.drawable.card_hukum_f_2, R.drawable.card_hukum_f_3, R.drawable.card_hukum_f_4, R.drawable.card_hukum_f_5,
            R.drawable.card_hukum_f_6, R.drawable.card_hukum_f_7, R.drawable.card_hukum_f_8, R.drawable.card_hukum_f_9, R.drawable.card_hukum_f_10,
            R.drawable.card_hukum_f_11, R.drawable.card_hukum_f_12, R.drawable.card_hukum_f_13,
            R.drawable.card_hukum_k_1, R.drawable.card_hukum_k_2, R.drawable.card_hukum_k_3, R.drawable.card_hukum_k_4, R.drawable.card_hukum_k_5,
            R.drawable.card_hukum_k_6, R.drawable.card_hukum_k_7, R.drawable.card_hukum_k_8, R.drawable.card_hukum_k_9, R.drawable.card_hukum_k_10,
            R.drawable.card_hukum_k_11, R.drawable.card_hukum_k_12, R.drawable.card_hukum_k_13,
            R.drawable.card_hukum_l_1, R.drawable.card_hukum_l_2, R.drawable.card_hukum_l_3, R.drawable.card_hukum_l_4, R.drawable.card_hukum_l_5,
            R.drawable.card_hukum_l_6, R.drawable.card_hukum_l_7, R.drawable.card_hukum_l_8, R.drawable.card_hukum_l_9, R.drawable.card_hukum_l_10,
            R.drawable.card_hukum_l_11, R.drawable.card_hukum_l_12, R.drawable.card_hukum_l_13,
            R.drawable.card_j_15, R.drawable.card_j_16
    };
    // Fan rotation of each card; row i is for a hand of 13 - i cards
    int[][] cardRotations = {
            { -13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11, 13 },
            { -13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11 },
            { -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11 },
            { -11, -9, -7, -5, -3, 0, 3, 5, 7, 9 },
            { -9, -7, -5, -3, 0, 3, 5, 7, 9 },
            { -9, -7, -5, -3, 0, 3, 5, 7 },
            { -7, -5, -3, 0, 3, 5, 7 },
            { -7, -5, -3, 0, 3, 5 },
            { -5, -3, 0, 3, 5 },
            { -6, -4, 3, 4 },
            { -3, 0, 3 },
            { 0, 0 },
            { 0 }
    };
    // Fan margin of each card; row i is for a hand of 13 - i cards
    private int[][] cardMargins = {
            { 195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130, 195 },
            { 195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130 },
            { 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130 },
            { 130, 85, 55, 30, 11, 0, 11, 30, 55, 85 },
            { 85, 55, 30, 11, 0, 11, 30, 55, 85 },
            { 85, 55, 30, 11, 0, 11, 30, 55 },
            { 55, 30, 11, 0, 11, 30, 55 },
            { 55, 30, 11, 0, 11, 30 },
            { 30, 11, 0, 11, 30 },
            { 30, 11, 0, 11 },
            { 11, 0, 11 },
            { 0, 0 },
            { 0 }
    };
    private String highCard = "";
    ArrayList<ScoreRow> bidEntries = new ArrayList<>();
    ArrayList<String> selectedCards = new ArrayList<>();
    Button[] bidButtons = new Button[5];
    int bidLevel = 0;
    HashMap<Integer, Bid> bidders = new HashMap<>();
    boolean isBidding2 = false;
    float targetX = 0.0f;
    float targetY = 0.0f;
    private TranslateAnimation slideAnimation = null;
    int bidAmount = 0;
    int bidSuit = 0;
    boolean isAnimationEnabled = true;
    String bidSuit2 = "";
    int bidBeforeRaise = 0;
    /**
     * Field initializers run during construction, so this handler and the ones below receive the
     * activity before onCreate has run. They cannot rely on any view existing at that point.
     */
    private View.OnClickListener bidClickListener = new BidClickHandler(this);
    boolean discardOpen = false;
    boolean isBidTaken = false;
    boolean isExitPending = false;
    boolean isGameOver = false;
    int[][] bidHistory = new int[6][2];
    int[][] playedCardScreenPos = new int[6][2];
    int[][] cardPositions = new int[6][2];
    private View.OnClickListener bidClickListener2 = new SecondBidClickHandler(this);
    private View.OnClickListener cardClickListener3 = new TableClickHandler(this);
    private boolean noTrumpEntryAdded = false;
    int[] cardOffsets = new int[2];
    int[] pileScreenPos = new int[2];
    int passedCount = 0;
    int delayMillis = 350;
    private long lastTapTime = 0L;
    boolean bidRaised = false;
    private View.OnClickListener cardClickListener = new CardClickHandler(this);
    boolean isFinished = false;
    private View.OnClickListener chipClickListener = new ChipClickHandler(this);
    private long lastMoveTime = 0L;
    /**
     * K-10 and S-11 each appear twice here, once ending in "-0" and once in "-1". Only the
     * trailing digit tells the two copies apart, so compare whole strings, not the suit-rank
     * prefix. The 13 entries match the 13 slots of cardViews.
     */
    String[] gameNames = {"F-12-1", "S-14-0", "L-11-0", "K-10-0", "S-8-0", "L-13-0", "S-13-1", "S-11-0", "K-10-1", "K-9-0", "K-13-1", "S-11-1", "K-14-0"};
    private View.OnClickListener cardClickListener2 = new SecondCardClickHandler(this);
    ImageView[] bottomCardsA = new ImageView[13];
    ImageView[] bottomCardsB = new ImageView[13];
    ImageView[] bottomAnimCards = new ImageView[13];
    ImageView[] bottomCardsD = new ImageView[13];
    boolean cardsReady;
    int hintTarget;
    private boolean isSorted;
    Button passButton;
    long startTime;
    boolean noTrumpToggled;
    boolean savedNoTrumpFlag;
    boolean bidConfirmed;
    boolean isPassed;
    boolean mustHideCard;
    boolean isRoundOver;
    int previousHighestBid;

	// Rebuilds each player's ace/ten/void flags and suit counts from the hands.
	final void recountHands() {
		// Every flag is reset first so the pass below only has to set values. Without this, cards
		// from an earlier deal would linger in the flags and counts.
		int i;
		for (i = 0; i < gameState.players.length; i++) {
			gameState.players[i].hasAceOfDiamonds = false;
			gameState.players[i].hasAceOfClubs = false;
			gameState.players[i].hasAceOfSpades = false;
			gameState.players[i].hasAceOfHearts = false;
			gameState.players[i].hasTenOfDiamonds = false;
			gameState.players[i].hasTenOfClubs = false;
			gameState.players[i].hasTenOfSpades = false;
			gameState.players[i].hasTenOfHearts = false;
			gameState.players[i].noDiamonds = true;
			gameState.players[i].noClubs = true;
			gameState.players[i].noSpades = true;
			gameState.players[i].noHearts = true;
			gameState.players[i].hasTrump = false;
			gameState.players[i].diamondCount = 0;
			gameState.players[i].clubCount = 0;
			gameState.players[i].spadeCount = 0;
			gameState.players[i].heartCount = 0;
		}
		// Player index 0 to 3 reads firstHand to fourthHand, and any further player keeps only the
		// reset values. Cards match by substring: S is diamonds, F clubs, K spades and L hearts,
		// "14" marks an ace and "10" a ten.
		for (i = 0; i < gameState.players.length; i++) {
			int j;
			if (i == 0) {
				for (j = 0; j < gameState.myCards.size(); j++) {
					if (gameState.myCards.get(j).contains("14")) {
						if (gameState.myCards.get(j).contains("S")) {
							gameState.players[i].hasAceOfDiamonds = true;
						}
						if (gameState.myCards.get(j).contains("F")) {
							gameState.players[i].hasAceOfClubs = true;
						}
						if (gameState.myCards.get(j).contains("K")) {
							gameState.players[i].hasAceOfSpades = true;
						}
						if (gameState.myCards.get(j).contains("L")) {
							gameState.players[i].hasAceOfHearts = true;
						}
						
					}
					if (gameState.myCards.get(j).contains("10")) {
						if (gameState.myCards.get(j).contains("S")) {
							gameState.players[i].hasTenOfDiamonds = true;
						}
						if (gameState.myCards.get(j).contains("F")) {
							gameState.players[i].hasTenOfClubs = true;
						}
						if (gameState.myCards.get(j).contains("K")) {
							gameState.players[i].hasTenOfSpades = true;
						}
						if (gameState.myCards.get(j).contains("L")) {
							gameState.players[i].hasTenOfHearts = true;
						}
					}
					if (gameState.myCards.get(j).contains("S")) {
						gameState.players[i].noDiamonds = false;
						gameState.players[i].diamondCount++;
					}
					if (gameState.myCards.get(j).contains("F")) {
						gameState.players[i].noClubs = false;
						gameState.players[i].clubCount++;
					}
					if (gameState.myCards.get(j).contains("K")) {
						gameState.players[i].noSpades = false;
						gameState.players[i].spadeCount++;
					}
					if (gameState.myCards.get(j).contains("L")) {
						gameState.players[i].noHearts = false;
						gameState.players[i].heartCount++;
					}
					// With no trump ("N") only the trump test is skipped, so hasTrump stays false
					// for every player. The suit counts above are still kept.
					if(gameState.trumpSuit.equals("N"))
						continue;
					
					if (gameState.myCards.get(j).contains(gameState.trumpSuit)) {
						gameState.players[i].hasTrump = true;
					}
				}
			} else if (i == 1) {
				for (j = 0; j < gameState.leftCards.size(); j++) {
					if (gameState.leftCards.get(j).contains("14")) {
						if (gameState.leftCards.get(j).contains("S")) {
							gameState.players[i].hasAceOfDiamonds = true;
						}
						if (gameState.leftCards.get(j).contains("F")) {
							gameState.players[i].hasAceOfClubs = true;
						}
						if (gameState.leftCards.get(j).contains("K")) {
							gameState.players[i].hasAceOfSpades = true;
						}
						if (gameState.leftCards.get(j).contains("L")) {
							gameState.players[i].hasAceOfHearts = true;
						}
					}
					if (gameState.leftCards.get(j).contains("10")) {
						if (gameState.leftCards.get(j).contains("S")) {
							gameState.players[i].hasTenOfDiamonds = true;
						}
						if (gameState.leftCards.get(j).contains("F")) {
							gameState.players[i].hasTenOfClubs = true;
						}
						if (gameState.leftCards.get(j).contains("K")) {
							gameState.players[i].hasTenOfSpades = true;
						}
						if (gameState.leftCards.get(j).contains("L")) {
							gameState.players[i].hasTenOfHearts = true;
						}
					}
					if (gameState.leftCards.get(j).contains("S")) {
						gameState.players[i].noDiamonds = false;
						gameState.players[i].diamondCount++;
					}
					if (gameState.leftCards.get(j).contains("F")) {
						gameState.players[i].noClubs = false;
						gameState.players[i].clubCount++;
					}
					if (gameState.leftCards.get(j).contains("K")) {
						gameState.players[i].noSpades = false;
						gameState.players[i].spadeCount++;
					}
					if (gameState.leftCards.get(j).contains("L")) {
						gameState.players[i].noHearts = false;
						gameState.players[i].heartCount++;
					}
					if(gameState.trumpSuit.equals("N"))
						continue;
					if (gameState.leftCards.get(j).contains(gameState.trumpSuit)) {
						gameState.players[i].hasTrump = true;
					}
				}
			} else if (i == 2) {
				for (j = 0; j < gameState.topCards.size(); j++) {
					if (gameState.topCards.get(j).contains("14")) {
						if (gameState.topCards.get(j).contains("S")) {
							gameState.players[i].hasAceOfDiamonds = true;
						}
						if (gameState.topCards.get(j).contains("F")) {
							gameState.players[i].hasAceOfClubs = true;
						}
						if (gameState.topCards.get(j).contains("K")) {
							gameState.players[i].hasAceOfSpades = true;
						}
						if (gameState.topCards.get(j).contains("L")) {
							gameState.players[i].hasAceOfHearts = true;
						}
					}
					if (gameState.topCards.get(j).contains("10")) {
						if (gameState.topCards.get(j).contains("S")) {
							gameState.players[i].hasTenOfDiamonds = true;
						}
						if (gameState.topCards.get(j).contains("F")) {
							gameState.players[i].hasTenOfClubs = true;
						}
						if (gameState.topCards.get(j).contains("K")) {
							gameState.players[i].hasTenOfSpades = true;
						}
						if (gameState.topCards.get(j).contains("L")) {
							gameState.players[i].hasTenOfHearts = true;
						}
					}
					if (gameState.topCards.get(j).contains("S")) {
						gameState.players[i].noDiamonds = false;
						gameState.players[i].diamondCount++;
					}
					if (gameState.topCards.get(j).contains("F")) {
						gameState.players[i].noClubs = false;
						gameState.players[i].clubCount++;
					}
					if (gameState.topCards.get(j).contains("K")) {
						gameState.players[i].noSpades = false;
						gameState.players[i].spadeCount++;
					}
					if (gameState.topCards.get(j).contains("L")) {
						gameState.players[i].noHearts = false;
						gameState.players[i].heartCount++;
					}
					if(gameState.trumpSuit.equals("N"))
						continue;
					if (gameState.topCards.get(j).contains(gameState.trumpSuit)) {
						gameState.players[i].hasTrump = true;
					}
				}
			} else if (i == 3) {
				for (j = 0; j < gameState.rightCards.size(); j++) {
					if (gameState.rightCards.get(j).contains("14")) {
						if (gameState.rightCards.get(j).contains("S")) {
							gameState.players[i].hasAceOfDiamonds = true;
						}
						if (gameState.rightCards.get(j).contains("F")) {
							gameState.players[i].hasAceOfClubs = true;
						}
						if (gameState.rightCards.get(j).contains("K")) {
							gameState.players[i].hasAceOfSpades = true;
						}
						if (gameState.rightCards.get(j).contains("L")) {
							gameState.players[i].hasAceOfHearts = true;
						}
					}
					if (gameState.rightCards.get(j).contains("10")) {
						if (gameState.rightCards.get(j).contains("S")) {
							gameState.players[i].hasTenOfDiamonds = true;
						}
						if (gameState.rightCards.get(j).contains("F")) {
							gameState.players[i].hasTenOfClubs = true;
						}
						if (gameState.rightCards.get(j).contains("K")) {
							gameState.players[i].hasTenOfSpades = true;
						}
						if (gameState.rightCards.get(j).contains("L")) {
							gameState.players[i].hasTenOfHearts = true;
						}
					}
					if (gameState.rightCards.get(j).contains("S")) {
						gameState.players[i].noDiamonds = false;
						gameState.players[i].diamondCount++;
					}
					if (gameState.rightCards.get(j).contains("F")) {
						gameState.players[i].noClubs = false;
						gameState.players[i].clubCount++;
					}
					if (gameState.rightCards.get(j).contains("K")) {
						gameState.players[i].noSpades = false;
						gameState.players[i].spadeCount++;
					}
					if (gameState.rightCards.get(j).contains("L")) {
						gameState.players[i].noHearts = false;
						gameState.players[i].heartCount++;
					}
					if(gameState.trumpSuit.equals("N"))
						continue;
					if (gameState.rightCards.get(j).contains(gameState.trumpSuit)) {
						gameState.players[i].hasTrump = true;
					}
				}
			}
		}
	}

	static void savePreferences(Playingtwo playingtwo) {
		PreferenceManager.save();
	}

	final void delayedStart() {
		try {
			// A no-argument Handler binds to the calling thread's Looper and throws where there is
			// none. The catch only logs that, and then nothing is posted.
			new Handler().postDelayed(new ScoreTextPoster(this), 600L);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Takes the stake from every player, records the game and animates the coins to the pot.
	static void startGame(Playingtwo playingtwo) {
		// This is set before the try, so it stays true even if anything below throws.
		isRunning = true;
		try {
			playingtwo.buttonFrame.invalidate();
			playingtwo.soundPlayer.play();
			playingtwo.animListener = new GameTable.CoinFlight();
			playingtwo.animListener.setCount(7);
			// Coin size scales at 48 px per 1280 px of screen width. Multiplying before dividing
			// keeps precision: a width of 1080 gives 51840 / 1280 = 40 px.
			int coinSize = playingtwo.gameConfig.screenWidth * 48 / 1280;
			// All seven coins share this one LayoutParams instance, which puts each coin at the
			// screen centre before it animates.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(coinSize, coinSize);
			params.leftMargin = playingtwo.gameConfig.screenWidth / 2;
			params.topMargin = playingtwo.gameConfig.screenHeight / 2;
			// coinIcons must hold at least seven views, the same count passed to animListener.a
			// above.
			for (int k = 0; k < 7; k++) {
				playingtwo.bidIcons[k].setLayoutParams(params);
			}
			playingtwo.statsStore.incrementGamesPlayed(PreferenceManager.getUserName(),
					playingtwo.gameConfig.message.equals("bidwhist_mode"));
			// historyEntries needs at least three entries. With a shorter list this line throws,
			// and the outer catch swallows it. The stake deduction and coin animation below are
			// then skipped, while isRunning stays true.
			playingtwo.statsStore.incrementGamesPlayed(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.nameColumn),
					playingtwo.gameConfig.message.equals("bidwhist_mode"));
			playingtwo.statsStore.incrementGamesPlayed(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.nameColumn),
					playingtwo.gameConfig.message.equals("bidwhist_mode"));
			playingtwo.statsStore.incrementGamesPlayed(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.nameColumn),
					playingtwo.gameConfig.message.equals("bidwhist_mode"));
			playingtwo.statsStore.updateChips(PreferenceManager.getUserName(), Playingtwo.tableBet, false);
			playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.nameColumn), Playingtwo.tableBet, false);
			playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.nameColumn), Playingtwo.tableBet, false);
			playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.nameColumn), Playingtwo.tableBet, false);
			PreferenceManager.setChips(PreferenceManager.getChips() - Playingtwo.tableBet);
			notifyDashboard();
			playingtwo.exitButton.setText(String.valueOf("" + playingtwo.gameConfig.formatChips(PreferenceManager.getChips())));
			GameSettings.sessionCount++;
			// This has its own try so that a failing games-played counter does not stop the coin
			// animation below.
			try {
				PreferenceManager.setGamePlayed(PreferenceManager.getGamePlayed() + 1L);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// cardOffsets must hold at least two values.
			playingtwo.animListener.build(playingtwo.gameConfig.screenWidth / 2, playingtwo.cardOffsets[0],
					playingtwo.gameConfig.screenHeight / 2, playingtwo.cardOffsets[1]);
			for (int k = 0; k < 7; k++) {
				playingtwo.bidIcons[k].setVisibility(View.VISIBLE);
				playingtwo.bidIcons[k].startAnimation(playingtwo.animListener.animations[k]);
				playingtwo.animListener.animations[k].setAnimationListener(new CoinAnimationListener(playingtwo, k));
			}
			// The handler is static and is created only while it is still null, so all instances
			// share it.
			if (handler == null) {
				playingtwo.initHandler();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is kept in its own try so the next step is still posted 1200 ms later, even when
		// the stake and animation block above failed.
		try {
			// awaitingPlay picks ResumePlayRunnable instead of StartPlayRunnable; both run after
			// the same 1200 ms.
			if (!playingtwo.awaitingPlay) {
				new Handler().postDelayed(new StartPlayRunnable(playingtwo), 1200L);
				return;
			}
			new Handler().postDelayed(new ResumePlayRunnable(playingtwo), 1200L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the badge for the trump suit, hides trumpFrame, and blinks the badge.
	 */
	final void showTrumpSuit() {
		// Letters are compared case-insensitively. For any other value, such as "N", bidAmount and
		// bidSuit keep whatever an earlier call left in them.
		if (gameState.trumpSuit.equalsIgnoreCase("K")) {
			bidAmount = R.drawable.trump_spade;
			bidSuit = R.drawable.trump_s;
		} else if (gameState.trumpSuit.equalsIgnoreCase("L")) {
			bidAmount = R.drawable.trump_heart;
			bidSuit = R.drawable.trump_h;
		} else if (gameState.trumpSuit.equalsIgnoreCase("S")) {
			bidAmount = R.drawable.trump_diamond;
			bidSuit = R.drawable.trump_d;
		} else if (gameState.trumpSuit.equalsIgnoreCase("F")) {
			bidAmount = R.drawable.trump_club;
			bidSuit = R.drawable.trump_c;
		}
		ScaleAnimation s;
		// s and scaleAnimation are the same object. It scales from 60% to full size about the
		// view's centre, since the pivot is relative to self.
		final ScaleAnimation scaleAnimation = s = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		s.setDuration(1000L);
		scaleAnimation.setFillAfter(false);
		// Six repeats in reverse mode give seven one-second passes, so the badge pulses for about
		// 7 s before the animation ends.
		scaleAnimation.setRepeatCount(6);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		this.trumpBackground.setVisibility(View.VISIBLE);
		this.trumpBackground.startAnimation(scaleAnimation);
		this.trumpFrame.setVisibility(View.GONE);
		this.isHintShown = true;
		// The background is set after the animation has started. The badge shown is bidAmount,
		// which may be a value left from an earlier call.
		this.trumpBackground.setBackgroundResource(bidAmount);
		scaleAnimation.setAnimationListener(new BlinkAnimationListener2(this));
	}

	static void postNextTurn(Playingtwo playingtwo) {
		try {
			// This posts NextTurnRunnable after 600 ms. As with the other posts, a failure is only
			// logged.
			new Handler().postDelayed(new NextTurnRunnable(playingtwo), 600L);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Picks the uptown/downtown badge for the trump suit and bid order, then blinks it.
	final void showBidResult() {
		// A suit badge follows bidOrder, or follows noTrumpOrder when bidOrder is
		// "order_no_trump".
		if (gameState.trumpSuit.equalsIgnoreCase("K")) {
			if (gameState.bidOrder.equals("order_up")
					|| (gameState.bidOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_up"))) {
				bidAmount = R.drawable.uptown_spade;
				bidSuit = R.drawable.uptown_s;
			} else if (gameState.bidOrder.equals("order_down")
					|| (gameState.bidOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_down"))) {
				bidAmount = R.drawable.downtown_spade;
				bidSuit = R.drawable.downtown_s;
			}
		} else if (gameState.trumpSuit.equalsIgnoreCase("L")) {
			if (gameState.bidOrder.equals("order_up")
					|| (gameState.bidOrder.equals("order_no_trump") && gameState.noTrumpOrder
							.equals("order_up"))) {
				bidAmount = R.drawable.uptown_heart;
				bidSuit = R.drawable.uptown_h;
			} else if (gameState.bidOrder.equals("order_down")
					|| (gameState.bidOrder.equals("order_no_trump") && gameState.noTrumpOrder
							.equals("order_down"))) {
				bidAmount = R.drawable.downtown_heart;
				bidSuit = R.drawable.downtown_h;
			}
		} else if (gameState.trumpSuit.equalsIgnoreCase("S")) {
			if (gameState.bidOrder.equals("order_up")
					|| (gameState.bidOrder.equals("order_no_trump") && gameState.noTrumpOrder
							.equals("order_up"))) {
				bidAmount = R.drawable.uptown_diamond;
				bidSuit = R.drawable.uptown_d;
			} else if (gameState.bidOrder.equals("order_down")
					|| (gameState.bidOrder.equals("order_no_trump") && gameState.noTrumpOrder
							.equals("order_down"))) {
				bidAmount = R.drawable.downtown_diamond;
				bidSuit = R.drawable.downtown_d;
			}
		} else if (gameState.trumpSuit.equalsIgnoreCase("F")) {
			if (gameState.bidOrder.equals("order_up")) {
				bidAmount = R.drawable.uptown_club;
				bidSuit = R.drawable.uptown_c;
			} else if (gameState.bidOrder.equals("order_down")
					|| (gameState.bidOrder.equals("order_no_trump") && gameState.noTrumpOrder
							.equals("order_up"))
					|| (gameState.bidOrder.equals("order_no_trump") && gameState.noTrumpOrder
							.equals("order_down"))) {
				bidAmount = R.drawable.downtown_club;
				bidSuit = R.drawable.downtown_c;
			}
		} else if (gameState.isHukamOpen
				&& (gameState.bidOrder.equals("order_up") || gameState.bidOrder.equals("order_down"))) {
			if (gameState.bidOrder
					.equals("order_up")) {
				bidAmount = R.drawable.nt_uptown;
				bidSuit = R.drawable.nt_uptown_anim;
			} else if (gameState.bidOrder
					.equals("order_down")) {
				bidAmount = R.drawable.nt_downtown;
				bidSuit = R.drawable.nt_down_anim;
			}
		} else {
			new StringBuilder("_HUKAM CARD : . . . . ").append(gameState.bidOrder)
					.append(" . . . . ").append(gameState.noTrumpOrder);
			// This path sets a badge only for "order_no_trump" with noTrumpOrder up or down. Any
			// other pair leaves the previous drawables in place.
			if (gameState.bidOrder.equals("order_no_trump")
					&& gameState.noTrumpOrder.equals("order_up")) {
				bidAmount = R.drawable.nt_uptown;
				bidSuit = R.drawable.nt_uptown_anim;
			} else if (gameState.bidOrder
					.equals("order_no_trump")
					&& gameState.noTrumpOrder
							.equals("order_down")) {
				bidAmount = R.drawable.nt_downtown;
				bidSuit = R.drawable.nt_down_anim;
			}
		}
		ScaleAnimation s;
		final ScaleAnimation scaleAnimation = s = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		s.setDuration(1000L);
		scaleAnimation.setFillAfter(false);
		scaleAnimation.setRepeatCount(6);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		// This uses the same seven-pass blink as showTrumpSuit. It ends through BlinkListener
		// instead of BlinkAnimationListener2.
		this.trumpBackground.setVisibility(View.VISIBLE);
		this.trumpBackground.startAnimation(scaleAnimation);
		this.trumpFrame.setVisibility(View.GONE);
		this.trumpBackground.setBackgroundResource(bidAmount);
		this.isHintShown = true;
		scaleAnimation.setAnimationListener(new BlinkListener(this));
	}

    private void initBidViews() {
        bidLayout = findViewById(R.id.bidSelectionLinear);
        bidLabel2 = findViewById(R.id.tool1);
        bidLabel2.setVisibility(View.GONE);
        findViewById(R.id.bidNumButtonsLinear);
        findViewById(R.id.orderSelectionLinear);
        findViewById(R.id.actionLinear);
        bidLayout.bringToFront();

        // The button ids are looked up by name starting at btnBid3. So bidButtons[0] is btnBid3,
        // and every id up to btnBid(length + 2) must exist in the layout.
        for (int i = 0; i < bidButtons.length; i++) {
            int resId = getResources().getIdentifier("btnBid" + (i + 3), "id", getPackageName());
            bidButtons[i] = findViewById(resId);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) bidButtons[i].getLayoutParams();
            // Width and height both use scaleWidthPixels, so the bid buttons stay square.
            lp1.width = gameConfig.scaleWidthPixels(146);
            lp1.height = gameConfig.scaleWidthPixels(146);
            // bidClickListener must already be assigned, or these buttons get no click handler.
            bidButtons[i].setOnClickListener(this.bidClickListener);
            // The first button gets only a right margin and the last only a left margin.
            // Neighbours end up 2 + 2 scaled pixels apart, with no extra space at the row ends. A
            // single button takes the i == 0 branch.
            if (i == 0 || i == this.bidButtons.length - 1) {
                if (i == 0) {
                    lp1.rightMargin = gameConfig.scaleHeightPixels(2);
                } else if (i == this.bidButtons.length - 1) {
                    lp1.leftMargin = gameConfig.scaleHeightPixels(2);
                }
            } else {
                int margin = gameConfig.scaleHeightPixels(2);
                lp1.rightMargin = margin;
                lp1.leftMargin = margin;
            }
            bidButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(35.0F));
            bidButtons[i].setTypeface(fontHolder.regular);
        }

        bidButtonOne = findViewById(R.id.btnUptown);
        bidButtonTwo = findViewById(R.id.btnDowntown);
        bidButtonThree = findViewById(R.id.btnNoTrump);
        bidButton = findViewById(R.id.btnBid);
        passButton = findViewById(R.id.btnPass);
        bidButtonOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
        bidButtonOne.setTypeface(fontHolder.regular);
        bidLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(22.0F));
        bidLabel2.setTypeface(fontHolder.regular);
        bidButtonTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
        bidButtonTwo.setTypeface(fontHolder.regular);
        bidButtonThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
        bidButtonThree.setTypeface(fontHolder.regular);
        bidButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
        bidButton.setTypeface(fontHolder.regular);
        passButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
        passButton.setTypeface(fontHolder.regular);
        resetBidButtons(true);
        bidButtonOne.setOnClickListener(new UpBidClickListener(this));
        bidButtonTwo.setOnClickListener(new DownBidClickListener(this));
        bidButtonThree.setOnClickListener(new NoTrumpClickListener(this));
        bidButton.setOnClickListener(new BidClickListener3(this));
        passButton.setOnClickListener(new PassClickListener(this));

        TextView tv = findViewById(R.id.titleSelectBid);

        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) bidLayout.getLayoutParams();
        lp2.width = gameConfig.scaleHeightPixels(818);
        lp2.height = gameConfig.scaleWidthPixels(475);
        lp2.bottomMargin = gameConfig.scaleWidthPixels(20);

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) findViewById(R.id.bidline1).getLayoutParams();
        lp3.width = gameConfig.scaleHeightPixels(768);
        lp3.height = gameConfig.scaleWidthPixels(15);
        lp3.setMargins(0, gameConfig.scaleWidthPixels(15), 0, gameConfig.scaleWidthPixels(15));

        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) findViewById(R.id.bidline2).getLayoutParams();
        lp4.width = gameConfig.scaleHeightPixels(768);
        lp4.height = gameConfig.scaleWidthPixels(15);
        lp4.setMargins(0, gameConfig.scaleWidthPixels(15), 0, gameConfig.scaleWidthPixels(15));

        LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) bidButtonOne.getLayoutParams();
        lp5.width = gameConfig.scaleHeightPixels(263);
        lp5.height = gameConfig.scaleWidthPixels(112);

        LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) bidButtonTwo.getLayoutParams();
        lp6.width = gameConfig.scaleHeightPixels(263);
        lp6.height = gameConfig.scaleWidthPixels(112);
        lp6.setMargins(gameConfig.scaleHeightPixels(2), 0, gameConfig.scaleHeightPixels(2), 0);

        LinearLayout.LayoutParams lp7 = (LinearLayout.LayoutParams) bidButtonThree.getLayoutParams();
        lp7.width = gameConfig.scaleHeightPixels(263);
        lp7.height = gameConfig.scaleWidthPixels(112);

        LinearLayout.LayoutParams lp8 = (LinearLayout.LayoutParams) bidButton.getLayoutParams();
        lp8.width = gameConfig.scaleHeightPixels(163);
        lp8.height = gameConfig.scaleWidthPixels(80);

        LinearLayout.LayoutParams lp9 = (LinearLayout.LayoutParams) passButton.getLayoutParams();
        lp9.width = gameConfig.scaleHeightPixels(163);
        lp9.height = gameConfig.scaleWidthPixels(80);
        lp9.leftMargin = gameConfig.scaleHeightPixels(40);

        FrameLayout.LayoutParams lp10 = (FrameLayout.LayoutParams)
                bidLabel2.getLayoutParams();
        lp10.width = gameConfig.scaleHeightPixels(950);
        lp10.height = gameConfig.scaleWidthPixels(140);
        lp10.bottomMargin = gameConfig.scaleWidthPixels(80);

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(26.0F));
        tv.setTypeface(fontHolder.regular, Typeface.BOLD);
    }

    static void showTrumpAndKitty(Playingtwo playingtwo) {
        playingtwo.leftInfoPanel.setVisibility(View.GONE);
        playingtwo.topInfoPanel.setVisibility(View.GONE);
        playingtwo.rightInfoPanel.setVisibility(View.GONE);
        playingtwo.bottomUserInfoLinear.setVisibility(View.GONE);
        playingtwo.suitIcon.setVisibility(View.VISIBLE);
        // Trump codes K, L, S and F select the spade, heart, diamond and club images. Any other
        // value, including an unknown code, is shown as no trump.
        switch (playingtwo.gameState.trumpSuit) {
            case "K":
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_spade);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_spade_color);
                break;
            case "L":
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_heart);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_heart_color);
                break;
            case "S":
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                break;
            case "F":
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_club);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_club_color);
                break;
            default: {
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_no);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_nt_color);
                // The first no-trump entry is added whatever the round count.
                if (playingtwo.bidEntries.size() == 0) {
                    ScoreRow entry = new ScoreRow();
                    entry.setTrump(playingtwo.gameState.trumpSuit);
                    entry.setMyPoints(0);
                    entry.setOpponentPoints(0);
                    // In bidwhist_mode the label is built from selectedTable.getPoints() on both sides of
                    // the slash; every other mode shows "(7)".
                    entry.setTarget(playingtwo.gameConfig.message.equals("bidwhist_mode")
                            ? "(-" + playingtwo.selectedTable.getPoints() + "/" + playingtwo.selectedTable.getPoints() + ")" : "(7)");
                    playingtwo.bidEntries.add(entry);
                } else {
                    // A no-trump entry is added at most once, and only after the first round
                    if (playingtwo.bidCount <= 1 || playingtwo.noTrumpEntryAdded) {
                        // This break leaves the switch before the adapter is rebuilt, so the list
                        // is refreshed only when an entry was added.
                        break;
                    }
                    playingtwo.noTrumpEntryAdded = true;
                    ScoreRow entry = new ScoreRow();
                    entry.setTarget(playingtwo.gameConfig.message.equals("bidwhist_mode")
                            ? "(-" + playingtwo.selectedTable.getPoints() + "/" + playingtwo.selectedTable.getPoints() + ")" : "(7)");
                    entry.setTrump(playingtwo.gameState.trumpSuit);
                    entry.setMyPoints(0);
                    entry.setOpponentPoints(0);
                    playingtwo.bidEntries.add(entry);
                }
                // A new adapter is set so the list picks up the entry just added.
                playingtwo.scoreAdapter = playingtwo.new BidAdapter();
                playingtwo.scoreList.setAdapter(playingtwo.scoreAdapter);
                break;
            }
        }
        // The selection is emptied first, so the check below always disables the confirm button
        // here.
        playingtwo.selectedCards.clear();
        if (playingtwo.selectedCards.size() >= 6) {
            playingtwo.confirmButton.setBackgroundResource(R.drawable.btn);
            playingtwo.confirmButton.setEnabled(true);
        } else {
            playingtwo.confirmButton.setBackgroundResource(R.drawable.btn);
            playingtwo.confirmButton.setEnabled(false);
        }
        // The user won the bid: open the discard popup with the kitty cards
        if (playingtwo.gameState.highestBidderSeat == 1) {
            playingtwo.prepareKittyDiscard();
            String[] kittyShown = new String[6];
            playingtwo.discardOpen = true;
            playingtwo.discardBackgroundFrame.setVisibility(View.VISIBLE);
            playingtwo.discardBackgroundFrame.bringToFront();
            playingtwo.rootLayout.setVisibility(View.VISIBLE);
            playingtwo.extraCardsLayout.setVisibility(View.VISIBLE);
            playingtwo.rootLayout.bringToFront();
            playingtwo.extraCardsLayout.bringToFront();
            playingtwo.bottomFrame2.bringToFront();
            playingtwo.cardFrame.bringToFront();
            playingtwo.layoutHandCards();
            // The loop runs to cardViews2.length but also indexes cardImages and cardCodes. Both
            // need at least that many slots; cardImages has 6.
            for (int i = 0; i < playingtwo.cardViews2.length; i++) {
                playingtwo.cardImages[i].setTag("empty");
                playingtwo.cardImages[i].setBackgroundResource(0);
                playingtwo.cardViews2[i].setVisibility(View.VISIBLE);
                // cardStrings must be at least as long as cardFaceResIds. Matching uses contains,
                // so when several codes match, the last one sets the image.
                for (int j = 0; j < playingtwo.cardFaceResIds.length; j++) {
                    if (playingtwo.cardStrings[i] != null && playingtwo.cardStrings[i].contains(playingtwo.cardCodes[j])) {
                        kittyShown[i] = playingtwo.cardStrings[i];
                        playingtwo.cardViews2[i].setImageResource(playingtwo.cardFaceResIds[j]);
                        playingtwo.cardViews2[i].setVisibility(View.VISIBLE);
                    }
                }
            }
            // The user is on team one.
            playingtwo.leftBidRound = 1;
            playingtwo.roundPoints = 1;
            // The 600 ms delay lets the popup come to the front before the discard step runs.
            new Handler().postDelayed(new KittyDiscardRunnable(playingtwo), 600L);
        }
        if (playingtwo.gameState.highestBidderSeat == 4) {
            // chooseKittyCards returns the kitty that replaces cardCodes. leftCards is read
            // afterwards, once the seat's choice is made.
            playingtwo.cardStrings = playingtwo.gameState.chooseKittyCards(playingtwo.cardStrings, playingtwo.gameState.leftCards);
            new StringBuilder("IIIIIIIII LEFT CARDS AFTER CHOOSING KITTY CARDS::::::::::").append(playingtwo.gameState.leftCards);
            // Swap J-15 and J-16 into the first two kitty slots
            for (int i = 0; i < playingtwo.gameState.leftCards.size() && playingtwo.bidders.get(4).noTrump; i++) {
                if (playingtwo.gameState.leftCards.get(i).contains("J-15")) {
                    String card = playingtwo.gameState.leftCards.get(i);
                    String kittyCard = playingtwo.cardStrings[0];
                    playingtwo.gameState.leftCards.set(i, kittyCard);
                    playingtwo.cardStrings[0] = card;
                } else if (playingtwo.gameState.leftCards.get(i).contains("J-16")) {
                    String card = playingtwo.gameState.leftCards.get(i);
                    String kittyCard = playingtwo.cardStrings[1];
                    playingtwo.gameState.leftCards.set(i, kittyCard);
                    playingtwo.cardStrings[1] = card;
                }
            }
            // The left seat counts for team two.
            playingtwo.bidRound = 1;
            playingtwo.roundPoints = 2;
            playingtwo.leftHandsText.setText("1");
        }
        if (playingtwo.gameState.highestBidderSeat == 2) {
            // The right seat follows the same kitty-and-swap steps as the left seat, using
            // rightCards and bidders entry 2.
            playingtwo.cardStrings = playingtwo.gameState.chooseKittyCards(playingtwo.cardStrings, playingtwo.gameState.rightCards);
            playingtwo.roundPoints = 2;
            new StringBuilder("IIIIIIIII RIGHT CARDS AFTER CHOOSING KITTY CARDS:::::hehehehehehehehehe:::::")
                    .append(playingtwo.gameState.rightCards);
            for (int i = 0; i < playingtwo.gameState.rightCards.size() && playingtwo.bidders.get(2).noTrump; i++) {
                if (playingtwo.gameState.rightCards.get(i).contains("J-15")) {
                    String card = playingtwo.gameState.rightCards.get(i);
                    String kittyCard = playingtwo.cardStrings[0];
                    playingtwo.gameState.rightCards.set(i, kittyCard);
                    playingtwo.cardStrings[0] = card;
                } else if (playingtwo.gameState.rightCards.get(i).contains("J-16")) {
                    String card = playingtwo.gameState.rightCards.get(i);
                    String kittyCard = playingtwo.cardStrings[1];
                    playingtwo.gameState.rightCards.set(i, kittyCard);
                    playingtwo.cardStrings[1] = card;
                }
            }
            playingtwo.bidRound = 1;
            playingtwo.rightHandsText.setText("1");
        }
        if (playingtwo.gameState.highestBidderSeat == 3) {
            // The top seat follows the same steps with topCards and bidders entry 3, and counts
            // for team one.
            playingtwo.cardStrings = playingtwo.gameState.chooseKittyCards(playingtwo.cardStrings, playingtwo.gameState.topCards);
            playingtwo.roundPoints = 1;
            for (int i = 0; i < playingtwo.gameState.topCards.size() && playingtwo.bidders.get(3).noTrump; i++) {
                if (playingtwo.gameState.topCards.get(i).contains("J-15")) {
                    String card = playingtwo.gameState.topCards.get(i);
                    String kittyCard = playingtwo.cardStrings[0];
                    playingtwo.gameState.topCards.set(i, kittyCard);
                    playingtwo.cardStrings[0] = card;
                } else if (playingtwo.gameState.topCards.get(i).contains("J-16")) {
                    String card = playingtwo.gameState.topCards.get(i);
                    String kittyCard = playingtwo.cardStrings[1];
                    playingtwo.gameState.topCards.set(i, kittyCard);
                    playingtwo.cardStrings[1] = card;
                }
            }
            playingtwo.leftBidRound = 1;
            playingtwo.topHandsText.setText("1");
        }
        try {
            // The winner is stored in the static field for every seat, including the user, before
            // play continues.
            bidWinnerSeat = playingtwo.gameState.highestBidderSeat;
            // Computer winners continue at once. The user's bid waits for the discard popup opened
            // above.
            if (playingtwo.gameState.highestBidderSeat != 1) {
                // The inner catch keeps a failure in continueAfterBid from reaching the outer
                // handler. The outer one covers reading the game state.
                try {
                    playingtwo.animateKitty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDiscardViews() {
        rootLayout = findViewById(R.id.discardPopupLinear);
        discardBackgroundFrame = findViewById(R.id.main_bg1);
        discardBackgroundFrame.setOnClickListener(this);

        TextView tv = findViewById(R.id.titleDiscard);
        confirmButton = findViewById(R.id.btnDiscard);
        confirmButton.setTypeface(fontHolder.regular);
        // The discard popup has six card slots, bound to the ids card0 to card5.
        cardImages = new ImageView[6];
        tv.setTypeface(fontHolder.regular, Typeface.BOLD);

        for (int i = 0; i < cardImages.length; i++) {
            int resId = getResources().getIdentifier("card" + (i), "id", getPackageName());
            cardImages[i] = findViewById(resId);
            cardImages[i].setTag("empty");
            // bidClickListener2 must be assigned before this method runs.
            cardImages[i].setOnClickListener(this.bidClickListener2);
        }
        confirmButton.setOnClickListener(new DealClickListener2(this));
        // INVISIBLE, unlike GONE, keeps the popup measured and laid out, so the layout listeners
        // added below still fire.
        rootLayout.setVisibility(View.INVISIBLE);
        confirmButton.setBackgroundResource(R.drawable.btn);
        if (this.selectedCards.size() >= 6) {
            confirmButton.setBackgroundResource(R.drawable.btn);
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setBackgroundResource(R.drawable.btn);
            confirmButton.setEnabled(false);
        }

        // addLayoutListeners indexes arrowViews, cardViews2 and playedCardViews up to
        // cardImages.length. Each must already hold at least six views.
        addLayoutListeners();
    }

    static void scheduleTimeout(Playingtwo playingtwo) {
        // With no handler, no timeout is scheduled; otherwise it fires after 7000 ms.
        if (handler != null) {
            handler.postDelayed(new TimeoutRunnable(playingtwo), 7000L);
        }
    }

    private void addLayoutListeners() {
        // Each slot index gets four listeners, one per card row, sharing the same index i.
        for (int i = 0; i < cardImages.length; i++) {
            this.cardImages[i].getViewTreeObserver().addOnGlobalLayoutListener(new CardLayoutListener(this, i));
            this.arrowViews[i].getViewTreeObserver().addOnGlobalLayoutListener(new HandLayoutListener(this, i));
            this.cardViews2[i].getViewTreeObserver().addOnGlobalLayoutListener(new PlayedLayoutListener(this, i));
            this.playedCardViews[i].getViewTreeObserver().addOnGlobalLayoutListener(new KittyLayoutListener(this, i));

        }
        this.bidCardView.getViewTreeObserver().addOnGlobalLayoutListener(new BidLayoutListener(this));
        this.cardsBunchFrame.getViewTreeObserver().addOnGlobalLayoutListener(new DiscardLayoutListener(this));

    }

    static void revealDiscardedCards(Playingtwo playingtwo) {
        try {
            playingtwo.rootLayout.setVisibility(View.GONE);
            playingtwo.discardBackgroundFrame.setVisibility(View.GONE);
            playingtwo.bottomLayout.setVisibility(View.VISIBLE);
            playingtwo.bidCardView.setVisibility(View.VISIBLE);
            // Each matched card is revealed 500 ms after the previous one
            int shown = 0;
            // selectedCards must not outnumber playedCardViews. Otherwise the index throws, the
            // rest of the reveals are skipped, and the ones already posted still run.
            for (int i = 0; i < playingtwo.selectedCards.size(); i++) {
                for (int j = 0; j < playingtwo.cardCodes.length; j++) {
                    // A card that matches no entry posts nothing and does not advance the delay. A
                    // card that matches several entries posts one reveal per match.
                    if (playingtwo.selectedCards.get(i).contains(playingtwo.cardCodes[j])) {
                        playingtwo.playedCardViews[i].setImageResource(playingtwo.cardFaceResIds[j]);
                        // Example: matches in order fire at 0, 500 and 1000 ms.
                        new Handler().postDelayed(new DiscardRevealRunnable(playingtwo, i), shown * 500);
                        shown++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initScoreViews() {
        scoreButtonLayout = findViewById(R.id.score_button_linear);
        suitIcon = findViewById(R.id.imgTrumpOfBtn);
        myScoreView = findViewById(R.id.txtMyTotalScore);
        opponentTotalScoreText = findViewById(R.id.txtOpponentTotalScore);

        myScoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(20));
        myScoreView.setTypeface(fontHolder.regular);

        opponentTotalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(20));
        opponentTotalScoreText.setTypeface(fontHolder.regular);

        suitIcon.setBackgroundResource(0);


        // Width scales from screenHeight over a 1280 base and height from screenWidth over 720.
        // For example, screenHeight 1920 gives 300 px and screenWidth 1080 gives 120 px.
        int parentWidth = (200 * gameConfig.screenHeight) / 1280;

        int parentHeight = (80 * gameConfig.screenWidth) / 720;

        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) scoreButtonLayout.getLayoutParams();
        layoutParam.height = parentHeight;
        layoutParam.width = parentWidth;

        layoutParam.leftMargin = gameConfig.scaleHeightPixels(15);

        layoutParam = (LinearLayout.LayoutParams) myScoreView.getLayoutParams();
        layoutParam.height = (gameConfig.scaleWidthPixels(46));
        layoutParam.width = (gameConfig.scaleHeightPixels(49));


        layoutParam.leftMargin = gameConfig.scaleHeightPixels(6);
        layoutParam.rightMargin = gameConfig.scaleHeightPixels(6);

        layoutParam = (LinearLayout.LayoutParams) opponentTotalScoreText.getLayoutParams();
        layoutParam.height = (gameConfig.scaleWidthPixels(46));
        layoutParam.width = (gameConfig.scaleHeightPixels(49));


        layoutParam.leftMargin = gameConfig.scaleHeightPixels(6);
        layoutParam.rightMargin = gameConfig.scaleHeightPixels(6);

        layoutParam = (LinearLayout.LayoutParams) suitIcon.getLayoutParams();
        layoutParam.height = (gameConfig.scaleWidthPixels(35));
        layoutParam.width = (gameConfig.scaleHeightPixels(25));

        myScoreView.setText(String.valueOf("" + myScore));
        opponentTotalScoreText.setText(String.valueOf("" + oppoScore));

        handLayout = findViewById(R.id.mainLayout);
        LinearLayout headerLayout = findViewById(R.id.headerButtons);
        LinearLayout linearLayout = findViewById(R.id.scoreTotal);
        Button leftButton = findViewById(R.id.btnYourTeam);
        Button rightButton = findViewById(R.id.btnOpponents);
        // The turn code enables and disables the same button as playButton.
        playButton = nextButton = findViewById(R.id.btnTapForDetail);
        // The button starts disabled, and nothing in this method enables it.
        nextButton.setEnabled(false);

        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        leftButton.setTypeface(fontHolder.regular);

        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        rightButton.setTypeface(fontHolder.regular);

        findViewById(R.id.txtTitle);
        myTeamScoreText = findViewById(R.id.txtMyScore);
        oppoTotalView = findViewById(R.id.txtOpponentScore);

        myTeamScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        myTeamScoreText.setTypeface(fontHolder.regular);

        oppoTotalView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        oppoTotalView.setTypeface(fontHolder.regular);

        scoreList = findViewById(R.id.scoreList);


        FrameLayout.LayoutParams scoreListLayoutParam = (FrameLayout.LayoutParams) scoreList.getLayoutParams();
        scoreListLayoutParam.width = (gameConfig.scaleHeightPixels(230));
        scoreListLayoutParam.height = (gameConfig.scaleWidthPixels(120));


        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) handLayout.getLayoutParams();
        layoutParams.width = scaleHeight(320);
        layoutParams.height = scaleWidth(390);
        layoutParams.topMargin = gameConfig.scaleWidthPixels(100);
        layoutParams.leftMargin = gameConfig.scaleHeightPixels(100);

        layoutParam = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        layoutParam.topMargin = gameConfig.scaleWidthPixels(10);

        layoutParam = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParam.leftMargin = layoutParam.rightMargin = gameConfig.scaleWidthPixels(17);
        layoutParam.bottomMargin = layoutParam.topMargin = gameConfig.scaleWidthPixels(20);

        layoutParam = (LinearLayout.LayoutParams) leftButton.getLayoutParams();
        layoutParam.height = gameConfig.scaleWidthPixels(40);
        layoutParam.setMargins(gameConfig.scaleHeightPixels(5), gameConfig.scaleHeightPixels(5), gameConfig.scaleHeightPixels(5), gameConfig.scaleHeightPixels(5));
        leftButton.setPadding(0, 0, 0, gameConfig.scaleWidthPixels(5));

        layoutParam = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
        layoutParam.height = gameConfig.scaleWidthPixels(40);
        layoutParam.setMargins(gameConfig.scaleHeightPixels(5), gameConfig.scaleHeightPixels(5), gameConfig.scaleHeightPixels(5), gameConfig.scaleHeightPixels(5));
        rightButton.setPadding(0, 0, 0, gameConfig.scaleWidthPixels(5));

        layoutParam = (LinearLayout.LayoutParams) nextButton.getLayoutParams();
        layoutParam.height = gameConfig.scaleWidthPixels(50);
        // The negative bottom margin shrinks the space below the button by 20 scaled px.
        layoutParam.setMargins(gameConfig.scaleHeightPixels(30), scaleWidth(10), gameConfig.scaleHeightPixels(30), -gameConfig.scaleWidthPixels(20));
        nextButton.setPadding(0, 0, 0, gameConfig.scaleWidthPixels(5));

        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        nextButton.setTypeface(fontHolder.regular);

        // This brings the panel forward so it draws above its FrameLayout siblings.
        handLayout.bringToFront();

        myTeamScoreText.setText(String.valueOf("" + myScore));
        oppoTotalView.setText(String.valueOf("" + oppoScore));
        scoreButtonLayout.setOnClickListener(new ScoreButtonClickListener(this));
        nextButton.setOnClickListener(new DetailButtonClickListener(this));

        // The per-game lists are cleared and a fresh adapter is built, so calling this again
        // resets the score list.
        myScoreHistory.clear();
        oppoScoreHistory.clear();

        new StringBuilder("position of rounds : : : 11111   ").append(bidEntries.size());

        scoreAdapter = new BidAdapter();
        scoreList.setAdapter(scoreAdapter);
    }

    // Adds a score row for the current round with the players' names and their entries.
    static void addRoundEntry(Playingtwo playingtwo) {
        ScoreRow entry = new ScoreRow();
        // Bid-whist mode labels the entry "(-x/y)" from two separate calls to selectedTable.getPoints();
        // other modes use "(7)".
        entry.setTarget(playingtwo.gameConfig.message.equals("bidwhist_mode") ? "(-" + playingtwo.selectedTable.getPoints() + "/" + playingtwo.selectedTable.getPoints() + ")" : "(7)");
        entry.setTrump(playingtwo.gameState.trumpSuit);
        entry.setLeftTricks(0);
        entry.setRightTricks(0);
        entry.setTopTricks(0);
        entry.setBottomTricks(0);
        entry.setLeftName(playingtwo.userNames.get("left_user_name"));
        entry.setTopName(playingtwo.userNames.get("top_user_name"));
        entry.setRightName(playingtwo.userNames.get("right_user_name"));
        entry.setBottomName(playingtwo.userNames.get("bottom_user_name"));
        // historyEntries must hold at least three maps, and a missing roundKey yields null.
        entry.setLeftImage(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.imageColumn));
        entry.setTopImage(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.imageColumn));
        entry.setRightImage(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.imageColumn));
        entry.setRunning(true);
        playingtwo.bidEntries.add(entry);
    }

    static void notifyDashboard() {
        Message msg = new Message();
        msg.what = 2042;
        // The message is dropped if Dashboard.messageHandler is not set.
        if (Dashboard.messageHandler != null)
            Dashboard.messageHandler.sendMessage(msg);
    }

    int getAbsoluteLeft(View myView) {
        // This adds each ancestor's left offset until the parent is the root view, giving a
        // position relative to the root. The root's own left is not added, and the result is only
        // meaningful after layout.
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getAbsoluteLeft((View) myView.getParent());
    }

    // Returns 0 when the code is "N" or the player's cards already hold it, else 1.
    private int isCardAllowed(String code, int player) {
        if (code.equals("N"))
            return 0;

        // Players outside 1 to 4 skip every check and get 1.
        if (player == 1) {
            for (int i = 0; i < gameState.myCards.size(); i++) {
                // The match is by substring, so a code contained in a longer card string counts as
                // held.
                if (gameState.myCards.get(i).contains(code))
                    return 0;
            }
        } else if (player == 4) {
            for (int i = 0; i < gameState.rightCards.size(); i++) {
                if (gameState.rightCards.get(i).contains(code))
                    return 0;
            }
        } else if (player == 3) {
            for (int i = 0; i < gameState.topCards.size(); i++) {
                if (gameState.topCards.get(i).contains(code))
                    return 0;
            }
        } else if (player == 2) {
            for (int i = 0; i < gameState.leftCards.size(); i++) {
                if (gameState.leftCards.get(i).contains(code))
                    return 0;
            }
        }

        return 1;
    }

    // Orders the cards suit by suit, highest first, with the trump suit and then the extra cards last.
    private ArrayList<String> sortCardsBySuit(ArrayList<String> cards) {

        ArrayList<String> result = new ArrayList<String>();
        // This also sorts the caller's list in place. The lexical order does not decide the
        // result; the per-suit integer sorts below do.
        Collections.sort(cards);
        ArrayList<Integer> values = new ArrayList<Integer>();
        new StringBuilder("HHHHHHHH Hukum color::::::").append(gameState.trumpSuit);
        // Non-trump suits are emitted in the fixed order S, F, L, K. The trump suit's pass is
        // skipped here so that it can follow them.
        if (!gameState.trumpSuit.equals("S")) {
            values.clear();
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).startsWith("S")) {
                    // Each card is parsed by dropping dashes and the suit letter, so "S-10-3"
                    // becomes 103 and "S-9-2" becomes 92. Sorting these integers descending puts
                    // two-digit ranks ahead of one-digit ones.
                    values.add(Integer.parseInt(cards.get(i).replace("-", "").replace("S", "")));
                }
            }
            Collections.sort(values);
            Collections.reverse(values);
            for (int i = 0; i < values.size(); i++) {
                String s1 = String.valueOf(values.get(i));
                String s2 = "";
                // This rebuilds the dashed form from the integer. Three digits split 2+1 ("103" to
                // "10-3"), otherwise 1+1 ("92" to "9-2"). Parsed values must therefore be 10 or
                // more, since a single digit has no charAt(1).
                if (s1.length() == 3) {
                    s2 = s1.substring(0, 2) + "-" + s1.charAt(2);
                } else {
                    s2 = s1.charAt(0) + "-" + s1.charAt(1);
                }
                result.add("S-" + s2);
            }
        }

        if (!gameState.trumpSuit.equals("F")) {
            values.clear();
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).startsWith("F")) {
                    values.add(Integer.parseInt(cards.get(i).replace("-", "").replace("F", "")));
                }
            }
            Collections.sort(values);
            Collections.reverse(values);
            for (int i = 0; i < values.size(); i++) {
                String s1 = String.valueOf(values.get(i));
                String s2 = "";
                if (s1.length() == 3) {
                    s2 = s1.substring(0, 2) + "-" + s1.charAt(2);
                } else {
                    s2 = s1.charAt(0) + "-" + s1.charAt(1);
                }
                result.add("F-" + s2);
            }
        }
        if (!gameState.trumpSuit.equals("L")) {
            values.clear();
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).startsWith("L")) {
                    values.add(Integer.parseInt(cards.get(i).replace("-", "").replace("L", "")));
                }
            }
            Collections.sort(values);
            Collections.reverse(values);
            for (int i = 0; i < values.size(); i++) {
                String s1 = String.valueOf(values.get(i));
                String s2 = "";
                if (s1.length() == 3) {
                    s2 = s1.substring(0, 2) + "-" + s1.charAt(2);
                } else {
                    s2 = s1.charAt(0) + "-" + s1.charAt(1);
                }
                result.add("L-" + s2);
            }
        }
        if (!gameState.trumpSuit.equals("K")) {
            values.clear();
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).startsWith("K")) {
                    values.add(Integer.parseInt(cards.get(i).replace("-", "").replace("K", "")));
                }
            }
            Collections.sort(values);
            Collections.reverse(values);
            for (int i = 0; i < values.size(); i++) {
                String s1 = String.valueOf(values.get(i));
                String s2 = "";
                if (s1.length() == 3) {
                    s2 = s1.substring(0, 2) + "-" + s1.charAt(2);
                } else {
                    s2 = s1.charAt(0) + "-" + s1.charAt(1);
                }
                result.add("K-" + s2);
            }
        }
        values.clear();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).startsWith(gameState.trumpSuit)) {
                // Only the trump pass also strips every non-digit before parsing.
                values.add(Integer.parseInt(cards.get(i).replace("-", "").replace(gameState.trumpSuit, "").replaceAll("\\D+", "")));

            }
        }

        Collections.sort(values);
        Collections.reverse(values);
        for (int i = 0; i < values.size(); i++) {
            String s1 = String.valueOf(values.get(i));
            String s2 = "";
            if (s1.length() == 3) {
                s2 = s1.substring(0, 2) + "-" + s1.charAt(2);
            } else {
                s2 = s1.charAt(0) + "-" + s1.charAt(1);
            }
            result.add(gameState.trumpSuit + "-" + s2);

        }
        // Extra cards go last, and only when the hand holds them. A card matching no suit prefix
        // and neither extra card is left out of the result.
        if (cards.contains(extraCards[0])) {
            result.add(extraCards[0]);
        }
        if (cards.contains(extraCards[1])) {
            result.add(extraCards[1]);
        }
        return result;
    }

    void sendHukam(int player) {
        // gameState.trumpSuit is overwritten before sending, so the local state matches the
        // message.
        gameState.trumpSuit = chooseTrump(0);
        JSONObject obj = null;

        try {
            // obj is assigned before any put, so after a JSONException a partly filled object is
            // still sent. The full payload is {"data":{"hukam":<trump>}}.
            obj = new JSONObject();
            JSONObject subObj = new JSONObject();
            subObj.put("hukam", gameState.trumpSuit);
            obj.put("data", subObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendDelayed(player, obj.toString());

    }

    private void sendDelayed(int player, String obj) {
        // The static handler is created lazily. The two new Handler() calls bind to the calling
        // thread's Looper, so this method must run on a Looper thread.
        if (handler == null) {
            initHandler();
        }
        // The three timers all count from this moment rather than being chained: start at 2.5 s,
        // the handler task at 8 s and the send at 8.5 s. The send is therefore posted to run 500
        // ms after the handler task.
        new Handler().postDelayed(new HukamStartTask(this), 2500L);
        handler.postDelayed(new HukamHandlerTask(this), 8000L);
        new Handler().postDelayed(new HukamSendTask(this, obj, player), 8500L);

        // The sound plays only in the foreground with the screen unlocked and a non-null soundPlayer,
        // but the timers are posted either way.
        if (isAppInForeground() && !isScreenLocked() && soundPlayer != null) {
            soundPlayer.play();
        }
    }

    // Swaps a card between the first player's cards and the fourth (side 1) or second (side 2) player's cards.
    private void swapCardInLists(int side, String toBeRemoved, String toBeAdded) {
        // Side values other than 1 and 2 leave both lists untouched.
        if (side == 1) {

            int index = -1;
            // There is no break, so every matching entry is replaced. The two passes are
            // independent: if toBeRemoved is absent from playerOneCards, the other list still
            // changes.
            for (int i = 0; i < gameState.myCards.size(); i++) {
                if (gameState.myCards.get(i).equals(toBeRemoved)) {
                    index = i;
                    gameState.myCards.set(index, toBeAdded);
                }
            }

            for (int i = 0; i < gameState.rightCards.size(); i++) {
                if (gameState.rightCards.get(i).equals(toBeAdded)) {
                    index = i;
                    gameState.rightCards.set(index, toBeRemoved);
                }
            }

        } else if (side == 2) {

            int index = -1;
            for (int i = 0; i < gameState.myCards.size(); i++) {

                if (gameState.myCards.get(i).equals(toBeRemoved)) {
                    index = i;
                    gameState.myCards.set(index, toBeAdded);
                }
            }

            for (int i = 0; i < gameState.leftCards.size(); i++) {
                if (gameState.leftCards.get(i).equals(toBeAdded)) {
                    index = i;
                    gameState.leftCards.set(index, toBeRemoved);
                }
            }
        }
    }

    // Shows the sorted cards of the given seat and lays out all four fanned hands.
    private void renderHand(int seat, ArrayList<String> cards) {
        int index = -1;
        ArrayList<String> tmpCards = sortCardsBySuit(cards);
        // Seat 4 fills bottomCardViews, 3 fills cardViewsEast, 2 fills cardViewsSouth and 1 fills
        // cardViewsWest. Only the chosen seat's views are hidden and refilled.
        if (seat == 4) {
            for (ImageView currentView : bottomCardViews) {
                currentView.setVisibility(View.GONE);
            }
            for (int i = 0; i < tmpCards.size(); i++) {
                for (int index1 = 0; index1 < cardCodes.length; index1++) {
                    // There is no break here, so if several cardCodes occur in one card string,
                    // the last matching index sets the image.
                    if (tmpCards.get(i).contains(cardCodes[index1])) {

                        bottomCardViews[i].setVisibility(View.VISIBLE);

                        // A card is drawn as trump when the trump letter appears anywhere in its
                        // code, not just as the prefix.
                        if (tmpCards.get(i).contains(gameState.trumpSuit)) {
                            bottomCardViews[i].setImageResource(trumpCardImageIds[index1]);
                        } else {
                            bottomCardViews[i].setImageResource(cardFaceResIds[index1]);
                        }
                    }
                }
            }

        } else if (seat == 3) {
            for (ImageView currentView : cardViewsEast) {
                currentView.setVisibility(View.GONE);
            }
            for (int i = 0; i < tmpCards.size(); i++) {

                for (index = 0; index < cardCodes.length; index++) {
                    if (tmpCards.get(i).contains(cardCodes[index])) {

                        cardViewsEast[i].setVisibility(View.VISIBLE);

                        if (tmpCards.get(i).contains(gameState.trumpSuit)) {
                            cardViewsEast[i].setImageResource(trumpCardImageIds[index]);
                        } else {
                            cardViewsEast[i].setImageResource(cardFaceResIds[index]);
                        }
                    }
                }
            }

        } else if (seat == 2) {
            for (ImageView currentView : cardViewsSouth) {
                currentView.setVisibility(View.GONE);
            }
            for (int i = 0; i < tmpCards.size(); i++) {

                for (index = 0; index < cardCodes.length; index++) {
                    if (tmpCards.get(i).contains(cardCodes[index])) {

                        cardViewsSouth[i].setVisibility(View.VISIBLE);

                        if (tmpCards.get(i).contains(gameState.trumpSuit)) {
                            cardViewsSouth[i].setImageResource(trumpCardImageIds[index]);
                        } else {
                            cardViewsSouth[i].setImageResource(cardFaceResIds[index]);
                        }
                    }
                }
            }

        } else if (seat == 1) {
            for (ImageView currentView : cardViewsWest) {
                currentView.setVisibility(View.GONE);
            }
            for (int i = 0; i < tmpCards.size(); i++) {

                for (index = 0; index < cardCodes.length; index++) {
                    if (tmpCards.get(i).contains(cardCodes[index])) {

                        cardViewsWest[i].setVisibility(View.VISIBLE);

                        if (tmpCards.get(i).contains(gameState.trumpSuit)) {
                            cardViewsWest[i].setImageResource(trumpCardImageIds[index]);
                        } else {
                            cardViewsWest[i].setImageResource(cardFaceResIds[index]);
                        }
                    }
                }
            }

        }

        for (int i = 0; i < tmpCards.size(); i++) {

            // Card width scales screenHeight against 1280, and height keeps a 40:70 ratio. For
            // example, screenHeight 1280 gives 45 x 78 px (78.75 truncated).
            int cardWidth = (gameConfig.screenHeight * 45 / 1280);
            int cardHeight = cardWidth * 70 / 40;
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(cardWidth, cardHeight);
            // The margin and rotation row is chosen from hand size. A full hand of
            // cardMargins.length cards uses row 0, and each missing card moves one row down, so 13
            // rows and 10 cards use row 3. The hand must not be larger than cardMargins.length or
            // the view arrays.
            int index1 = cardMargins.length - tmpCards.size();
            // A negative half-width left margin overlaps each card onto the previous one.
            layoutParam.leftMargin = -(cardWidth / 2);
            // topMargin is cardHeight times the table value over 720, so the curve scales with
            // card size.
            layoutParam.topMargin = cardHeight * cardMargins[index1][i] / 720;

            // All four seats get the same params and rotation for each index, whichever seat was
            // rendered. Views past the current hand size keep their earlier params.
            cardViewsEast[i].setRotation(cardRotations[index1][i]);
            bottomCardViews[i].setRotation(cardRotations[index1][i]);
            cardViewsSouth[i].setRotation(cardRotations[index1][i]);
            cardViewsWest[i].setRotation(cardRotations[index1][i]);
            cardViewsEast[i].setLayoutParams(layoutParam);
            bottomCardViews[i].setLayoutParams(layoutParam);
            cardViewsSouth[i].setLayoutParams(layoutParam);
            cardViewsWest[i].setLayoutParams(layoutParam);
        }
        // bottomUserCardLinear is brought forward last so that it draws above the three side rows.
        leftHandLayout.bringToFront();
        handLayoutTop.bringToFront();
        rightHandLayout.bringToFront();
        bottomUserCardLinear.bringToFront();

        // Quarter-turn steps set the right, top and left rows at their seats' angles.
        leftHandLayout.setRotation(90);
        handLayoutTop.setRotation(180);
        rightHandLayout.setRotation(270);

        tableFrame.invalidate();
    }

    // A tap on another card raises it; a second tap on the raised card plays it.
    static void selectHandCard(Playingtwo game, int index) {
        int previous = game.hoverIndex;
        int i = 0;
        if (previous != index) {
            game.hasPlayed2 = false;
            game.hoverIndex = index;
            // In autoPlay only the raised card's image changes, and colour filters and layout are
            // left as they are.
            if (game.autoPlay) {
                for (; i < game.cardCodes.length; i++) {
                    if (game.gameState.myCards.get(index).contains(game.cardCodes[i]))
                        game.cardViews[index].setImageResource(game.selectedCardImageIds[i]);
                }
                return;
            }
            try {
                for (int card = 0; card < game.gameState.myCards.size(); card++) {
                    for (int code = 0; code < game.cardCodes.length; code++) {
                        if (game.gameState.myCards.get(card).contains(game.cardCodes[code]))
                            game.cardViews[card].setImageResource(game.cardFaceResIds[code]);
                    }
                }

                // Trump cards get their own face images, overriding the plain faces set above. A
                // trump of "N" skips this step.
                if (!game.gameState.trumpSuit.equals("N")) {
                    for (int card = 0; card < game.gameState.myCards.size(); card++) {
                        for (int code = 0; code < game.cardCodes.length; code++) {
                            if (game.gameState.myCards.get(card).contains(game.gameState.trumpSuit)
                                    && game.gameState.myCards.get(card).contains(game.cardCodes[code]))
                                game.cardViews[card].setImageResource(game.trumpCardImageIds[code]);
                        }
                    }
                }

                // Dim the cards that may not follow the led suit
                if (!game.gameState.currentColor.equals("N")) {
                    for (int card = 0; card < game.gameState.myCards.size(); card++) {
                        String cardCode = game.gameState.myCards.get(card);
                        // A card counts as following when it holds the led suit, when trump is led
                        // and it holds "J", or when "J" is led and it holds trump. Dimming applies
                        // only if hasFollowSuit() is true; otherwise every card is highlighted.
                        boolean offSuit = !cardCode.contains(game.gameState.currentColor)
                                && (!game.gameState.currentColor.equals(game.gameState.trumpSuit) || !cardCode.contains("J"))
                                && (!game.gameState.currentColor.equals("J") || !cardCode.contains(game.gameState.trumpSuit))
                                && game.hasFollowSuit();
                        game.cardViews[card].setColorFilter(offSuit ? game.dimColor : game.highlightColor);
                    }
                }

                // Before bids are locked, this pass overrides the suit filter above so that only
                // trump cards are highlighted.
                if (!game.bidsLocked) {
                    for (int card = 0; card < game.gameState.myCards.size(); card++) {
                        if (game.gameState.myCards.get(card).contains(game.gameState.trumpSuit))
                            game.cardViews[card].setColorFilter(game.highlightColor);
                        else
                            game.cardViews[card].setColorFilter(game.dimColor);
                    }
                }

                // Index -1 means nothing is raised, so every card just gets the overlapping
                // layout. Each card after the first overlaps its neighbour by width/2.5; for
                // example, a width of 132 gives a left margin of -52 (52.8 truncated).
                if (index != -1) {
                    for (int card = 0; card < game.gameState.myCards.size(); card++) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(game.scaleWidth(132),
                                game.scaleToScreen(182, 132, 182));
                        if (card > 0)
                            params.leftMargin = (int) -(game.scaleWidth(132) / 2.5F);
                        else
                            params.leftMargin = 0;
                        game.cardViews[card].setLayoutParams(params);
                    }
                    for (; i < game.cardCodes.length; i++) {
                        if (game.gameState.myCards.get(index).contains(game.cardCodes[i])) {
                            game.cardViews[index].setImageResource(game.selectedCardImageIds[i]);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(game.scaleWidth(132),
                                    game.scaleToScreen(182, 132, 182));
                            if (index != 0)
                                params.leftMargin = (int) -(game.scaleWidth(132) / 2.5F);
                            game.cardViews[index].setLayoutParams(params);
                        }
                    }
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!game.hasPlayed2) {
            game.flipPending = true;
            game.isBidding = false;
            game.isHintShown2 = false;
            game.sendTransferCard(index);
            game.soundPlayer.play();
        }
    }

    // Moves a card to the first empty exchange slot; a hand card swaps with the first waiting exchange card.
    static void animateToExchangeSlot(Playingtwo game, boolean fromHand, int index) {
        // Six exchange cards are the limit, and further taps do nothing.
        if (game.selectedCards.size() == 6)
            return;

        // The target is the first slot tagged "empty". If there is none, targetX and targetY keep
        // their previous values.
        for (int slot = 0; slot < game.cardImages.length; slot++) {
            if (game.cardImages[slot].getTag().toString().equals("empty")) {
                game.targetX = game.cardPositions[slot][0];
                game.targetY = game.cardPositions[slot][1];
                break;
            }
        }

        if (fromHand) {
            TranslateAnimation animation = new TranslateAnimation(0.0F, game.targetX - game.cardDeck[index], 0.0F,
                    game.targetY - game.cardCount);
            animation.setDuration(350L);
            animation.setFillAfter(false);
            game.cardViews[index].setRotation(0.0F);
            game.cardViews[index].startAnimation(animation);
            // Only the first waiting exchange card flies into the hand card's place, and its
            // listener completes the swap. With no waiting card, no end callback is registered.
            for (int slot = 0; slot < game.cardViews2.length; slot++) {
                if (game.cardStrings[slot] != null) {
                    int startX = game.bidHistory[slot][0];
                    int startY = game.bidHistory[slot][1];
                    TranslateAnimation swapAnimation = new TranslateAnimation(0.0F, game.cardDeck[index] - startX, 0.0F,
                            game.cardCount - startY);
                    swapAnimation.setDuration(350L);
                    swapAnimation.setFillAfter(false);
                    game.cardViews2[slot].startAnimation(swapAnimation);
                    swapAnimation.setAnimationListener(new HandCardExchangeListener(game, slot, fromHand, index));
                    return;
                }
            }
            return;
        }

        int startX = game.bidHistory[index][0];
        int startY = game.bidHistory[index][1];
        TranslateAnimation animation = new TranslateAnimation(0.0F, game.targetX - startX, 0.0F, game.targetY - startY);
        animation.setDuration(350L);
        animation.setFillAfter(false);
        game.cardViews2[index].setRotation(0.0F);
        game.cardViews2[index].startAnimation(animation);
        // Disabled so the card cannot be tapped again while it moves.
        game.cardViews2[index].setEnabled(false);
        animation.setAnimationListener(new SlotCardExchangeListener(game, index, fromHand));
    }

    static void onExchangeAnimationEnd(Playingtwo game, boolean fromHand, int index) {
        if (fromHand) {
            // The hand card must be recorded before hand.set below overwrites the same index with
            // the exchange card.
            game.selectedCards.add(game.gameState.myCards.get(index));
            // The first waiting exchange card takes the place of the moved hand card
            for (int slot = 0; slot < game.cardViews2.length; slot++) {
                if (game.cardStrings[slot] == null)
                    continue;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) game.cardViews2[slot].getLayoutParams();
                // A zero-sized view takes no space in the LinearLayout, so the emptied exchange
                // view collapses.
                layoutParams.width = 0;
                layoutParams.height = 0;
                layoutParams.leftMargin = 0;
                game.cardViews2[slot].setImageResource(0);
                game.cardViews2[slot].setTag("empty");
                game.gameState.myCards.set(index, game.cardStrings[slot]);
                for (int code = 0; code < game.cardCodes.length; code++) {
                    if (game.cardStrings[slot].contains(game.cardCodes[code])) {
                        game.cardViews[index].setImageResource(game.cardFaceResIds[code]);
                        game.cardViews[index].setRotation(game.cardRotations[0][index]);
                    }
                }
                // Cleared so the same exchange card is never swapped into the hand twice.
                game.cardStrings[slot] = null;
                break;
            }
            new Handler().postDelayed(new ExchangeRefreshRunnable(game), 500L);
        } else {
            game.selectedCards.add(game.cardStrings[index]);
            game.cardStrings[index] = null;
        }

        game.layoutHandCards();
        // Confirm is enabled only once at least six cards are chosen.
        if (game.selectedCards.size() >= 6) {
            game.confirmButton.setBackgroundResource(R.drawable.btn);
            game.confirmButton.setEnabled(true);
        } else {
            game.confirmButton.setBackgroundResource(R.drawable.btn);
            game.confirmButton.setEnabled(false);
        }

        // The first empty table slot shows the card just added, tagged "code@resId". If the card
        // matches no code, the slot stays empty.
        for (ImageView slotView : game.cardImages) {
            if (slotView.getTag().toString().equals("empty")) {
                String lastCard = game.selectedCards.get(game.selectedCards.size() - 1);
                for (int code = 0; code < game.cardCodes.length; code++) {
                    if (lastCard != null && lastCard.contains(game.cardCodes[code])) {
                        slotView.setTag(lastCard + "@" + game.cardFaceResIds[code]);
                        slotView.setBackgroundResource(game.cardFaceResIds[code]);
                        slotView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                return;
            }
        }
    }

    void onServerMessage(String jsonMessage) {
        try {
            // This check must come before "cs" is read, since that overwrites currentSuit. "N"
            // means no suit is led yet, so the round is reset before the first card of a trick.
            if (gameState.currentColor.equals("N"))
                resetRound();

            gameState.waitingForCard = false;
            JSONObject root = new JSONObject(jsonMessage);
            JSONObject dataObj = root.getJSONObject("data");

            int seat = dataObj.getInt("seat");
            String cardCode = dataObj.getString("card");
            gameState.currentColor  = dataObj.getString("cs");

            bottomText.setVisibility(View.GONE);
            buttonFrame.setVisibility(View.GONE);
            if (dataObj.has("hs")) {
                dataObj.getInt("hs");
            }


            if (seat == 1) {
                // If a local tap already played the card, hasPlayed2 is set and the server echo is
                // neither animated nor added to the trick again.
                if (!hasPlayed2) {
                    int iCnt = 0;
                    for (int i = 0; i < gameState.myCards.size(); i++) {
                        if (cardCode.equals(gameState.myCards.get(i))) {
                            iCnt = i;
                        }
                    }
                    hasPlayed2 = true;
                    flipPending = true;
                    isBidding = false;
                    animateCardToTable(iCnt);
                    gameState.seat1Card = cardCode;

                    gameState.trickCards.add(cardCode);
                }

            } else if (seat == 4) {
                animateThirdOpponentCard(cardCode);
                gameState.seat4Card = cardCode;
                gameState.trickCards.add(cardCode);


            } else if (seat == 2) {
                animateFirstOpponentCard(cardCode);
                gameState.seat2Card = cardCode;
                gameState.trickCards.add(cardCode);


            } else if (seat == 3) {
                animateSecondOpponentCard(cardCode);
                gameState.seat3Card = cardCode;
                gameState.trickCards.add(cardCode);

            }


            if (!isFinishing()) {
                if (animationsEnabled)
                    soundPlayer.play();
                // In autoPlay the card is not added to playedCards and no last-turn check is
                // scheduled.
                if (autoPlay) {
                    return;
                } else {
                    gameState.goneCards.add(cardCode);
                }

                // A played "N" schedules nothing; any other card runs the last-turn check after
                // 1000 ms.
                if (!cardCode.equals("N")) {
                    Handler handler = new Handler();
                    Runnable runnable = new LastTurnCheckRunnable(this, seat);
                    handler.postDelayed(runnable, 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void removeCard(String code, ArrayList<String> hand) {
        new StringBuilder(">>>>>>...   remove card  = ").append(code);
        // Only the first matching copy is removed.
        for (int i = 0; i < hand.size(); i++) {
            if (code.equals(hand.get(i))) {
                hand.remove(i);
                return;
            }
        }
    }

    void setButtonsEnabled(boolean enabled) {
        new StringBuilder(">>>,,,,,,cli>cked  = ").append(enabled);

        bottomUserFrame.setEnabled(enabled);
        actionFrame.setEnabled(enabled);
        actionImage.setEnabled(enabled);
    }

    void updateHandImages(boolean showCards, boolean faceDown) {
        if (showCards) {
            // Face-down shows a back on every view, whatever the hand size.
            if (faceDown) {
                for (ImageView iv : cardViews)
                    iv.setImageResource(R.drawable.back_card);
            } else {
                // Sorting before the images are set keeps view i in step with hand entry i.
                gameState.myCards = sortCardsBySuit(gameState.myCards);
                for (int i = 0; i < gameState.myCards.size(); i++) {
                    for (int j = 0; j < cardCodes.length; j++) {
                        if (gameState.myCards.get(i).contains(cardCodes[j]))
                            cardViews[i].setImageResource(cardFaceResIds[j]);
                    }
                }
            }
            for (ImageView iv : cardViews)
                iv.setVisibility(View.VISIBLE);
        } else {
            for (ImageView iv : cardViews)
                iv.setVisibility(View.GONE);
        }
    }

    private void markSuit(boolean[] countArr, String code) {
        // The index order is K, L, F, S, which differs from suitCodes2. Any other code, such as
        // "NT", marks nothing.
        switch (code) {
            case "L":
                countArr[1] = true;
                break;
            case "K":
                countArr[0] = true;
                break;
            case "S":
                countArr[3] = true;
                break;
            case "F":
                countArr[2] = true;
                break;
        }

        for (int i = 0; i < gameState.leftClosedSuits.length; i++) {
            new StringBuilder("LEFt KAPAT ARRAY : ").append(gameState.leftClosedSuits[i]);
            new StringBuilder("right KAPAT ARRAY : ").append(gameState.rightClosedSuits[i]);
            new StringBuilder("top KAPAT ARRAY : ").append(gameState.topClosedSuits[i]);
            new StringBuilder("bottom KAPAT ARRAY : ").append(gameState.bottomClosedSuits[i]);
        }
    }

    int getAbsoluteTop(View v) {
        // Sums the tops up the parent chain, stopping at the direct child of the root view.
        if (v.getParent() == v.getRootView())
            return v.getTop();
        return v.getTop() + getAbsoluteTop((View) v.getParent());
    }

    private String chooseTrump(int source) {
        String selectedTrump = "";
        if (source == 0) {
            // Cycles through L, K, S, F, NT and wraps after the fifth, so cardDelay stays in 0..4.
            selectedTrump = suitCodes2[cardDelay];
            cardDelay++;
            if (cardDelay == 5)
                cardDelay = 0;
        }

        if (source == 1) {
            suitIcon.setVisibility(View.VISIBLE);
            // Any trump other than L, S, K or F, including "NT", shows the no-trump look.
            switch (gameState.trumpSuit) {
                case "L":
                    trumpBackground.setBackgroundResource(R.drawable.trump_heart);
                    suitIcon.setBackgroundResource(R.drawable.icn_heart_color);
                    trumpFrame.setBackgroundResource(R.drawable.trump_heart);
                    break;
                case "S":
                    trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
                    suitIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                    trumpFrame.setBackgroundResource(R.drawable.trump_diamond);
                    break;
                case "K":
                    trumpBackground.setBackgroundResource(R.drawable.trump_spade);
                    suitIcon.setBackgroundResource(R.drawable.icn_spade_color);
                    trumpFrame.setBackgroundResource(R.drawable.trump_spade);
                    break;
                case "F":
                    trumpBackground.setBackgroundResource(R.drawable.trump_club);
                    suitIcon.setBackgroundResource(R.drawable.icn_club_color);
                    trumpFrame.setBackgroundResource(R.drawable.trump_club);
                    break;
                default:
                    trumpBackground.setBackgroundResource(R.drawable.trump_no);
                    suitIcon.setBackgroundResource(R.drawable.icn_nt_color);
                    trumpFrame.setBackgroundResource(R.drawable.trum_noo);
                    break;
            }
        }
        // Whatever the source, the trump frame is hidden and the prompt removed. Only source 0
        // returns a non-empty code.
        trumpFrame.setVisibility(View.INVISIBLE);
        bidPromptText.setVisibility(View.GONE);
        return selectedTrump;
    }

    /**
     * Shuffling first makes ties between cards of equal lowest rank resolve at random, since only
     * a strictly lower rank replaces the current pick. The caller's list is reordered in place,
     * and an empty hand throws on get(0).
     */
    private String pickLowestCard(ArrayList<String> hand) {
        Collections.shuffle(hand);
        String lowest = hand.get(0);
        int lowRank = cardRank(lowest);
        for (int i = 0; i < hand.size(); i++) {
            if (cardRank(hand.get(i)) < lowRank) {
                lowest = hand.get(i);
                lowRank = cardRank(lowest);
            }
        }
        return lowest;
    }

    private void loadPlayers() {
        try {
            historyEntries = statsStore.getAllUsers();
            // Shuffled so players come out in random order.
            Collections.shuffle(historyEntries);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void sendMessageToHandler(int msgType, String data) {
        try {
            String jsonMsg = loadTutorialJson(data);
            Message msg = new Message();
            msg.what = msgType;
            msg.obj = jsonMsg;
            // With no handler set, the message is dropped.
            if (handler != null)
                handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void handleTurnMessage(String s) {
        try {
            // The previous trick's four cards are hidden at the start of every turn message.
            setTrickCardsVisible(false);
            JSONObject turnData = new JSONObject(s).getJSONObject("data");
            int seat = turnData.getInt("seat");

            // "N" is the no-suit value that resetScoreboard writes. Seeing it here means no trick
            // has been led yet, so the round state is reset first.
            if (gameState.currentColor.equals("N")) {
                resetRound();
            }

            bidsLocked = false;
            isHintShown2 = true;
            // "hs" is optional; a missing key counts as 0.
            int castState = turnData.has("hs") ? turnData.getInt("hs") : 0;

            // Other seats get TrickActionRunnable one second later, unless autoPlay is on or hs is
            // 1.
            if (!autoPlay && castState != 1 && seat != 1) {
                new Handler().postDelayed(new TrickActionRunnable(this, seat), 1000L);
            }

            // Seat 1 is the local player: its hand is bottomCards and showTurnGlow lights the
            // bottom glow for it.
            if (seat == 1) {
                bidsLocked = true;

                // Notification block
                boolean inBackground = !isAppInForeground() || isScreenLocked();
                // No notification is posted for the last card, since it is played automatically
                // just below.
                if (inBackground && gameState.myCards.size() != 1 && PreferenceManager.isPushNotifications()) {
                    try {
                        Intent intent = new Intent(this, Playingtwo.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        intent.putExtra("ReloadData", true);
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
                        long timestamp = System.currentTimeMillis() + 1000L;

                        int smallIcon = R.mipmap.ic_launcher;

                        android.app.Notification.Builder builder;
                        android.app.Notification notification;
                        Notification flaggedNotification;

                        if (Build.VERSION.SDK_INT >= 21) {
                            notification = new android.app.Notification(smallIcon, "2 Player Whist", timestamp);
                            notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
                            builder = new android.app.Notification.Builder(this)
                                    .setSmallIcon(smallIcon)
                                    .setContentTitle("2 Player Whist")
                                    .setContentText("Take your turn...");
                        } else {
                            notification = new android.app.Notification(smallIcon, "2 Player Whist", timestamp);
                            notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
                            builder = new android.app.Notification.Builder(this)
                                    .setSmallIcon(smallIcon)
                                    .setContentTitle("2 Player Whist")
                                    .setContentText("Take your turn...");
                        }

                        builder.setContentIntent(pendingIntent);
                        // Auto-cancel is set on the notification built from the builder, because
                        // that is the one posted. Tapping it then dismisses it.
                        flaggedNotification = builder.getNotification();
                        flaggedNotification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;

                        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        if (manager != null) {
                            // The fixed id 0 makes each new turn notification replace the previous
                            // one rather than stack.
                            manager.notify(0, flaggedNotification);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Turn sound and vibration
                if (animationsEnabled && !isFinishing()) {
                    soundPlayer.playTurnSound();
                    if (PreferenceManager.isVibrate()) {
                        new Thread(new VibrateRunnable2(this, 500)).start();
                    }
                }

                // With a single card left the local player has no choice, so the card at index 0
                // is sent at once and the bidding flags are dropped. Setting bidsLocked to false
                // also keeps the autoPlay branch below from posting its runnable.
                if (gameState.myCards.size() == 1) {
                    flipPending = true;
                    isBidding = false;
                    bidsLocked = false;
                    sendTransferCard(0);
                    soundPlayer.playCardSound();
                }
            }

            showTurnGlow(seat);
            if (seat == 1) {
                // A card gets the disabled tint only when all four hold: it does not contain the
                // lead suit, it is not a "J" card while trump is led, it does not contain the
                // trump suit while "J" is led, and hasFollowSuit() is true. When hasFollowSuit()
                // is false, every card keeps the normal tint. cardViews must be at least as long
                // as bottomCards.
                for (int j = 0; j < gameState.myCards.size(); j++) {
                    // Cards that may not be played on this trick get the disabled tint
                    if (!gameState.myCards.get(j).contains(gameState.currentColor)
                            && (!gameState.currentColor.equals(gameState.trumpSuit) || !gameState.myCards.get(j).contains("J"))
                            && (!gameState.currentColor.equals("J") || !gameState.myCards.get(j).contains(gameState.trumpSuit))
                            && hasFollowSuit()) {
                        cardViews[j].setColorFilter(highlightColor);
                    } else {
                        cardViews[j].setColorFilter(dimColor);
                    }
                }

                // With no trump chosen ("N"), a hand holding a "J" card but no lead-suit card has
                // every card set back to the normal tint, overriding the loop above. cardCount
                // goes up by one each time this happens.
                if (gameState.trumpSuit.equals("N") && GameState.containsCard(gameState.myCards, "J") && !GameState.containsCard(gameState.myCards, gameState.currentColor)) {
                    roundPoints++;
                    for (int k = 0; k < gameState.myCards.size(); k++) {
                        if (gameState.trumpSuit.equals("N")) {
                            cardViews[k].setColorFilter(dimColor);
                        }
                    }
                }
                // Forces a redraw so the new tints show at once.
                bottomFrame2.invalidate();
            } else {
                for (int k = 0; k < gameState.myCards.size(); k++) {
                    cardViews[k].setColorFilter(dimColor);
                }
            }

            // Only when autoPlay is on: bidsLocked is still true here only on the local player's
            // turn with more than one card. It is cleared before SupremColorRunnable is posted 350
            // ms later.
            if (autoPlay) {
                if (bidsLocked) {
                    bidsLocked = false;
                    new Handler().postDelayed(new SupremColorRunnable(this), 350L);
                } else {
                    for (int k = 0; k < gameState.myCards.size(); k++) {
                        cardViews[k].setColorFilter(dimColor);
                    }
                }
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void setTrickCardsVisible(boolean visible) {
        // Animations are cleared before the visibility change because the trick animations fill
        // after. Without this, a card shown again would still be drawn where the last trick left
        // it.
        if (backCardFour.getAnimation() != null) backCardFour.clearAnimation();
        if (backCardTwo.getAnimation() != null) backCardTwo.clearAnimation();
        if (backCardOne.getAnimation() != null) backCardOne.clearAnimation();
        if (backCardThree.getAnimation() != null) backCardThree.clearAnimation();

        int visibility = visible ? View.VISIBLE : View.GONE;
        backCardFour.setVisibility(visibility);
        backCardTwo.setVisibility(visibility);
        backCardOne.setVisibility(visibility);
        backCardThree.setVisibility(visibility);
    }

    /**
     * Sums getLeft() up the parent chain until the parent is the root view, giving the x offset
     * inside the root. Example: left 10 inside a parent at left 40 that sits in the root gives 50.
     * These are layout positions, so scroll and translation are not included. It must not be
     * called on the root view itself, whose parent is not a View.
     */
    private int accumulateLeft(View view) {
        return view.getParent() == view.getRootView() ?
                view.getLeft() :
                view.getLeft() + accumulateLeft((View) view.getParent());
    }

    private String pickHighestCard(ArrayList<String> arrayList) {
        String str = "N";
        ArrayList candidates = new ArrayList();
        for (int i = 0; i < arrayList.size(); i++) {
            candidates.add(arrayList.get(i));
        }
        // Only an empty list reaches lowestCard. Otherwise a card is always chosen, since the
        // first card matches its own rank.
        if (candidates.size() == 0) {
            str = lowestCard(arrayList);
        } else {
            String firstCard = (String) candidates.get(0);
            int highestRank = cardRank(firstCard);
            for (int i = 0; i < candidates.size(); i++) {
                // ">=" lets a later card of equal rank replace an earlier one, so ties resolve to
                // the last card. Ranks 5, 9, 9 return the card at index 2.
                if (cardRank((String) candidates.get(i)) >= highestRank) {
                    highestRank = cardRank((String) candidates.get(i));
                    str = (String) candidates.get(i);
                }
            }
        }
        return str;
    }

    private void setupPlayers() {
        try {
            historyEntries = statsStore.getAllUsers();
            // The list is shuffled so the three opponents are drawn at random from the stored
            // users.
            Collections.shuffle(historyEntries);
            new StringBuilder(">>>>>>...>>   playing users = ").append(historyEntries);
            // Seating needs three stored users, one each for left, top and right. With fewer,
            // maxChips grows by 5000 and loadPlayers runs instead.
            if (historyEntries.size() < 3) {
                maxChips += 5000;
                loadPlayers();
            } else {
                try {
                    new StringBuilder(">>>>>> PLAYERS SIZE:: ").append(historyEntries.size());
                    bottomUserName.setText(String.valueOf("" + PreferenceManager.shortenName(PreferenceManager.getUserName())));
                    userNames.put("bottom_user_name", PreferenceManager.getUserName());
                    userNames.put("bottom_user_id", PreferenceManager.getStoredUserId());

                    if (PreferenceManager.getUserPicture().equals("")) {
                        bottomUserImage.setImageResource(PreferenceManager.getProfilePic());
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
                        if (bitmap == null) {
                            bottomUserImage.setImageResource(PreferenceManager.getProfilePic());
                        } else {
                            // The decoded file is scaled to 256 by 256 without filtering, whatever its
                            // aspect ratio.
                            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
                            bottomUserImage.setImageBitmap(bitmap2);
                        }
                    }

                    leftUserName.setText(String.valueOf("" + PreferenceManager.shortenName(historyEntries.get(0).get(gameConfig.nameColumn))));
                    userNames.put("left_user_name", historyEntries.get(0).get(gameConfig.nameColumn));
                    userNames.put("left_user_id", historyEntries.get(0).get(gameConfig.idColumn));

                    if (historyEntries.get(0).get(gameConfig.imageColumn).equals("")) {
                        leftUserImage.setImageResource(gameConfig.avatarResIds[0]);
                    } else {
                        // The avatar column holds a 1-based index: "3" selects avatarResIds[2]. An
                        // empty value falls back to the seat's default, index 0, 1 or 2.
                        int index0 = Integer.valueOf(historyEntries.get(0).get(gameConfig.imageColumn)) - 1;
                        leftUserImage.setImageResource(gameConfig.avatarResIds[index0]);
                    }

                    topUserName.setText(String.valueOf("" + PreferenceManager.shortenName(historyEntries.get(1).get(gameConfig.nameColumn))));
                    userNames.put("top_user_name", historyEntries.get(1).get(gameConfig.nameColumn));
                    userNames.put("top_user_id", historyEntries.get(1).get(gameConfig.idColumn));

                    if (historyEntries.get(1).get(gameConfig.imageColumn).equals("")) {
                        topUserImage.setImageResource(gameConfig.avatarResIds[1]);
                    } else {
                        int index1 = Integer.valueOf(historyEntries.get(1).get(gameConfig.imageColumn)) - 1;
                        topUserImage.setImageResource(gameConfig.avatarResIds[index1]);
                    }

                    rightUserName.setText(String.valueOf("" + PreferenceManager.shortenName(historyEntries.get(2).get(gameConfig.nameColumn))));
                    userNames.put("right_user_name", historyEntries.get(2).get(gameConfig.nameColumn));
                    userNames.put("right_user_id", historyEntries.get(2).get(gameConfig.idColumn));

                    if (historyEntries.get(2).get(gameConfig.imageColumn).equals("")) {
                        rightUserImage.setImageResource(gameConfig.avatarResIds[2]);
                    } else {
                        int index2 = Integer.valueOf(historyEntries.get(2).get(gameConfig.imageColumn)) - 1;
                        rightUserImage.setImageResource(gameConfig.avatarResIds[index2]);
                    }

                    // GameResetRunnable is posted only after all three opponents are seated. Any
                    // exception above skips it.
                    new Handler().postDelayed(new GameResetRunnable(this), 1500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seat numbers map to positions: 1 is bottom, 2 right, 3 top and 4 left. Any other value hides
     * every indicator but is still stored in dealerSeat.
     */
    void showSeatIndicator(int seat) {
        this.bidAmount = seat;
        bottomDealerImage.setVisibility(View.GONE);
        leftDealerImage.setVisibility(View.GONE);
        rightDealerImage.setVisibility(View.GONE);
        topDealerImage.setVisibility(View.GONE);

        if (seat == 1) bottomDealerImage.setVisibility(View.VISIBLE);
        if (seat == 4) leftDealerImage.setVisibility(View.VISIBLE);
        if (seat == 2) rightDealerImage.setVisibility(View.VISIBLE);
        if (seat == 3) topDealerImage.setVisibility(View.VISIBLE);
    }

    private void handleTrickCards(String message) {
        try {
            bottomFrame2.setVisibility(View.VISIBLE);
            new StringBuilder(">>>>>>WWW TURN CARD:: ").append(message);

            JSONObject root = new JSONObject(message);
            JSONObject data = root.getJSONObject("data");

            int winnerSeat = data.getInt("W");
            JSONArray cards = data.getJSONArray("card");

            // Server slot order is not display order: index 0 goes to backCardFour, 1 to
            // backCardThree, 2 to backCardOne and 3 to backCardTwo. An array of fewer than four
            // entries throws before the cards are made visible, so the trick stays hidden.
            String card1 = cards.getString(0);
            String card4 = cards.getString(3);
            String card2 = cards.getString(2);
            String card3 = cards.getString(1);

            setTrickCardsVisible(true);

            for (int i = 0; i < cardCodes.length; i++) {
                if (card1.equals(cardCodes[i])) backCardFour.setBackgroundResource(cardFaceResIds[i]);
                if (card4.equals(cardCodes[i])) backCardTwo.setBackgroundResource(cardFaceResIds[i]);
                if (card2.equals(cardCodes[i])) backCardOne.setBackgroundResource(cardFaceResIds[i]);
                if (card3.equals(cardCodes[i])) backCardThree.setBackgroundResource(cardFaceResIds[i]);
            }

            // Each card slides from its layout spot by its target minus eastIndex horizontally and
            // its target minus roundCount vertically. backCardOne moves only vertically. For
            // offsetY 300 and eastIndex 120, backCardTwo moves 180 px right.
            TranslateAnimation anim1 = new TranslateAnimation(0.0f, 0.0f, (float) 0, (float) (cardSize - deckX));
            // Fill-after keeps the cards drawn at their destination until setTrickCardsVisible
            // clears the animations.
            anim1.setFillAfter(true);
            anim1.setDuration(250);

            TranslateAnimation anim2 = new TranslateAnimation((float) 0, (float) (offsetY - cardCount), (float) 0, (float) (startY - deckX));
            anim2.setFillAfter(true);
            anim2.setDuration(250);

            TranslateAnimation anim3 = new TranslateAnimation((float) 0, (float) (bottomDistance - cardCount), (float) 0, (float) (startYCopy - deckX));
            anim3.setFillAfter(true);
            anim3.setDuration(250);

            TranslateAnimation anim4 = new TranslateAnimation((float) 0, (float) (rightBadgeX - cardCount), (float) 0, (float) (bottomBadgeY - deckX));
            anim4.setFillAfter(true);
            anim4.setDuration(250);

            backCardOne.startAnimation(anim1);
            backCardTwo.startAnimation(anim2);
            backCardThree.startAnimation(anim3);
            backCardFour.startAnimation(anim4);

            // With autoPlay, WinnerDecisionTask runs after two seconds. Otherwise
            // FirstTurnTextTask gets the winning seat after 750 ms, while beginTrick runs straight
            // away.
            if (autoPlay) {
                new Handler().postDelayed(new WinnerDecisionTask(this), 2000L);
            } else {
                new Handler().postDelayed(new FirstTurnTextTask(this, winnerSeat), 750L);
                beginTrick();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableTableButtons(boolean enabled) {
        actionImage.setEnabled(true);
        scoreButton.setEnabled(true);
        try {
            bottomUserImage.setEnabled(true);
            leftUserImage.setEnabled(true);
            topUserImage.setEnabled(true);
            rightUserImage.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like accumulateLeft, for the vertical offset.
     */
    private int accumulateTop(View view) {
        return view.getParent() == view.getRootView() ?
                view.getTop() :
                view.getTop() + accumulateTop((View) view.getParent());
    }

    final void resetScoreboard() {
        try {
            gameFinished = false;
            bidIndex = 0;
            handTextOne.setText("0");
            greenHathCounter.setText("0");
            redHathWinnerCounter.setText("0");
            greenHathWinnerCounter.setText("0");
            bottomHandsText.setText("0");
            topHandsText.setText("0");
            leftHandsText.setText("0");
            rightHandsText.setText("0");
            scoreText.setText("0");
            seat1Wins = 0;
            seat3Wins = 0;
            cardSpacingDp = 0;
            seat2Wins = 0;
            bidValue = 0;
            hintStage = 0;
            // -1 marks that no trump index is chosen.
            trumpIndex = -1;
            leftBidRound = 0;
            bidRound = 0;
            c52Image.setVisibility(View.GONE);
            ccourtImage.setVisibility(View.GONE);
            crownUser.setVisibility(View.INVISIBLE);

            // bottomFaceLabels, both image arrays, bidLabels and greenWinnerCounters are walked
            // with bottomBackLabels' length, so each must be at least that long.
            for (int i = 0; i < bottomFaceLabels.length; i++) {
                bottomFaceLabels[i].setText("0");
                bottomBackLabels[i].setText("0");
                bottomFaceImages[i].setColorFilter(highlightColor);
                bottomBackImages[i].setColorFilter(highlightColor);
                bidLabels[i].setText("0");
                greenWinnerCounters[i].setText("0");
            }

            // The same rule applies here: frameOneA, frameTwoB and bidFrames must be at least as
            // long as frameOneB.
            for (int i = 0; i < frameOneB.length; i++) {
                frameOneB[i].setVisibility(View.GONE);
                frameOneA[i].setVisibility(View.GONE);
                frameTwoB[i].setVisibility(View.GONE);
                bidFrames[i].setVisibility(View.GONE);
            }

            hukumIcon.setVisibility(View.GONE);
            centerText.setVisibility(View.GONE);
            dealerImage.setVisibility(View.INVISIBLE);
            buttonFrame.setVisibility(View.GONE);
            // Lead and trump go back to "N", the no-suit value handleTurnMessage checks for.
            gameState.currentColor = "N";
            lastMessage = "";
            gameState.trumpSuit = "N";
            bottomInfoImage.setVisibility(View.GONE);
            isHintShown2 = true;

            // The timer is nulled after cancel, so a later reset skips the cancel.
            if (roundTimer != null) {
                roundTimer.cancel();
                roundTimer = null;
            }

            leftBidLinear.setVisibility(View.GONE);
            rightBidLinear.setVisibility(View.GONE);
            topBidLinear.setVisibility(View.GONE);
            bottomBidLinear.setVisibility(View.GONE);
            bidders.clear();
            selectedCards.clear();
            bidLevel = 0;
            bidWinnerSeat = 0;

            // cardViews, bottomCardViews and the south and west arrays must be at least as long as
            // cardViewsEast.
            for (int i = 0; i < cardViewsEast.length; i++) {
                cardViews[i].setVisibility(View.GONE);
                cardViewsEast[i].setVisibility(View.GONE);
                bottomCardViews[i].setVisibility(View.GONE);
                cardViewsSouth[i].setVisibility(View.GONE);
                cardViewsWest[i].setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showTurnGlow(int i) {
        try {
            for (int k = 0; k < bottomCardViews.length; k++) {
                bottomCardViews[k].setVisibility(View.GONE);
                cardViewsEast[k].setVisibility(View.GONE);
                cardViewsSouth[k].setVisibility(View.GONE);
            }

            // Pivot type 1 (relative to self) at 0.5 scales around the centre. Repeat mode 2
            // (reverse) with count -1 (infinite) makes the glow pulse between 1.3 and 1.0 every
            // 500 ms until cleared.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.3F, 1.0F, 1.3F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            scaleAnimation.setDuration(500L);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);

            // Any earlier pulse is stopped so only the current seat's glow animates.
            if (bottomGlowImage.getAnimation() != null) bottomGlowImage.clearAnimation();
            if (rightGlowImage.getAnimation() != null) rightGlowImage.clearAnimation();
            if (leftGlowImage.getAnimation() != null) leftGlowImage.clearAnimation();
            if (topGlowImage.getAnimation() != null) topGlowImage.clearAnimation();

            bottomGlowImage.setVisibility(View.GONE);
            rightGlowImage.setVisibility(View.GONE);
            leftGlowImage.setVisibility(View.GONE);
            topGlowImage.setVisibility(View.GONE);

            if (i != 1) {
                if (i == 2) {
                    rightGlowImage.setVisibility(View.VISIBLE);
                    rightGlowImage.startAnimation(scaleAnimation);
                    // When the active seat holds its last card, the next button is disabled. If
                    // Scoreboard is showing, it also gets message 770077.
                    if (gameState.rightCards.size() == 1) {
                        playButton.setEnabled(false);
                        if (Scoreboard.visible && gameState.rightCards.size() == 1) {
                            Message message = new Message();
                            message.what = 770077;
                            if (Scoreboard.uiHandler != null) Scoreboard.uiHandler.sendMessage(message);
                        }
                    }
                } else if (i == 4) {
                    leftGlowImage.setVisibility(View.VISIBLE);
                    leftGlowImage.startAnimation(scaleAnimation);
                    if (gameState.leftCards.size() == 1) {
                        playButton.setEnabled(false);
                        if (Scoreboard.visible && gameState.leftCards.size() == 1) {
                            Message message = new Message();
                            message.what = 770077;
                            if (Scoreboard.uiHandler != null) Scoreboard.uiHandler.sendMessage(message);
                        }
                    }
                } else if (i == 3) {
                    topGlowImage.setVisibility(View.VISIBLE);
                    topGlowImage.startAnimation(scaleAnimation);
                    if (gameState.topCards.size() == 1) {
                        playButton.setEnabled(false);
                        if (Scoreboard.visible && gameState.topCards.size() == 1) {
                            Message message = new Message();
                            message.what = 770077;
                            if (Scoreboard.uiHandler != null) Scoreboard.uiHandler.sendMessage(message);
                        }
                    }
                }
            } else {
                if (gameState.myCards.size() == 1) {
                    playButton.setEnabled(false);
                    if (Scoreboard.visible && gameState.myCards.size() == 1) {
                        Message message = new Message();
                        message.what = 770077;
                        if (Scoreboard.uiHandler != null) Scoreboard.uiHandler.sendMessage(message);
                    }
                }
                bottomGlowImage.setVisibility(View.VISIBLE);
                bottomGlowImage.startAnimation(scaleAnimation);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void hideHandLayout() {
        if (handLayout.getVisibility() == View.VISIBLE) {
            handLayout.setVisibility(View.GONE);
        }
    }

    private void distributeCards(ArrayList<String> tempCardsArray) {
        // array for getting above 10 cards
        ArrayList<String> above10Array = new ArrayList<String>();

        // array for getting below 11 cards
        ArrayList<String> below10Array = new ArrayList<String>();

        // cards to be split between my hand and the top hand
        ArrayList<String> tempTopAboveTenCards = new ArrayList<String>();

        // cards to be split between the right hand and the left hand
        ArrayList<String> tempTopBelowTenCards = new ArrayList<String>();

        // Each card code is read as "<suit>-<rank>": the number after the first dash is the rank,
        // so "J-16" has rank 16. A code without a numeric second part throws.
        for (int i = 0; i < tempCardsArray.size(); i++) {
            if (Integer.parseInt(tempCardsArray.get(i).split("-")[1]) >= 11) {
                above10Array.add(tempCardsArray.get(i));
            }
        }

        for (int i = 0; i < tempCardsArray.size(); i++) {
            if (Integer.parseInt(tempCardsArray.get(i).split("-")[1]) < 11) {
                below10Array.add(tempCardsArray.get(i));
            }
        }

        // spliting 16 abovetenarray cards to each
        for (int i = 0; i < 10; i++) {
            tempTopAboveTenCards.add(above10Array.get(i));
        }

        for (int i = 0; i < 6; i++) {
            tempTopBelowTenCards.add(above10Array.get(i + 10));
        }

        for (int i = 0; i < 16; i++) {
            tempTopAboveTenCards.add(below10Array.get(i));
        }

        for (int i = 0; i < 20; i++) {
            tempTopBelowTenCards.add(below10Array.get(i + 16));
        }

        // The list is alternated from index 0, so right and left each get 3 high and 10 low cards
        // (13 each). Cards are appended to the hands without clearing them first.
        for (int i = 0; i < tempTopBelowTenCards.size(); i++) {
            if (i % 2 == 0) {
                gameState.rightCards.add(tempTopBelowTenCards.get(i));
            } else {
                gameState.leftCards.add(tempTopBelowTenCards.get(i));
            }
        }

        // Same alternation here gives me and top 5 high and 8 low cards each, so every hand holds
        // 13.
        for (int i = 0; i < tempTopAboveTenCards.size(); i++) {
            if (i % 2 == 0) {
                gameState.myCards.add(tempTopAboveTenCards.get(i));
            } else {
                gameState.topCards.add(tempTopAboveTenCards.get(i));
            }
        }

        new StringBuilder(">>>> sosyo.tempTopCardsArray size = ")
                .append(gameState.topCards.size()).append(":: tempTopCardsArray =")
                .append(gameState.topCards);
        new StringBuilder(">>>> sosyo.tempMyCardsArray size = ")
                .append(gameState.myCards.size()).append(":: tempMyCardsArray =")
                .append(gameState.myCards);
        new StringBuilder(">>>> sosyo.tempRightCardsArray size = ")
                .append(gameState.rightCards.size()).append(":: tempRightCardsArray =")
                .append(gameState.rightCards);
        new StringBuilder(">>>> sosyo.tempLeftCardsArray size = ")
                .append(gameState.leftCards.size()).append(":: tempLeftCardsArray =")
                .append(gameState.leftCards);
    }

    /**
     * isShow slides the arrow views from the seat offset back to their own place; otherwise they
     * slide out from their place to the offset. A seat other than 1 to 4 leaves both offsets at 0
     * and the prompt unchanged.
     */
    private void animateKitty(boolean isShow) {
        int offsX = 0;
        int offsY = 0;
        if (gameState.seat == 4) {
            offsX = offsetX - pileScreenPos[0];
            offsY = sideCardTop - pileScreenPos[1];
            bidPromptText.setText("CHOOSE KITTY CARDS "
                    + userNames.get("left_user_name"));
        } else if (gameState.seat == 2) {
            offsX = cardLeftMargin - pileScreenPos[0];
            offsY = cardTopMargin - pileScreenPos[1];
            bidPromptText.setText("CHOOSE KITTY CARDS "
                    + userNames.get("right_user_name"));
        } else if (gameState.seat == 3) {
            offsX = centerOffsetX - pileScreenPos[0];
            offsY = topCenterY - pileScreenPos[1];
            bidPromptText.setText("CHOOSE KITTY CARDS "
                    + userNames.get("top_user_name"));
        } else if (gameState.seat == 1) {
            offsX = 30 - pileScreenPos[0];
            offsY = gameConfig.screenWidth - 100 - pileScreenPos[1];
            bidPromptText.setText("CHOOSE KITTY CARDS "
                    + PreferenceManager.getUserName());
        }

        // The first call adds the opening bid row. A second row is added at most once, when
        // bidCount passes 1, because bidRaised stays set afterwards.
        if (bidEntries.size() == 0) {
            ScoreRow entry = new ScoreRow();
            entry.setTrump(gameState.trumpSuit);
            entry.setMyPoints(0);
            entry.setOpponentPoints(0);
            entry.setTarget(gameConfig.message.equals("bidwhist_mode") ? "(-"
                    + selectedTable.getPoints()
                    + "/"
                    + selectedTable.getPoints()
                    + ")"
                    : "(" + 7 + ")");
            bidEntries.add(entry);

            scoreAdapter = new BidAdapter();
            scoreList.setAdapter(scoreAdapter);
        } else if (bidCount > 1 && !bidRaised) {
            bidRaised = true;
            ScoreRow entry = new ScoreRow();
            entry.setTarget(gameConfig.message.equals("bidwhist_mode") ? "(-"
                    + selectedTable.getPoints()
                    + "/"
                    + selectedTable.getPoints()
                    + ")"
                    : "(" + 7 + ")");
            entry.setTrump(gameState.trumpSuit);
            entry.setMyPoints(0);
            entry.setOpponentPoints(0);
            bidEntries.add(entry);

            scoreAdapter = new BidAdapter();
            scoreList.setAdapter(scoreAdapter);
        }

        cardsBunchFrame.setVisibility(View.VISIBLE);
        bottomLayout.bringToFront();

        for (int i = 0; i < arrowViews.length; i++) {
            arrowViews[i].setVisibility(View.VISIBLE);
            TranslateAnimation translate = null;
            if (isShow) {
                translate = new TranslateAnimation(offsX, 0, offsY, 0);
            } else {
                translate = new TranslateAnimation(0, offsX, 0, offsY);
            }
            // Each view starts 25 ms after the previous one. HideTrickTask runs at 2000 + delay,
            // when that view's 2000 ms slide ends: view 3 starts at 75 ms and is handled at 2075
            // ms.
            long delay = i * 25;
            translate.setStartOffset(delay);
            translate.setDuration(2000);
            arrowViews[i].startAnimation(translate);

            new Handler().postDelayed(new HideTrickTask(this, i, isShow), 2000 + delay);
        }
    }

    /**
     * Always clears isFinished and returns false, whatever value is passed.
     */
    static boolean resetFinished(Playingtwo playingtwo, boolean value) {
        playingtwo.isFinished = false;
        return false;
    }

    // J-16 beats J-15; otherwise the card must follow the led suit or be a trump high enough
    private boolean isCardPlayable(String code) {
        boolean flag = false;

        // On the second card, following suit needs a rank at or above the led card. Any trump of
        // another suit is allowed.
        if (gameState.trickCards.size() == 1) {
            if (code.contains(getFirstCardSuit())) {
                flag = Playingtwo.cardRank(code) >= Playingtwo.cardRank(gameState.trickCards
                        .get(0)) ? true : false;
            } else if (code.contains(gameState.trumpSuit)) {
                flag = true;
            }

            // The jack checks run after the suit rules and override them. J-15 is playable unless
            // J-16 was led, and J-16 is always playable on a led J-15.
            if (code.contains("J-15")
                    && !gameState.trickCards.get(0).contains("J-16") || code
                    .contains("J-16")
                    && gameState.trickCards.get(0).contains("J-15")) {
                flag = true;
            } else if (code.contains("J-15")
                    && gameState.trickCards.get(0).contains("J-16")) {
                flag = false;
            }
        } else if (gameState.trickCards.size() == 2) {
            // When trump was led, only a trump ranked at or above the highest trump on the table
            // may be played.
            if (isFirstCardTrump()) {
                if (code.contains(getFirstCardSuit())) {
                    if (cardRank(code) >= highestTrumpRank()) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                } else {
                    flag = false;
                }
            } else {
                // Following a non-trump lead only counts while no trump is on the table, and the
                // card must match the highest rank played. A non-trump of another suit is never
                // playable.
                if (code.contains(getFirstCardSuit())) {
                    if (!hasTrumpCard()) {
                        if (cardRank(code) >= getHighestTrickScore()) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                    } else {
                        flag = false;
                    }
                } else {
                    // A trump is allowed freely if none is on the table yet. Otherwise it must
                    // reach the highest trump, and then each table card's J-15/J-16 pairing
                    // overrides the result.
                    if (code.contains(gameState.trumpSuit)) {
                        if (hasTrumpCard()) {
                            if (cardRank(code) >= highestTrumpRank()) {
                                flag = true;
                            } else {
                                flag = false;
                            }
                        } else {
                            flag = true;
                        }

                        if (code.contains("J-16")
                                && gameState.trickCards.get(0).contains("J-15")) {
                            flag = true;
                        } else if (code.contains("J-15")
                                && gameState.trickCards.get(0)
                                .contains("J-16")) {
                            flag = false;
                        }

                        if (code.contains("J-16")
                                && gameState.trickCards.get(1).contains("J-15")) {
                            flag = true;
                        } else if (code.contains("J-15")
                                && gameState.trickCards.get(1).contains("J-16")) {
                            flag = false;
                        }
                    }

                }

            }

        } else if (gameState.trickCards.size() == 3) {
            // This is the same rule set as for two cards, with the jack override also checked
            // against the third table card.
            if (isFirstCardTrump()) {
                if (code.contains(getFirstCardSuit())) {
                    if (cardRank(code) >= highestTrumpRank()) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                } else {
                    flag = false;
                }
            } else {
                if (code.contains(getFirstCardSuit())) {
                    if (!hasTrumpCard()) {
                        if (cardRank(code) >= getHighestTrickScore()) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                    } else {
                        flag = false;
                    }
                } else {
                    if (code.contains(gameState.trumpSuit)) {

                        if (hasTrumpCard()) {
                            if (cardRank(code) >= highestTrumpRank()) {
                                flag = true;
                            } else {
                                flag = false;
                            }
                        } else {
                            flag = true;
                        }

                        if (code.contains("J-16")
                                && gameState.trickCards.get(0).contains("J-15")) {
                            flag = true;
                        } else if (code.contains("J-15")
                                && gameState.trickCards.get(0)
                                .contains("J-16")) {
                            flag = false;
                        }

                        if (code.contains("J-16")
                                && gameState.trickCards.get(1).contains("J-15")) {
                            flag = true;
                        } else if (code.contains("J-15")
                                && gameState.trickCards.get(1).contains("J-16")) {
                            flag = false;
                        }

                        if (code.contains("J-16")
                                && gameState.trickCards.get(2).contains("J-15")) {
                            flag = true;
                        } else if (code.contains("J-15")
                                && gameState.trickCards.get(2).contains("J-16")) {
                            flag = false;
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Returns the number after the first dash, for example "S-12" gives 12.
     */
    private static int cardRank(String jsonCode) {
        return Integer.parseInt(jsonCode.split("-")[1]);
    }

    /**
     * Ties keep the earliest card. An empty list throws on get(0).
     */
    private String lowestCard(ArrayList<String> tempCardsArray) {
        int lowest = cardRank(tempCardsArray.get(0));
        String tempcard = tempCardsArray.get(0);
        for (int i = 0; i < tempCardsArray.size(); i++) {
            if (cardRank(tempCardsArray.get(i)) < lowest) {
                lowest = cardRank(tempCardsArray
                        .get(i));
                tempcard = tempCardsArray.get(i);
            }
        }
        return tempcard;
    }

    final void initHandler() {
        // The handler is static, so each call replaces the one any earlier activity installed.
        Playingtwo.handler = new Handler(new GameMessageHandler2(this));
    }

    private void sendTransferCard(int position) {
        Log.e("Bug Finding>>index111>>", "" + position + "");
        // The code stays "" if no entry of cardCodes occurs in the chosen card, and that empty
        // card is still sent.
        String code = "";
        for (String mCode : cardCodes) {
            if (gameState.myCards.get(position).contains(mCode)) {
                code = gameState.myCards.get(position);
                Log.e("Bug Finding>>Card111>>", code);
            }
        }

        isHintShown2 = true;

        // The pending transfer is cleared before the message is built, so it stays cleared even if
        // building fails.
        GameState.transferPending = false;

        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put("seat", 1);
            dataObj.put("card", code);
            // "N" marks a lead card. Otherwise the current lead suit is sent with the card.
            dataObj.put("cs",
                    (gameState.trickCards.size() == 0 ? "N"
                            : gameState.currentColor));

            JSONObject sendObj = new JSONObject();
            sendObj.put("data", dataObj);
            sendObj.put("en", "TOC");

            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND TRANSFER CARD::: ")
                    .append(sendObj.toString());

            // The TOC message is fed into the local message path rather than sent with sendEvent.
            onServerMessage(sendObj.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void sendDeclareHukam(Playingtwo playingtwo) {
        JSONObject sendObj = null;
        try {
            // sendObj is created before any put, so after a JSONException it is still non-null and
            // gets sent without its data.
            sendObj = new JSONObject();
            JSONObject dataObj = new JSONObject();
            dataObj.put("hukam", playingtwo.gameState.trumpSuit);
            sendObj.put("data", dataObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new StringBuilder(">>>>>>...>  declarehumum,,,,at selectobject.toString() = ")
                .append(sendObj.toString());
        playingtwo.sendDelayed(1, sendObj.toString());
    }

    // Records the trick won by the given seat, sweeps the played cards towards the winner
    // and checks whether the hand is decided.
    static void collectTrick(Playingtwo game, int winner) {
        try {
            JSONObject trick = new JSONObject();
            trick.put("w", winner);
            JSONArray moves;
            // Seats 1 and 3 form the player's team and every other seat counts for the opponents;
            // "hc" carries that side's running trick total after this trick.
            if (winner != 1 && winner != 3) {
                game.bidRound++;
                trick.put("hc", game.bidRound);
                moves = new JSONArray();
            } else {
                game.leftBidRound++;
                trick.put("hc", game.leftBidRound);
                moves = new JSONArray();
            }
            trick.put("m", moves);
            JSONObject event = new JSONObject();
            event.put("data", trick);
            event.put("en", "WOR");
            // The event is written to text and read back below, so "w" and "hc" arrive unchanged
            // as seat and handCount.
            String eventText = event.toString();
            game.roundCount++;
            // With one card left in seat 1's hand, an open scoreboard gets message 770077; nothing
            // is sent if its handler is still null.
            if (game.gameState.myCards.size() == 1 && Scoreboard.visible) {
                Message message = new Message();
                message.what = 770077;
                if (Scoreboard.uiHandler != null) {
                    Scoreboard.uiHandler.sendMessage(message);
                }
            }
            // All per-trick state is cleared before refreshHand, so the redrawn hand sees an empty
            // trick with no lead suit.
            game.gameState.cardsOnTable = 0;
            game.gameState.trickCards.clear();
            game.awaitingPlay = false;
            game.isBidding = true;
            game.bidsLocked = false;
            game.hasPlayed2 = false;
            game.gameState.currentColor = "N";
            game.gameState.seat1Card = "";
            game.gameState.seat2Card = "";
            game.gameState.seat3Card = "";
            game.gameState.seat4Card = "";
            GameState.trickStarted = false;
            if (!game.autoPlay) {
                game.layoutHandCards();
            }
            try {
                JSONObject data = new JSONObject(eventText).getJSONObject("data");
                int seat = data.getInt("w");
                data.getJSONArray("m");
                int handCount = data.getInt("hc");
                game.showTurnGlow(0);
                new StringBuilder("...refresh start count  of seat =").append(seat);
                if (seat == 1) {
                    game.roundPoints++;
                } else if (seat == 2) {
                    game.cardSpacingDp++;
                } else if (seat == 3) {
                    game.seat1Wins++;
                } else if (seat == 4) {
                    game.seat3Wins++;
                }
                game.hoverIndex = -1;
                game.gameState.cardsOnTable = 0;
                new StringBuilder("_WINNER OF ROUND : ").append(seat);

                // Point on screen the played cards fly to, by winning seat
                int targetX;
                int targetY;
                Runnable onCollected;
                if (seat == 1) {
                    // Card size scales a 132 px card on a 1280 px wide screen, e.g. width 1920
                    // gives 198, so targetX is 132 and, at height 1080, targetY is 816.
                    int cardSize = game.gameConfig.screenWidth * 132 / 1280;
                    targetX = (int) (cardSize / 1.5);
                    targetY = (int) (game.gameConfig.screenHeight - cardSize * 1.33);
                    onCollected = new Seat1TrickCollectedTask(game);
                } else if (seat == 3) {
                    int cardSize = game.gameConfig.screenWidth * 132 / 1280;
                    targetX = game.gameConfig.screenWidth / 2 - cardSize / 2;
                    // A negative y sends the cards up past the top edge of the screen.
                    targetY = (int) -(cardSize / 1.2);
                    onCollected = new Seat3TrickCollectedTask(game);
                } else if (seat == 4) {
                    int cardSize = game.gameConfig.screenWidth * 132 / 1280;
                    targetX = (int) (cardSize / 1.5);
                    targetY = (int) (game.gameConfig.screenHeight / 2 - cardSize * 1.33);
                    onCollected = new Seat4TrickCollectedTask(game);
                } else if (seat == 2) {
                    int cardSize = game.gameConfig.screenWidth * 132 / 1280;
                    // The stack is 182/132 of a card wide, e.g. 198 gives 273, so the cards land
                    // one stack width plus two thirds of a card in from the right edge.
                    int stackWidth = cardSize * 182 / 132;
                    targetX = (int) ((game.gameConfig.screenWidth - stackWidth) - cardSize / 1.5);
                    targetY = (int) (game.gameConfig.screenHeight / 2 - cardSize * 1.33);
                    onCollected = new Seat2TrickCollectedTask(game);
                } else {
                    // An unknown seat gets no sweep animation and no collected task.
                    targetX = 0;
                    targetY = 0;
                    onCollected = null;
                }

                if (onCollected != null) {
                    AnimationSet topSet = new AnimationSet(true);
                    // Type 1 pivots about the card's own centre; rotating starts 50 ms late and
                    // ends with the move, so animDuration must exceed 50 ms.
                    RotateAnimation topRotate = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    topRotate.setStartOffset(50L);
                    topRotate.setDuration(game.animDuration - 50L);
                    topSet.addAnimation(topRotate);
                    // Deltas run from the card's laid-out position to the target, since
                    // translation is relative to the view.
                    float topDx = targetX - game.topDealerImage.getLeft();
                    float topDy = targetY - game.topDealerImage.getTop();
                    TranslateAnimation topMove = new TranslateAnimation(0.0F, topDx, 0.0F, topDy);
                    topMove.setDuration(game.animDuration);
                    topSet.addAnimation(topMove);
                    // Without fill-after the card returns to its slot when the animation ends, and
                    // onCollected handles it from there.
                    topSet.setFillAfter(false);

                    AnimationSet leftSet = new AnimationSet(true);
                    RotateAnimation leftRotate = new RotateAnimation(0.0F, 90.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    leftRotate.setStartOffset(50L);
                    leftRotate.setDuration(game.animDuration - 50L);
                    leftSet.addAnimation(leftRotate);
                    float leftDx = targetX - game.rightCardView.getLeft();
                    float leftDy = targetY - game.rightCardView.getTop();
                    TranslateAnimation leftMove = new TranslateAnimation(0.0F, leftDx, 0.0F, leftDy);
                    leftMove.setDuration(game.animDuration);
                    leftSet.addAnimation(leftMove);
                    leftSet.setFillAfter(false);

                    // The bottom card only slides, with no turn.
                    float bottomDx = targetX - game.topCard.getLeft();
                    float bottomDy = targetY - game.topCard.getTop();
                    TranslateAnimation bottomMove = new TranslateAnimation(0.0F, bottomDx, 0.0F, bottomDy);
                    bottomMove.setDuration(game.animDuration);
                    bottomMove.setFillAfter(false);

                    AnimationSet rightSet = new AnimationSet(true);
                    RotateAnimation rightRotate = new RotateAnimation(0.0F, -90.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    rightRotate.setStartOffset(50L);
                    rightRotate.setDuration(game.animDuration - 50L);
                    rightSet.addAnimation(rightRotate);
                    float rightDx = targetX - game.rightCard.getLeft();
                    float rightDy = targetY - game.rightCard.getTop();
                    TranslateAnimation rightMove = new TranslateAnimation(0.0F, rightDx, 0.0F, rightDy);
                    rightMove.setDuration(game.animDuration);
                    rightSet.addAnimation(rightMove);
                    rightSet.setFillAfter(false);

                    game.topDealerImage.startAnimation(topSet);
                    game.rightCardView.startAnimation(leftSet);
                    game.topCard.startAnimation(bottomMove);
                    game.rightCard.startAnimation(rightSet);
                    // The collected task fires when the sweep ends, using the same delay.
                    new Handler().postDelayed(onCollected, game.animDuration);
                }

                game.soundPlayer.playTrickSound();
                // The trick result is posted even when paused; only the end-of-hand checks below
                // are skipped.
                new Handler().postDelayed(new TrickResultTask(game, seat, handCount), 600L);
                if (game.autoPlay) {
                    // While paused, PausedContinueTask takes over after 1300 ms and nothing here
                    // schedules the next trick.
                    new Handler().postDelayed(new PausedContinueTask(game), 1300L);
                    return;
                }
                // A hand has 13 tricks, so reaching 13 means every trick went to one side.
                if (game.leftBidRound >= 13) {
                    game.allTricksTaken = true;
                }
                if (game.bidRound >= 13) {
                    game.allTricksTaken = true;
                }
                new StringBuilder(">>>>>>>>>>.....GAME TYPE::::").append(bidWinnerSeat);

                boolean handDecided;
                boolean decidedByBooks = false;
                if (game.gameConfig.message.equals("bidwhist_mode")) {
                    // In bid whist, gameMode 1 or 3 means seats 1 and 3 hold the bid; 2 or 4 means
                    // the opponents do. The contract is bidLevel + 6 books, e.g. bidLevel 4 needs
                    // 10 and the defenders set it with 4, more than 13 - 10.
                    if (bidWinnerSeat != 1 && bidWinnerSeat != 3) {
                        if (bidWinnerSeat == 4 || bidWinnerSeat == 2) {
                            // Making the bid only counts once seats 4 and 2 have no cards, whereas
                            // setting it ends the hand at once.
                            if (game.bidRound >= game.bidLevel + 6 && game.gameState.leftCards.size() == 0
                                    && game.gameState.rightCards.size() == 0) {
                                game.logState();
                                game.playButton.setEnabled(false);
                                decidedByBooks = true;
                            } else if (game.leftBidRound > 13 - (game.bidLevel + 6)) {
                                game.logState();
                                game.playButton.setEnabled(false);
                                game.messageText2.setText(String.valueOf(" Your team made \n"
                                        + game.leftBidRound + " book(s) Opponents lose! "));
                                decidedByBooks = true;
                            }
                        }
                    } else {
                        StringBuilder trickLog = new StringBuilder(">>>>>>>>>>.....total tricks to be done::::");
                        trickLog.append(game.bidLevel + 6);
                        // For the player's team the same rule applies, with seats 1 and 3 needing
                        // empty hands.
                        if (game.leftBidRound >= game.bidLevel + 6 && game.gameState.myCards.size() == 0
                                && game.gameState.topCards.size() == 0) {
                            game.messageText2.setText(String.valueOf(" Your team made \n" + game.leftBidRound
                                    + " book(s) Opponents lose! "));
                            game.logState();
                            game.playButton.setEnabled(false);
                            decidedByBooks = true;
                        } else if (game.bidRound > 13 - (game.bidLevel + 6)) {
                            game.messageText2.setText(String.valueOf("You lost, bid cannot be\n obtained! Opponents made\n "
                                    + game.bidRound + " book(s)\n"));
                            game.logState();
                            game.playButton.setEnabled(false);
                            decidedByBooks = true;
                        }
                    }
                } else {
                    // Outside bid whist, both checks also need seats 4 and 2 to have played out
                    // and the losing side to hold at least one trick.
                    if (game.bidRound >= 6 && game.leftBidRound > 0 && game.gameState.leftCards.size() == 0
                            && game.gameState.rightCards.size() == 0) {
                        game.logState();
                        game.playButton.setEnabled(false);
                        decidedByBooks = true;
                    } else if (game.leftBidRound > 6 && game.bidRound > 0 && game.gameState.leftCards.size() == 0
                            && game.gameState.rightCards.size() == 0) {
                        game.logState();
                        game.playButton.setEnabled(false);
                        decidedByBooks = true;
                    }
                }

                if (decidedByBooks) {
                    handDecided = true;
                } else if (game.gameState.myCards.size() > 0) {
                    handDecided = false;
                } else {
                    // No cards left: the hand is over
                    game.logState();
                    handDecided = true;
                }

                if (handDecided) {
                    game.logState();
                    game.gameFinished = true;
                    game.setButtonsEnabled(false);
                    // Only bid whist hides the trump and shows all four hands face up before the
                    // game-over screen.
                    if (game.gameConfig.message.equals("bidwhist_mode")) {
                        game.logState();
                        game.leftOrderArrow.setImageResource(0);
                        game.leftOrderArrow.setVisibility(View.INVISIBLE);
                        game.messageText2.bringToFront();
                        game.renderHand(4, game.gameState.leftCards);
                        game.renderHand(3, game.gameState.topCards);
                        game.renderHand(2, game.gameState.rightCards);
                        game.renderHand(1, game.gameState.myCards);
                    }
                    // The game-over task waits 2000 ms, twice the 1000 ms gap before the next
                    // trick, so the shown hands stay on screen longer.
                    new Handler().postDelayed(new GameOverTask(game), 2000L);
                    return;
                }
                new Handler().postDelayed(new NextTrickTask(game), 1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

  /**
   * Clears the bid label, hides it (8 is GONE) and restores the default look of all three bid
   * buttons, enabling them only when bl is true.
   */
  void resetBidButtons(boolean bl)
  {
    this.redHathWinnerCounter.setVisibility(View.GONE);
    
    this.redHathWinnerCounter.setText("");
    
    this.bidButtonOne.setBackgroundResource(R.drawable.btn);
    
    this.bidButtonTwo.setBackgroundResource(R.drawable.btn);
    
    this.bidButtonThree.setBackgroundResource(R.drawable.btn);
    
    this.bidButtonOne.setEnabled(bl);
    
    this.bidButtonTwo.setEnabled(bl);
    
    this.bidButtonThree.setEnabled(bl);
    
  }

  /**
   * Returns the text before the first "-" in a card code; a code without "-" comes back whole.
   */
  private static String getCardSuit(String cardCode) 
  {
    String[] cardArr = new String[0];
    try 
    {
      cardArr = cardCode.split("-");
    } 
    catch (Exception e) 
    {
      e.printStackTrace();
    }
    return cardArr[0];
  }

  /**
   * Forces a redraw of the table; any exception, including an unset tableFrame, is printed and
   * ignored.
   */
  final void refreshTable()
  {
    try
    {
      this.bottomFrameA.invalidate();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
  }

  /**
   * Moves the seat's current card from its hand position to the table centre, spinning it half a
   * turn on the way.
   */
  private void animateCardToTable(int seat)
  {
    // Drop any earlier animation and rotation so this one always starts from an upright card at
    // the seat.
    if (this.cardViews[seat].getAnimation() != null)
    {
      this.cardViews[seat].clearAnimation();
    }
    this.cardViews[seat].setRotation(0.0F);
    this.buttonFrame.setVisibility(View.GONE);
    // Set before the animation choice; with animations off it is cleared right away so
    // finishCardMove runs once.
    this.flipPending = true;
    // INVISIBLE (4), not GONE, so the view keeps its bounds and its centre can still be measured
    // for the move below.
    this.bottomCard.setVisibility(View.INVISIBLE);
    for (int i = 0; i < this.cardCodes.length; i++)
    {
      if (gameState.myCards.get(seat).contains(this.cardCodes[i]))
      {
        int imageRes;
        // trump cards use their own face images
        if (gameState.myCards.get(seat).contains(gameState.trumpSuit))
        {
          this.cardViews[seat].setImageResource(this.trumpCardImageIds[i]);
          imageRes = this.trumpCardImageIds[i];
        }
        else
        {
          this.cardViews[seat].setImageResource(this.cardFaceResIds[i]);
          imageRes = this.cardFaceResIds[i];
        }
        this.bottomCard.setBackgroundResource(imageRes);
        // "N" means no suit has been led yet, so the first card played in the trick sets the led
        // suit from its code's prefix.
        if (gameState.currentColor.equals("N"))
        {
          String[] cardParts = this.cardCodes[i].split("-");
          gameState.currentColor = cardParts[0];
          (new StringBuilder(">>>>> new current color assingned = sosyo.currentColor")).append(gameState.currentColor);
        }
      }
    }
    AnimationSet animationSet = new AnimationSet(true);
    RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    // The 50 ms offset plus a duration 50 ms shorter makes the spin end with the move, e.g.
    // animDuration 500 spins from 50 to 500 ms.
    rotateAnimation.setStartOffset(50L);
    rotateAnimation.setDuration(this.animDuration - 50L);
    animationSet.addAnimation(rotateAnimation);
    // move the card from the seat to the table centre
    float deltaX = getAbsoluteLeft(this.bottomCard) - getAbsoluteLeft(this.cardViews[seat]);
    float deltaY = getAbsoluteTop(this.bottomCard) - getAbsoluteTop(this.cardViews[seat]);
    TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
    translateAnimation.setDuration(this.animDuration);
    animationSet.addAnimation(translateAnimation);
    // Without fill-after the view returns to its seat position when the animation ends.
    animationSet.setFillAfter(false);
    if (this.animationsEnabled)
    {
      this.cardViews[seat].startAnimation(animationSet);
    }
    else if (this.flipPending)
    {
      this.flipPending = false;
      removeCardFromHand(seat);
    }
    // Runs without waiting for the animation to end.
    bringCardsToFront();
    animationSet.setAnimationListener(new CardFlipListener(this, seat));
  }

  /**
   * Picks the card for this seat and passes it as a "TOC" event to onServerMessage, the same path
   * a server message takes.
   */
  void sendBotTransferCard(int currentPlayer)
  {
    String str = "N";
    try
    {
      JSONObject localJSONObject1 = new JSONObject();
      localJSONObject1.put("seat", currentPlayer);
      int hs;
      (new StringBuilder(">>>>>>...  @send Transffer ...current color of card = ")).append(gameState.currentColor);
      
      // Computed from the led suit before the card is chosen.
      hs = isCardAllowed(gameState.currentColor, currentPlayer);
      
      if (gameConfig.message.equals("bidwhist_mode"))
      {
        (new StringBuilder("<<<<<<<<<<<<< @@ sosyo.selectedOrder ")).append(gameState.selectedOrder);
        (new StringBuilder("<<<<<<<<<<<<< @@ sosyo.selectedOrder_notrump ")).append(gameState.selectedOrderNoTrump);
        (new StringBuilder("<<<<<<<<<<<<< @@ sosyo.isNoTrump ")).append(gameState.isHukamOpen);
          // A chosen trump order comes first, then the no-trump order, and only when isNoTrump is
          // set.
          if (gameState.selectedOrder.equals(gameState.order_up))
          {
              str = gameState.orderUpPlayer.getCardForSeat(currentPlayer, false);
          }
          else if (gameState.selectedOrder.equals(gameState.order_down))
          {
              str = gameState.orderDownPlayer.getCard(currentPlayer, false);
          }
          else if ((gameState.selectedOrderNoTrump.equals(gameState.order_up)) && (gameState.isHukamOpen))
          {
              str = gameState.orderUpPlayer.getCardForSeat(currentPlayer, false);
          }
          else if ((gameState.selectedOrderNoTrump.equals(gameState.order_down)) && (gameState.isHukamOpen))
          {
              str = gameState.orderDownPlayer.getCard(currentPlayer, false);
          }
          else if ((gameState.isHukamOpen) && (gameState.selectedOrder.equals(gameState.order_up)))
          {
              str = gameState.orderUpPlayer.getCardForSeat(currentPlayer, false);
          }
          else if ((gameState.isHukamOpen) && (gameState.selectedOrder.equals(gameState.order_down)))
          {
              str = gameState.orderDownPlayer.getCard(currentPlayer, false);
          }
          // no order chosen yet: take it from the visible arrow bar
          else if (this.rightBidLinear.getVisibility() == 0)
          {
              if (this.rightOrderArrow.getTag().toString().equalsIgnoreCase("up"))
              {
                  gameState.selectedOrder = gameState.order_up;
                  str = gameState.orderUpPlayer.getCardForSeat(currentPlayer, false);
              }
              else
              {
                  gameState.selectedOrder = gameState.order_down;
                  str = gameState.orderDownPlayer.getCard(currentPlayer, false);
              }
          }
          else if (this.topBidLinear.getVisibility() == 0)
          {
              if (this.topOrderArrow.getTag().toString().equalsIgnoreCase("up"))
              {
                  gameState.selectedOrder = gameState.order_up;
                  str = gameState.orderUpPlayer.getCardForSeat(currentPlayer, false);
              }
              else
              {
                  gameState.selectedOrder = gameState.order_down;
                  str = gameState.orderDownPlayer.getCard(currentPlayer, false);
              }
          }
          else if (this.leftBidLinear.getVisibility() == 0)
          {
              if (this.leftOrderArrow.getTag().toString().equalsIgnoreCase("up"))
              {
                  gameState.selectedOrder = gameState.order_up;
                  str = gameState.orderUpPlayer.getCardForSeat(currentPlayer, false);
              }
              else
              {
                  gameState.selectedOrder = gameState.order_down;
                  str = gameState.orderDownPlayer.getCard(currentPlayer, false);
              }
          }
      }
      else 
      {
          str = gameState.trickPlayer.getCard(currentPlayer, true);
      }
    
      (new StringBuilder(">>>>>>  XOXOXOXO result card = ")).append(str).append("      ").append(this.gameState.isHukamOpen).append("     ").append(gameState.trumpSuit);
    
      // a trump played off the led suit means the seat has no card of that suit
      if ((!gameState.currentColor.equals(getCardSuit(str))) && (getCardSuit(str).equals(gameState.trumpSuit)))
      { 
    	  if (currentPlayer == 1)
          {
              markSuit(gameState.bottomClosedSuits, gameState.currentColor);
          }
          else if (currentPlayer == 4)
          {
              markSuit(gameState.leftClosedSuits, gameState.currentColor);
          }
          else if (currentPlayer == 2)
          {
              markSuit(gameState.rightClosedSuits, gameState.currentColor);
          }
          else if (currentPlayer == 3)
          { 
        	 markSuit(gameState.topClosedSuits, gameState.currentColor);
          }
          
        }
      
      localJSONObject1.put("card", str);
    
      String hukam;
      // hs is sent only when no trump suit is set; then, if hs is 1, the played card's suit goes
      // out as hukam, otherwise "N".
      if (gameState.trumpSuit.equals("N"))
      {
        localJSONObject1.put("hs", hs);
        hukam = hs == 1 ? getCardSuit(str) : "N";
      }
      else
      {
        localJSONObject1.put("hs", 0);
        hukam = "N";
      }
      localJSONObject1.put("hukam", hukam);
      (new StringBuilder()).append("_NULL CARD THROWED . . . . . .1 ").append(gameState.currentColor).append(" . . . ").append(str);
      
       // If nothing has been led yet, the played card's suit becomes the led suit in the message.
       if (gameState.currentColor.equals("N"))
        {
        localJSONObject1.put("cs", getCardSuit(str));
          (new StringBuilder()).append("     RIGHT CARDS AFTER CHOOSING KITTY CARDS:::::hehehehehehehehehe ").append(gameState.currentColor).append(" . . . ");
      }
      else
        {
        localJSONObject1.put("cs", gameState.currentColor);
          (new StringBuilder()).append("_NULL CARD THROWED . . . . . .2 ").append(gameState.currentColor).append(" . . . ");
        }
    (new StringBuilder()).append(str);
    JSONObject localJSONObject2 = new JSONObject();
    
      localJSONObject2.put("data", localJSONObject1);
      localJSONObject2.put("en", "TOC");
      (new StringBuilder()).append(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND TRANSFER CARD::: ").append(localJSONObject2.toString());
    
      onServerMessage(localJSONObject2.toString());
    return;
    }
    catch (Exception localException)
    {
      // Any failure is printed and the card is not sent.
      localException.printStackTrace();
      return;
    }
  }

    // Sizes and positions all table views against a 1280x720 reference layout.
    private void applyLayoutParams() {

        ((FrameLayout.LayoutParams) leftBarLayout.getLayoutParams()).topMargin = gameConfig.screenWidth * 5 / 720 + 0;
        ((FrameLayout.LayoutParams) rightBarLayout.getLayoutParams()).topMargin = gameConfig.screenWidth * 5 / 720 + 0;

        ((FrameLayout.LayoutParams) layoutTopMargin.getLayoutParams()).topMargin = 0;
        // Rule for the whole method: screenHeight and baseHeight are scaled against 1280 and
        // mostly drive horizontal sizes and margins, while screenWidth and baseWidth are scaled
        // against 720 and mostly drive vertical ones. Keep that pairing when adding views.
        FrameLayout.LayoutParams hiddenParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                gameConfig.screenWidth * 527 / 720,
                Gravity.TOP | Gravity.CENTER);
        if (!this.autoPlay)
            hiddenParams.topMargin = 0;
        hiddenPanel.setLayoutParams(hiddenParams);

        int headerWidth = gameConfig.screenHeight * 459 / 1280;
        int headerHeight = headerWidth * 100 / 459;
        FrameLayout.LayoutParams gamnm = new FrameLayout.LayoutParams(
                headerWidth, headerHeight,
                Gravity.TOP | Gravity.CENTER);
        gamnm.topMargin = (gameConfig.screenWidth * 61 / 720);
        headerText2.setLayoutParams(gamnm);

        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER);
        logoParams.topMargin = (gameConfig.screenWidth * 250 / 720);
        headerLayout.setLayoutParams(logoParams);

        if (gameConfig.message.equals("whist_mode")) {
            // Params here are edited in place without setLayoutParams, so they apply on the next
            // layout pass. message must be non-null; any value other than these two modes leaves
            // the logo as it is.
            FrameLayout.LayoutParams bidLogoParams = (FrameLayout.LayoutParams) this.bidLogoView.getLayoutParams();
            bidLogoParams.width = gameConfig.scaleHeightPixels(251);
            bidLogoParams.height = gameConfig.scaleWidthPixels(65);
            bidLogoParams.rightMargin = (gameConfig.scaleHeightPixels(280));
            bidLogoParams.topMargin = (gameConfig.scaleWidthPixels(90));
            bidLogoParams.gravity = (Gravity.TOP | Gravity.END);
            this.bidLogoView.setBackgroundResource(R.drawable.txtwhist_bg_logo);
        } else if (gameConfig.message.equals("bidwhist_mode")) {
            FrameLayout.LayoutParams bidLogoParams = (FrameLayout.LayoutParams) this.bidLogoView.getLayoutParams();
            bidLogoParams.width = gameConfig.scaleHeightPixels(251);
            bidLogoParams.height = gameConfig.scaleWidthPixels(127);
            bidLogoParams.rightMargin = (gameConfig.scaleHeightPixels(250));
            bidLogoParams.topMargin = (gameConfig.scaleWidthPixels(90));
            bidLogoParams.gravity = (Gravity.TOP | Gravity.END);
            this.bidLogoView.setBackgroundResource(R.drawable.txtbidwhist_bg_logo);
        }

        int k = gameConfig.screenHeight * 169 / 1280;
        LinearLayout.LayoutParams bidCardLogoParam = new LinearLayout.LayoutParams(
                k, k);
        circuitButton.setLayoutParams(bidCardLogoParam);
        LinearLayout.LayoutParams ralproParams = new LinearLayout.LayoutParams(
                k, k);
        ralproParams.leftMargin = (gameConfig.screenHeight * 23 / 1280);
        fullyButton.setLayoutParams(ralproParams);
        lalButton.setLayoutParams(ralproParams);
        kaaliButton.setLayoutParams(ralproParams);

        int ronc = gameConfig.screenWidth * 125 / 720;
        FrameLayout.LayoutParams bidTextLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                ronc,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        headerText.setLayoutParams(bidTextLayoutParams);

        int cardW = gameConfig.screenHeight * 101 / 1280;
        // Keeps cards at a 105:137 aspect: 101 wide gives 101 * 137 / 105 = 131 high at the
        // reference size.
        int cardH = cardW * 137 / 105;
        bottomSpace = cardH;
        cardWidth = cardW;

        // cardH is used as a horizontal offset here, putting this card's left edge one card height
        // left of centre: 640 - 131 = 509.
        cardLeftMargin = (gameConfig.baseHeight / 2 - cardH);
        bottomCenterY = (gameConfig.baseWidth * 331 / 720);
        FrameLayout.LayoutParams bottomPanelParam = new FrameLayout.LayoutParams(
                cardW, cardH);
        bottomPanelParam.leftMargin = (cardLeftMargin);
        bottomPanelParam.topMargin = (bottomCenterY);
        rightCardView.setLayoutParams(bottomPanelParam);

        double cardWDouble = cardW;
        double sideOffset = cardWDouble / 1.5;
        offsetX = (int) sideOffset;
        // baseWidth / 2 is integer-divided before the double math: 360 - 1.33 * 101 = 225.67,
        // truncated to 225.
        sideCardTop = (int) ((double) (gameConfig.baseWidth / 2) - 1.33 * cardWDouble);
        FrameLayout.LayoutParams westParam = new FrameLayout.LayoutParams(
                cardW, cardH);
        westParam.leftMargin = offsetX;
        westParam.topMargin = sideCardTop;
        bottomCardBack.setLayoutParams(westParam);

        centerOffsetX = (gameConfig.baseHeight / 2);
        topCenterY = gameConfig.baseWidth * 325 / 720;
        FrameLayout.LayoutParams topPanelParam = new FrameLayout.LayoutParams(
                cardW, cardH);
        topPanelParam.leftMargin = (centerOffsetX);
        topPanelParam.topMargin = (topCenterY);
        rightCard.setLayoutParams(topPanelParam);

        // Mirrors offsetX from the right edge: 1280 - 131 - 67.33 = 1081 after truncation.
        cardTopMargin = (int) ((double) (gameConfig.baseHeight - cardH) - sideOffset);
        // East and west cards share one top so they line up across the table.
        eastCardY = sideCardTop;
        FrameLayout.LayoutParams eastParam = new FrameLayout.LayoutParams(
                cardW, cardH);
        eastParam.leftMargin = (cardTopMargin);
        eastParam.topMargin = (eastCardY);
        cardBackB.setLayoutParams(eastParam);

        // 640 - 67.33 truncates to 572. It is also reused as leftSlotX, so the north and south
        // cards share a column.
        leadSuit2 = (int) ((double) (gameConfig.baseHeight / 2) - sideOffset);
        // Used as a top margin: 360 + 131 / 5 = 386, just below centre.
        backCardX = (gameConfig.baseWidth / 2 + cardH / 5);
        FrameLayout.LayoutParams southParam = new FrameLayout.LayoutParams(
                cardW, cardH);
        southParam.leftMargin = (leadSuit2);
        southParam.topMargin = (backCardX);
        bottomCard.setLayoutParams(southParam);

        leftSlotX = leadSuit2;
        leftSlotY = gameConfig.baseWidth * 255 / 720;
        FrameLayout.LayoutParams northParam = new FrameLayout.LayoutParams(
                cardW, cardH);
        northParam.topMargin = (leftSlotY);
        northParam.leftMargin = (leftSlotX);
        topCard.setLayoutParams(northParam);

        int halfCardW = cardW / 2;
        northCardX = (gameConfig.baseHeight / 2 - halfCardW);
        // Negative, so the card hangs above the top edge: -(101 / 1.2) truncates to -84.
        northCardY = (int) -(cardWDouble / 1.2);
        FrameLayout.LayoutParams westSummaryParam = new FrameLayout.LayoutParams(
                cardW, cardH);
        westSummaryParam.leftMargin = (northCardX);
        westSummaryParam.topMargin = (northCardY);
        bottomCardView.setLayoutParams(westSummaryParam);

        int firstCardX = (int) ((double) gameConfig.baseHeight / 5.3);
        this.cardDeck[0] = firstCardX;
        // Slot 0 stays fixed; each later slot steps by cardW / 1.8, about 56 px at the reference,
        // so cards overlap by about 45%.
        for (int i = 1; i < this.cardDeck.length; i++) {
            this.cardDeck[i] = (int) (this.cardDeck[0] + (double) i * (cardWDouble / 1.8));
        }

        // Reads cardDeck[12], so cardDeck needs at least 13 slots. tableCenterX is the middle of
        // the fanned row minus half a card: at the 1280x720 reference, 241 + (914 + 101 - 241) / 2
        // - 50 = 578.
        tableCenterX = firstCardX + (this.cardDeck[12] + cardW - firstCardX) / 2 - halfCardW;
        // Lets one seventh of the card height run below the screen: 720 - 131 + 18 = 607.
        cardCount = gameConfig.screenWidth - cardH + cardH / 7;

        for (int i = 0; i < cardViews.length; i++) {
            int width = scaleHeight(132);
            int height = scaleToScreen(182, 132, 182);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

            if (i > 0) {
                // Every card after the first overlaps its left neighbour by 1/2.5 of a card width.
                params.leftMargin = (int) -(scaleHeight(132) / 2.5F);
            }
            cardViews[i].setLayoutParams(params);
        }

        extraCardsLayout = findViewById(R.id.extraCardsFrame);
        FrameLayout.LayoutParams frm_top = (FrameLayout.LayoutParams) extraCardsLayout.getLayoutParams();
        frm_top.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        frm_top.leftMargin = gameConfig.scaleHeightPixels(15);
        // 131 - 131 * 210 / 720 = 131 - 38 = 93 at the reference.
        frm_top.bottomMargin = (cardH - cardH * 210 / 720);
        for (int i = 0; i < cardViews2.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardW, cardH);
            if (i > 0) {
                params.leftMargin = -halfCardW;
            }
            // Row 7 offsets are scaled by card height, e.g. a value of 72 gives 72 * 131 / 720 =
            // 13 px at the reference size.
            params.topMargin = cardMargins[7][i] * cardH / 720;
            cardViews2[i].setRotation(cardRotations[7][i]);
            cardViews2[i].setLayoutParams(params);
        }

        deckX = gameConfig.baseHeight / 2 - halfCardW;
        int halfCardH = cardH / 2;
        deckY = gameConfig.baseWidth / 2 - halfCardH;
        // This is the deckY that takes effect. At the reference, (720 - 131) / 2 + 131 - 65 = 360,
        // the vertical centre.
        deckY = (gameConfig.baseWidth - cardH) / 2 + cardH - halfCardH;
        FrameLayout.LayoutParams backCardParams = new FrameLayout.LayoutParams(
                cardW, cardH);
        backCardParams.leftMargin = deckX;
        backCardParams.topMargin = deckY;
        cardBackC.setLayoutParams(backCardParams);
        // backCardParams is shared by every view that starts on the deck spot. Editing the params
        // of any one of them in place moves the whole group.
        bottomSeatImage.setLayoutParams(backCardParams);

        // bottomCardsA sets the loop length; bottomCardsD, bottomCardsB and bottomAnimCards must
        // be at least as long.
        for (int i = 0; i < bottomCardsA.length; i++) {
            bottomCardsD[i].setLayoutParams(backCardParams);
            bottomCardsA[i].setLayoutParams(backCardParams);
            bottomCardsB[i].setLayoutParams(backCardParams);
            bottomAnimCards[i].setLayoutParams(backCardParams);
        }
        flipImage.setLayoutParams(backCardParams);

        // A separate object with the same values, so the four card backs can be moved without
        // dragging the deck group along. They still share it among themselves.
        FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(
                cardW, cardH);
        centerParams.leftMargin = deckX;
        centerParams.topMargin = deckY;
        backCardOne.setLayoutParams(centerParams);
        backCardTwo.setLayoutParams(centerParams);
        backCardThree.setLayoutParams(centerParams);
        backCardFour.setLayoutParams(centerParams);

        // These deal coordinates are stored for use outside this method. At the reference:
        // bottomDealY 589, offsetY 181, startY 245, bottomDistance 1280 - 314.4 truncated to 965.
        topDealX = deckX;
        cardSize = cardH;
        bottomDealX = deckX;
        bottomDealY = gameConfig.screenWidth - cardH;
        offsetY = halfCardW + cardH;
        startY = gameConfig.screenWidth / 2 - halfCardH - halfCardW;
        double cardHDouble = cardH;
        bottomDistance = (int) ((double) gameConfig.screenHeight - 2.4 * cardHDouble);
        startYCopy = startY;
        backCardOne.setBackgroundResource(R.drawable.back_card);
        backCardTwo.setBackgroundResource(R.drawable.back_card);
        backCardThree.setBackgroundResource(R.drawable.back_card);
        backCardFour.setBackgroundResource(R.drawable.back_card);

        int arrowW = gameConfig.screenHeight * 514 / 1280;
        int arrowH = arrowW * 265 / 514;
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(
                arrowW, arrowH);
        arrowImage.setLayoutParams(arrowParams);

        int cardTenth = cardW / 10;
        // Half a card height plus a tenth of a card width: 65 + 10 = 75. It is shared by the
        // bottom arrow start and bottomParams.
        int dealStartX = halfCardH + cardTenth;
        float fromX = dealStartX;
        float toX = gameConfig.screenHeight / 2 - arrowW / 2;
        float fromY = gameConfig.screenWidth - halfCardH;
        float toY = gameConfig.screenWidth / 2 - arrowH / 2;
        try {
            // TranslateAnimation values are deltas from the view's own position. arrowParams has
            // no gravity, so the arrow sits at the frame's top-left and these deltas act as screen
            // coordinates. All four runs end at the centred point (383, 228) at the reference
            // size.
            animateLeft = new TranslateAnimation(fromX, toX, fromY, toY);
            animateLeft.setDuration(800L);
            // Same x as toX, so the arrow from the top moves only vertically.
            float topFromX = gameConfig.screenHeight / 2 - arrowW / 2;
            float topFromY = cardH / 2;
            animateTop = new TranslateAnimation(topFromX, toX, topFromY, toY);
            animateTop.setDuration(800L);
            float leftFromX = cardH / 2 + cardW / 2;
            float leftFromY = gameConfig.screenWidth / 2 - cardH / 2;
            animateUp = new TranslateAnimation(leftFromX, toX, leftFromY, toY);
            animateUp.setDuration(800L);
            // Starts with the arrow's right edge on the screen edge: 1280 - 514 = 766.
            float rightFromX = gameConfig.screenHeight - arrowW;
            float rightFromY = gameConfig.screenWidth / 2 - cardH / 2;
            animateRight = new TranslateAnimation(rightFromX, toX, rightFromY, toY);
            animateRight.setDuration(800L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FrameLayout.LayoutParams startValue = new FrameLayout.LayoutParams(
                arrowW, arrowH,
                Gravity.CENTER);
        animateLeft.setAnimationListener(new BottomAnimationListener(this, startValue));
        animateTop.setAnimationListener(new TopAnimationListener(this, startValue));
        animateUp.setAnimationListener(new LeftAnimationListener(this, startValue));
        animateRight.setAnimationListener(new RightAnimationListener(this, startValue));

        // Hand cards are 45 wide and 45 * 70 / 40 = 78 high at the reference. The ratio uses 40,
        // not 45.
        int handW = gameConfig.screenHeight * 45 / 1280;
        int handH = handW * 70 / 40;
        // Each call creates new ImageViews and appends them to the four hand layouts, so running
        // this method twice would double every hand strip. cardViewsEast sets the count;
        // bottomCardViews, cardViewsSouth and cardViewsWest must be at least as long.
        for (int i = 0; i < cardViewsEast.length; i++) {
            LinearLayout.LayoutParams handParams;
            if (i == 0) {
                handParams = new LinearLayout.LayoutParams(handW, handH);
            } else {
                handParams = new LinearLayout.LayoutParams(handW, handH);
                handParams.leftMargin = -(handW / 2);
            }
            handParams.topMargin = gameConfig.scaleWidthPixels(100);

            cardViewsEast[i] = new ImageView(getApplicationContext());
            bottomCardViews[i] = new ImageView(getApplicationContext());
            cardViewsSouth[i] = new ImageView(getApplicationContext());
            cardViewsWest[i] = new ImageView(getApplicationContext());

            // This branch also gives the first card the half-width overlap, unless it is the only
            // card. The last card keeps the flat scaleWidthPixels(100) top margin and has no
            // rotation.
            if (i < (cardViewsEast.length - 1)) {
                handParams.leftMargin = -(handW / 2);
                handParams.topMargin = (cardMargins[1][i] * handH / 720);
                cardViewsEast[i].setRotation(cardRotations[1][i]);
                bottomCardViews[i].setRotation(cardRotations[1][i]);
                cardViewsSouth[i].setRotation(cardRotations[1][i]);
                cardViewsWest[i].setRotation(cardRotations[1][i]);
            }
            // One params object is shared by the four views at index i, so an in-place edit to one
            // of them later moves all four.
            cardViewsEast[i].setLayoutParams(handParams);
            bottomCardViews[i].setLayoutParams(handParams);
            cardViewsSouth[i].setLayoutParams(handParams);
            cardViewsWest[i].setLayoutParams(handParams);
            handLayoutTop.addView(cardViewsEast[i]);
            leftHandLayout.addView(bottomCardViews[i]);
            rightHandLayout.addView(cardViewsSouth[i]);
            bottomUserCardLinear.addView(cardViewsWest[i]);
            cardViewsEast[i].setVisibility(View.GONE);
            bottomCardViews[i].setVisibility(View.GONE);
            cardViewsSouth[i].setVisibility(View.GONE);
            cardViewsWest[i].setVisibility(View.GONE);
        }
        FrameLayout.LayoutParams topSeqParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        topSeqParams.topMargin = gameConfig.screenWidth * 240 / 720;
        topSeqParams.rightMargin = gameConfig.screenHeight * 25 / 1280;
        handLayoutTop.setLayoutParams(topSeqParams);

        FrameLayout.LayoutParams rightSeqParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        rightSeqParams.topMargin = gameConfig.screenWidth * 370 / 720;
        rightSeqParams.leftMargin = gameConfig.screenHeight * 270 / 1280;
        leftHandLayout.setLayoutParams(rightSeqParams);

        FrameLayout.LayoutParams leftSeqParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        leftSeqParams.topMargin = gameConfig.screenWidth * 350 / 720;
        leftSeqParams.rightMargin = gameConfig.screenHeight * 280 / 1280;
        rightHandLayout.setLayoutParams(leftSeqParams);

        FrameLayout.LayoutParams bottomSqParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        bottomSqParams.topMargin = gameConfig.screenWidth * 450 / 720;
        bottomUserCardLinear.setLayoutParams(bottomSqParams);

        // Integer division runs before the 1.5 factor: 101 * 61 / 129 = 47, and 47 * 1.5 = 70
        // after truncation. The width is 129 * 1.3 = 167.
        int labelW = (int) ((double) (gameConfig.screenHeight * 129 / 1280) * 1.3);
        int labelH = (int) ((double) (cardW * 61 / 129) * 1.5);
        bottomParams = new FrameLayout.LayoutParams(
                labelW, labelH,
                Gravity.BOTTOM | Gravity.START);
        bottomParams.bottomMargin = (cardH);
        bottomParams.leftMargin = (dealStartX);
        bottomText.setPadding(gameConfig.screenHeight * 5 / 1280,
                gameConfig.screenWidth * 5 / 720,
                gameConfig.screenHeight * 5 / 1280,
                gameConfig.screenWidth * 20 / 720);

        int userFrameW = gameConfig.screenHeight * 124 / 1280;
        int userFrameH = userFrameW * 168 / 124;

        FrameLayout.LayoutParams bunnaiParams = new FrameLayout.LayoutParams(
                userFrameW, userFrameH,
                Gravity.BOTTOM | Gravity.START);
        // The chained assignment keeps the margin so cardFrame below lines up with
        // bottomUserFrame's left edge.
        int ju = bunnaiParams.leftMargin = userFrameW / 7;
        bottomUserFrame.setLayoutParams(bunnaiParams);

        cardFrame = findViewById(R.id.frm_btm);
        FrameLayout.LayoutParams bunnaiHolderParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        bunnaiHolderParams.leftMargin = ju;
        cardFrame.setLayoutParams(bunnaiHolderParams);

        topParams = new FrameLayout.LayoutParams(
                labelW, labelH,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        double topOffset = cardHDouble / 1.5;
        topParams.leftMargin = (int) topOffset;

        FrameLayout.LayoutParams rightPk = new FrameLayout.LayoutParams(
                userFrameW, userFrameH,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        rightPk.rightMargin = cardW / 6;
        rightPk.topMargin = gameConfig.screenWidth * 50 / 720;
        topUserFrame.setLayoutParams(rightPk);

        leftParams = new FrameLayout.LayoutParams(
                labelW, labelH,
                Gravity.START | Gravity.CENTER_VERTICAL);
        leftParams.leftMargin = (halfCardH + halfCardW);
        leftParams.bottomMargin = (cardH);

        FrameLayout.LayoutParams leftBottomParams = new FrameLayout.LayoutParams(
                userFrameW, userFrameH,
                Gravity.START | Gravity.CENTER_VERTICAL);
        leftBottomParams.leftMargin = (cardW / 3);
        leftBottomParams.bottomMargin = (halfCardW);
        leftUserFrame.setLayoutParams(leftBottomParams);

        rightParams = new FrameLayout.LayoutParams(
                labelW, labelH,
                Gravity.END | Gravity.CENTER_VERTICAL);
        rightParams.rightMargin = (halfCardW);
        rightParams.bottomMargin = (cardH);

        FrameLayout.LayoutParams rightBottomParams = new FrameLayout.LayoutParams(
                userFrameW, userFrameH,
                Gravity.END | Gravity.CENTER_VERTICAL);
        rightBottomParams.rightMargin = (halfCardW);
        rightBottomParams.bottomMargin = (halfCardW);
        // Only whist mode pushes the bottom-right frame down; bid whist keeps a zero top margin.
        if (gameConfig.message.equals("whist_mode"))
            rightBottomParams.topMargin = (scaleWidth(30));
        rightUserFrame.setLayoutParams(rightBottomParams);

        FrameLayout.LayoutParams lableOneParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL);
        lableOneParams.topMargin = (gameConfig.screenWidth / 5);
        winnerTitleText.setLayoutParams(lableOneParams);

        FrameLayout.LayoutParams cardCountParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL);
        cardCountParams.topMargin = (gameConfig.screenWidth * 260 / 720);
        winnerDescriptionText.setLayoutParams(cardCountParams);

        // A square of cardH / 1.15: 131 / 1.15 truncates to 113.
        int bigCardSize = (int) (cardHDouble / 1.15);
        bigCardParams = new FrameLayout.LayoutParams(
                bigCardSize,
                bigCardSize,
                Gravity.TOP | Gravity.END);

        // These casts throw before the try below if a view's parent is not a RelativeLayout. The
        // try only covers the size and margin assignments.
        RelativeLayout.LayoutParams profParams = (RelativeLayout.LayoutParams) this.rightUserImage.getLayoutParams();
        RelativeLayout.LayoutParams bidStatusFrameParams = (RelativeLayout.LayoutParams) this.topUserImage.getLayoutParams();
        RelativeLayout.LayoutParams bidStatusLabelParams = (RelativeLayout.LayoutParams) this.leftUserImage.getLayoutParams();
        RelativeLayout.LayoutParams bidStatusFrameTwoParams = (RelativeLayout.LayoutParams) this.bottomUserImage.getLayoutParams();
        this.bottomUserImage.setEnabled(false);
        int glw = gameConfig.screenHeight * 98 / 1280;
        // Nearly square: 98 * 100 / 98 = 100 at the reference, with a top margin of 2.
        int glh = glw * 100 / 98;
        try {
            profParams.height = (glh);
            bidStatusLabelParams.height = (glh);
            bidStatusFrameTwoParams.height = (glh);
            bidStatusFrameParams.height = (glh);
            profParams.width = (glw);
            bidStatusLabelParams.width = (glw);
            bidStatusFrameTwoParams.width = (glw);
            bidStatusFrameParams.width = (glw);

            int glTop = glh * 2 / 100;
            profParams.topMargin = (glTop);
            bidStatusLabelParams.topMargin = (glTop);
            bidStatusFrameTwoParams.topMargin = (glTop);
            bidStatusFrameParams.topMargin = (glTop);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        FrameLayout.LayoutParams scoreLabelParams = new FrameLayout.LayoutParams(
                cardH,
                cardH,
                Gravity.TOP | Gravity.END);
        // Negative margins push the label a tenth of a card height past the top-right corner.
        scoreLabelParams.rightMargin = scoreLabelParams.topMargin = -(cardH / 10);

        double fcv = cardHDouble / 1.2;

        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
                (int) fcv,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomUserName.setLayoutParams(nameParams);
        topUserName.setLayoutParams(nameParams);
        leftUserName.setLayoutParams(nameParams);
        rightUserName.setLayoutParams(nameParams);

        // Truncated to a whole number even though stored as a float: 131 / 1.7 gives 77.
        // animOffset keeps a 130:178 ratio, giving 56.2.
        smallCardHeight = (int) (cardHDouble / 1.7);
        animOffset = smallCardHeight * 130.0F / 178.0F;

        FrameLayout.LayoutParams glb1 = new FrameLayout.LayoutParams(
                (int) animOffset,
                (int) smallCardHeight
        );
        bottomBadgeX = (int) ((double) cardTenth + topOffset);
        double badgeLift = cardHDouble - fcv;
        double halfName = fcv / 2.0;
        // 720 - 21.83 - 38.5 - 54.58 truncates to 605 at the reference.
        bottomBadgeY = (int) ((double) gameConfig.screenWidth - badgeLift - (double) (smallCardHeight / 2.0F) - halfName);
        glb1.leftMargin = (bottomBadgeX);
        glb1.topMargin = (bottomBadgeY);

        FrameLayout.LayoutParams gla = new FrameLayout.LayoutParams(
                (int) animOffset,
                (int) smallCardHeight
        );
        leftBadgeX = (int) ((double) halfCardW + topOffset);
        double badgeSideOffset = fcv / 1.9;
        leftBadgeY = (int) ((double) (gameConfig.screenWidth / 2 - smallCardHeight / 2.0F) - badgeSideOffset);
        gla.leftMargin = (leftBadgeX);
        gla.topMargin = (leftBadgeY);

        FrameLayout.LayoutParams glp = new FrameLayout.LayoutParams(
                (int) animOffset,
                (int) smallCardHeight
        );
        topBadgeX = gameConfig.screenHeight / 2 + cardW / 12;
        // cardH - badgeLift equals fcv, so this reduces to fcv / 2 - smallCardHeight / 2: 54.58 -
        // 38.5 truncates to 16.
        topBadgeY = (int) (cardHDouble - badgeLift - (double) (smallCardHeight / 2.0F) - halfName);
        glp.leftMargin = (topBadgeX);
        glp.topMargin = (topBadgeY);

        FrameLayout.LayoutParams glb2 = new FrameLayout.LayoutParams(
                (int) animOffset,
                (int) smallCardHeight
        );
        // 1280 - 101 - 31.56 truncates to 1147.
        rightBadgeX = (int) ((double) (gameConfig.screenHeight - cardW) - cardWDouble / 3.2);
        rightBadgeY = (int) ((double) (gameConfig.screenWidth / 2 - smallCardHeight / 2.0F) - badgeSideOffset);
        glb2.leftMargin = (rightBadgeX);
        glb2.topMargin = (rightBadgeY);

        int avatarSize = gameConfig.screenHeight * 48 / 1280;
        RelativeLayout.LayoutParams settingsIconParams2 = new RelativeLayout.LayoutParams(
                avatarSize, avatarSize);
        bottomBootCoin.setLayoutParams(settingsIconParams2);
        leftBootCoin.setLayoutParams(settingsIconParams2);
        topBootCoin.setLayoutParams(settingsIconParams2);
        rightBootCoin.setLayoutParams(settingsIconParams2);

        int nickW = gameConfig.screenHeight * 110 / 1280;
        int nickH = nickW * 94 / 110;
        FrameLayout.LayoutParams nickFonFrameParams2 = new FrameLayout.LayoutParams(
                nickW, nickH,
                Gravity.START | Gravity.BOTTOM);

        int pliw = gameConfig.screenHeight * 650 / 1280;
        int plih = pliw * 300 / 650;
        FrameLayout.LayoutParams adsTextVeriFrameParams = new FrameLayout.LayoutParams(
                pliw, plih,
                Gravity.CENTER);
        adsTagImage.setLayoutParams(adsTextVeriFrameParams);

        pliw = gameConfig.screenHeight * 404 / 1280;
        plih = pliw * 126 / 404;
        FrameLayout.LayoutParams mirr = new FrameLayout.LayoutParams(
                pliw, plih,
                Gravity.CENTER);

        int deckW = gameConfig.screenHeight * 290 / 1280;
        int deckH = deckW * 150 / 290;
        FrameLayout.LayoutParams vertBottomBidFrameParams = new FrameLayout.LayoutParams(
                deckW,
                deckH,
                Gravity.BOTTOM | Gravity.START);
        vertBottomBidFrameParams.leftMargin = (cardTenth);
        // The chained assignment keeps cardH so the green deck frame below sits at the same height
        // as the red one.
        int deckBottom = vertBottomBidFrameParams.bottomMargin = (cardH);
        deckRedFrame.setLayoutParams(vertBottomBidFrameParams);

        float deckWf = deckW;
        float deckHf = deckH;
        // scaleFactor must be set before this runs. At its default of 0, these side frames, and
        // every scaled tile, icon and badge below, get zero size.
        FrameLayout.LayoutParams rightBidFrameParamsLeft = new FrameLayout.LayoutParams(
                (int) (scaleFactor * deckWf),
                (int) (scaleFactor * deckHf),
                Gravity.START | Gravity.CENTER_VERTICAL);
        int halfDeckW = deckW / 2;
        rightBidFrameParamsLeft.leftMargin = (halfDeckW);
        // halfDeckH is reused so the left and right side frames share one top margin.
        int halfDeckH = rightBidFrameParamsLeft.topMargin = (deckH / 2);
        frameLeftBottom.setLayoutParams(rightBidFrameParamsLeft);

        centerOffsetXValue = cardTenth + halfDeckW;
        FrameLayout.LayoutParams leftBottomBidFrameParams2Left = new FrameLayout.LayoutParams(
                deckW, deckH,
                Gravity.BOTTOM | Gravity.END);
        // deckRight feeds rightOffsetX: 1280 - 25 - 145 = 1110 at the reference.
        int deckRight = leftBottomBidFrameParams2Left.rightMargin = (cardW / 4);
        leftBottomBidFrameParams2Left.bottomMargin = (deckBottom);
        deckGreenFrame.setLayoutParams(leftBottomBidFrameParams2Left);

        FrameLayout.LayoutParams leftBottomBidFrameParams3Left = new FrameLayout.LayoutParams(
                (int) (scaleFactor * deckWf),
                (int) (scaleFactor * deckHf),
                Gravity.END | Gravity.CENTER_VERTICAL);
        leftBottomBidFrameParams3Left.rightMargin = (halfDeckW);
        leftBottomBidFrameParams3Left.topMargin = (halfDeckH);
        teamPileFrame.setLayoutParams(leftBottomBidFrameParams3Left);

        int bs = gameConfig.screenHeight * 1000 / 1280;
        int bsh = bs * 100 / 1000;
        FrameLayout.LayoutParams bshl = new FrameLayout.LayoutParams(
                bs, bsh,
                Gravity.CENTER);
        // addView gives deckImage a parent, so this method can run only once per activity; a
        // second call would throw IllegalStateException because the view already has one.
        bshl.topMargin = deckH * 3;
        bottomFrame.addView(deckImage, bshl);

        rightOffsetX = gameConfig.screenHeight - deckRight - halfDeckW;

        rightPk = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        deckRedLinear.setLayoutParams(rightPk);

        FrameLayout.LayoutParams eKParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        bottomLayoutB.setLayoutParams(eKParams);

        rightPk = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        bottomLayoutA.setLayoutParams(rightPk);

        rightPk = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        bottomLayoutC.setLayoutParams(rightPk);

        int iconW = gameConfig.screenHeight * 48 / 1280;
        int iconH = iconW * 64 / 48;
        int tileW = gameConfig.screenHeight * 54 / 1280;
        int tileH = tileW * 45 / 54;
        for (int i = 0; i < bottomFaceImages.length; i++) {
            LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(
                    tileW,
                    (int) ((double) deckH / 1.3));
            frameOneA[i].setLayoutParams(tileParams);
            frameOneB[i].setLayoutParams(tileParams);

            float tileWf = tileW;
            double scaledDeckH = scaleFactor * deckHf;
            LinearLayout.LayoutParams smallTileParams = new LinearLayout.LayoutParams(
                    (int) (scaleFactor * tileWf),
                    (int) (scaledDeckH / 1.3));
            bidFrames[i].setLayoutParams(smallTileParams);
            frameTwoB[i].setLayoutParams(smallTileParams);

            FrameLayout.LayoutParams bidIconParams2 = new FrameLayout.LayoutParams(iconW,
                    iconH, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            bottomFaceImages[i].setLayoutParams(bidIconParams2);
            bottomBackImages[i].setLayoutParams(bidIconParams2);

            FrameLayout.LayoutParams abidIconParams = new FrameLayout.LayoutParams(
                    (int) (scaleFactor * iconW),
                    (int) (scaleFactor * iconH), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            bidIcons[i].setLayoutParams(abidIconParams);
            greenWinnerCards[i].setLayoutParams(abidIconParams);

            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(
                    tileW,
                    tileH,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            bottomFaceLabels[i].setLayoutParams(labelParams);
            bottomBackLabels[i].setLayoutParams(labelParams);
            int labelPadding = tileH / 8;
            bottomBackLabels[i].setPadding(0, 0, 0, labelPadding);
            bottomFaceLabels[i].setPadding(0, 0, 0, labelPadding);

            float tileHf = tileH;
            FrameLayout.LayoutParams smallLabelParams = new FrameLayout.LayoutParams(
                    (int) (scaleFactor * tileWf),
                    (int) (scaleFactor * tileHf),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            bidLabels[i].setLayoutParams(smallLabelParams);
            greenWinnerCounters[i].setLayoutParams(smallLabelParams);
            greenWinnerCounters[i].setPadding(0, 0, 0, (int) (scaleFactor * tileHf / 8.0F));
            bidLabels[i].setPadding(0, 0, 0, (int) (scaleFactor * tileHf / 8.0F));
        }

        int bsi1 = gameConfig.screenHeight * 77 / 1280;
        int bsi2 = bsi1 * 111 / 77;
        LinearLayout.LayoutParams bsi = new LinearLayout.LayoutParams(
                bsi1, bsi2);
        bottomFrameA.setLayoutParams(bsi);
        bottomFrameB.setLayoutParams(bsi);
        LinearLayout.LayoutParams smallBsi = new LinearLayout.LayoutParams(
                (int) (scaleFactor * bsi1), (int) (scaleFactor * bsi2));
        bottomFrameC.setLayoutParams(smallBsi);
        bottomFrameD.setLayoutParams(smallBsi);

        int fbsi = gameConfig.screenHeight * 45 / 1280;
        FrameLayout.LayoutParams badgeFrameParams = new FrameLayout.LayoutParams(
                fbsi, fbsi, Gravity.CENTER);
        handTextOne.setLayoutParams(badgeFrameParams);
        greenHathCounter.setLayoutParams(badgeFrameParams);
        float l = fbsi;
        FrameLayout.LayoutParams badgeFrameParams2 = new FrameLayout.LayoutParams(
                (int) (scaleFactor * l), (int) (scaleFactor * l), Gravity.CENTER);
        redHathWinnerCounter.setLayoutParams(badgeFrameParams2);
        greenHathWinnerCounter.setLayoutParams(badgeFrameParams2);

        int pli;
        int plih2;
        // Score views are 65 x 88 when not on autoPlay and 76 x 109 when it is, at the reference.
        if (!this.autoPlay) {
            pli = gameConfig.screenHeight * 65 / 1280;
            plih2 = pli * 88 / 65;
        } else {
            pli = gameConfig.screenHeight * 76 / 1280;
            plih2 = pli * 109 / 76;
        }
        FrameLayout.LayoutParams PliParams = new FrameLayout.LayoutParams(
                pli, plih2,
                Gravity.START | Gravity.TOP);
        PliParams.leftMargin = (gameConfig.screenHeight * 357 / 1280);
        PliParams.topMargin = (gameConfig.screenWidth * 124 / 720);
        scoreText.setLayoutParams(PliParams);
        // scoreText and every score view share one params object and so stack on the same spot.
        for (int i = 0; i < playedCardViews.length; i++)
            playedCardViews[i].setLayoutParams(PliParams);

        bottomSeatX = gameConfig.screenHeight * 47 / 1280;
        bottomSeatY = gameConfig.screenWidth * 539 / 720;
        leftSeatX = gameConfig.screenHeight * 99 / 1280;
        leftSeatY = gameConfig.screenWidth * 202 / 720;
        topSeatX = gameConfig.screenHeight * 552 / 1280;
        topSeatY = 0;
        rightSeatX = gameConfig.screenHeight * 1011 / 1280;
        rightSeatY = gameConfig.screenWidth * 207 / 720;

        int actionW = gameConfig.screenHeight * 84 / 1280;
        int actionH = actionW * 83 / 84;
        LinearLayout.LayoutParams actionImageParams = new LinearLayout.LayoutParams(actionW, actionH);
        actionImage.setLayoutParams(actionImageParams);
        FrameLayout.LayoutParams actionButtonParams = new FrameLayout.LayoutParams(
                (int) ((double) actionW * 2.5), actionH,
                Gravity.TOP | Gravity.START);
        // Top and left margins are equal, both scaled from screenWidth.
        actionButtonParams.topMargin = actionButtonParams.leftMargin = gameConfig.screenWidth * 15 / 720;
        actionButton2.setLayoutParams(actionButtonParams);

        int actionFrameW = gameConfig.screenHeight * 240 / 1280;
        int actionFrameH = actionFrameW * 80 / 240;
        FrameLayout.LayoutParams actionFrameParams = new FrameLayout.LayoutParams(
                actionFrameW, actionFrameH,
                Gravity.TOP | Gravity.END);
        actionFrameParams.topMargin = gameConfig.screenWidth * 5 / 720;
        actionFrameParams.rightMargin = gameConfig.screenHeight * 220 / 1280;
        actionFrame.setLayoutParams(actionFrameParams);
        FrameLayout.LayoutParams scoreButtonParams = new FrameLayout.LayoutParams(
                actionFrameW, actionFrameH,
                Gravity.CENTER);
        scoreButton.setLayoutParams(scoreButtonParams);

        int actionIconW = gameConfig.screenHeight * 37 / 1280;
        int actionIconH = actionIconW * 34 / 37;
        FrameLayout.LayoutParams actionIconParams = new FrameLayout.LayoutParams(
                actionIconW, actionIconH,
                Gravity.START | Gravity.CENTER_VERTICAL);
        actionIconParams.leftMargin = gameConfig.screenHeight * 22 / 1280;
        chipsBuyIcon.setLayoutParams(actionIconParams);

        int overlaySize = gameConfig.screenHeight * 80 / 1280;
        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(overlaySize, overlaySize);
        overlayParams.topMargin = overlaySize / 17;
        dealerImage.setLayoutParams(overlayParams);
        hukumIcon.setLayoutParams(overlayParams);
        // The same object was already given to both overlay images, so this gravity also applies
        // to them, not only to overlayText.
        overlayParams.gravity = Gravity.CENTER;
        centerText.setLayoutParams(overlayParams);

        int dialogW = gameConfig.screenHeight * 227 / 1280;
        int dialogH = dialogW * 146 / 227;
        FrameLayout.LayoutParams buttonFrameParams = new FrameLayout.LayoutParams(
                dialogW * 2, dialogH * 2,
                Gravity.CENTER);
        buttonFrame.setLayoutParams(buttonFrameParams);
        FrameLayout.LayoutParams bidInfoParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER_HORIZONTAL);
        // Equal side margins; the larger bottom margin (dialogW / 3.1) keeps the text above the
        // lower part of the frame.
        bidInfoParams.leftMargin = bidInfoParams.rightMargin = dialogW / 15;
        bidInfoParams.topMargin = dialogW / 22;
        bidInfoParams.bottomMargin = (int) ((double) dialogW / 3.1);
        bidInfoText.setLayoutParams(bidInfoParams);

        int exitW = gameConfig.screenHeight * 90 / 1280;
        int exitH = exitW * 33 / 90;
        FrameLayout.LayoutParams exitParams = new FrameLayout.LayoutParams(
                exitW * 2, exitH * 2,
                Gravity.BOTTOM | Gravity.END);
        exitButton.setLayoutParams(exitParams);

        int hukamSize = gameConfig.screenHeight * 100 / 1280;
        FrameLayout.LayoutParams hukamParams = new FrameLayout.LayoutParams(
                hukamSize, hukamSize,
                Gravity.CENTER);
        hukamMiddleBack.setLayoutParams(hukamParams);
        hukamMiddleIcon.setLayoutParams(hukamParams);

        int messageW = gameConfig.screenHeight * 620 / 1280;
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                messageW, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageText2.setLayoutParams(messageParams);
        int messagePadding = gameConfig.screenHeight * 10 / 1280;
        messageText2.setPadding(messagePadding, messagePadding, messagePadding, messagePadding);

        int buttonW = gameConfig.screenHeight * 90 / 1280;
        int buttonH = buttonW * 33 / 90;
        LinearLayout.LayoutParams actionButtonLinearParams = new LinearLayout.LayoutParams(
                buttonW * 2, buttonH * 2);
        actionButton.setLayoutParams(actionButtonLinearParams);

        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        badgeParams.topMargin = gameConfig.screenWidth * 15 / 720;
        badgeParams.rightMargin = gameConfig.screenHeight * 135 / 1280;
        badgeText.setLayoutParams(badgeParams);

        int labelOneW = gameConfig.screenHeight * 437 / 1280;
        int labelOneH = labelOneW * 168 / 437;
        FrameLayout.LayoutParams labelOneParams = new FrameLayout.LayoutParams(
                labelOneW, labelOneH,
                Gravity.CENTER_HORIZONTAL);
        labelOneParams.topMargin = gameConfig.screenWidth * 60 / 720;
        // These params replace the ones set on winnerTitleText earlier in this method, so they are the
        // ones in effect.
        winnerTitleText.setLayoutParams(labelOneParams);

        this.cardWidthSmall = gameConfig.screenHeight * 59 / 1280;
        this.cardHeightSmall = this.cardWidthSmall * 49 / 59;
        FrameLayout.LayoutParams crownParams = new FrameLayout.LayoutParams(
                this.cardWidthSmall, this.cardHeightSmall);
        crownUser.setLayoutParams(crownParams);

        int courtW = gameConfig.screenHeight * 399 / 1280;
        int courtH = courtW * 97 / 399;
        FrameLayout.LayoutParams courtParams = new FrameLayout.LayoutParams(courtW, courtH);
        // Both court images share one 399:97 params object and start hidden.
        c52Image = findViewById(R.id.c52);
        ccourtImage = findViewById(R.id.ccourt);
        c52Image.setLayoutParams(courtParams);
        c52Image.setVisibility(View.GONE);
        ccourtImage.setLayoutParams(courtParams);
        ccourtImage.setVisibility(View.GONE);

        FrameLayout.LayoutParams trumpFrameParams = (FrameLayout.LayoutParams) trumpFrame.getLayoutParams();
        trumpFrameParams.width = gameConfig.scaleHeightPixels(300);
        trumpFrameParams.height = gameConfig.scaleWidthPixels(225);
        trumpFrameParams.bottomMargin = gameConfig.scaleWidthPixels(20);

        FrameLayout.LayoutParams trumpCenterParams = (FrameLayout.LayoutParams) trumpBackground.getLayoutParams();
        trumpCenterParams.width = gameConfig.scaleHeightPixels(300);
        trumpCenterParams.height = gameConfig.scaleWidthPixels(225);
        trumpCenterParams.bottomMargin = gameConfig.scaleWidthPixels(20);
        trumpCenterParams.gravity = Gravity.CENTER;

        FrameLayout.LayoutParams tableInfoParams = (FrameLayout.LayoutParams) cardsBunchFrame.getLayoutParams();
        tableInfoParams.topMargin = gameConfig.screenWidth * 70 / 720;
        tableInfoParams.leftMargin = gameConfig.screenHeight * 110 / 1280;
        // INVISIBLE keeps these views' space in the layout, unlike the GONE court images above.
        cardsBunchFrame.setVisibility(View.INVISIBLE);

        FrameLayout.LayoutParams bunnaiLayoutParams = (FrameLayout.LayoutParams) bottomLayout.getLayoutParams();
        bunnaiLayoutParams.gravity = Gravity.CENTER;
        bunnaiLayoutParams.topMargin = gameConfig.screenWidth * 40 / 720;
        bunnaiLayoutParams.leftMargin = gameConfig.screenHeight * 20 / 1280;
        bottomLayout.setVisibility(View.INVISIBLE);

        FrameLayout.LayoutParams tableCardParams = (FrameLayout.LayoutParams) bidCardView.getLayoutParams();
        // The table card takes the full card size; the tableCards row below uses 1/1.4 of it (72 x
        // 93 at the reference).
        tableCardParams.width = (int) cardWidth;
        tableCardParams.height = (int) bottomSpace;
        bidCardView.setVisibility(View.INVISIBLE);

        // Table card views are looked up by their numbered resource ids.
        for (int i = 0; i < arrowViews.length; i++) {
            // getIdentifier returns 0 when no id named table_card<i> exists, and the lookups below
            // would then fail on a null view. Ids table_card0 up to tableCards.length - 1 must
            // exist, and stackedCards must be at least as long.
            int identifier = getResources().getIdentifier("table_card" + i, "id", getPackageName());
            arrowViews[i] = findViewById(identifier);
            LinearLayout.LayoutParams tableCardLayoutParams = (LinearLayout.LayoutParams) arrowViews[i].getLayoutParams();
            tableCardLayoutParams.width = (int) ((double) cardWidth / 1.4);
            tableCardLayoutParams.height = (int) ((double) bottomSpace / 1.4);
            tableCardLayoutParams.leftMargin = (int) cardWidth / 10;

            FrameLayout.LayoutParams stackedCardParams = (FrameLayout.LayoutParams) stackedCards[i].getLayoutParams();
            stackedCardParams.width = (int) ((double) cardWidth / 1.7);
            stackedCardParams.height = (int) ((double) bottomSpace / 1.7);
            // Each stacked card sits 5 reference px further from the bottom-right than the one
            // before, so card 3 is offset by 15.
            int stackOffset = i * 5;
            stackedCardParams.bottomMargin = gameConfig.screenHeight * stackOffset / 1280;
            stackedCardParams.rightMargin = gameConfig.screenHeight * stackOffset / 1280;
        }

        // The ternary chooses the numerator before dividing by 1280. tableBet starts at 100,
        // so the wider 230 frame appears only from 250000 up. At the reference width that gives
        // 230 x 178 instead of 200 x 155.
        int modeW = (Playingtwo.tableBet >= 250000L ? gameConfig.screenHeight * 230 : gameConfig.screenHeight * 200) / 1280;
        int modeH = modeW * 155 / 200;
        FrameLayout.LayoutParams modeSetParams = (FrameLayout.LayoutParams) findViewById(R.id.mode_set_frm)
                .getLayoutParams();
        modeSetParams.topMargin = 0;
        modeSetParams.rightMargin = gameConfig.screenWidth * 15 / 720;
        modeSetParams.width = modeW;
        modeSetParams.height = modeH;
        FrameLayout.LayoutParams modeLinParams = (FrameLayout.LayoutParams) findViewById(R.id.mode_lin)
                .getLayoutParams();
        modeLinParams.topMargin = gameConfig.screenWidth * 55 / 720;
        // Both margins of mode_lin scale with screenWidth against 720.
        modeLinParams.leftMargin = gameConfig.screenWidth * 10 / 720;
        LinearLayout.LayoutParams pointMsgParams = (LinearLayout.LayoutParams) findViewById(R.id.point_msg)
                .getLayoutParams();
        pointMsgParams.topMargin = gameConfig.screenWidth * 3 / 720;
        pointMsgParams.bottomMargin = gameConfig.screenWidth * 3 / 720;
    }

    private void removeCardFromHand(int index) {
        // The bottom card is shown and the table refreshed before the card leaves the hand, then
        // the hand is laid out again. index must be a valid hand position.
        bottomCard.setVisibility(View.VISIBLE);
        bottomCard.bringToFront();

        refreshTable();

        gameState.myCards.remove(index);
        layoutHandCards2();
    }

    static void onTrickCollected(Playingtwo game, int seat) {
        if (game.cardBackC.getAnimation() != null) {
            game.cardBackC.clearAnimation();
        }
        game.cardBackC.setVisibility(View.GONE);
        game.bidCardView.setVisibility(View.GONE);
        game.updateHandImages(true, false);
        game.layoutHandCards2();
        // The message stays visible once the hand is empty.
        if (game.gameState.myCards.size() != 0) {
            game.messageText2.setVisibility(View.GONE);
        }
        if (game.hiddenPanel.getAnimation() != null) {
            game.hiddenPanel.clearAnimation();
        }
        game.hiddenPanel.setVisibility(View.GONE);
        int currentSeat = game.gameState.currentSeat;
        game.hiddenPanel.setVisibility(View.GONE);
        if (!game.autoPlay) {
            // Under autoPlay no follow-up is posted from here. Otherwise TrickCollectedRunnable
            // runs after 2.5 s.
            new Handler().postDelayed(new TrickCollectedRunnable(game), 2500L);
        }
    }

    // Flips the played card face up while sliding it to its place on the table.
    private void animateFirstOpponentCard(String card) {
        if (rightCardView.getAnimation() != null) {
            rightCardView.clearAnimation();
        }

        rightCardView.setVisibility(View.GONE);
        bottomCardBack.setBackgroundResource(R.drawable.back_card);

        rightCardView.setBackgroundResource(R.drawable.back_card);

        for (int i = 0; i < cardCodes.length; i++) {
            if (card.contains(cardCodes[i])) {
                // Trump cards use the trump image table at the same index as their code. The last
                // code found in the string wins, and an unmatched card stays as back_card.
                if (card.contains(gameState.trumpSuit)) {
                    bottomCardBack.setBackgroundResource(trumpCardImageIds[i]);
                    rightCardView.setBackgroundResource(trumpCardImageIds[i]);
                } else {
                    bottomCardBack.setBackgroundResource(cardFaceResIds[i]);
                    rightCardView.setBackgroundResource(cardFaceResIds[i]);
                }
            }
        }

        AnimationSet animationSet = new AnimationSet(true);

        // Mode 1 is Animation.RELATIVE_TO_SELF, so the flip pivots on the card centre. The 50 ms
        // start offset with a duration of animDuration - 50 makes the flip end together with the
        // slide, so animDuration must be at least 50 because a negative duration is rejected.
        RotateAnimation flipAnim = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

        flipAnim.setStartOffset(50L);
        flipAnim.setDuration(animDuration - 50L);
        animationSet.addAnimation(flipAnim);

        float deltaX = cardLeftMargin - deckX;
        float deltaY = bottomCenterY - deckY;
        new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.....W HHHHHHHHHHHHHHH:: ").append(isCardPlayable(card));
        TranslateAnimation moveAnim = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
        moveAnim.setDuration(animDuration);
        animationSet.addAnimation(moveAnim);

        // Without fill-after, the flying card snaps back to its start when the set ends.
        animationSet.setFillAfter(false);

        bottomFrame2.bringToFront();
        tableFrame.invalidate();

        bottomCardBack.bringToFront();
        bottomFrame2.invalidate();
        bottomCardBack.setVisibility(View.VISIBLE);

        // With animations off the set never runs, so the listener attached below is never called
        // and the resting card is shown right away instead.
        if (animationsEnabled) {
            bottomCardBack.startAnimation(animationSet);
        } else {
            bottomCardBack.setVisibility(View.GONE);
            rightCardView.setVisibility(View.VISIBLE);
            rightCardView.bringToFront();
            bottomFrame2.invalidate();
            bringCardsToFront();
        }

        removeCard(card, gameState.firstOpponentSeat);
        refreshTable();
        // The set only starts on the next frame, so attaching the listener after startAnimation
        // still receives its callbacks.
        animationSet.setAnimationListener(new FirstOpponentCardListener(this));
    }

    static String seatNameOf(Playingtwo game, int seat) {
        return game.getSeatName(1);
    }

    final void beginTrick() {
        resetRound();

        // sendHukam below reads currentSeat, so it is set to roundStartSeat before anything else runs.
        gameState.currentSeat = gameState.roundStartSeat;

        // Dealing and scheduling sit in separate try blocks, so a failure while dealing still lets
        // the follow-up be scheduled.
        try {
            // Under autoPlay no cards are dealt or animated here.
            if (!autoPlay) {
                dealCards();

                messageText2.setVisibility(View.GONE);
                messageText2.bringToFront();

                tableFrame.invalidate();

                // cardSpacingDp is set before animateCardDeal is called: 48 in bidwhist_mode, 52
                // otherwise.
                if (gameConfig.message.equals("bidwhist_mode")) {
                    cardSpacingDp = 48;
                } else {
                    cardSpacingDp = 52;
                }

                animateCardDeal(gameState.roundStartSeat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // whist_mode sends the hukam at once. Both branches schedule their follow-up 3.5 s
            // later, and neither is scheduled while handler is null.
            if (gameConfig.message.equals("whist_mode")) {
                sendHukam(gameState.currentSeat);

                if (handler != null) {
                    handler.postDelayed(new HideCardsUiPoster(this), 3500L);
                }
            } else if (handler != null) {
                handler.postDelayed(new RoundResetUiPoster(this), 3500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendPlayingTurn(int playingSeatNumber) {
        try {
            // The message sent is {"en":"PT","data":{"seat":..,"cs":current
            // suit,"time":12000,"hs":0}}. Any JSON error is logged and nothing is sent.
            JSONObject dataObj = new JSONObject();
            dataObj.put("seat", playingSeatNumber);
            dataObj.put("cs", gameState.currentColor);
            dataObj.put("time", 12000);
            dataObj.put("hs", 0);

            JSONObject rootObj = new JSONObject();
            rootObj.put("data", dataObj);
            rootObj.put("en", "PT");

            new StringBuilder(">>>>>>...>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>. SEND PLAYING TURN::: ").append(rootObj.toString());
            handleTurnMessage(rootObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Flips the played card face up while sliding it to its place on the table.
    private void animateSecondOpponentCard(String card) {
        if (topCard.getAnimation() != null) {
            topCard.clearAnimation();
        }

        topCard.setVisibility(View.GONE);
        bottomCardView.setBackgroundResource(R.drawable.back_card);

        topCard.setBackgroundResource(R.drawable.back_card);

        for (int i = 0; i < cardCodes.length; i++) {
            if (card.contains(cardCodes[i])) {
                // Face selection follows the same rules as for the first opponent: the last
                // matching code wins, and trump cards use trumpCardImageIds.
                if (card.contains(gameState.trumpSuit)) {
                    bottomCardView.setBackgroundResource(trumpCardImageIds[i]);
                    topCard.setBackgroundResource(trumpCardImageIds[i]);
                } else {
                    bottomCardView.setBackgroundResource(cardFaceResIds[i]);
                    topCard.setBackgroundResource(cardFaceResIds[i]);
                }
            }
        }

        AnimationSet animationSet = new AnimationSet(true);

        RotateAnimation flipAnim = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

        flipAnim.setStartOffset(50L);
        flipAnim.setDuration(animDuration - 50L);
        animationSet.addAnimation(flipAnim);

        float deltaX = leftSlotX - tableCenterX;
        float deltaY = leftSlotY - northCardY;
        TranslateAnimation moveAnim = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
        moveAnim.setDuration(animDuration);
        animationSet.addAnimation(moveAnim);

        animationSet.setFillAfter(false);

        bottomFrame2.bringToFront();
        tableFrame.invalidate();

        bottomCardView.bringToFront();
        bottomFrame2.invalidate();
        bottomCardView.setVisibility(View.VISIBLE);

        if (animationsEnabled) {
            bottomCardView.startAnimation(animationSet);
        } else {
            bottomCardView.setVisibility(View.GONE);
            topCard.setVisibility(View.VISIBLE);
            topCard.bringToFront();
            bottomFrame2.invalidate();
            bringCardsToFront();
        }

        removeCard(card, gameState.secondOpponentSeat);
        refreshTable();
        animationSet.setAnimationListener(new SecondOpponentCardListener(this));
    }

    static boolean hasTrumpInHand(Playingtwo game) {
        // Matches trumpSuit as a substring of each card string. An empty hand gives false.
        for (int i = 0; i < game.gameState.myCards.size(); i++) {
            if (game.gameState.myCards.get(i).contains(game.gameState.trumpSuit)) {
                return true;
            }
        }
        return false;
    }

    int scaleWidth(int value) {
        // Multiplying before dividing keeps precision. With a screenWidth of 1080, 100 becomes
        // 150, and fractions are truncated.
        return value * screenWidth / 720;
    }

    /**
     * Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled sizes are raw pixels. One try covers the
     * whole method, so the first view that fails leaves the rest unstyled.
     */
    private void applyTextStyles() {
        try {
            topUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25.0F));
            leftUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25.0F));
            rightUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25.0F));
            bottomUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25.0F));
            handTextOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25.0F));
            greenHathCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25.0F));
            scoreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
            redHathWinnerCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25.0F));
            greenHathWinnerCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25.0F));

            // The other three label arrays must be at least as long as bottomFaceLabels.
            for (int i = 0; i < bottomFaceLabels.length; i++) {
                bottomFaceLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25.0F));
                bottomBackLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25.0F));
                bidLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25.0F));
                greenWinnerCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25.0F));
                bottomFaceLabels[i].setTypeface(fontHolder.regular);
                bottomBackLabels[i].setTypeface(fontHolder.regular);

                bidLabels[i].setTypeface(fontHolder.regular);
                greenWinnerCounters[i].setTypeface(fontHolder.regular);
            }
            redHathWinnerCounter.setTypeface(fontHolder.regular);
            greenHathWinnerCounter.setTypeface(fontHolder.regular);

            headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
            messageText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
            badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(55.0F));

            winnerTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(75.0F));
            winnerDescriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(45.0F));
            bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(22.0F));
            bidInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
            exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
            actionButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(35.0F));

            topUserName.setTypeface(fontHolder.regular);
            leftUserName.setTypeface(fontHolder.regular);
            rightUserName.setTypeface(fontHolder.regular);
            bottomUserName.setTypeface(fontHolder.regular);
            handTextOne.setTypeface(fontHolder.regular);

            greenHathCounter.setTypeface(fontHolder.regular);
            scoreButton.setTypeface(fontHolder.regular);

            badgeText.setTypeface(fontHolder.regular);
            messageText2.setTypeface(fontHolder.regular);

            winnerTitleText.setTypeface(fontHolder.regular);
            winnerDescriptionText.setTypeface(fontHolder.regular);
            bottomText.setTypeface(fontHolder.regular);
            bidInfoText.setTypeface(fontHolder.regular);
            exitButton.setTypeface(fontHolder.regular);
            actionButton2.setTypeface(fontHolder.regular);

            bidPromptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(40.0F));
            bidPromptText.setTypeface(fontHolder.bold);

            leftScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(28.0F));
            // Style 1 is Typeface.BOLD.
            leftScoreText.setTypeface(fontHolder.regular, 1);

            prizeMsgText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(28.0F));
            prizeMsgText.setTypeface(fontHolder.regular, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Slides every player's boot chip to the centre of the screen.
    static void collectBootValues(Playingtwo game) {
        game.bidPromptText.setText(String.valueOf("COLLECTING BOOT VALUES"));
        try {
            game.bottomBootCoin.setVisibility(View.VISIBLE);
            game.leftBootCoin.setVisibility(View.VISIBLE);
            game.topBootCoin.setVisibility(View.VISIBLE);
            game.rightBootCoin.setVisibility(View.VISIBLE);

            // The target is half of gameConfig.screenHeight across and half of displayHeight down,
            // using integer division. Each chip moves by the difference from its own position.
            float deltaXOne = game.gameConfig.screenHeight / 2 - game.getAbsoluteLeft(game.bottomBootCoin);
            float deltaYOne = game.gameConfig.screenWidth / 2 - game.getAbsoluteTop(game.bottomBootCoin);
            TranslateAnimation moveOne = new TranslateAnimation(0.0F, deltaXOne, 0.0F, deltaYOne);
            moveOne.setDuration(500L);
            // Each chip springs back to its place when its 500 ms slide ends.
            moveOne.setFillAfter(false);

            float deltaXThree = game.gameConfig.screenHeight / 2 - game.getAbsoluteLeft(game.leftBootCoin);
            float deltaYThree = game.gameConfig.screenWidth / 2 - game.getAbsoluteTop(game.leftBootCoin);
            TranslateAnimation moveThree = new TranslateAnimation(0.0F, deltaXThree, 0.0F, deltaYThree);
            moveThree.setDuration(500L);
            moveThree.setFillAfter(false);

            float deltaXTwo = game.gameConfig.screenHeight / 2 - game.getAbsoluteLeft(game.topBootCoin);
            float deltaYTwo = game.gameConfig.screenWidth / 2 - game.getAbsoluteTop(game.topBootCoin);
            TranslateAnimation moveTwo = new TranslateAnimation(0.0F, deltaXTwo, 0.0F, deltaYTwo);
            moveTwo.setDuration(500L);
            moveTwo.setFillAfter(false);

            float deltaXFour = game.gameConfig.screenHeight / 2 - game.getAbsoluteLeft(game.rightBootCoin);
            float deltaYFour = game.gameConfig.screenWidth / 2 - game.getAbsoluteTop(game.rightBootCoin);
            TranslateAnimation moveFour = new TranslateAnimation(0.0F, deltaXFour, 0.0F, deltaYFour);
            moveFour.setDuration(500L);
            moveFour.setFillAfter(false);

            game.bottomBootCoin.startAnimation(moveOne);
            game.leftBootCoin.startAnimation(moveThree);
            game.topBootCoin.startAnimation(moveTwo);
            game.rightBootCoin.startAnimation(moveFour);

            game.bottomUserImage.setImageResource(0);
            game.bottomUserImage.setVisibility(View.INVISIBLE);
            // Posted after 500 ms so it runs as the chip slides finish.
            new Handler().postDelayed(new BootCollectedRunnable(game), 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void selectBid(Playingtwo game, int seat) {
        new StringBuilder("<<<<<<<<<index selectBid ").append(seat);
        // Seat 1 is the local player and gets the bid panel. Every other seat is handled by
        // OpponentBidRunnable after 1.5 s, and nothing is scheduled while handler is null.
        if (seat == 1) {
            game.bidLayout.bringToFront();
            game.bidSuit2 = game.gameState.bidSuit;
            for (Button button : game.bidButtons) {
                button.setBackgroundResource(R.drawable.btnbid1);
                button.setEnabled(true);
            }
            // Seats 2, 3 and 4 are the other bidders. When all three have an entry and no bid suit
            // has been chosen, the else branch leaves the next button disabled.
            if (!game.bidders.containsKey(4) || !game.bidders.containsKey(3) || !game.bidders.containsKey(2)
                    || !game.gameState.bidSuit.equals("")) {
                // If all three have set d, bidLevel restarts at 0, so the disableLowerBids call
                // below disables no button.
                if (game.bidders.get(4) != null && game.bidders.get(3) != null && game.bidders.get(2) != null
                        && game.bidders.get(4).passed && game.bidders.get(3).passed && game.bidders.get(2).passed) {
                    game.bidLevel = 0;
                }
                game.disableLowerBids(game.bidLevel);
                game.nextButton.setEnabled(true);
                game.nextButton.setBackgroundResource(R.drawable.btn);
                if (game.bidders.containsKey(4) && game.bidders.containsKey(3) && game.bidders.containsKey(2)
                        && game.gameState.bidSuit.equals("") && game.bidders.get(4).passed && game.bidders.get(3).passed
                        && game.bidders.get(2).passed) {
                    game.nextButton.setEnabled(false);
                    game.nextButton.setBackgroundResource(R.drawable.btn);
                }
            } else {
                game.nextButton.setEnabled(false);
                game.nextButton.setBackgroundResource(R.drawable.btn);
            }
            // Whatever the branches above did, the next button ends up disabled once seats 2, 3
            // and 4 have all set d.
            if (game.bidders.containsKey(4) && game.bidders.containsKey(3) && game.bidders.containsKey(2)
                    && game.bidders.get(4).passed && game.bidders.get(3).passed && game.bidders.get(2).passed) {
                new StringBuilder("<<<<<CARDS VAL : USER ").append(game.bidders.get(4).passed).append("  ")
                        .append(game.bidders.get(3).passed).append("  ")
                        .append(game.bidders.get(2).passed);
                game.nextButton.setEnabled(false);
                game.nextButton.setBackgroundResource(R.drawable.btn);
            }
            game.bidPromptText.setText(String.valueOf("Select your bid \n" + PreferenceManager.getBidPrompt()));
            game.bidLayout.setVisibility(View.VISIBLE);
            game.bidLayout.bringToFront();
            return;
        }
        if (handler != null) {
            handler.postDelayed(new OpponentBidRunnable(game, seat), 1500L);
        }
    }

    // Flips the played card face up while sliding it to its place on the table.
    private void animateThirdOpponentCard(String card) {
        if (rightCard.getAnimation() != null) {
            rightCard.clearAnimation();
        }

        rightCard.setVisibility(View.GONE);
        cardBackB.setBackgroundResource(R.drawable.back_card);

        rightCard.setBackgroundResource(R.drawable.back_card);

        for (int i = 0; i < cardCodes.length; i++) {
            if (card.contains(cardCodes[i])) {
                // Face selection follows the same rules as for the first opponent: the last
                // matching code wins, and trump cards use trumpCardImageIds.
                if (card.contains(gameState.trumpSuit)) {
                    cardBackB.setBackgroundResource(trumpCardImageIds[i]);
                    rightCard.setBackgroundResource(trumpCardImageIds[i]);
                } else {
                    cardBackB.setBackgroundResource(cardFaceResIds[i]);
                    rightCard.setBackgroundResource(cardFaceResIds[i]);
                }
            }
        }

        AnimationSet animationSet = new AnimationSet(true);

        RotateAnimation flipAnim = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

        flipAnim.setStartOffset(50L);
        flipAnim.setDuration(animDuration - 50L);
        animationSet.addAnimation(flipAnim);

        float deltaX = centerOffsetX - backCardX;
        float deltaY = topCenterY - startY;
        TranslateAnimation moveAnim = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
        moveAnim.setDuration(animDuration);
        animationSet.addAnimation(moveAnim);

        animationSet.setFillAfter(false);

        bottomFrame2.bringToFront();
        tableFrame.invalidate();

        cardBackB.bringToFront();
        bottomFrame2.invalidate();
        cardBackB.setVisibility(View.VISIBLE);

        if (animationsEnabled) {
            cardBackB.startAnimation(animationSet);
        } else {
            cardBackB.setVisibility(View.GONE);
            rightCard.setVisibility(View.VISIBLE);
            rightCard.bringToFront();
            bottomFrame2.invalidate();
            bringCardsToFront();
        }

        removeCard(card, gameState.thirdOpponentSeat);
        refreshTable();
        animationSet.setAnimationListener(new ThirdOpponentCardListener(this));
    }

    int scaleHeight(int value) {
        // Relative to a 1280 reference. With a screenHeight of 1920, 100 becomes 150.
        return screenHeight * value / 1280;
    }

    private String loadTutorialJson(String assetFileName) {
        try {
            // Reads tutorial/<name>.json from the assets. Returns null if the file can't be opened
            // or read.
            InputStream inputStream = getAssets().open("tutorial/" + assetFileName + ".json");

            // available() is taken as the whole file size, and the file is read in one call.
            byte[] jsonBytes = new byte[inputStream.available()];
            inputStream.read(jsonBytes);
            inputStream.close();
            return new String(jsonBytes, "UTF-8");
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

        return null;
    }

    static void startPlayingTurn(Playingtwo game, int seat) {
        game.playButton.setEnabled(true);
        // The play button is enabled for every seat. Seat 1 also marks the local turn, while any
        // other seat sends gameState.currentSeat rather than the seat argument.
        if (seat == 1) {
            game.bidsLocked = true;
            game.isBidding = true;
            game.sendPlayingTurn(1);
            return;
        }
        game.sendPlayingTurn(game.gameState.currentSeat);
    }

    // "J" cards count as the trump suit when checking whether the led suit can be followed.
    final boolean hasFollowSuit() {
        // Matches are substrings of each card string. An empty hand gives false.
        for (int i = 0; i < gameState.myCards.size(); i++) {
            if (((String) gameState.myCards.get(i)).contains(gameState.currentColor)) {
                return true;
            }
            // The rule also works the other way: a led "J" can be followed by any trump card.
            if ((gameState.currentColor.equals("J")) && (((String) gameState.myCards.get(i)).contains(gameState.trumpSuit))) {
                return true;
            }
            if ((gameState.currentColor.equals(gameState.trumpSuit)) && (((String) gameState.myCards.get(i)).contains("J"))) {
                return true;
            }
        }
        return false;
    }

    // Fans the non-empty hand slots out using the rotation and margin tables for that hand size.
    final void layoutHandCards() {
        // Card size scales from a 1280 reference. A screenHeight of 1280 gives 101 px wide and 101
        // * 137 / 105 = 131 px tall.
        int cardWidth = gameConfig.screenHeight * 101 / 1280;

        int cardHeight = cardWidth * 137 / 105;

        double d = gameConfig.screenHeight;
        Double.isNaN(d);
        // For example, 1280 / 5.3 gives 241.
        cardDeck[0] = ((int) (d / 5.3D));

        int count = 0;

        String[] cards;
        int length = (cards = cardStrings).length;
        for (int i = 0; i < length; i++) {
            String s = cards[i];
            if (s != null) {
                count++;
            }
        }
        int placed = 0;
        for (int index = 0; index < cardStrings.length; index++) {
            if (cardStrings[index] != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                if (placed > 0) {
                    // Every card after the first overlaps the previous one by half a card width.
                    params.leftMargin = (-(cardWidth / 2));
                }

                // Both tables are indexed from the end, so a hand of n cards uses row length - n
                // and the last row serves a single card. n must not exceed the table length, and
                // that row must hold at least n entries. Margins are in 720ths of the card height.
                params.topMargin = (cardMargins[(cardMargins.length - count)][placed] * cardHeight / 720);

                cardViews2[index].setRotation(cardRotations[(cardRotations.length - count)][placed]);
                cardViews2[index].setLayoutParams(params);

                // There is no break, so if several codes occur in one card string, the last match
                // sets the image. A card with no match keeps the image and visibility the view
                // already had.
                for (int codeIndex = 0; codeIndex < cardCodes.length; codeIndex++) {
                    if (cardStrings[index].contains(cardCodes[codeIndex])) {
                        cardViews2[index].setVisibility(View.VISIBLE);

                        cardViews2[index].setImageResource(cardFaceResIds[codeIndex]);
                    }
                }
                placed++;
            }
        }
    }

    void disableLowerBids(int highestBidLevel) {
        // Levels of 3 or less disable nothing. For example, a highest bid of 7 disables buttons 0
        // to 3.
        int bidsCount = highestBidLevel - 3;
        for (int bidBtn = 0; bidBtn < bidsCount; bidBtn++) {
            bidButtons[bidBtn].setEnabled(false);
            bidButtons[bidBtn].setBackgroundResource(R.drawable.btnbid_dis1);
        }
        for (int j = 0; j < bidders.size(); j++) {
            // While isBidding2 is set and the level passed is the current bidLevel, the button at
            // index bidsCount is disabled as well, so bidsCount must then be below
            // bidButtons.length. Repeating this once per bidder changes nothing further, and with
            // no bidders this pass is skipped.
            if ((isBidding2) && (highestBidLevel == bidLevel)) {
                for (int k1 = 0; k1 <= bidsCount; k1++) {
                    bidButtons[k1].setEnabled(false);
                    bidButtons[k1].setBackgroundResource(R.drawable.btnbid_dis1);
                }
            }
        }
    }

    static void removeHandCard(Playingtwo game, int index) {
        game.removeCardFromHand(index);
    }

    /**
     * Expects {"data":{"card":[...]}}. The card views are dimmed and the controls disabled before
     * parsing. Malformed JSON throws before handCards.clear(), so the previous hand is kept, but
     * the views stay dimmed and the controls stay disabled.
     */
    private void loadCardsFromJson(String jsonString) {
        try {
            for (ImageView iv : cardViews) {
                iv.setColorFilter(dimColor);
            }
            setButtonsEnabled(false);
            JSONObject root = new JSONObject(jsonString);
            JSONArray cardsArray = root.getJSONObject("data").getJSONArray("card");
            gameState.myCards.clear();
            for (int i = 0; i < cardsArray.length(); i++) {
                String cardCode = cardsArray.getString(i);
                gameState.myCards.add(cardCode);
            }
            // cardsReady goes true only after the whole array has been copied into the hand.
            cardsReady = true;
            awaitingPlay = false;
            if (cardBackC.getAnimation() != null) {
                cardBackC.clearAnimation();
            }
            // a 12-card hand is padded with a placeholder card
            if (gameState.myCards.size()==12){gameState.myCards.add("U-0-0");}
            layoutHandCards2();
            cardBackC.setVisibility(View.GONE);
            bottomSeatImage.setVisibility(View.GONE);
            messageText2.setVisibility(View.GONE);


        } catch (Exception e) {
            e.printStackTrace();
        }}

    /**
     * Resolves the finished trick and returns the seat (1 to 4) that played the winning card. It
     * also adds the trick to thrownCards and leaves otherTrickCards holding the losing cards. If
     * no card matches winningCard, or leadSeat is outside 1 to 4, the result stays 1.
     */
    private int getHighCardIndex(String trumpSuit) {
        new StringBuilder(">>>>>>>  getHighCardIndex....= ").append(trumpSuit);
        for (int i = 0; i < gameState.trickCards.size(); i++) {
            gameState.goneCards.add(gameState.trickCards.get(i));
        }
        ArrayList<String> tempCards = new ArrayList<>();
        String winningCard = "N";
        int highRank, i;
        int winnerIndex = 1;
        if (gameConfig.message.equals("bidwhist_mode")) {
            DebugLog.log("11440 >>>>>>> BIDWHIST_MODE >>>>> ");
            for (int i33 = 0; i33 < gameState.trickCards.size(); i33++) {
                // Matching is by substring, so any card code containing "J" is kept alongside the
                // trump suit.
                if (gameState.trickCards.get(i33).contains(trumpSuit) || gameState.trickCards.get(i33).contains("J")) {
                    tempCards.add(gameState.trickCards.get(i33));
                    DebugLog.log("11443 >>>>>>> Card Add of Same Color >>>>> " + gameState.trickCards.get(i33));
                }
            }
            // tempCards must hold at least one card here, or get(0) throws. Because every
            // comparison below uses >= or <=, a later card of equal rank takes over from an
            // earlier one.
            highRank = cardRank(tempCards.get(0));
            if (gameState.bidOrder.equals("order_up")) {
                DebugLog.log("11452 >>>>>>> sosyo.ORDER_UP >>>>> ");
                for (int iii = 0; iii < tempCards.size(); iii++) {
                    new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  sosyo.ThrowedCard :  ").append(gameState.goneCards);
                    if (cardRank(tempCards.get(iii)) >= highRank) {
                        highRank = cardRank(tempCards.get(iii));
                        winningCard = tempCards.get(iii);
                    }
                }
            } else if (gameState.bidOrder.equals("order_down")) {
                DebugLog.log("11462 >>>>>>> sosyo.ORDER_DOWN >>>>> ");

                new StringBuilder(" +LOGGERERER  JOKER   ").append(gameState.trickCards).append(" ... ").append(GameState.findCard(gameState.trickCards, gameState.trumpSuit, "14"))
                        .append(" ... ").append(GameState.containsCard(gameState.trickCards, "J-15"));

                // Order down: J-16 beats everything when a trump of rank 14 is in the trick.
                // Failing that, J-15 does.
                if (GameState.containsCard(gameState.trickCards, "J-16") && GameState.hasValueCard(gameState.trickCards, gameState.trumpSuit, "14")) {
                    new StringBuilder(" +LOGGERERER  JOKER   ").append(gameState.trickCards).append(" ... ").append(GameState.findCard(gameState.trickCards, gameState.trumpSuit, "14"));

                    winningCard = GameState.findCard(gameState.trickCards, "J", "16");

                } else if (GameState.containsCard(gameState.trickCards, "J-15") && GameState.hasValueCard(gameState.trickCards, gameState.trumpSuit, "14")) {
                    winningCard = GameState.findCard(gameState.trickCards, "J", "15");

                    new StringBuilder(" +LOGGERERER  JOKER   ").append(winningCard);

                } else {
                    for (int iiii = 0; iiii < tempCards.size(); iiii++) {

                        // Low wins while the best rank is under 14. A card ranked 14 or above
                        // always takes over, and after that only another card ranked 14 or above
                        // replaces it. For example, ranks 9, 3, 14, 5 leave the rank-14 card as
                        // winner.
                        if (highRank < 14) {
                            if (cardRank(tempCards.get(iiii)) <= highRank || cardRank(tempCards.get(iiii)) >= 14) {
                                highRank = cardRank(tempCards.get(iiii));
                                winningCard = tempCards.get(iiii);
                            }
                        } else {
                            if (cardRank(tempCards.get(iiii)) >= 14) {
                                highRank = cardRank(tempCards.get(iiii));
                                winningCard = tempCards.get(iiii);
                            }
                        }

                    }
                    int JokeCount=0;
                    for (int i3Jok = 0; i3Jok < gameState.trickCards.size(); i3Jok++) {
                        if (gameState.trickCards.get(i3Jok).contains("J")) {
                          JokeCount+=1;
                        }
                    }
                    // With exactly two joker codes in the trick, J-16 overrides whatever the
                    // low-card search chose.
                    if (JokeCount==2){
                    for (int i3Jok = 0; i3Jok < gameState.trickCards.size(); i3Jok++) {
                        if (gameState.trickCards.get(i3Jok).contains("J-16")) {
                            winningCard = gameState.trickCards.get(i3Jok);
                        }
                    }}
                }
            } else if (gameState.bidOrder.equals("order_no_trump")) {
                DebugLog.log("11502 >>>>>>> sosyo.ORDER_NO_TRUMP >>>>> ");
                new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  1 ").append(tempCards).append(" .. ").append(gameState.trickCards);
                // No trump with a joker in the trick: the suit to follow becomes the suit of the
                // first non-joker card. tempCards is rebuilt from that suit alone, and jokers are
                // dropped. Without a joker, tempCards keeps the earlier trump-or-"J" filter.
                if (GameState.containsCard(gameState.trickCards, "J")){
                    DebugLog.log("11506 >>>>>>> Contain joker in Utter acrds >>>>> ");

                    for (int i3 = 0; i3 < gameState.trickCards.size(); i3++) {

                        if (gameState.trickCards.get(i3).contains("J")) {
                            DebugLog.log("11509 >>>>>>> Contain joker >>>>> ");
                        } else {
                            DebugLog.log("11512 >>>>>>> No Contain joker >>>>> ");
                            trumpSuit = GameState.getColor(gameState.trickCards.get(i3));
                            break;
                        }

                    }tempCards.clear();
                    for (int i3 = 0; i3 < gameState.trickCards.size(); i3++) {
                        if (!gameState.trickCards.get(i3).contains("J") && gameState.trickCards.get(i3).contains(trumpSuit)) {
                            tempCards.add(gameState.trickCards.get(i3));
                            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  1 ").append(tempCards);
                        }
                    }}
                if (gameState.noTrumpOrder.equals("order_up")) {
                    new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  ").append(tempCards).append(" .. ").append(gameState.trickCards);
                    // When a joker led, highRank is re-seeded from the rebuilt list before
                    // scanning. The scan after it runs in every case.
                    if (gameState.trickCards.get(0).contains("J")) {
                        highRank = cardRank(tempCards.get(0));
                        new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editingER_UP  ").append(highRank).append(" / / / ").append(tempCards.size());
                        for (int iiiii = 0; iiiii < tempCards.size(); iiiii++) {
                            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  ").append(tempCards.get(iiiii));
                            if (cardRank(tempCards.get(iiiii)) >= highRank) {
                                highRank = cardRank(tempCards.get(iiiii));
                                winningCard = tempCards.get(iiiii);
                            }
                        }
                    }

                    for (int iiiiii = 0; iiiiii < tempCards.size(); iiiiii++) {
                        new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  ").append(tempCards.get(iiiiii));
                        if (cardRank(tempCards.get(iiiiii)) >= highRank) {
                            highRank = cardRank(tempCards.get(iiiiii));
                            winningCard = tempCards.get(iiiiii);
                        }
                    }
                } else if (gameState.noTrumpOrder.equals("order_down")) {
                    if (gameState.trickCards.get(0).contains("J")) {
                        highRank = cardRank(tempCards.get(0));
                        for (int iiii = 0; iiii < tempCards.size(); iiii++) {
                            if (highRank < 14) {
                                if (cardRank(tempCards.get(iiii)) <= highRank || cardRank(tempCards.get(iiii)) >= 14) {
                                    highRank = cardRank(tempCards.get(iiii));
                                    winningCard = tempCards.get(iiii);
                                }
                            } else {
                                if (cardRank(tempCards.get(iiii)) >= 14) {
                                    highRank = cardRank(tempCards.get(iiii));
                                    winningCard = tempCards.get(iiii);
                                }
                            }
                        }
                    }
                    for (int iiii = 0; iiii < tempCards.size(); iiii++) {
                        if (highRank < 14) {
                            if (cardRank(tempCards.get(iiii)) <= highRank || cardRank(tempCards.get(iiii)) >= 14) {
                                highRank = cardRank(tempCards.get(iiii));
                                winningCard = tempCards.get(iiii);
                            }
                        } else {
                            if (cardRank(tempCards.get(iiii)) >= 14) {
                                highRank = cardRank(tempCards.get(iiii));
                                winningCard = tempCards.get(iiii);
                            }
                        }
                    }
                }
            }} else {
            for (int ii = 0; ii < gameState.trickCards.size(); ii++) {
                if (gameState.trickCards.get(ii).contains(trumpSuit)) {
                    tempCards.add(gameState.trickCards.get(ii));
                }
            }
            highRank = cardRank(tempCards.get(0));
            for (i = 0; i < tempCards.size(); i++) {
                if (cardRank(tempCards.get(i)) >= highRank) {
                    highRank = cardRank(tempCards.get(i));
                    winningCard = tempCards.get(i);
                }
            }
        }
        new StringBuilder(" +LOGGERERER  JOKER   ").append(winningCard);


        this.highCard = winningCard;
        new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2.. =====    ")
                .append(gameState.bidOrder).append(" . . .")
                .append(this.highCard);
        // On the first trick, otherTrickCards starts as a copy. Later tricks overwrite it slot by
        // slot, and a 3-card list grows to 4 first so set() stays in range.
        if (gameState.otherTrickCards.size() == 0) {
            for (int iio = 0; iio < gameState.trickCards.size(); iio++) {
                gameState.otherTrickCards.add(gameState.trickCards.get(iio));
            }
        }
        for (int iioo = 0; iioo < gameState.trickCards.size(); iioo++) {
            if (gameState.otherTrickCards.size() == 3) {
                gameState.otherTrickCards.add(gameState.trickCards.get(iioo));
            }
            gameState.otherTrickCards.set(iioo, gameState.trickCards.get(iioo));
        }
        new StringBuilder(">>>>>>>  getHighCardIndex.....before remoiving....uttarcards.size =")
                .append(gameState.otherTrickCards.size()).append(" and that array = ").append(gameState.otherTrickCards);
        // This removes only the first occurrence. If winningCard is still "N", nothing is removed
        // unless an "N" card is present.
        gameState.otherTrickCards.remove(winningCard);
        new StringBuilder(">>>>>>>  getHighCardIndex.....after remoiving....uttarcards.size =")
                .append(gameState.otherTrickCards.size()).append(" and that array = ").append(gameState.otherTrickCards);
        new StringBuilder("...WW WINNING CARD>>>>>>.::winning card is .... ").append(winningCard);
        // Seat = leadSeat minus the card's position in trickCards, wrapping within 1 to 4. For
        // example, leadSeat 3 with the winner at position 2 gives seat 1, and leadSeat 2 with the
        // winner at position 2 gives 0, which wraps to seat 4.
        if (gameState.leadPlayer == 1) {
            if (gameState.trickCards.get(1).equals(winningCard)) {
                winnerIndex = 4;
            } else if (gameState.trickCards.get(2).equals(winningCard)) {
                winnerIndex = 3;
            } else if (gameState.trickCards.get(3).equals(winningCard)) {
                winnerIndex = 2;
            } else if (gameState.trickCards.get(0).equals(winningCard)) {
                winnerIndex = 1;
            }
            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 1111   ")
                    .append(winnerIndex);
        } else if (gameState.leadPlayer == 4) {
            if (gameState.trickCards.get(1).equals(winningCard)) {
                winnerIndex = 3;
            } else if (gameState.trickCards.get(2).equals(winningCard)) {
                winnerIndex = 2;
            } else if (gameState.trickCards.get(3).equals(winningCard)) {
                winnerIndex = 1;
            } else if (gameState.trickCards.get(0).equals(winningCard)) {
                winnerIndex = 4;
            }
            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 22   ")
                    .append(winnerIndex);
        } else if (gameState.leadPlayer == 3) {
            if (gameState.trickCards.get(1).equals(winningCard)) {
                winnerIndex = 2;
            } else if (gameState.trickCards.get(2).equals(winningCard)) {
                winnerIndex = 1;
            } else if (gameState.trickCards.get(3).equals(winningCard)) {
                winnerIndex = 4;
            } else if (gameState.trickCards.get(0).equals(winningCard)) {
                winnerIndex = 3;
            }
            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 333   ")
                    .append(winnerIndex);
        } else if (gameState.leadPlayer == 2) {
            if (gameState.trickCards.get(1).equals(winningCard)) {
                winnerIndex = 1;
            } else if (gameState.trickCards.get(2).equals(winningCard)) {
                winnerIndex = 4;
            } else if (gameState.trickCards.get(3).equals(winningCard)) {
                winnerIndex = 3;
            } else if (gameState.trickCards.get(0).equals(winningCard)) {
                winnerIndex = 2;
            }
            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 4444   ")
                    .append(winnerIndex);
        }
        return winnerIndex;
    }

    /**
     * Rebuilds the bottom hand. It hides every view, sizes and overlaps one view per card, sorts
     * the hand, assigns face or trump images, tints playable cards, and then shows them.
     */
    final void layoutHandCards2() {
        int startOffset;
        if (cardBackC.getAnimation() != null) {
            cardBackC.clearAnimation();
        }
        cardBackC.setVisibility(View.GONE);
        bottomSeatImage.setVisibility(View.GONE);
        this.hoverIndex = -1;
        startOffset = (int) (this.gameConfig.screenWidth / 5.3d);
        int overlap = (int) (this.cardWidth / 4.0f);
        // Each card short of 13 shifts the first card right by a quarter card width. For example,
        // screenWidth 1060 gives a start of 200, and cardWidth 120 gives a shift of 30 per card. A
        // 10-card hand then starts at 290, with each next card about 66 further (120 / 1.8). A
        // hand of more than 13 cards shifts left.
        int cardCountAdj = 13 - this.gameState.myCards.size();
        try {
            // An empty hand leaves cardDeck as it was.
            if (gameState.myCards.size() > 0) {
                this.cardDeck = new int[this.gameState.myCards.size()];
                this.cardDeck[0] = startOffset + (overlap * cardCountAdj);
                for (int i = 1; i < this.cardDeck.length; i++) {
                    this.cardDeck[i] = (int) (this.cardDeck[0] + ((double) i) * (((double) this.cardWidth) / 1.8d));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (ImageView imageView : this.cardViews) {
            if (imageView.getAnimation() != null) {
                imageView.clearAnimation();
            }
            imageView.setRotation(0.0f);
            imageView.bringToFront();
            tableFrame.invalidate();
            imageView.setVisibility(View.GONE);
        }
        refreshTable();
        try {
            for (int i2 = 0; i2 < gameState.myCards.size(); i2++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(scaleHeight(132), scaleToScreen(182, 132, 182));
                if (i2 > 0) {
                    // The negative margin makes each card overlap the previous one by 40% of its
                    // width.
                    lp.leftMargin = -(int) (((float) scaleHeight(132)) / 2.5f);
                }
                cardViews[i2].setLayoutParams(lp);
                cardViews[i2].bringToFront();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Sorting happens before images are assigned, so cardViews[i] always shows the i-th card
        // of the sorted hand.
        gameState.myCards = sortCardsBySuit(gameState.myCards);
        try {
            int j;
            for (int i3 = 0; i3 < gameState.myCards.size(); i3++) {
                for (j = 0; j < this.cardCodes.length; j++) {
                    // Substring matching can hit more than one code. The last matching entry in
                    // cardCodes decides the image.
                    if (gameState.myCards.get(i3).contains(this.cardCodes[j])) {
                        try {
                            if (i3 < cardViews.length) {
                                this.cardViews[i3].setColorFilter(this.dimColor);
                                this.cardViews[i3].setImageResource(this.cardFaceResIds[j]);
                            }
                        } catch (Exception e22) {
                            e22.printStackTrace();
                        }
                    }
                }
            }
        } catch (NumberFormatException e3) {
            e3.printStackTrace();
        }
        int j2;
        // With a trump suit set, trump cards get their image from trumpCardImageIds, which
        // replaces the face image set above. "N" means no trump.
        if (!gameState.trumpSuit.equals("N")) {
            for (int i32 = 0; i32 < gameState.myCards.size(); i32++) {
                for (j2 = 0; j2 < this.cardCodes.length; j2++) {
                    if (gameState.myCards.get(i32).contains(gameState.trumpSuit) && gameState.myCards.get(i32).contains(this.cardCodes[j2])) {
                        try {
                            if (i32 < cardViews.length) {
                                cardViews[i32].setImageResource(this.trumpCardImageIds[j2]);
                            }
                        } catch (Exception e222) {
                            e222.printStackTrace();
                        }
                    }
                }
            }
        }
        try {
            // While bids are locked, a card gets dimColor when it follows the lead suit, when it
            // is a joker and trump led, when it is trump and a joker led, or when hasFollowSuit()
            // is false. Every other card gets highlightColor.
            if (this.bidsLocked) {
                int j3;
                for (int i322 = 0; i322 < gameState.myCards.size(); i322++) {
                    if (i322 < cardViews.length) {
                        if (gameState.myCards.get(i322).contains(gameState.currentColor) || ((gameState.currentColor.equals(gameState.trumpSuit) && gameState.myCards.get(i322).contains("J")) || ((gameState.currentColor.equals("J") && gameState.myCards.get(i322).contains(gameState.trumpSuit)) || !hasFollowSuit()))) {
                            cardViews[i322].setColorFilter(this.dimColor);
                        } else {
                            cardViews[i322].setColorFilter(this.highlightColor);
                        }
                    }
                }
                // No trump, holding a joker but none of the lead suit: every card gets dimColor
                // and cardCount is bumped.
                if (gameState.trumpSuit.equals("N") && GameState.containsCard(gameState.myCards, "J") && !GameState.containsCard(gameState.myCards, gameState.currentColor)) {
                    this.cardCount++;
                    for (j3 = 0; j3 < gameState.myCards.size(); j3++) {
                        if (gameState.trumpSuit.equals("N")) {
                            this.cardViews[j3].setColorFilter(this.dimColor);
                        }
                    }
                }
            } else {
                for (int j3 = 0; j3 < gameState.myCards.size(); j3++) {
                    if (j3 < cardViews.length) {
                        cardViews[j3].setColorFilter(this.dimColor);
                    }
                }
            }
        } catch (Exception e2222) {
            e2222.printStackTrace();
        }
        try {
            for (int i5 = 0; i5 < gameState.myCards.size(); i5++) {
                if (i5 < cardViews.length) {
                    this.cardViews[i5].bringToFront();
                    this.cardViews[i5].setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e22222) {
            e22222.printStackTrace();
        }
        // A Handler created here posts to this thread's looper. LayoutSetupTask runs 500 ms after
        // the cards are shown.
        new Handler().postDelayed(new LayoutSetupTask(this), 500);
        tableFrame.invalidate();
    }void animateCardDeal(int seatIndex) {

        int j;
        new StringBuilder("<<<<<<<<<index cardDealAnimation").append(seatIndex);
        setButtonsEnabled(false);
        for (ImageView iv : this.cardViews) {
            iv.setVisibility(View.INVISIBLE);
        }
        this.messageText2.setText(String.valueOf(""+"Dealing cards"));
        this.messageText2.setVisibility(View.VISIBLE);
        setButtonsEnabled(false);
        // The active seat becomes the next one around: 1 to 2, 2 to 3, 3 to 4, 4 to 1.
        if (seatIndex == 1) {
            soundPlayer.playDealSound();

            showTurnGlow(2);
        } else if (seatIndex == 4) {
            soundPlayer.playDealSound();

            showTurnGlow(1);
        } else if (seatIndex == 3) {
                soundPlayer.playDealSound();

            showTurnGlow(4);
        } else if (seatIndex == 2) {
            soundPlayer.playDealSound();

            showTurnGlow(3);
        }
        // All four bottom arrays are indexed by bottomAnimCards.length, so they must be at least
        // that long. Stale animations are cleared before the views are reused.
        for (j = 0; j < this.bottomAnimCards.length; j++) {
            if (this.bottomAnimCards[j].getAnimation() != null) {
                this.bottomAnimCards[j].clearAnimation();
            }
            if (this.bottomCardsA[j].getAnimation() != null) {
                this.bottomCardsA[j].clearAnimation();
            }
            if (this.bottomCardsB[j].getAnimation() != null) {
                this.bottomCardsB[j].clearAnimation();
            }
            if (this.bottomCardsD[j].getAnimation() != null) {
                this.bottomCardsD[j].clearAnimation();
            }
            this.bottomAnimCards[j].setAnimation(null);
            this.bottomAnimCards[j].setVisibility(View.VISIBLE);
            this.bottomCardsA[j].setAnimation(null);
            this.bottomCardsA[j].setVisibility(View.VISIBLE);
            this.bottomCardsB[j].setAnimation(null);
            this.bottomCardsB[j].setVisibility(View.VISIBLE);
            this.bottomCardsD[j].setAnimation(null);
            this.bottomCardsD[j].setVisibility(View.VISIBLE);
        }
        this.tableFrame.invalidate();
        // cardsReady is cleared before any deal task is posted.
        this.cardsReady = false;
        for (j = 0; j < this.bottomAnimCards.length; j++) {
            // Nothing is dealt while the static handler is null. Card j lands on all four seats
            // together at j*100 ms, so 13 cards take 1.2 s to start.
            if (handler != null) {
                Handler b1 = handler;
                DealFirstSeatTask jn1 = new DealFirstSeatTask(this, j);
                long j3 = (long) (j * 100);
                b1.postDelayed(jn1, j3);
                handler.postDelayed(new DealSecondSeatTask(this, j), j3);
                handler.postDelayed(new DealThirdSeatTask(this, j), j3);
                handler.postDelayed(new DealFourthSeatTask(this, j), j3);
            }
        }
    }

    /**
     * The second argument is ignored, and the result is always scaleWidth(50).
     */
    static int scaledSizeOf(Playingtwo playingtwo, int ignored) {
        return playingtwo.scaleWidth(50);
    }

    /**
     * Hides the two table images and starts a one-second countdown that shows countdownSeconds.
     */
    static void startNewRoundCountdown(Playingtwo playingtwo) {
        playingtwo.c52Image.setVisibility(View.GONE);
        playingtwo.ccourtImage.setVisibility(View.GONE);
        // A cancelled Timer cannot be rescheduled, so the old one is dropped and a fresh one is
        // created. Without this, two countdowns would tick at once.
        if (playingtwo.roundTimer != null) {
            playingtwo.roundTimer.cancel();
            playingtwo.roundTimer = null;
        }
        playingtwo.messageText2.bringToFront();
        playingtwo.bottomFrame2.invalidate();
        playingtwo.messageText2.setVisibility(View.VISIBLE);
        new StringBuilder(">>>  new round timer at start in method= ").append(playingtwo.countdownSeconds);
        playingtwo.messageText2.setText(String.valueOf("New round will start in " + playingtwo.countdownSeconds));
        playingtwo.roundTimer = new Timer();
        // The zero delay makes the first tick fire immediately.
        playingtwo.roundTimer.scheduleAtFixedRate(new RoundCountdownTask(playingtwo), 0L, 1000L);
    }

    private boolean isFirstCardTrump() {
        // Returns false on an empty trick.
        return gameState.trickCards.size() > 0 && gameState.trickCards.get(0).contains(gameState.trumpSuit);
    }

    private String getFirstCardSuit() {
        // Returns the text before the first "-" of the lead card, so "J-15" gives "J". It returns
        // "N" when no card has been played.
        return gameState.trickCards.size() > 0 ? ((String) gameState.trickCards.get(0)).split("-")[0] : "N";
    }

	// Forces the given seat to take the bid as an "order up" at level 3.
	static void forceOrderUpBid(Playingtwo playingtwo, int seat) {
		PrintStream out = System.out;
		new StringBuilder("_SET FORCE FULLY BID.....ORDER.......").append(playingtwo.bidders.get(Integer.valueOf(seat)).order)
				.append(":::::BID:::::").append(playingtwo.getEnabledBidValue());
		// Every field is read through bidders.get(seat), so the seat must already have an entry,
		// or a NullPointerException follows.
		playingtwo.bidders.get(seat).amount = 3;
		playingtwo.bidLevel = 3;
		playingtwo.gameState.highestBidderSeat = seat;
		playingtwo.bidders.get(seat).passed = false;
		playingtwo.gameState.bidOrder = "order_up";
		Bid bidder = playingtwo.bidders.get(seat);
		bidder.order = "order_up";
		playingtwo.bidders.get(seat).noTrump = false;
		playingtwo.bidders.get(seat).pending = true;
		// Trump becomes the suit held on the forced bidder's entry.
		playingtwo.gameState.trumpSuit = playingtwo.bidders.get(seat).trumpSuit;
		if (playingtwo.bidders.get(seat).noTrump) {
			playingtwo.gameState.isDoubled = false;
			playingtwo.bidders.get(seat).noTrump = false;
		}
	}

	static void sendDashboardRefresh(Playingtwo playingtwo) {
		notifyDashboard();
	}

	static void forwardPlayerTurn(Playingtwo playingtwo, int seat) {
		startPlayingTurn(playingtwo, seat);
	}

	/**
	 * Returns true if any card in the hand contains the trump suit text. It is always false for a
	 * no-trump "N" round or an empty hand.
	 */
	final boolean hasTrumpCard() {

		boolean flag = false;

		// Checked firsly whether the Player has trump cards or not.
		for (int i = 0; i < gameState.myCards.size(); i++) {
			if (!gameState.trumpSuit.equals("N")) {
				if (gameState.myCards.get(i).contains(gameState.trumpSuit)) {
                    flag = true;
                }
			}
		}

		return flag;

	}

	/**
	 * Returns the largest number after the first "-" among trump cards. With no trump card, or in
	 * a no-trump "N" round, it returns 0. A trump card without a number after "-" throws.
	 */
	private int highestTrumpRank() {
		int highestTrump = 0;

		for (int i = 0; i < gameState.myCards.size(); i++) {

			if (!gameState.trumpSuit.equals("N")) {
				if (gameState.myCards.get(i).contains(gameState.trumpSuit)) {

                    int card = Integer.parseInt(gameState.myCards.get(i).split("-")[1]);
                    if (card >= highestTrump) {
                        highestTrump = card;
                    }
                }
			}

			
		}
		return highestTrump;
	}

	// Scores the finished hand, then shows either the scoreboard or the winner screen.
	static void updateRoundScore(Playingtwo playingtwo) {
		ScoreRow entry = new ScoreRow();
		if (playingtwo.gameConfig.message.equals("bidwhist_mode")) {
			// The label uses the same selectedTable.getPoints() that decides the end of a bid whist game
			// below.
			entry.setTarget("(-" + playingtwo.selectedTable.getPoints() + "/" + playingtwo.selectedTable.getPoints() + ")");
			// Seats 1 and 3 are this player's side, and seats 2 and 4 are the opponents. Any other
			// bidWinnerSeat scores nothing here and changes neither score.
			if (bidWinnerSeat != 1 && bidWinnerSeat != 3) {
				if (bidWinnerSeat == 4 || bidWinnerSeat == 2) {
					// The contract is made at six tricks plus the bid level, so a bid of 3 needs 9
					// tricks.
					if (playingtwo.bidRound >= playingtwo.bidLevel + 6) {
						entry.setMyPoints(0);
						int oppoPoints;
						if (playingtwo.gameState.isDoubled) {
							// Doubled, a made bid scores twice the bid plus the overtricks, which
							// equals tricks - 6 + bidLevel. For a bid of 4 with 11 tricks that is
							// 8 + 1 = 9 doubled, or 5 undoubled.
							oppoPoints = (playingtwo.bidLevel << 1) + (playingtwo.bidRound - 6 - playingtwo.bidLevel);
						} else {
							oppoPoints = playingtwo.bidRound - 6;
						}
						entry.setOpponentPoints(oppoPoints);
						int points;
						if (playingtwo.gameState.isDoubled) {
							points = (playingtwo.bidLevel << 1) + (playingtwo.bidRound - 6 - playingtwo.bidLevel);
						} else {
							points = playingtwo.bidRound - 6;
						}
						playingtwo.roundPoints = points;
					} else {
						entry.setMyPoints(0);
						// A failed bid costs the bid level, doubled when isDoubled is set. A bid
						// of 4 gives -4, or -8 doubled.
						playingtwo.roundPoints = 0 - (playingtwo.gameState.isDoubled ? playingtwo.bidLevel << 1 : playingtwo.bidLevel);
						entry.setOpponentPoints(0 - (playingtwo.gameState.isDoubled ? playingtwo.bidLevel << 1 : playingtwo.bidLevel));
					}
					playingtwo.oppoScore += entry.getOpponentPoints();
				}
			} else {
				if (playingtwo.leftBidRound >= playingtwo.bidLevel + 6) {
					StringBuilder scoreLog = new StringBuilder(">>>>>>>0000 MY SCORE TO UPDATE  USER MyScore = ");
					scoreLog.append(playingtwo.leftBidRound - 6).append(" OppoScore = ").append(playingtwo.bidRound - 6);
					PrintStream out = System.out;
					StringBuilder finalScoreLog = new StringBuilder("MYHATH _  --   final my score 1 ");
					int loggedPoints;
					if (playingtwo.gameState.isDoubled) {
						loggedPoints = playingtwo.leftBidRound - 6 << 1;
					} else {
						loggedPoints = playingtwo.leftBidRound - 6;
					}
					finalScoreLog.append(loggedPoints);
					int myPoints;
					if (playingtwo.gameState.isDoubled) {
						myPoints = (playingtwo.bidLevel << 1) + (playingtwo.leftBidRound - 6 - playingtwo.bidLevel);
					} else {
						myPoints = playingtwo.leftBidRound - 6;
					}
					entry.setMyPoints(myPoints);
					entry.setOpponentPoints(0);
					int points;
					if (playingtwo.gameState.isDoubled) {
						points = (playingtwo.bidLevel << 1) + (playingtwo.leftBidRound - 6 - playingtwo.bidLevel);
					} else {
						points = playingtwo.leftBidRound - 6;
					}
					playingtwo.roundPoints = points;
				} else {
					PrintStream out = System.out;
					new StringBuilder("MYHATH _  --   final my score 2 ")
							.append(0 - (playingtwo.gameState.isDoubled ? playingtwo.bidLevel << 1 : playingtwo.bidLevel));
					entry.setMyPoints(0 - (playingtwo.gameState.isDoubled ? playingtwo.bidLevel << 1 : playingtwo.bidLevel));
					playingtwo.roundPoints = 0 - (playingtwo.gameState.isDoubled ? playingtwo.bidLevel << 1 : playingtwo.bidLevel);
					entry.setOpponentPoints(0);
				}
				playingtwo.myScore += entry.getMyPoints();
			}
		} else {
			// Outside bid whist only tricks beyond six count, and scoring resets the other side to
			// 0. The game ends once either score passes 6.
			entry.setTarget("(7)");
			if (playingtwo.leftBidRound > 6) {
				entry.setMyPoints(playingtwo.leftBidRound - 6);
				entry.setOpponentPoints(0);
				playingtwo.myScore += entry.getMyPoints();
				playingtwo.oppoScore = 0;
			} else if (playingtwo.bidRound > 6) {
				entry.setMyPoints(0);
				entry.setOpponentPoints(playingtwo.bidRound - 6);
				playingtwo.oppoScore += entry.getOpponentPoints();
				playingtwo.myScore = 0;
			} else {
				entry.setMyPoints(0);
				entry.setOpponentPoints(0);
			}
		}
		entry.setTrump(playingtwo.gameState.trumpSuit);
		// The four counts are parsed from the on-screen text, and non-numeric text throws
		// NumberFormatException.
		entry.setLeftTricks(Integer.parseInt(playingtwo.bottomHandsText.getText().toString()));
		entry.setRightTricks(Integer.parseInt(playingtwo.leftHandsText.getText().toString()));
		entry.setTopTricks(Integer.parseInt(playingtwo.topHandsText.getText().toString()));
		entry.setBottomTricks(Integer.parseInt(playingtwo.rightHandsText.getText().toString()));
		entry.setLeftName(playingtwo.userNames.get("left_user_name"));
		entry.setTopName(playingtwo.userNames.get("top_user_name"));
		entry.setRightName(playingtwo.userNames.get("right_user_name"));
		entry.setBottomName(playingtwo.userNames.get("bottom_user_name"));
		entry.setLeftImage(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.imageColumn));
		entry.setTopImage(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.imageColumn));
		entry.setRightImage(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.imageColumn));
		entry.setBidTeam(playingtwo.cardSpacingDp);
		playingtwo.gameState.trumpSuit.equals("N");
		entry.setRoundScore(playingtwo.roundPoints);
		entry.setMyTotal(playingtwo.myScore);
		entry.setOpponentTotal(playingtwo.oppoScore);
		playingtwo.gameConfig.message.equals("bidwhist_mode");
		// This round's entry replaces the last entry of bidEntries, so the list must hold at least
		// one entry or this throws.
		playingtwo.bidEntries.remove(playingtwo.bidEntries.size() - 1);
		playingtwo.bidEntries.add(entry);
		if (playingtwo.scoreAdapter != null) {
			playingtwo.scoreAdapter.notifyDataSetChanged();
		}
		JSONObject object = new JSONObject();
		try {
			object.put("LeftName", playingtwo.userNames.get("left_user_name"));
			object.put("RightName", playingtwo.userNames.get("right_user_name"));
			object.put("TopName", playingtwo.userNames.get("top_user_name"));
			object.put("LeftImage", playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.imageColumn));
			object.put("RightImage", playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.imageColumn));
			object.put("TopImage", playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.imageColumn));
			object.put("prize", playingtwo.selectedTable.getMaxChips());
			object.put("myTricks", playingtwo.leftBidRound - 6);
			object.put("opponentTricks", playingtwo.bidRound);
			if (!playingtwo.gameConfig.message.equals("bidwhist_mode")) {
				if (playingtwo.myScore <= 6 && playingtwo.oppoScore <= 6) {
					playingtwo.resetRound();
					Intent intent = new Intent(playingtwo.getApplicationContext(), Scoreboard.class);
					// isActive is cleared before the scoreboard starts, while the winner path
					// leaves it as it was.
					gameOver = false;
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<ScoreRow>>() {
					}.getType();
					intent.putExtra("DATA", gson.toJson(playingtwo.bidEntries, type));
					playingtwo.startActivity(intent);
					playingtwo.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
				} else {
					// A win credits this user and the partner at historyEntries index 1, the top
					// seat. A loss credits indexes 0 and 2, the left and right seats. Only a win
					// for this side adds the prize to the local coin balance.
					if (playingtwo.myScore > 6) {
						playingtwo.statsStore.incrementWins(PreferenceManager.getStoredUserId(),
								playingtwo.gameConfig.message.equals("bidwhist_mode"));
						playingtwo.statsStore.incrementWins(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.idColumn),
								playingtwo.gameConfig.message.equals("bidwhist_mode"));
						playingtwo.statsStore.updateChips(PreferenceManager.getStoredUserId(), playingtwo.selectedTable.getMaxChips(), true);
						playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.idColumn),
								playingtwo.selectedTable.getMaxChips(), true);
						PreferenceManager.setChips(PreferenceManager.getChips() + playingtwo.selectedTable.getMaxChips());
						playingtwo.scoreButton.setText(String.valueOf("" + playingtwo.gameConfig.formatChips(PreferenceManager.getChips())));
					} else {
						playingtwo.statsStore.incrementWins(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.idColumn),
								playingtwo.gameConfig.message.equals("bidwhist_mode"));
						playingtwo.statsStore.incrementWins(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.idColumn),
								playingtwo.gameConfig.message.equals("bidwhist_mode"));
						playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.idColumn),
								playingtwo.selectedTable.getMaxChips(), true);
						playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.idColumn),
								playingtwo.selectedTable.getMaxChips(), true);
					}
					Intent intent = new Intent(playingtwo.getApplicationContext(), Winner.class);
					intent.putExtra("DATA", object.toString());
					playingtwo.startActivity(intent);
					playingtwo.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
					playingtwo.resetRound();
					playingtwo.bidEntries.clear();
					playingtwo.scoreAdapter.notifyDataSetChanged();
					playingtwo.myScore = 0;
					playingtwo.oppoScore = 0;
				}
			} else {
				String winnerGroup;
				// The game ends once myScore reaches selectedTable.getPoints() or oppoScore falls to its
				// negative, which is a win for this side. The reverse is a win for the opponents.
				// If neither holds, no winnerGroup is set and play goes back to the scoreboard.
				if (playingtwo.myScore < playingtwo.selectedTable.getPoints() && playingtwo.oppoScore > -playingtwo.selectedTable.getPoints()) {
					if (playingtwo.myScore <= -playingtwo.selectedTable.getPoints() || playingtwo.oppoScore >= playingtwo.selectedTable.getPoints()) {
						object.put("SCORE_my", playingtwo.myScore);
						object.put("SCORE_oppo", playingtwo.oppoScore);
						winnerGroup = "oppo";
						object.put("winnerGroup", winnerGroup);
					}
				} else {
					object.put("SCORE_my", playingtwo.myScore);
					object.put("SCORE_oppo", playingtwo.oppoScore);
					winnerGroup = "mine";
					object.put("winnerGroup", winnerGroup);
				}
				// A winnerGroup key is present only when the game is over, and without it the next
				// round continues through the scoreboard.
				if (object.has("winnerGroup")) {
					if (object.getString("winnerGroup").equals("mine")) {
						playingtwo.statsStore.incrementWins(PreferenceManager.getStoredUserId(),
								playingtwo.gameConfig.message.equals("bidwhist_mode"));
						playingtwo.statsStore.incrementWins(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.idColumn),
								playingtwo.gameConfig.message.equals("bidwhist_mode"));
						playingtwo.statsStore.updateChips(PreferenceManager.getStoredUserId(), playingtwo.selectedTable.getMaxChips(), true);
						playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.idColumn),
								playingtwo.selectedTable.getMaxChips(), true);
						notifyDashboard();
						PreferenceManager.setChips(PreferenceManager.getChips() + playingtwo.selectedTable.getMaxChips());
						playingtwo.scoreButton.setText(String.valueOf("" + playingtwo.gameConfig.formatChips(PreferenceManager.getChips())));
					} else {
						playingtwo.statsStore.incrementWins(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.idColumn),
								playingtwo.gameConfig.message.equals("bidwhist_mode"));
						playingtwo.statsStore.incrementWins(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.idColumn),
								playingtwo.gameConfig.message.equals("bidwhist_mode"));
						playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.idColumn),
								playingtwo.selectedTable.getMaxChips(), true);
						playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.idColumn),
								playingtwo.selectedTable.getMaxChips(), true);
					}
					Intent intent = new Intent(playingtwo.getApplicationContext(), Winner.class);
					intent.putExtra("DATA", object.toString());
					playingtwo.startActivity(intent);
					playingtwo.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
					playingtwo.resetRound();
					playingtwo.bidEntries.clear();
					playingtwo.scoreAdapter.notifyDataSetChanged();
					playingtwo.myScore = 0;
					playingtwo.oppoScore = 0;
				} else {
					playingtwo.resetRound();
					Intent intent = new Intent(playingtwo.getApplicationContext(), Scoreboard.class);
					gameOver = false;
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<ScoreRow>>() {
					}.getType();
					intent.putExtra("DATA", gson.toJson(playingtwo.bidEntries, type));
					playingtwo.startActivity(intent);
					playingtwo.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		playingtwo.myTeamScoreText.setText(String.valueOf("" + playingtwo.myScore));
		playingtwo.oppoTotalView.setText(String.valueOf("" + playingtwo.oppoScore));
		playingtwo.myScoreHistory.clear();
		playingtwo.oppoScoreHistory.clear();
		// Both totals are rebuilt from every entry in bidEntries. Whatever the branches above
		// assigned to myScore and oppoScore, including the resets to 0, is replaced by these sums.
		// After a finished game the list is empty, so both become 0.
		int oppoTotal = 0;
		int myTotal = 0;
		if (playingtwo.bidEntries != null) {
			for (int index = 0; index < playingtwo.bidEntries.size(); index++) {
				playingtwo.myScoreHistory.add(Integer.valueOf(playingtwo.bidEntries.get(index).getMyPoints()));
				playingtwo.oppoScoreHistory.add(Integer.valueOf(playingtwo.bidEntries.get(index).getOpponentPoints()));
				myTotal += playingtwo.bidEntries.get(index).getMyPoints();
				oppoTotal += playingtwo.bidEntries.get(index).getOpponentPoints();
			}
		}
		playingtwo.myScoreView.setText(String.valueOf("" + myTotal));
		playingtwo.opponentTotalScoreText.setText(String.valueOf("" + oppoTotal));
		playingtwo.myTeamScoreText.setText(String.valueOf("" + myTotal));
		playingtwo.oppoTotalView.setText(String.valueOf("" + oppoTotal));
		playingtwo.myScore = myTotal;
		playingtwo.oppoScore = oppoTotal;
		// isScoring is released only after the totals have been rebuilt.
		playingtwo.isScoring = false;
	}

    // Shows the final bid of a seat (1 bottom, 2 right, 3 top, 4 left) and its trump.
    static void showBidResult(Playingtwo playingtwo, int seat) {
        // Seats 2, 3 and 4 copy their trump into gameState here, but seat 1 never does, so for the
        // bottom seat trumpSuit must already be set. bidders must hold an entry for every seat
        // passed in, or reading its trumpSuit throws NullPointerException. trumpSuit must not be null either,
        // since the switches and equals calls below read it.
        if (seat != 1) {
            playingtwo.gameState.trumpSuit = playingtwo.bidders.get(seat).trumpSuit;
        }
        TranslateAnimation animation;
        if (seat == 4) {
            playingtwo.leftBidText.setText(String.valueOf("Bid " + playingtwo.bidders.get(4).amount + " : "));
            // currentBid always holds the bid of the last seat shown, whichever seat that was.
            playingtwo.roundPoints = playingtwo.bidders.get(4).amount;
            String order = playingtwo.bidders.get(4).order;
            if (order.equals("order_up")) {
                playingtwo.leftOrderArrow.setImageResource(R.drawable.uparrow);
                playingtwo.leftOrderArrow.setTag("up");
            } else if (!order.equals("order_down")) {
                if (playingtwo.bidders.get(4).noTrump) {
                    new StringBuilder("CASE NAI AVTO : LEFT  ").append(playingtwo.bidders.get(4).order);
                    String noTrumpOrder = playingtwo.bidders.get(4).order;
                    if (noTrumpOrder.equals("order_up")) {
                        playingtwo.leftOrderArrow.setImageResource(R.drawable.uparrow);
                        playingtwo.leftOrderArrow.setTag("up");
                    } else if (noTrumpOrder.equals("order_down")) {
                        playingtwo.leftOrderArrow.setImageResource(R.drawable.downarrow);
                        playingtwo.leftOrderArrow.setTag("down");
                    }
                }
                // This "Bid n : " text only lasts when e is set and the order is neither up nor
                // down. In every other case the e block below overwrites callTextLeft with UPTOWN,
                // DOWNTOWN or TRUMP.
                if (playingtwo.bidders.get(4).amount != 0) {
                    playingtwo.leftInfoText.setText(String.valueOf("Bid " + playingtwo.bidders.get(4).amount + " : "));
                }
            } else {
                playingtwo.leftOrderArrow.setImageResource(R.drawable.downarrow);
                playingtwo.leftOrderArrow.setTag("down");
            }
            playingtwo.leftBidLinear.setVisibility(View.VISIBLE);
            // With e set, the call is shown by direction, either UPTOWN or DOWNTOWN. If b is any
            // other value, the call icon keeps its old image and visibility. Without e, the call
            // is shown as TRUMP with a suit icon taken from trumpSuit.
            if (playingtwo.bidders.get(seat).noTrump) {
                String callOrder = playingtwo.bidders.get(seat).order;
                if (callOrder.equals("order_up")) {
                    playingtwo.leftInfoText.setText(String.valueOf("UPTOWN : "));
                    playingtwo.leftInfoImage.setImageResource(R.drawable.uparrow);
                    // Only the image is redrawn here. The tag was already set to "up" by the order
                    // check above, because the same b value is read.
                    playingtwo.leftOrderArrow.setImageResource(R.drawable.uparrow);
                    playingtwo.leftInfoImage.setVisibility(View.VISIBLE);
                } else if (callOrder.equals("order_down")) {
                    playingtwo.leftInfoText.setText(String.valueOf("DOWNTOWN : "));
                    playingtwo.leftInfoImage.setImageResource(R.drawable.downarrow);
                    playingtwo.leftOrderArrow.setImageResource(R.drawable.downarrow);
                    playingtwo.leftInfoImage.setVisibility(View.VISIBLE);
                }
            } else {
                playingtwo.leftInfoText.setText(String.valueOf("TRUMP "));
                // Suit codes used throughout: K spade, L heart, S diamond, F club. Any other code
                // leaves the call icon unchanged.
                switch (playingtwo.gameState.trumpSuit) {
                    case "K":
                        playingtwo.leftInfoImage.setImageResource(R.drawable.icn_spade);
                        break;
                    case "L":
                        playingtwo.leftInfoImage.setImageResource(R.drawable.icn_heart);
                        break;
                    case "S":
                        playingtwo.leftInfoImage.setImageResource(R.drawable.icn_diamond);
                        break;
                    case "F":
                        playingtwo.leftInfoImage.setImageResource(R.drawable.icn_club);
                        break;
                    default:
                        break;
                }
            }
            // This chain sets all four trump views together so they show the same suit.
            // icn_nt_color is used only when trumpSuit matches none of the four codes and noTrump
            // is set. Otherwise the views keep their previous images.
            if (playingtwo.gameState.trumpSuit.equals("L")) {
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_heart);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_heart_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_heart);
                playingtwo.hukamMiddleIcon.setImageResource(R.drawable.icn_heart_color);
            } else if (playingtwo.gameState.trumpSuit.equals("K")) {
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_spade);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_spade_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_spade);
                playingtwo.hukamMiddleIcon.setImageResource(R.drawable.icn_spade_color);
            } else if (playingtwo.gameState.trumpSuit.equals("S")) {
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_diamond);
                playingtwo.hukamMiddleIcon.setImageResource(R.drawable.icn_diamond_color);
            } else if (playingtwo.gameState.trumpSuit.equals("F")) {
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_club);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_club_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_club);
                playingtwo.hukamMiddleIcon.setImageResource(R.drawable.icn_club_color);
            } else if (playingtwo.gameState.isHukamOpen) {
                playingtwo.hukamMiddleIcon.setImageResource(R.drawable.icn_nt_color);
            }
            // The deltas are the target's position minus the frame's position, because
            // TranslateAnimation offsets are relative to the view's own place. For example, a
            // target at x=300 and a frame at x=100 give dx=200.
            float dx = playingtwo.getAbsoluteLeft(playingtwo.suitIcon) - playingtwo.getAbsoluteLeft(playingtwo.hukamMiddleBack);
            float dy = playingtwo.getAbsoluteTop(playingtwo.suitIcon) - playingtwo.getAbsoluteTop(playingtwo.hukamMiddleBack);
            animation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
            animation.setDuration(500L);
            // With fillAfter false, the frame snaps back to its layout position when the 500 ms
            // flight ends.
            animation.setFillAfter(false);
            // The panel is hidden before the flight starts, so the two are not seen at once.
            playingtwo.hiddenPanel.setVisibility(View.GONE);
            // Any running animation on either view is cleared first, so the new flight starts from
            // the frame's own position rather than one left over from an earlier animation.
            if (playingtwo.hukamMiddleBack.getAnimation() != null) {
                playingtwo.hukamMiddleBack.clearAnimation();
            }
            if (playingtwo.arrowImage.getAnimation() != null) {
                playingtwo.arrowImage.clearAnimation();
            }
            playingtwo.hukamMiddleBack.startAnimation(animation);
        } else if (seat == 2) {
            playingtwo.rightBidText.setText(String.valueOf("Bid " + playingtwo.bidders.get(2).amount + " : "));
            // The right layout is made visible before its arrow is set, while the left seat does
            // it after. Both end in the same state.
            playingtwo.roundPoints = playingtwo.bidders.get(2).amount;
            playingtwo.rightBidLinear.setVisibility(View.VISIBLE);
            String order = playingtwo.bidders.get(2).order;
            if (order.equals("order_up")) {
                playingtwo.rightOrderArrow.setImageResource(R.drawable.uparrow);
                playingtwo.rightOrderArrow.setTag("up");
            } else if (!order.equals("order_down")) {
                if (playingtwo.bidders.get(2).noTrump) {
                    new StringBuilder("CASE NAI AVTO : RIGHT  ").append(playingtwo.bidders.get(2).order);
                    String noTrumpOrder = playingtwo.bidders.get(2).order;
                    if (noTrumpOrder.equals("order_up")) {
                        playingtwo.rightOrderArrow.setImageResource(R.drawable.uparrow);
                        playingtwo.rightOrderArrow.setTag("up");
                    } else if (noTrumpOrder.equals("order_down")) {
                        playingtwo.rightOrderArrow.setImageResource(R.drawable.downarrow);
                        playingtwo.rightOrderArrow.setTag("down");
                    }
                }
                if (playingtwo.bidders.get(2).amount != 0) {
                    playingtwo.rightInfoText.setText(String.valueOf("Bid " + playingtwo.bidders.get(2).amount + " : "));
                }
            } else {
                playingtwo.rightOrderArrow.setImageResource(R.drawable.downarrow);
                playingtwo.rightOrderArrow.setTag("down");
            }
            // Same rule as the left seat: without e, callTextRight becomes TRUMP with the suit
            // icon, and any earlier "Bid n : " text is overwritten.
            if (playingtwo.bidders.get(seat).noTrump) {
                String callOrder = playingtwo.bidders.get(seat).order;
                if (callOrder.equals("order_up")) {
                    playingtwo.rightInfoText.setText(String.valueOf("UPTOWN : "));
                    playingtwo.rightInfoImage.setImageResource(R.drawable.uparrow);
                    playingtwo.rightOrderArrow.setImageResource(R.drawable.uparrow);
                    playingtwo.rightInfoImage.setVisibility(View.VISIBLE);
                } else if (callOrder.equals("order_down")) {
                    playingtwo.rightInfoText.setText(String.valueOf("DOWNTOWN : "));
                    playingtwo.rightInfoImage.setImageResource(R.drawable.downarrow);
                    playingtwo.rightOrderArrow.setImageResource(R.drawable.downarrow);
                    playingtwo.rightInfoImage.setVisibility(View.VISIBLE);
                }
            } else {
                playingtwo.rightInfoText.setText(String.valueOf("TRUMP "));
                switch (playingtwo.gameState.trumpSuit) {
                    case "K":
                        playingtwo.rightInfoImage.setImageResource(R.drawable.icn_spade);
                        break;
                    case "L":
                        playingtwo.rightInfoImage.setImageResource(R.drawable.icn_heart);
                        break;
                    case "S":
                        playingtwo.rightInfoImage.setImageResource(R.drawable.icn_diamond);
                        break;
                    case "F":
                        playingtwo.rightInfoImage.setImageResource(R.drawable.icn_club);
                        break;
                    default:
                        break;
                }
            }
            if (playingtwo.gameState.trumpSuit.equals("L")) {
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_heart);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_heart_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_heart);
                playingtwo.hukamMiddleIcon.setImageResource(R.drawable.icn_heart_color);
            } else if (playingtwo.gameState.trumpSuit.equals("K")) {
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_spade);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_spade_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_spade);
                playingtwo.hukamMiddleIcon.setImageResource(R.drawable.icn_spade_color);
            } else if (playingtwo.gameState.trumpSuit.equals("S")) {
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_diamond);
                playingtwo.hukamMiddleIcon.setImageResource(R.drawable.icn_diamond_color);
            } else if (playingtwo.gameState.trumpSuit.equals("F")) {
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_club);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_club_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_club);
                playingtwo.hukamMiddleIcon.setImageResource(R.drawable.icn_club_color);
            } else if (playingtwo.gameState.isHukamOpen) {
                playingtwo.hukamMiddleIcon.setImageResource(R.drawable.icn_nt_color);
            }
            float dx = playingtwo.getAbsoluteLeft(playingtwo.suitIcon) - playingtwo.getAbsoluteLeft(playingtwo.hukamMiddleBack);
            float dy = playingtwo.getAbsoluteTop(playingtwo.suitIcon) - playingtwo.getAbsoluteTop(playingtwo.hukamMiddleBack);
            animation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
            animation.setDuration(500L);
            animation.setFillAfter(false);
            playingtwo.hiddenPanel.setVisibility(View.GONE);
            if (playingtwo.hukamMiddleBack.getAnimation() != null) {
                playingtwo.hukamMiddleBack.clearAnimation();
            }
            if (playingtwo.arrowImage.getAnimation() != null) {
                playingtwo.arrowImage.clearAnimation();
            }
            playingtwo.hukamMiddleBack.startAnimation(animation);
        } else if (seat != 3) {
            // Seat 1 is handled only inside this branch. Any seat other than 1 to 4 falls through
            // here and changes nothing on screen, but still reaches the round start and
            // BidDoneRunnable below. A bottom bid without the e flag shows its text and arrow but
            // neither updates the trump board nor animates.
            if (seat == 1) {
                playingtwo.bottomBidText.setText(String.valueOf("Bid " + playingtwo.bidders.get(1).amount + " : "));
                playingtwo.roundPoints = playingtwo.bidders.get(1).amount;
                String order = playingtwo.bidders.get(1).order;
                if (order.equals("order_up")) {
                    playingtwo.bottomArrow.setImageResource(R.drawable.uparrow);
                } else if (order.equals("order_down")) {
                    playingtwo.bottomArrow.setImageResource(R.drawable.downarrow);
                } else {
                    // Only the bottom arrow is hidden when the order is neither up nor down. The
                    // other seats keep whatever arrow image and tag they already had.
                    playingtwo.bottomArrow.setVisibility(View.GONE);
                }
                playingtwo.bottomBidLinear.setVisibility(View.VISIBLE);
                if (playingtwo.bidders.get(seat).noTrump) {
                    playingtwo.showNoTrumpCall(seat);
                    playingtwo.hukamMiddleIcon.setImageResource(R.drawable.icn_nt_color);
                    float dx = playingtwo.getAbsoluteLeft(playingtwo.suitIcon) - playingtwo.getAbsoluteLeft(playingtwo.hukamMiddleBack);
                    float dy = playingtwo.getAbsoluteTop(playingtwo.suitIcon) - playingtwo.getAbsoluteTop(playingtwo.hukamMiddleBack);
                    TranslateAnimation noTrumpAnimation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
                    noTrumpAnimation.setDuration(500L);
                    noTrumpAnimation.setFillAfter(false);
                    playingtwo.hiddenPanel.setVisibility(View.GONE);
                    if (playingtwo.hukamMiddleBack.getAnimation() != null) {
                        playingtwo.hukamMiddleBack.clearAnimation();
                    }
                    if (playingtwo.arrowImage.getAnimation() != null) {
                        playingtwo.arrowImage.clearAnimation();
                    }
                    playingtwo.hukamMiddleBack.startAnimation(noTrumpAnimation);
                    // The 800 ms delay lets the 500 ms flight end before the no-trump step runs.
                    new Handler().postDelayed(new BidNoTrumpRunnable(playingtwo), 800L);
                }
            }
        } else {
            playingtwo.topBidText.setText(String.valueOf("Bid " + playingtwo.bidders.get(3).amount + " : "));
            playingtwo.roundPoints = playingtwo.bidders.get(3).amount;
            // The top seat writes its "Bid n : " call text before the order check as well. Either
            // way the e block below decides the final callTextTop text.
            if (playingtwo.bidders.get(3).amount != 0) {
                playingtwo.topInfoText.setText(String.valueOf("Bid " + playingtwo.bidders.get(3).amount + " : "));
            }
            playingtwo.topBidLinear.setVisibility(View.VISIBLE);
            String order = playingtwo.bidders.get(3).order;
            if (order.equals("order_up")) {
                playingtwo.topOrderArrow.setImageResource(R.drawable.uparrow);
                playingtwo.topOrderArrow.setTag("up");
            } else if (!order.equals("order_down")) {
                if (playingtwo.bidders.get(3).noTrump) {
                    new StringBuilder("CASE NAI AVTO : TOP  ").append(playingtwo.bidders.get(3).order);
                    String noTrumpOrder = playingtwo.bidders.get(3).order;
                    if (noTrumpOrder.equals("order_up")) {
                        playingtwo.topOrderArrow.setImageResource(R.drawable.uparrow);
                        playingtwo.topOrderArrow.setTag("up");
                    } else if (noTrumpOrder.equals("order_down")) {
                        playingtwo.topOrderArrow.setImageResource(R.drawable.downarrow);
                        playingtwo.topOrderArrow.setTag("down");
                    }
                }
                if (playingtwo.bidders.get(3).amount != 0) {
                    playingtwo.topInfoText.setText(String.valueOf("Bid " + playingtwo.bidders.get(3).amount + " : "));
                }
            } else {
                playingtwo.topOrderArrow.setImageResource(R.drawable.downarrow);
                playingtwo.topOrderArrow.setTag("down");
            }
            if (playingtwo.bidders.get(seat).noTrump) {
                String callOrder = playingtwo.bidders.get(seat).order;
                if (callOrder.equals("order_up")) {
                    playingtwo.topInfoText.setText(String.valueOf("UPTOWN : "));
                    playingtwo.topInfoImage.setImageResource(R.drawable.uparrow);
                    playingtwo.topOrderArrow.setImageResource(R.drawable.uparrow);
                    playingtwo.topInfoImage.setVisibility(View.VISIBLE);
                } else if (callOrder.equals("order_down")) {
                    playingtwo.topInfoText.setText(String.valueOf("DOWNTOWN : "));
                    playingtwo.topInfoImage.setImageResource(R.drawable.downarrow);
                    playingtwo.topOrderArrow.setImageResource(R.drawable.downarrow);
                    playingtwo.topInfoImage.setVisibility(View.VISIBLE);
                }
            } else {
                playingtwo.topInfoText.setText(String.valueOf("TRUMP "));
                // The top call icon accepts either letter case. The board chain below matches
                // upper case only, so a lower-case code updates this icon but not the trump board.
                if (playingtwo.gameState.trumpSuit.equalsIgnoreCase("K")) {
                    playingtwo.topInfoImage.setImageResource(R.drawable.icn_spade);
                } else if (playingtwo.gameState.trumpSuit.equalsIgnoreCase("L")) {
                    playingtwo.topInfoImage.setImageResource(R.drawable.icn_heart);
                } else if (playingtwo.gameState.trumpSuit.equalsIgnoreCase("S")) {
                    playingtwo.topInfoImage.setImageResource(R.drawable.icn_diamond);
                } else if (playingtwo.gameState.trumpSuit.equalsIgnoreCase("F")) {
                    playingtwo.topInfoImage.setImageResource(R.drawable.icn_club);
                }
            }
            if (playingtwo.gameState.trumpSuit.equals("L")) {
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_heart);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_heart_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_heart);
                playingtwo.hukamMiddleIcon.setImageResource(R.drawable.icn_heart_color);
            } else if (playingtwo.gameState.trumpSuit.equals("K")) {
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_spade);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_spade_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_spade);
                playingtwo.hukamMiddleIcon.setImageResource(R.drawable.icn_spade_color);
            } else if (playingtwo.gameState.trumpSuit.equals("S")) {
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_diamond);
                playingtwo.hukamMiddleIcon.setImageResource(R.drawable.icn_diamond_color);
            } else if (playingtwo.gameState.trumpSuit.equals("F")) {
                playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_club);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_club_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_club);
                playingtwo.hukamMiddleIcon.setImageResource(R.drawable.icn_club_color);
            } else if (playingtwo.gameState.isHukamOpen) {
                playingtwo.hukamMiddleIcon.setImageResource(R.drawable.icn_nt_color);
            }
            float dx = playingtwo.getAbsoluteLeft(playingtwo.suitIcon) - playingtwo.getAbsoluteLeft(playingtwo.hukamMiddleBack);
            float dy = playingtwo.getAbsoluteTop(playingtwo.suitIcon) - playingtwo.getAbsoluteTop(playingtwo.hukamMiddleBack);
            animation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
            animation.setDuration(500L);
            animation.setFillAfter(false);
            playingtwo.hiddenPanel.setVisibility(View.GONE);
            if (playingtwo.hukamMiddleBack.getAnimation() != null) {
                playingtwo.hukamMiddleBack.clearAnimation();
            }
            if (playingtwo.arrowImage.getAnimation() != null) {
                playingtwo.arrowImage.clearAnimation();
            }
            playingtwo.hukamMiddleBack.startAnimation(animation);
        }
        // Mode 1 starts no round here. Any other mode picks the round type from whether trumpSuit
        // contains "N" at all, not only whether it equals "N". This runs at once, before either
        // delayed runnable fires.
        if (playingtwo.gameState.gameMode != 1) {
            if (playingtwo.gameState.trumpSuit.contains("N")) {
                playingtwo.showBidResult();
            } else {
                playingtwo.showTrumpSuit();
            }
        }
        // BidDoneRunnable is posted for every seat after 2500 ms. That is after the 500 ms flight
        // and after the 800 ms no-trump step for seat 1. The no-argument Handler binds to the
        // calling thread's Looper, so this method must run on a thread that has one, such as the
        // UI thread.
        new Handler().postDelayed(new BidDoneRunnable(playingtwo, seat), 2500L);
    }

    /**
     * Trick entries are "suit-score" strings, and the first entry sets the suit to follow. Later
     * entries count only if their text contains that suit. Example: S-10, H-14, S-12 returns 12.
     * An empty trick returns 0, and a non-numeric score throws.
     */
    private int getHighestTrickScore() {
        String highestSuit = "N";
        int highestScore = 0;

        if (gameState.trickCards.size() > 0) {
            String[] trickData = gameState.trickCards.get(0).split("-");
            highestSuit = trickData[0];
            highestScore = Integer.parseInt(trickData[1]);
        }

        for (int i = 1; i < gameState.trickCards.size(); i++) {
            if (gameState.trickCards.get(i).contains(highestSuit)) {
                int score = Integer.parseInt(gameState.trickCards.get(i).split("-")[1]);
                if (score >= highestScore)
                    highestScore = score;
            }
        }
        return highestScore;
    }

    static void sendScoreboardRefresh(Playingtwo playingtwo) {
        notifyScoreboard();
    }

    /**
     * Seats 4, 2 and 3 map to the right, left and top panels. Seat 1 and any other value leave
     * every panel unchanged.
     */
    static void showChoosingKitty(Playingtwo playingtwo, int seat) {
        if (seat == 4) {
            playingtwo.rightInfoPanel.setVisibility(View.VISIBLE);
            playingtwo.rightInfoImage.setVisibility(View.GONE);
            playingtwo.rightInfoText.setText("Choosing\nkitty cards...");
        } else if (seat == 2) {
            playingtwo.leftInfoPanel.setVisibility(View.VISIBLE);
            playingtwo.leftInfoImage.setVisibility(View.GONE);
            playingtwo.leftInfoText.setText("Choosing\nkitty cards... ");
        } else if (seat == 3) {
            playingtwo.topInfoPanel.setVisibility(View.VISIBLE);
            playingtwo.topInfoImage.setVisibility(View.GONE);
            playingtwo.topInfoText.setText("Choosing\nkitty cards...");
        }
    }

    /**
     * hintStage indexes gameNames. The matching card keeps its colour and every other card is
     * tinted, so cardViews must have at least as many entries as userCards. With no match, the
     * bubble points at card 0. With several matches, it points at the last one.
     */
    final void showTurnHint() {
        int cardIndex = 0;
        for (int i = 0; i < gameState.myCards.size(); i++) {
            if (gameState.myCards.get(i).equals(gameNames[hintStage]))
                cardIndex = i;
            else
                cardViews[i].setColorFilter(highlightColor);
        }
        // Sizes scale with screen height. Example: a height of 1280 gives a width of 227 and a
        // height of 146, and the frame is laid out at twice both.
        int frameWidth = gameConfig.screenHeight * 227 / 1280;
        int frameHeight = frameWidth * 146 / 227;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(frameWidth * 2, frameHeight * 2, Gravity.START | Gravity.BOTTOM);
        // cardDeck holds each card's x position. The bubble starts two thirds of a frame width to
        // the left of the chosen card.
        layoutParams.leftMargin = (int) (cardDeck[cardIndex] - (frameWidth / 1.5));
        layoutParams.bottomMargin = (int) (bottomSpace / 1.2);
        buttonFrame.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, 1);
        textParams.leftMargin = frameWidth / 12;
        textParams.rightMargin = frameWidth / 12;
        textParams.topMargin = frameWidth / 22;
        textParams.bottomMargin = (int) (frameWidth / 3.1);
        bidInfoText.setLayoutParams(textParams);

        // At stage 3 the frame is shown only after isHintShown is set. Otherwise its visibility
        // stays as it was.
        if (hintStage != 3 || isHintShown)
            buttonFrame.setVisibility(View.VISIBLE);

        if (hintStage == 0) {
            messageText2.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
            bidInfoText.setText(String.valueOf("You have only one card of Club. Let's start trick with Q of Club so in next trick of club we can open Suprem color card. Double tap on highlighted card to play."));
        } else if (hintStage == 1) {
            messageText2.setVisibility(View.GONE);
            bidInfoText.setText(String.valueOf("If there are two Ace (or King/Queen/Jack) in played trick then person who played last Ace will win that Hand."));
            exitButton.setVisibility(View.VISIBLE);
            exitButton.setEnabled(true);
            // Evaluates to 4.
            hintTarget = 2 << 1;
        } else if (hintStage == 2) {
            messageText2.setVisibility(View.GONE);
            buttonFrame.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.GONE);
            bidInfoText.setText(String.valueOf("You got first turn as you played highest card in last trick. Double tap on highlighted card to play."));
        } else if (hintStage == 3) {
            messageText2.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
            bidInfoText.setText(String.valueOf("Let's play 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play."));
        } else if (hintStage == 6) {
            bidInfoText.setText(String.valueOf("Always remember already played cards, Our Partner played MINDI because he knows that 2 Ace & 1 King of Diamond already gone so our King will become highest card."));
        } else if (hintStage == 8) {
            bidInfoText.setText(String.valueOf("You don't have card of Club. Let's play HUKUM card 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play."));
        } else if (hintStage == 11) {
            bidInfoText.setText(String.valueOf("Our partner don't have Diamond cards. Let's start trick with Diamond so our partner can use HUKUM card and we can win more Hands. Double tap on highlighted card to play."));
        } else {
            bidInfoText.setText(String.valueOf("Double tap on highlighted card to play."));
            exitButton.setVisibility(View.GONE);
        }
        buttonFrame.bringToFront();
        tableFrame.invalidate();
        refreshTable();
    }

    static void showRoundResult(Playingtwo playingtwo) {
        try {
            playingtwo.bottomFrameC.setVisibility(View.INVISIBLE);
            boolean userWon;
            if (playingtwo.gameConfig.message.equals("bidwhist_mode")) {
                // a bid counts the tricks taken above a book of six
                if (bidWinnerSeat != 1 && bidWinnerSeat != 3) {
                    userWon = playingtwo.bidRound < playingtwo.bidLevel + 6;
                } else {
                    new StringBuilder(">>>>>>>>>>.....total tricks to be done::::").append(playingtwo.bidLevel + 6);
                    userWon = playingtwo.leftBidRound >= playingtwo.bidLevel + 6;
                }
            } else {
                // Outside bid whist the user wins whenever the opponents take at most 6 tricks.
                userWon = playingtwo.bidRound <= 6;
            }

            if (userWon) {
                playingtwo.myScoreView.setBackgroundResource(R.drawable.you_are_winner);
                playingtwo.opponentTotalScoreText.setText(R.string.you_won);
                // pass the first seat on for the next round
                if (playingtwo.gameState.roundStartSeat == 1)
                    playingtwo.gameState.roundStartSeat = 4;
                else if (playingtwo.gameState.roundStartSeat == 3)
                    playingtwo.gameState.roundStartSeat = 2;
                else if (playingtwo.gameState.roundStartSeat == 4)
                    playingtwo.gameState.roundStartSeat = 3;
                else if (playingtwo.gameState.roundStartSeat == 2)
                    playingtwo.gameState.roundStartSeat = 1;

                // 13 tricks is a sweep. The user and historyEntries[1] are recorded, so
                // historyEntries needs at least two entries here and three in the losing branch,
                // where entries 0 and 2 are recorded.
                if (playingtwo.leftBidRound == 13) {
                    playingtwo.statsStore.incrementBigWins(PreferenceManager.getStoredUserId(),
                            playingtwo.gameConfig.message.equals("bidwhist_mode"));
                    playingtwo.statsStore.incrementBigWins(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.idColumn),
                            playingtwo.gameConfig.message.equals("bidwhist_mode"));
                }
                PreferenceManager.incrementGamesWon();
                notifyDashboard();
            } else {
                playingtwo.myScoreView.setBackgroundResource(R.drawable.you_lost);
                playingtwo.opponentTotalScoreText.setText(R.string.opponents);
                new StringBuilder(">>>>> FIRST SEAT INDEX::::: 111 ").append(playingtwo.gameState.firstTurn).append(" ")
                        .append(playingtwo.gameState.roundStartSeat);
                // pass the first seat on for the next round
                if (playingtwo.gameState.roundStartSeat == 1)
                    playingtwo.gameState.roundStartSeat = 4;
                else if (playingtwo.gameState.roundStartSeat == 3)
                    playingtwo.gameState.roundStartSeat = 2;
                else if (playingtwo.gameState.roundStartSeat == 4)
                    playingtwo.gameState.roundStartSeat = 3;
                else if (playingtwo.gameState.roundStartSeat == 2)
                    playingtwo.gameState.roundStartSeat = 1;
                new StringBuilder(">>>>> FIRST SEAT INDEX::::: 222 ").append(playingtwo.gameState.firstTurn).append(" ")
                        .append(playingtwo.gameState.roundStartSeat);

                if (playingtwo.bidRound == 13) {
                    playingtwo.statsStore.incrementBigWins(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.idColumn),
                            playingtwo.gameConfig.message.equals("bidwhist_mode"));
                    playingtwo.statsStore.incrementBigWins(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.idColumn),
                            playingtwo.gameConfig.message.equals("bidwhist_mode"));
                }
            }

            // Each pile slides by the offset to its score frame over 400 ms. With fillAfter off,
            // the piles snap back once the animation ends.
            float teamDeltaX = playingtwo.getAbsoluteLeft(playingtwo.actionFrame) - playingtwo.getAbsoluteLeft(playingtwo.teamPileFrame);
            float teamDeltaY = playingtwo.getAbsoluteTop(playingtwo.actionFrame) - playingtwo.getAbsoluteTop(playingtwo.teamPileFrame);
            TranslateAnimation teamAnimation = new TranslateAnimation(0.0F, teamDeltaX, 0.0F, teamDeltaY);
            teamAnimation.setDuration(400L);
            teamAnimation.setFillAfter(false);
            float opponentDeltaX = playingtwo.getAbsoluteLeft(playingtwo.spareFrame) - playingtwo.getAbsoluteLeft(playingtwo.bottomFrameD);
            float opponentDeltaY = playingtwo.getAbsoluteTop(playingtwo.spareFrame) - playingtwo.getAbsoluteTop(playingtwo.bottomFrameD);
            TranslateAnimation opponentAnimation = new TranslateAnimation(0.0F, opponentDeltaX, 0.0F, opponentDeltaY);
            opponentAnimation.setDuration(400L);
            opponentAnimation.setFillAfter(false);

            // Animations are cleared before the views are hidden, because a view that still holds
            // an animation can keep drawing after it is set GONE.
            if (playingtwo.bottomCardBack.getAnimation() != null)
                playingtwo.bottomCardBack.clearAnimation();
            if (playingtwo.bottomCardView.getAnimation() != null)
                playingtwo.bottomCardView.clearAnimation();
            if (playingtwo.cardBackB.getAnimation() != null)
                playingtwo.cardBackB.clearAnimation();
            if (playingtwo.bottomCard.getAnimation() != null)
                playingtwo.bottomCard.clearAnimation();
            if (playingtwo.rightCardView.getAnimation() != null)
                playingtwo.rightCardView.clearAnimation();
            if (playingtwo.topCard.getAnimation() != null)
                playingtwo.topCard.clearAnimation();
            if (playingtwo.rightCard.getAnimation() != null)
                playingtwo.rightCard.clearAnimation();
            playingtwo.bottomCardBack.setVisibility(View.GONE);
            playingtwo.bottomCardView.setVisibility(View.GONE);
            playingtwo.cardBackB.setVisibility(View.GONE);
            playingtwo.bottomCard.setVisibility(View.GONE);
            playingtwo.rightCardView.setVisibility(View.GONE);
            playingtwo.topCard.setVisibility(View.GONE);
            playingtwo.rightCard.setVisibility(View.GONE);
            playingtwo.teamPileFrame.startAnimation(teamAnimation);
            playingtwo.bottomFrameD.startAnimation(opponentAnimation);
            // The first delay matches the 400 ms pile slide. The result step follows at 3000 ms.
            new Handler().postDelayed(new PileMoveEndTask(playingtwo), 400L);
            Handler resultHandler = new Handler();
            ResultDelayTask resultTask = new ResultDelayTask(playingtwo);
            playingtwo.gameConfig.message.endsWith("bidwhist_mode");
            resultHandler.postDelayed(resultTask, 3000L);
        } catch (Exception error) {
            // Any failure above is only printed. Every step after it, including posting both
            // delayed tasks, is skipped.
            error.printStackTrace();
        }
    }

    static void animateCardMove(Playingtwo playingtwo, int index) {
        AnimationSet animationSet = new AnimationSet(true);
        // Both parts run for 200 ms. The rotation pivots on the card's centre, and the translation
        // runs from the card's margins to targetX and targetY.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 90.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(200L);
        animationSet.addAnimation(rotateAnimation);
        float deltaX = playingtwo.targetX - playingtwo.cardLeftMargin;
        float deltaY = playingtwo.targetY - playingtwo.cardTopMargin;
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
        translateAnimation.setDuration(200L);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillAfter(false);
        animationSet.setDuration(200L);
        playingtwo.bottomCardsD[index].startAnimation(animationSet);
        // get(0) is the rotation only because it was added first. Reordering the addAnimation
        // calls moves the listener to the translation.
        animationSet.getAnimations().get(0).setAnimationListener(new CardRotateListener(playingtwo, index));
    }

    /**
     * Each call to bringToFront puts that view on top. The views are stacked in the cyclic order
     * bottomCard, rightCardView, topCard, rightCard, starting from the view for firstSeat, so the
     * fourth view in that order ends up topmost. Any other firstSeat changes nothing.
     */
    final void bringCardsToFront() {
        if (gameState.firstTurn == 1) {
            bottomCard.bringToFront();
            rightCardView.bringToFront();
            topCard.bringToFront();
            rightCard.bringToFront();
            bottomFrame2.invalidate();
        } else if (gameState.firstTurn == 4) {
            rightCardView.bringToFront();
            topCard.bringToFront();
            rightCard.bringToFront();
            bottomCard.bringToFront();
            bottomFrame2.invalidate();
        } else if (gameState.firstTurn == 3) {
            topCard.bringToFront();
            rightCard.bringToFront();
            bottomCard.bringToFront();
            rightCardView.bringToFront();
            bottomFrame2.invalidate();
        } else if (gameState.firstTurn == 2) {
            rightCard.bringToFront();
            bottomCard.bringToFront();
            rightCardView.bringToFront();
            topCard.bringToFront();
            bottomFrame2.invalidate();
        }
    }

    static boolean isTrickComplete(Playingtwo playingtwo) {
        // Four cards means every seat has played once.
        return playingtwo.gameState.trickCards.size() == 4;
    }

    static int getTrickWinner(Playingtwo playingtwo) {
        int winnerSeat;
        // A trick that holds a trump is decided by trumpSuit. Otherwise it is decided by leadCard.
        if (playingtwo.hasTrumpCard()) {
            winnerSeat = playingtwo.getHighCardIndex(playingtwo.gameState.trumpSuit);
            new StringBuilder(">>>>>>>  getwinner user ......hukum card chal ma che= ").append(winnerSeat);
        } else {
            winnerSeat = playingtwo.getHighCardIndex(playingtwo.gameState.leadCard);
            new StringBuilder(">>>>>>>  getwinner user ......hukum card chal ma nathi.....= ").append(winnerSeat);
        }
        return winnerSeat;
    }

    final void resetRound() {
        try {
            isHintShown = false;
            isBidding = true;
            bidsLocked = false;
            hasPlayed2 = false;
            // "N" is the no-lead marker, the same default that getHighestTrickScore uses before
            // any card is played.
            gameState.leadCard = "N";

            if (bottomCardBack.getAnimation() != null)
                bottomCardBack.clearAnimation();
            if (bottomCardView.getAnimation() != null)
                bottomCardView.clearAnimation();
            if (cardBackB.getAnimation() != null)
                cardBackB.clearAnimation();
            if (bottomCard.getAnimation() != null)
                bottomCard.clearAnimation();
            if (rightCardView.getAnimation() != null)
                rightCardView.clearAnimation();
            if (topCard.getAnimation() != null)
                topCard.clearAnimation();
            if (rightCard.getAnimation() != null)
                rightCard.clearAnimation();
            bottomCardBack.setVisibility(View.GONE);
            bottomCardView.setVisibility(View.GONE);
            cardBackB.setVisibility(View.GONE);
            bottomCard.setVisibility(View.GONE);
            rightCardView.setVisibility(View.GONE);
            topCard.setVisibility(View.GONE);
            rightCard.setVisibility(View.GONE);

            // Only the first userCards.size() views are dimmed. Any exception in the reset is
            // printed, and the remaining steps are skipped.
            for (int i = 0; i < gameState.myCards.size(); i++)
                cardViews[i].setColorFilter(dimColor);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    private void showQuitDialog() {
        new StringBuilder(">>>>>>>> isBootValueCollected = ").append(isRunning);
        try {
            dialog = new Dialog(this, R.style.Theme_Transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_dialog1);
            // Back presses and outside taps do not close the dialog. Only the two buttons do.
            dialog.setCancelable(false);
            if (dialog.getWindow() != null)
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation; // apply the alert animation

            TextView alertTitleText = dialog.findViewById(R.id.title);
            TextView alertMsgText = dialog.findViewById(R.id.message);
            Button yesButton = dialog.findViewById(R.id.button1);
            Button noButton = dialog.findViewById(R.id.button2);
            noButton.setVisibility(View.VISIBLE);
            alertTitleText.setTypeface(fontHolder.regular);
            alertMsgText.setTypeface(fontHolder.regular);
            yesButton.setTypeface(fontHolder.regular);
            noButton.setTypeface(fontHolder.regular);
            yesButton.setText(String.valueOf("Yes"));
            noButton.setText(String.valueOf("No"));
            alertTitleText.setText(String.valueOf("Exit"));
            // The warning about losing the bet appears only while isRunning is set.
            alertMsgText.setText(isRunning ? String.valueOf("If you leave, you will lose your bet amount. Are you sure?") : String.valueOf("Are you sure you want to quit ?"));

            //listener for yes button click in popup.
            yesButton.setOnClickListener(new QuitToDashboardListener(this));

            //listener for no button click in popup.
            noButton.setOnClickListener(new DismissDialogListener(this));

            // show unfocusable first, then copy the activity's system UI visibility
            if (!isFinishing()) {
                // The dialog is shown while unfocusable so that it does not take focus and reset
                // the activity's system UI. Clearing the flag afterwards lets the Yes and No
                // buttons receive input.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.show();
                dialog.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility());
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Compares the package of the first running task with this app's package, ignoring case.
     * Returns false when the service or task list is unavailable.
     */
    boolean isAppInForeground() {
        List<ActivityManager.RunningTaskInfo> runningTasks = null;
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (mActivityManager != null)
            runningTasks = mActivityManager.getRunningTasks(Integer.MAX_VALUE);
        if (NotifyUser.isProcessInForeground(this) && runningTasks != null) {
            ActivityManager.RunningTaskInfo foregroundTaskInfo = runningTasks.get(0);
            String foregroundActivity = foregroundTaskInfo.topActivity.getPackageName();
            return foregroundActivity.equalsIgnoreCase(getPackageName());
        }
        return false;
    }

    static void decideFirstTurn(Playingtwo playingtwo) {
        new StringBuilder("CARDS VAL : USER ").append(playingtwo.gameState.myCards);
        new StringBuilder("CARDS VAL : TOP ").append(playingtwo.gameState.topCards);
        new StringBuilder("CARDS VAL : LEFT ").append(playingtwo.gameState.leftCards);
        new StringBuilder("CARDS VAL : RIGHT ").append(playingtwo.gameState.rightCards);
        playingtwo.bottomFrame2.setVisibility(View.VISIBLE);
        playingtwo.updateHandImages(false, false);

        // deal one card of a random suit to each seat; the highest card takes the first turn
        int suitIndex = playingtwo.gameState.random.nextInt(4);
        String suit = playingtwo.suitCodes[suitIndex];
        ArrayList<String> suitCards = new ArrayList<>();
        for (String card : playingtwo.cardCodes) {
            if (card.contains(suit))
                suitCards.add(card);
        }
        Collections.shuffle(suitCards);
        int highestRank = cardRank(suitCards.get(0));
        int winnerSeat = 0;
        for (int i = 0; i < 4; i++) {
            int rank = cardRank(suitCards.get(i));
            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>..::: ").append(suitCards.get(i)).append(",,,, temp1: ")
                    .append(highestRank).append(",,,, temp: ").append(rank);
            if (rank >= highestRank) {
                winnerSeat = i + 1;
                highestRank = rank;
            }
        }
        // firstSeat and roundStartSeat both start at the same winner seat.
        playingtwo.gameState.firstTurn = winnerSeat;
        playingtwo.gameState.roundStartSeat = winnerSeat;
        // The winner seat and the four dealt cards, in seat order, go into one event handled by
        // processEvent. A JSON failure is printed and no event is processed.
        try {
            JSONArray cardsArray = new JSONArray();
            for (int i = 0; i < 4; i++)
                cardsArray.put(suitCards.get(i));
            JSONObject data = new JSONObject();
            data.put("W", winnerSeat);
            data.put("card", cardsArray);
            JSONObject event = new JSONObject();
            event.put("en", "TC");
            event.put("data", data);
            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. DECIDE TURN::: ").append(event.toString());
            playingtwo.handleTrickCards(event.toString());
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    private boolean isScreenLocked() {
        KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // Returns false when no KeyguardManager is available.
        return myKM != null && myKM.inKeyguardRestrictedInputMode();
    }

    /**
     * Deals a fresh hand to all four seats and then loads the player's own hand through
     * loadCardsFromJson. Whist mode shuffles, deals 13 cards per seat and then moves high cards
     * into the player's hand. Any other mode adds the two extraCards, deals 12 cards per seat and
     * keeps the 6 left over in cardStrings. Every exception is caught and printed, so a failure
     * part-way leaves the hands as far as they got.
     */
    void dealCards() {
        try {
            // Card for all players
            ArrayList<String> deck = new ArrayList<String>();
            for (int i = 0; i < cardNamesWithSuffix.length; i++) {
                deck.add(cardNamesWithSuffix[i]);
            }

            // The hands are cleared first so that a redeal replaces the previous hands instead of
            // appending to them.
            gameState.myCards.clear();
            gameState.rightCards.clear();
            gameState.topCards.clear();
            gameState.leftCards.clear();

            new StringBuilder(">>>>>>>>>..  gettotalcount  = ").append(PreferenceManager.getTotalLaunchCount())
                    .append(";;easy claunch count = ").append(5);
            if (gameConfig.message.equals("whist_mode")) {
                // Shuffle cards
                Collections.shuffle(deck);
                // Once the app has been launched 5 or more times, the shuffled deck is dealt in
                // blocks. Before that, the deck goes to distributeCards instead.
                if (PreferenceManager.getTotalLaunchCount() >= 5) {

                    // Straight deal by offset: deck[0..12] to me, [13..25] right, [26..38] top,
                    // [39..51] left. This needs at least 52 entries in cardNamesWithSuffix. With
                    // fewer, get() throws and the outer catch leaves the hands partly filled.
                    for (int i = 0; i < 13; i++) {
                        gameState.myCards.add(deck.get(i));
                        gameState.rightCards.add(deck.get(i + 13));
                        gameState.topCards.add(deck.get(i + 26));
                        gameState.leftCards.add(deck.get(i + 39));
                    }
                } else {
                    distributeCards(deck);
                }

                HashMap<String, String> uData = statsStore.getUser(PreferenceManager.getStoredUserId());
                new StringBuilder("_TOTAL PLAYED GAMES WHIST ").append(Integer.parseInt(uData.get(gameConfig.playedWhistColumn)))
                        .append("   BID WHIST ").append(Integer.parseInt(uData.get(gameConfig.playedBidwhistColumn)));
                // Counts as a beginner while the played whist and bid whist totals add up to less
                // than 5. parseInt throws if either column is missing or not a number. The outer
                // catch then skips everything after this point, including loading the hand.
                if ((Integer.parseInt(uData.get(gameConfig.playedWhistColumn)) + Integer.parseInt(uData.get(gameConfig.playedBidwhistColumn))) < 5) {
                    // The lowest card is looked up again before every swap, so two swaps hand over
                    // the two lowest cards. The first argument matches the list the second card
                    // came from: 1 with rightCards, 2 with leftCards.
                    swapCardInLists(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
                    swapCardInLists(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
                    swapCardInLists(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
                    swapCardInLists(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
                }

                int count = 0;
                for (int j = 0; j < gameState.myCards.size(); j++) {
                    // This is a substring match on the card string, not a rank comparison. Any
                    // card whose name contains "14" or "13" anywhere counts toward the total.
                    if (gameState.myCards.get(j).contains("14") || gameState.myCards.get(j).contains("13")) {
                        count++;
                    }
                }
                new StringBuilder("value of K AND A : ").append(count);
                // The fewer aces and kings the hand holds, the more are pulled in. With 0 the loop
                // pulls up to four (two from right, two from left), 1 pulls three, 2 pulls two and
                // 3 pulls one. With 4 or more nothing moves. Each pull prefers an ace ("14") over
                // a king ("13"). If the seat has neither, no swap happens for that step.
                if (count == 0) {
                    String beeshka = pickLowestCard(gameState.myCards);
                    String kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                        swapCardInLists(1, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        kingAce = GameState.findCardOfRank(gameState.rightCards, "13");
                        swapCardInLists(1, beeshka, kingAce);
                    }
                    beeshka = pickLowestCard(gameState.myCards);
                    kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                        swapCardInLists(1, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        kingAce = GameState.findCardOfRank(gameState.rightCards, "13");
                        swapCardInLists(1, beeshka, kingAce);
                    }
                    beeshka = pickLowestCard(gameState.myCards);
                    kingAce = GameState.findCardOfRank(gameState.leftCards, "14");
                    if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                        kingAce = GameState.findCardOfRank(gameState.leftCards, "14");
                        swapCardInLists(2, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                        kingAce = GameState.findCardOfRank(gameState.leftCards, "13");
                        swapCardInLists(2, beeshka, kingAce);
                    }
                    beeshka = pickLowestCard(gameState.myCards);
                    kingAce = GameState.findCardOfRank(gameState.leftCards, "14");
                    if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                        kingAce = GameState.findCardOfRank(gameState.leftCards, "14");
                        swapCardInLists(2, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                        kingAce = GameState.findCardOfRank(gameState.leftCards, "13");
                        swapCardInLists(2, beeshka, kingAce);
                    }

                } else if (count == 1) {
                    String beeshka = pickLowestCard(gameState.myCards);
                    String kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                        swapCardInLists(1, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        kingAce = GameState.findCardOfRank(gameState.rightCards, "13");
                        swapCardInLists(1, beeshka, kingAce);
                    }
                    beeshka = pickLowestCard(gameState.myCards);
                    kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                        swapCardInLists(1, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        kingAce = GameState.findCardOfRank(gameState.rightCards, "13");
                        swapCardInLists(1, beeshka, kingAce);
                    }
                    beeshka = pickLowestCard(gameState.myCards);
                    kingAce = GameState.findCardOfRank(gameState.leftCards, "14");
                    if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                        kingAce = GameState.findCardOfRank(gameState.leftCards, "14");
                        swapCardInLists(2, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                        kingAce = GameState.findCardOfRank(gameState.leftCards, "13");
                        swapCardInLists(2, beeshka, kingAce);
                    }
                } else if (count == 2) {
                    new StringBuilder("value of K AND A : 1  ").append(count);
                    String beeshka = pickLowestCard(gameState.myCards);
                    String kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                        swapCardInLists(1, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        kingAce = GameState.findCardOfRank(gameState.rightCards, "13");
                        swapCardInLists(1, beeshka, kingAce);
                    }
                    beeshka = pickLowestCard(gameState.myCards);
                    kingAce = GameState.findCardOfRank(gameState.leftCards, "14");
                    if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                        kingAce = GameState.findCardOfRank(gameState.leftCards, "14");
                        swapCardInLists(2, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                        kingAce = GameState.findCardOfRank(gameState.leftCards, "13");
                        swapCardInLists(2, beeshka, kingAce);
                    }
                } else if (count == 3) {
                    String beeshka = pickLowestCard(gameState.myCards);
                    String kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                        swapCardInLists(1, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        kingAce = GameState.findCardOfRank(gameState.rightCards, "13");
                        swapCardInLists(1, beeshka, kingAce);
                    }
                }
            } else {
                // Both extra cards go in before the shuffle, so they can land in any hand or in
                // the kitty. A 52-card base gives 54 cards.
                deck.add(0, extraCards[0]);
                deck.add(0, extraCards[1]);
                Collections.shuffle(deck);
                // Deal offsets are 0, 12, 24 and 36, which covers deck[0..47] with 12 cards per
                // seat.
                for (int i = 0; i < 12; i++) {
                    gameState.myCards.add(deck.get(i));
                    gameState.rightCards.add(deck.get(i + 12));
                    gameState.topCards.add(deck.get(i + 24));
                    gameState.leftCards.add(deck.get(i + 36));
                }
                // Remaining cards form the kitty
                cardStrings = new String[6];
                for (int i = 48; i < deck.size(); i++) {
                    new StringBuilder("IIIIIII REMAINING KITTY CARDS......").append(deck.get(i));
                    cardStrings[i - 48] = deck.get(i);
                }
            }
            new StringBuilder("IIIIIII >>>>>>>> sosyo.my tempcard = ").append(gameState.myCards);
            new StringBuilder("IIIIIII >>>>>>>> sosyo.Right card array= ").append(gameState.rightCards);
            new StringBuilder("IIIIIII >>>>>>>> sosyo.Top card array= ").append(gameState.topCards);
            new StringBuilder("IIIIIII >>>>>>>> sosyo. Left Card Array= ").append(gameState.leftCards);

            // This block runs after either branch. In whist mode the hand therefore goes through
            // the beginner swaps and the king/ace top-up a second time, on top of the same steps
            // done inside the whist branch.
            HashMap<String, String> uData = statsStore.getUser(PreferenceManager.getStoredUserId());
            new StringBuilder("_TOTAL PLAYED GAMES WHIST ").append(Integer.parseInt(uData.get(gameConfig.playedWhistColumn)))
                    .append("   BID WHIST ").append(Integer.parseInt(uData.get(gameConfig.playedBidwhistColumn)));
            if ((Integer.parseInt(uData.get(gameConfig.playedWhistColumn)) + Integer.parseInt(uData.get(gameConfig.playedBidwhistColumn))) < 5) {
                swapCardInLists(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
                swapCardInLists(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
                swapCardInLists(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
                swapCardInLists(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
            }

            int count = 0;
            for (int j = 0; j < gameState.myCards.size(); j++) {
                if (gameState.myCards.get(j).contains("14") || gameState.myCards.get(j).contains("13")) {
                    count++;
                }
            }
            new StringBuilder("value of K AND A : ").append(count);
            // This uses the same top-up table as in the whist branch: 0 gives up to four pulls, 1
            // gives three, 2 gives two, 3 gives one, and 4 or more gives none. The count is taken
            // after the beginner swaps above.
            if (count == 0) {
                String beeshka = pickLowestCard(gameState.myCards);
                String kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                    swapCardInLists(1, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    kingAce = GameState.findCardOfRank(gameState.rightCards, "13");
                    swapCardInLists(1, beeshka, kingAce);
                }
                beeshka = pickLowestCard(gameState.myCards);
                kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                    swapCardInLists(1, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    kingAce = GameState.findCardOfRank(gameState.rightCards, "13");
                    swapCardInLists(1, beeshka, kingAce);
                }
                beeshka = pickLowestCard(gameState.myCards);
                kingAce = GameState.findCardOfRank(gameState.leftCards, "14");
                if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                    kingAce = GameState.findCardOfRank(gameState.leftCards, "14");
                    swapCardInLists(2, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                    kingAce = GameState.findCardOfRank(gameState.leftCards, "13");
                    swapCardInLists(2, beeshka, kingAce);
                }
                beeshka = pickLowestCard(gameState.myCards);
                kingAce = GameState.findCardOfRank(gameState.leftCards, "14");
                if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                    kingAce = GameState.findCardOfRank(gameState.leftCards, "14");
                    swapCardInLists(2, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                    kingAce = GameState.findCardOfRank(gameState.leftCards, "13");
                    swapCardInLists(2, beeshka, kingAce);
                }

            } else if (count == 1) {
                String beeshka = pickLowestCard(gameState.myCards);
                String kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                    swapCardInLists(1, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    kingAce = GameState.findCardOfRank(gameState.rightCards, "13");
                    swapCardInLists(1, beeshka, kingAce);
                }
                beeshka = pickLowestCard(gameState.myCards);
                kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                    swapCardInLists(1, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    kingAce = GameState.findCardOfRank(gameState.rightCards, "13");
                    swapCardInLists(1, beeshka, kingAce);
                }
                beeshka = pickLowestCard(gameState.myCards);
                kingAce = GameState.findCardOfRank(gameState.leftCards, "14");
                if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                    kingAce = GameState.findCardOfRank(gameState.leftCards, "14");
                    swapCardInLists(2, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                    kingAce = GameState.findCardOfRank(gameState.leftCards, "13");
                    swapCardInLists(2, beeshka, kingAce);
                }
            } else if (count == 2) {
                new StringBuilder("value of K AND A : 1  ").append(count);
                String beeshka = pickLowestCard(gameState.myCards);
                String kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                    swapCardInLists(1, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    kingAce = GameState.findCardOfRank(gameState.rightCards, "13");
                    swapCardInLists(1, beeshka, kingAce);
                }
                beeshka = pickLowestCard(gameState.myCards);
                kingAce = GameState.findCardOfRank(gameState.leftCards, "14");
                if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                    kingAce = GameState.findCardOfRank(gameState.leftCards, "14");
                    swapCardInLists(2, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                    kingAce = GameState.findCardOfRank(gameState.leftCards, "13");
                    swapCardInLists(2, beeshka, kingAce);
                }
            } else if (count == 3) {
                String beeshka = pickLowestCard(gameState.myCards);
                String kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    kingAce = GameState.findCardOfRank(gameState.rightCards, "14");
                    swapCardInLists(1, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    kingAce = GameState.findCardOfRank(gameState.rightCards, "13");
                    swapCardInLists(1, beeshka, kingAce);
                }

            }
            // Every slot gets a new object before the hand flags are recomputed, so no state from
            // the previous deal carries over.
            for (int i = 0; i < gameState.slotObjects.length; i++) {
                gameState.slotObjects[i] = new DebugLog();
            }
            recountHands();

            // The hand is wrapped as {"en":"PC","data":{"card":[...]}} and handed to
            // loadCardsFromJson. Card order follows myCards after all swaps. This has its own
            // catch, so a failure here does not undo the deal.
            try {
                JSONObject playCard = new JSONObject();
                JSONArray Card = new JSONArray();
                for (int i = 0; i < gameState.myCards.size(); i++) {
                    Card.put(gameState.myCards.get(i));
                }
                playCard.put("card", Card);

                JSONObject fromBot = new JSONObject();
                fromBot.put("data", playCard);
                fromBot.put("en", "PC");
                new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND PLAYING CARD::: ").append(fromBot.toString())
                        .append(",,,, hideCardString:: ").append(currentPlayerName);
                loadCardsFromJson(fromBot.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts message code 2012 to the scoreboard screen. If Scoreboard.uiHandler is null, the
     * notice is dropped and nothing is queued for later.
     */
    static void notifyScoreboard() {
        // A new Message is built on every call, because a Message cannot be sent twice while it is
        // still queued.
        Message msg = new Message();
        msg.what = 2012;

        if (Scoreboard.uiHandler != null) {
            Scoreboard.uiHandler.sendMessage(msg);
        }
    }

    /**
     * Wires every view of the table screen and sets its starting size, typeface and visibility.
     * Before it runs, gameConfig and fontHolder must be set and every array field must already be
     * allocated. extraCardsLayout must also already hold a view, because none of these is created
     * or looked up here.
     */
    private void initViews() {
        headerText = findViewById(R.id.message_text_rung_frame);
        spareFrame = findViewById(R.id.spare_frame);
        scoreText = findViewById(R.id.spare_hands);
        // Card backs are created with the application context, added to spareFrame and kept GONE
        // until shown. spareFrame itself is hidden near the end of this method.
        for (int i = 0; i < playedCardViews.length; i++) {
            playedCardViews[i] = new ImageView(getApplicationContext());
            playedCardViews[i].setBackgroundResource(R.drawable.back_card); // Resource ID of the card drawable
            spareFrame.addView(playedCardViews[i]);
            playedCardViews[i].setVisibility(View.GONE);
        }


        roundNoText = findViewById(R.id.txtRoundNo);
        hiddenPanel = findViewById(R.id.select_rung_frame);
        headerText2 = findViewById(R.id.select_rung_title);
        headerLayout = findViewById(R.id.select_rung_btn_linear);
        circuitButton = findViewById(R.id.circut_btn);
        fullyButton = findViewById(R.id.fully_btn);
        lalButton = findViewById(R.id.lal_btn);
        kaaliButton = findViewById(R.id.kaali_btn);
        // The listener field's current value is passed here, so chipClickListener must be assigned
        // before this method runs; assigning it later does not rebind these four buttons. The same
        // holds for cardClickListener, cardClickListener2 and cardClickListener3 further down.
        circuitButton.setOnClickListener(chipClickListener);
        fullyButton.setOnClickListener(chipClickListener);
        lalButton.setOnClickListener(chipClickListener);
        kaaliButton.setOnClickListener(chipClickListener);

        tableFrame = findViewById(R.id.main_frame);
        tableFrame.setOnClickListener(this);

        bottomFrame2 = findViewById(R.id.playing_frame);
        bottomLayout2 = findViewById(R.id.CardsFrame);
        topCard = findViewById(R.id.top_card);

        rightCard = findViewById(R.id.right_card);

        rightCardView = findViewById(R.id.left_card);

        bottomCard = findViewById(R.id.bottom_card);


        cardBackC = findViewById(R.id.middle_card);

        bottomSeatImage = findViewById(R.id.middle_card2);

        bottomCardView = findViewById(R.id.top_card_top);

        cardBackB = findViewById(R.id.right_card_right);

        bottomCardBack = findViewById(R.id.left_card_left);

        backCardOne = findViewById(R.id.top_card_turn);

        backCardTwo = findViewById(R.id.left_card_turn);

        backCardThree = findViewById(R.id.right_card_turn);

        backCardFour = findViewById(R.id.bottom_card_turn);


        trumpBackground = findViewById(R.id.imgTrumpbg);
        messageText = findViewById(R.id.txtWinOrLossMsg);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        messageText.setTypeface(fontHolder.bold);
        bottomLayout2.bringToFront();


        bottomCardsA[0] = findViewById(R.id.left_anim_card0);
        bottomCardsA[1] = findViewById(R.id.left_anim_card1);
        bottomCardsA[2] = findViewById(R.id.left_anim_card2);
        bottomCardsA[3] = findViewById(R.id.left_anim_card3);
        bottomCardsA[4] = findViewById(R.id.left_anim_card4);
        bottomCardsA[5] = findViewById(R.id.left_anim_card5);
        bottomCardsA[6] = findViewById(R.id.left_anim_card6);
        bottomCardsA[7] = findViewById(R.id.left_anim_card7);
        bottomCardsA[8] = findViewById(R.id.left_anim_card8);
        bottomCardsA[9] = findViewById(R.id.left_anim_card9);
        bottomCardsA[10] = findViewById(R.id.left_anim_card10);
        bottomCardsA[11] = findViewById(R.id.left_anim_card11);
        bottomCardsA[12] = findViewById(R.id.left_anim_card12);


        bottomCardsB[0] = findViewById(R.id.top_anim_card0);
        bottomCardsB[1] = findViewById(R.id.top_anim_card1);
        bottomCardsB[2] = findViewById(R.id.top_anim_card2);
        bottomCardsB[3] = findViewById(R.id.top_anim_card3);
        bottomCardsB[4] = findViewById(R.id.top_anim_card4);
        bottomCardsB[5] = findViewById(R.id.top_anim_card5);
        bottomCardsB[6] = findViewById(R.id.top_anim_card6);
        bottomCardsB[7] = findViewById(R.id.top_anim_card7);
        bottomCardsB[8] = findViewById(R.id.top_anim_card8);
        bottomCardsB[9] = findViewById(R.id.top_anim_card9);
        bottomCardsB[10] = findViewById(R.id.top_anim_card10);
        bottomCardsB[11] = findViewById(R.id.top_anim_card11);
        bottomCardsB[12] = findViewById(R.id.top_anim_card12);


        bottomCardsD[0] = findViewById(R.id.right_anim_card0);
        bottomCardsD[1] = findViewById(R.id.right_anim_card1);
        bottomCardsD[2] = findViewById(R.id.right_anim_card2);
        bottomCardsD[3] = findViewById(R.id.right_anim_card3);
        bottomCardsD[4] = findViewById(R.id.right_anim_card4);
        bottomCardsD[5] = findViewById(R.id.right_anim_card5);
        bottomCardsD[6] = findViewById(R.id.right_anim_card6);
        bottomCardsD[7] = findViewById(R.id.right_anim_card7);
        bottomCardsD[8] = findViewById(R.id.right_anim_card8);
        bottomCardsD[9] = findViewById(R.id.right_anim_card9);
        bottomCardsD[10] = findViewById(R.id.right_anim_card10);
        bottomCardsD[11] = findViewById(R.id.right_anim_card11);
        bottomCardsD[12] = findViewById(R.id.right_anim_card12);


        bottomAnimCards[0] = findViewById(R.id.bottom_anim_card0);
        bottomAnimCards[1] = findViewById(R.id.bottom_anim_card1);
        bottomAnimCards[2] = findViewById(R.id.bottom_anim_card2);
        bottomAnimCards[3] = findViewById(R.id.bottom_anim_card3);
        bottomAnimCards[4] = findViewById(R.id.bottom_anim_card4);
        bottomAnimCards[5] = findViewById(R.id.bottom_anim_card5);
        bottomAnimCards[6] = findViewById(R.id.bottom_anim_card6);
        bottomAnimCards[7] = findViewById(R.id.bottom_anim_card7);
        bottomAnimCards[8] = findViewById(R.id.bottom_anim_card8);
        bottomAnimCards[9] = findViewById(R.id.bottom_anim_card9);
        bottomAnimCards[10] = findViewById(R.id.bottom_anim_card10);
        bottomAnimCards[11] = findViewById(R.id.bottom_anim_card11);
        bottomAnimCards[12] = findViewById(R.id.bottom_anim_card12);


        // The LayoutParams object is edited in place, not set again; the new values apply at the
        // view's next layout pass.
        FrameLayout.LayoutParams lp7 = (FrameLayout.LayoutParams) bottomLayout2.getLayoutParams();
        lp7.height = LayoutParams.WRAP_CONTENT;
        lp7.width = LayoutParams.WRAP_CONTENT;
        lp7.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // The negative bottom margin pushes the card row partly below its container's bottom edge.
        lp7.leftMargin = scaleHeight(70);
        lp7.bottomMargin = -scaleWidth(70);

        flipImage = findViewById(R.id.flip_imageview);
        adsTagImage = findViewById(R.id.ads_greedy_unit_tag);

        deckImage = new ImageView(this);
        // The flip view turns in 400 ms and stays hidden until a flip is shown.
        flipImage.setDuration(400);
        flipImage.enableRotateY(true);
        flipImage.disableRotateX(false);
        flipImage.disableRotateZ(false);
        flipImage.setVisibility(View.GONE);


        badgeText = findViewById(R.id.tutorial_label);

        cardBackC.setVisibility(View.GONE);
        bottomSeatImage.setVisibility(View.GONE);
        // bottomCardsA.length bounds all four hand arrays, so the top, right and bottom arrays
        // must be at least as long.
        for (int i = 0; i < bottomCardsA.length; i++) {
            bottomCardsB[i].setVisibility(View.GONE);
            bottomCardsA[i].setVisibility(View.GONE);
            bottomCardsD[i].setVisibility(View.GONE);
            bottomAnimCards[i].setVisibility(View.GONE);
        }
        setTrickCardsVisible(false);
        // Ids are looked up by name and numbered from 1, so slot 0 gets my_card_1. getIdentifier
        // returns 0 for a name the package lacks, and findViewById then gives null. The listener
        // loop near the end of this method throws on such a slot, so this array must not be longer
        // than the number of my_card_N ids in the layout.
        for (int i = 0; i < cardViews.length;i++) {
            cardViews[i] = findViewById(getResources().getIdentifier("my_card_" + (i + 1), "id", this.getPackageName()));
        }

        // Same naming rule with my_extra_card_N. Its length is bounded the same way by the loop
        // that attaches cardClickListener3.
        for (int i = 0; i < cardViews2.length; i++) {
            cardViews2[i] = findViewById(getResources().getIdentifier("my_extra_card_" + (i + 1), "id", this.getPackageName()));

        }

        // Exceptions in the seat setup are only logged. Every field after the failing line keeps
        // the value it had before this method ran.
        try {
            bottomUserFrame = findViewById(R.id.bottom_user_frame);
            bottomUserImage = findViewById(R.id.bottom_user_image);
            bottomUserName = findViewById(R.id.bottom_user_name);
            bottomHandsText = findViewById(R.id.bottom_user_hands);
            bottomDealerImage = findViewById(R.id.bottom_user_dealer);
            bottomGlowImage = findViewById(R.id.bottom_user_glow);

            bottomBidLinear = findViewById(R.id.bottom_user_bid_linear);
            bottomBidText = findViewById(R.id.txtBottomBid);
            bottomArrow = findViewById(R.id.imgBottomOrder);

            bottomUserInfoLinear = findViewById(R.id.bottom_user_info_linear);
            bottomInfoText = findViewById(R.id.txtBottomInfo);
            bottomInfoImage = findViewById(R.id.imgBottomInfo);

            // Integer math, multiplying first so the ratio keeps its precision. With screenHeight
            // 1920: width 1920 * 105 / 1280 = 157, height 37 * 157 / 105 = 55. The width follows
            // screenHeight, as throughout this file: horizontal sizes and margins go through
            // scaleHeight, vertical ones through scaleWidth.
            int bidWidth = gameConfig.screenHeight * 105 / 1280;
            int bidHeight = 37 * bidWidth / 105;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomBidLinear.getLayoutParams();
            lp.width = bidWidth;
            lp.height = bidHeight;
            // The negative margin lifts the bid badge over the top edge of the seat. With
            // screenWidth 1080: 1080 * -35 / 720 = -52 after truncation toward zero. The other
            // three seats repeat these same numbers.
            lp.topMargin = gameConfig.screenWidth * -35 / 720;

            bottomBidText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24));
            bottomBidText.setTypeface(fontHolder.regular);

            bottomInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24));
            bottomInfoText.setTypeface(fontHolder.regular);
            // Raised first, so the left and right seat frames raised later end up above it.
            bottomUserFrame.bringToFront();



            bottomBootCoin = findViewById(R.id.bottom_user_boot_amount);

            crownUser = findViewById(R.id.crown_user);
            // INVISIBLE keeps the crown's space, so the seat layout does not shift when it is
            // shown.
            crownUser.setVisibility(View.INVISIBLE);


            topUserFrame = findViewById(R.id.top_user_frame);
            topUserImage = findViewById(R.id.top_user_image);
            topUserName = findViewById(R.id.top_user_name);
            topHandsText = findViewById(R.id.top_user_hands);
            topDealerImage = findViewById(R.id.top_user_dealer);
            topGlowImage = findViewById(R.id.top_user_glow);

            topBidLinear = findViewById(R.id.top_user_bid_linear);
            topBidText = findViewById(R.id.txtTopBid);
            topOrderArrow = findViewById(R.id.imgTopOrder);
            int bidWidth1 = gameConfig.screenHeight * 105 / 1280;
            int bidHeight1 = 37 * bidWidth1 / 105;
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) topBidLinear.getLayoutParams();
            lp1.width = bidWidth1;
            lp1.height = bidHeight1;
            lp1.topMargin = gameConfig.screenWidth * -35 / 720;
            topBidText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24));
            topBidText.setTypeface(fontHolder.regular);
            topInfoPanel = findViewById(R.id.top_user_info_linear);
            topInfoText = findViewById(R.id.txtTopInfo);
            topInfoImage = findViewById(R.id.imgTopInfo);
            topInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24));
            topInfoText.setTypeface(fontHolder.regular);


            topBootCoin = findViewById(R.id.top_user_boot_amount);

            leftUserFrame = findViewById(R.id.left_user_frame);
            leftUserImage = findViewById(R.id.left_user_image);
            leftUserName = findViewById(R.id.left_user_name);
            leftHandsText = findViewById(R.id.left_user_hands);
            leftDealerImage = findViewById(R.id.left_user_dealer);
            leftGlowImage = findViewById(R.id.left_user_glow);

            leftBidLinear = findViewById(R.id.left_user_bid_linear);
            leftBidText = findViewById(R.id.txtLeftBid);
            leftOrderArrow = findViewById(R.id.imgLeftOrder);

            leftInfoPanel = findViewById(R.id.left_user_info_linear);
            leftInfoText = findViewById(R.id.txtLeftInfo);
            leftInfoImage = findViewById(R.id.imgLeftInfo);
            int bidWidth2 = gameConfig.screenHeight * 105 / 1280;
            int bidHeight2 = 37 * bidWidth2 / 105;
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) leftBidLinear.getLayoutParams();
            lp2.width = bidWidth2;
            lp2.height = bidHeight2;
            lp2.topMargin = gameConfig.screenWidth * -35 / 720;

            leftBidText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24));
            leftBidText.setTypeface(fontHolder.regular);

            leftInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24));
            leftInfoText.setTypeface(fontHolder.regular);
            // These three casts need the panels' parents to be FrameLayouts. A ClassCastException
            // is caught here, so the right-hand seat below is still set up.
            try {

                FrameLayout.LayoutParams lp5 = (FrameLayout.LayoutParams) leftInfoPanel.getLayoutParams();
                lp5.height = LayoutParams.WRAP_CONTENT;
                lp5.width = LayoutParams.WRAP_CONTENT;
                lp5.leftMargin = scaleHeight(20);
                lp5.topMargin = scaleWidth(145);
                lp5.gravity = Gravity.TOP;

                FrameLayout.LayoutParams lp6 = (FrameLayout.LayoutParams) topInfoPanel.getLayoutParams();
                lp6.height = LayoutParams.WRAP_CONTENT;
                lp6.width = LayoutParams.WRAP_CONTENT;
                lp6.leftMargin = scaleHeight(220);
                lp6.topMargin = scaleWidth(-40);
                lp6.gravity = Gravity.CENTER_VERTICAL;

                FrameLayout.LayoutParams lp4 = (FrameLayout.LayoutParams) bottomUserInfoLinear.getLayoutParams();
                lp4.height = LayoutParams.WRAP_CONTENT;
                lp4.width = LayoutParams.WRAP_CONTENT;
                lp4.leftMargin = scaleHeight(140);
                lp4.bottomMargin = scaleWidth(10);
                lp4.gravity = Gravity.START | Gravity.BOTTOM;

            } catch (Exception exs) {
                exs.printStackTrace();
            }
            leftUserFrame.bringToFront();
            leftBootCoin = findViewById(R.id.left_user_boot_amount);


            rightUserFrame = findViewById(R.id.right_user_frame);
            rightUserImage = findViewById(R.id.right_user_image);
            rightUserName = findViewById(R.id.right_user_name);
            rightHandsText = findViewById(R.id.right_user_hands);
            rightDealerImage = findViewById(R.id.right_user_dealer);
            rightGlowImage = findViewById(R.id.right_user_glow);

            rightBidLinear = findViewById(R.id.right_user_bid_linear);
            rightBidText = findViewById(R.id.txtRightBid);
            rightOrderArrow = findViewById(R.id.imgRightOrder);

            rightInfoPanel = findViewById(R.id.right_user_info_linear);
            rightInfoText = findViewById(R.id.txtRightInfo);
            rightInfoImage = findViewById(R.id.imgRightInfo);
            int bidWidth3 = gameConfig.screenHeight * 105 / 1280;
            int bidHeight3 = 37 * bidWidth3 / 105;
            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) rightBidLinear.getLayoutParams();
            lp3.width = bidWidth3;
            lp3.height = bidHeight3;
            lp3.topMargin = gameConfig.screenWidth * -35 / 720;

            FrameLayout.LayoutParams lp8 = (FrameLayout.LayoutParams) rightInfoPanel.getLayoutParams();
            lp8.height = LayoutParams.WRAP_CONTENT;
            lp8.width = LayoutParams.WRAP_CONTENT;
            lp8.rightMargin = scaleHeight(20);
            lp8.topMargin = scaleWidth(145);
            lp8.gravity = Gravity.TOP;


            rightBidText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24));
            rightBidText.setTypeface(fontHolder.regular);
            rightInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24));
            rightInfoText.setTypeface(fontHolder.regular);

            rightUserFrame.bringToFront();
            rightInfoPanel.bringToFront();
            rightBootCoin = findViewById(R.id.right_user_boot_amount);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The four seat frames start visible, while their bid badges and info panels are hidden at
        // the end of this method.
        bottomUserFrame.setVisibility(View.VISIBLE);
        topUserFrame.setVisibility(View.VISIBLE);
        leftUserFrame.setVisibility(View.VISIBLE);
        rightUserFrame.setVisibility(View.VISIBLE);

        // Hand counters use size 25, one step above the 24 used for bid and info texts.
        topHandsText.setTypeface(fontHolder.regular);
        bottomHandsText.setTypeface(fontHolder.regular);
        rightHandsText.setTypeface(fontHolder.regular);
        leftHandsText.setTypeface(fontHolder.regular);

        topHandsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        bottomHandsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        rightHandsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        leftHandsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));

        bidLogoView = findViewById(R.id.img_logo_Mode);

        deckRedFrame = findViewById(R.id.deck_red_frame);
        deckRedLinear = findViewById(R.id.deck_red_linear);

        deckGreenFrame = findViewById(R.id.deck_green_frame);
        bottomLayoutA = findViewById(R.id.deck_green_linear);

        buttonFrame = findViewById(R.id.tutorial_frame);
        bidInfoText = findViewById(R.id.tutorial_text);
        exitButton = findViewById(R.id.next_tutorial);

        buttonFrame.setVisibility(View.GONE);
        bottomText = findViewById(R.id.chat_box);
        bottomText.setVisibility(View.INVISIBLE);

        // frameOneA.length drives all twelve lookups, so the other eleven arrays must be at least
        // that long. Index i maps to ids ending in i + 1; the "_winner" suffix selects the
        // result-screen copies.
        for (int i = 0; i < frameOneA.length; i++) {
            frameOneA[i] = findViewById(getResources().getIdentifier("deck_red_card_frame_" + (i + 1), "id", this.getPackageName()));
            bottomFaceImages[i] = findViewById(getResources().getIdentifier("deck_red_card_" + (i + 1), "id", this.getPackageName()));
            bottomFaceLabels[i] = findViewById(getResources().getIdentifier("deck_red_counter_" + (i + 1), "id", this.getPackageName()));

            frameOneB[i] = findViewById(getResources().getIdentifier("deck_green_card_frame_" + (i + 1), "id", this.getPackageName()));
            bottomBackImages[i] = findViewById(getResources().getIdentifier("deck_green_card_" + (i + 1), "id", this.getPackageName()));
            bottomBackLabels[i] = findViewById(getResources().getIdentifier("deck_green_counter_" + (i + 1), "id", this.getPackageName()));

            bidFrames[i] = findViewById(getResources().getIdentifier("deck_red_card_frame_" + (i + 1) + "_winner", "id", this.getPackageName()));
            bidIcons[i] = findViewById(getResources().getIdentifier("deck_red_card_" + (i + 1) + "_winner", "id", this.getPackageName()));
            bidLabels[i] = findViewById(getResources().getIdentifier("deck_red_counter_" + (i + 1) + "_winner", "id", this.getPackageName()));

            frameTwoB[i] = findViewById(getResources().getIdentifier("deck_green_card_frame_" + (i + 1) + "_winner", "id", this.getPackageName()));
            greenWinnerCards[i] = findViewById(getResources().getIdentifier("deck_green_card_" + (i + 1) + "_winner", "id", this.getPackageName()));
            greenWinnerCounters[i] = findViewById(getResources().getIdentifier("deck_green_counter_" + (i + 1) + "_winner", "id", this.getPackageName()));
        }


        bottomFrameA = findViewById(R.id.deck_red_card_frame_hath);
        handTextOne = findViewById(R.id.deck_red_counter_hath);
        bottomFrameB = findViewById(R.id.deck_green_card_frame_hath);
        greenHathCounter = findViewById(R.id.deck_green_counter_hath);
        leftHandLayout = findViewById(R.id.left_user_card_linear);
        handLayoutTop = findViewById(R.id.top_user_card_linear);
        rightHandLayout = findViewById(R.id.right_user_card_linear);
        bottomUserCardLinear = findViewById(R.id.bottom_user_card_linear);


        magicBoxFrame = findViewById(R.id.magic_box_frame);
        // Same pooling as the spare cards: one ImageView per slot of coinIcons, added to
        // magicBoxFrame and hidden.
        for (int i = 0; i < coinIcons.length; i++) {
            coinIcons[i] = new ImageView(getApplicationContext());
            coinIcons[i].setImageResource(R.drawable.coin_icon);
            magicBoxFrame.addView(coinIcons[i]);
            coinIcons[i].setVisibility(View.GONE);
        }


        hukamMiddleBack = findViewById(R.id.hukam_middle_back);
        hukamMiddleIcon = findViewById(R.id.hukum_middle_icon);
        arrowImage = findViewById(R.id.rung_declared_image);

        arrowImage.setVisibility(View.INVISIBLE);

        bottomFrame = findViewById(R.id.winner_frame);
        winnerTitleText = findViewById(R.id.winner_text);
        winnerDescriptionText = findViewById(R.id.winner_description);


        frameLeftBottom = findViewById(R.id.deck_red_frame_winner);
        bottomLayoutB = findViewById(R.id.deck_red_linear_winner);

        teamPileFrame = findViewById(R.id.deck_green_frame_winner);
        bottomLayoutC = findViewById(R.id.deck_green_linear_winner);


        bottomFrameC = findViewById(R.id.deck_red_card_frame_hath_winner);
        redHathWinnerCounter = findViewById(R.id.deck_red_counter_hath_winner);
        bottomFrameD = findViewById(R.id.deck_green_card_frame_hath_winner);
        greenHathWinnerCounter = findViewById(R.id.deck_green_counter_hath_winner);


        // INVISIBLE keeps the winner frame's space in the layout, while GONE, used for deckImage,
        // gives its space up.
        bottomFrame.setVisibility(View.INVISIBLE);
        deckImage.setVisibility(View.GONE);

        // From here on arrowImage refers to mindi_image; the rung_declared_image view keeps the
        // INVISIBLE state set above.
        arrowImage = findViewById(R.id.mindi_image);
        arrowImage.setVisibility(View.GONE);

        actionFrame = findViewById(R.id.chips_frame);
        chipsBuyIcon = findViewById(R.id.chips_icon_buy);
        actionImage = findViewById(R.id.back_btn);
        scoreButton = findViewById(R.id.chip_btn);
        dealerImage = findViewById(R.id.hukum_back);
        hukumIcon = findViewById(R.id.hukum_icon);
        centerText = findViewById(R.id.hukum_txt);
        actionButton2 = findViewById(R.id.skip);
        leftBarLayout = findViewById(R.id.top_menu_left);
        rightBarLayout = findViewById(R.id.top_menu_right);
        rightBarLayout.setVisibility(View.GONE);

        hukumIcon.setVisibility(View.GONE);
        centerText.setVisibility(View.GONE);

        centerText.setTypeface(fontHolder.regular);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(55));


        bottomLayout = findViewById(R.id.table_cards_linear);
        cardsBunchFrame = findViewById(R.id.cardsBunchFrame);
        // Unlike the other pooled views, these card backs start visible and form the face-down
        // stack in cardsBunchFrame.
        for (int i = 0; i < stackedCards.length; i++) {
            stackedCards[i] = new ImageView(getApplicationContext());
            stackedCards[i].setImageResource(R.drawable.back_card);
            cardsBunchFrame.addView(stackedCards[i]);
            stackedCards[i].setVisibility(View.VISIBLE);
        }
        bidCardView = findViewById(R.id.imgCardBackSide);
        layoutTopMargin = findViewById(R.id.message_linear);
        actionButton = findViewById(R.id.tutorial_next);
        messageText2 = findViewById(R.id.message_text);
        messageText2.setVisibility(View.GONE);

        // Dealer badge: 42 wide and 35 + 8 = 43 tall before scaling. The negative side margin of
        // 15 makes it overlap the avatar edge, and the right seat mirrors this with rightMargin.
        RelativeLayout.LayoutParams lp9 = (RelativeLayout.LayoutParams) topDealerImage.getLayoutParams();
        lp9.width = scaleHeight(42);
        lp9.height = scaleWidth(35 + 8);
        lp9.leftMargin = -scaleHeight(15);
        lp9.topMargin = scaleWidth(70);

        RelativeLayout.LayoutParams lp10 = (RelativeLayout.LayoutParams) bottomDealerImage.getLayoutParams();
        lp10.width = scaleHeight(42);
        lp10.height = scaleWidth(35 + 8);
        lp10.leftMargin = -scaleHeight(15);
        lp10.topMargin = scaleWidth(35 + 35);

        RelativeLayout.LayoutParams lp11 = (RelativeLayout.LayoutParams) leftDealerImage.getLayoutParams();
        lp11.width = scaleHeight(42);
        lp11.height = scaleWidth(35 + 8);
        lp11.leftMargin = -scaleHeight(15);
        lp11.topMargin = scaleWidth(35 + 35);

        RelativeLayout.LayoutParams lp12 = (RelativeLayout.LayoutParams) rightDealerImage.getLayoutParams();
        lp12.width = scaleHeight(42);
        lp12.height = scaleWidth(35 + 8);
        lp12.rightMargin = -scaleHeight(15);
        lp12.topMargin = scaleWidth(35 + 35);

        // All four hand counters share one size: height 28 and bottom margin 2, both scaled
        // vertically.
        RelativeLayout.LayoutParams lp13 = (RelativeLayout.LayoutParams) topHandsText.getLayoutParams();
        lp13.bottomMargin = scaleWidth(2);
        lp13.height = scaleWidth(28);


        RelativeLayout.LayoutParams lp14 = (RelativeLayout.LayoutParams) bottomHandsText.getLayoutParams();
        lp14.bottomMargin = scaleWidth(2);
        lp14.height = scaleWidth(28);

        RelativeLayout.LayoutParams lp15 = (RelativeLayout.LayoutParams) rightHandsText.getLayoutParams();
        lp15.bottomMargin = scaleWidth(2);
        lp15.height = scaleWidth(28);

        RelativeLayout.LayoutParams lp16 = (RelativeLayout.LayoutParams) leftHandsText.getLayoutParams();
        lp16.bottomMargin = scaleWidth(2);
        lp16.height = scaleWidth(28);


        // Initialize the slideInRightAnim animation
        slideInRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        slideInLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        progressRingAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.profile_progress_ring_scale);
        progressRingAnim.setRepeatCount(1);

        progressRingAnim.setRepeatCount(Animation.INFINITE);

        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.mindi_scale_down);
        fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.card_hukam_rotate);

        cardAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.winner_user_animation);


        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_anim);

        buttonClickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
        fadeAnimation.setAnimationListener(new MindiAnimationListener(this));

        spinAnimator = ObjectAnimator.ofFloat(hukumIcon, "rotationY", 0f, 360f);
        spinAnimator.setDuration(3600); // Duration in milliseconds for one full 360-degree rotation
        spinAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator()); // Constant speed
        spinAnimator = ObjectAnimator.ofFloat(centerText, "rotationY", 0f, 360f);
        spinAnimator.setDuration(3600); // Duration in milliseconds for one full 360-degree rotation
        spinAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator());

        modeSetFrame = findViewById(R.id.mode_set_frm);
        leftScoreText = findViewById(R.id.point_msg);
        prizeMsgText = findViewById(R.id.prize_msg);

        trumpFrame = findViewById(R.id.info_frame);
        bidPromptText = findViewById(R.id.txt_info);
        bidPromptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(40));


        FrameLayout.LayoutParams lp17 = (FrameLayout.LayoutParams) roundNoText.getLayoutParams();
        lp17.topMargin = gameConfig.scaleWidthPixels(90);
        lp17.leftMargin = gameConfig.scaleHeightPixels(15);
        roundNoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30));
        roundNoText.setTypeface(fontHolder.regular);

        bidPromptText.setTypeface(fontHolder.bold);
        applyTextStyles();
        applyLayoutParams();

        spareFrame.setVisibility(View.GONE);

        // Fixed seat labels. scoreLabelEast is bound to top_user_name, so it carries the top
        // seat's label.
        topUserName.setText(String.valueOf("TopUser"));
        rightUserName.setText(String.valueOf("RightUser"));
        leftUserName.setText(String.valueOf("LeftUser"));
        bottomUserName.setText(String.valueOf("Me"));

        bottomBootCoin.setVisibility(View.INVISIBLE);
        topBootCoin.setVisibility(View.INVISIBLE);
        leftBootCoin.setVisibility(View.INVISIBLE);
        rightBootCoin.setVisibility(View.INVISIBLE);

        deckRedFrame.setVisibility(View.GONE);
        deckGreenFrame.setVisibility(View.GONE);

        bottomFrame2.setVisibility(View.GONE);
        actionImage.setOnClickListener(this);
        scoreButton.setOnClickListener(this);
        // A failed listener hookup on the avatars is only logged, and the buttons below are still
        // wired.
        try {
            bottomUserImage.setOnClickListener(this);
            leftUserImage.setOnClickListener(this);
            topUserImage.setOnClickListener(this);
            rightUserImage.setOnClickListener(this);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        actionButton2.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        for (ImageView card : cardViews) {
            card.setOnClickListener(cardClickListener2);
        }
        for (ImageView card : cardViews2) {
            card.setOnClickListener(cardClickListener3);
        }

        // The chip count comes from stored preferences and is formatted by gameConfig before
        // display.
        scoreButton.setText(String.valueOf("" + gameConfig.formatChips(PreferenceManager.getChips())));

        refreshTable();
        initBidViews();
        initScoreViews();
        initDiscardViews();


        overlayLayout = findViewById(R.id.trumpSelectionLinear);
        TextView titleSelectTrump = findViewById(R.id.titleSelectTrump);
        overlayLayout.setVisibility(View.GONE);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, the same pixel unit the other setTextSize calls
        // name.
        titleSelectTrump.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(50));
        titleSelectTrump.setTypeface(fontHolder.regular, Typeface.BOLD);

        Button trumpHearts = findViewById(R.id.btnTrumpH);
        Button trumpClubs = findViewById(R.id.btnTrumpC);
        Button trumpDiamonds = findViewById(R.id.btnTrumpD);
        Button trumpSpades = findViewById(R.id.btnTrumpS);


        // One listener serves all four buttons, and each gets its own one-letter tag below.
        trumpHearts.setOnClickListener(cardClickListener);
        trumpClubs.setOnClickListener(cardClickListener);
        trumpDiamonds.setOnClickListener(cardClickListener);
        trumpSpades.setOnClickListener(cardClickListener);


        // Keep each tag paired with the id of the button it is set on.
        trumpHearts.setTag("L");
        trumpClubs.setTag("F");
        trumpDiamonds.setTag("S");
        trumpSpades.setTag("K");

        boardLayout = findViewById(R.id.rankSelectionPopup);
        c52Image = findViewById(R.id.upTownLinear);
        ccourtImage = findViewById(R.id.downTownLinear);
        TextView txtAfter = findViewById(R.id.titleChooseRank);
        Button btnRank1 = findViewById(R.id.btnUpTownRank);
        Button btnRank2 = findViewById(R.id.btnDonwTownRank);
        ImageView upImage = findViewById(R.id.imgUpArrow);
        ImageView downImage = findViewById(R.id.imgDownArrow);

        boardLayout.setVisibility(View.GONE);

        // Each rank option has three tap targets: its container, its button and its arrow image.
        // Each has its own listener instance holding this activity.
        c52Image.setOnClickListener(new UptownOneClickListener(this));
        btnRank1.setOnClickListener(new UptownTwoClickListener(this));
        upImage.setOnClickListener(new UptownThreeClickListener(this));

        ccourtImage.setOnClickListener(new DowntownOneClickListener(this));
        btnRank2.setOnClickListener(new DowntownTwoClickListener(this));
        downImage.setOnClickListener(new DowntownThreeClickListener(this));

        txtAfter.setTypeface(fontHolder.regular, Typeface.BOLD);
        btnRank1.setTypeface(fontHolder.regular, Typeface.BOLD);
        btnRank2.setTypeface(fontHolder.regular, Typeface.BOLD);


        // Bid badges and info panels start hidden on every seat.
        leftBidLinear.setVisibility(View.GONE);
        rightBidLinear.setVisibility(View.GONE);
        topBidLinear.setVisibility(View.GONE);
        bottomBidLinear.setVisibility(View.GONE);

        leftInfoPanel.setVisibility(View.GONE);
        rightInfoPanel.setVisibility(View.GONE);
        topInfoPanel.setVisibility(View.GONE);
        bottomUserInfoLinear.setVisibility(View.GONE);

        extraCardsLayout.setVisibility(View.INVISIBLE);

        // bringToFront calls stack in call order, with the last one on top. This runs last, so the
        // playing frame sits above every frame raised earlier, even though it is GONE at this
        // point.
        bottomFrame2.bringToFront();

    }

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
        soundPlayer.playClickSound();
        showQuitDialog();
        enableTableButtons(true);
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
            soundPlayer.playClickSound();
            showQuitDialog();
            enableTableButtons(true);
            scoreButtonLayout.setEnabled(false);
        } else if (v == scoreButton) {
            soundPlayer.playClickSound();
            gameConfig.logSelectContent("PLAYINSCREEN", "On CLICK", "CHIP BUTTON");
            startActivity(new Intent(getApplicationContext(), Store.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (v == bottomUserImage) {
            if (autoPlay) {
                return;

            }
            soundPlayer.playClickSound();
            Intent intent = new Intent(getApplicationContext(), Profile.class);
            intent.putExtra("MyProfile", true);
            intent.putExtra("FromWhere", true);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (v == actionButton2) {
            gameConfig.isLandscape = false;
            PreferenceManager.markFirstTime(1);
            soundPlayer.playClickSound();
            gameConfig.logSelectContent("PLAYINSCREEN", "On CLICK", "SKIP BUTTON");
            finish();
        } else if (v == exitButton) {
            // Moves the tutorial on to its next step
            exitButton.setEnabled(false);
            // Disabled at once so that quick repeat taps cannot skip tutorial steps. Steps that
            // show another hint turn it back on, and steps that hand control elsewhere leave it
            // off.
            int layoutWidth, height;
            soundPlayer.playClickSound();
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
                handleTrickCards(loadTutorialJson("TC"));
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
                PreferenceManager.markFirstTime(1);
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
            // set to true closes the screen, through the base finish(), which leaves the running
            // game's handler alone.
            if (bb.getBoolean("ReloadData", false)) {
                super.finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        GameState gameState = this.gameState;
        gameState.firstSeat = 1;
        gameState.secondSeat = 2;
        gameState.thirdSeat = 3;
        gameState.fourthSeat = 4;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        // isSorted holds whether a network is available at creation time.
        this.isSorted = GameSettings.isNetworkAvailable(getApplicationContext());
        // Tutorial mode depends only on the presence of the TUT extra, not on its value.
        if (getIntent().hasExtra("TUT")) {
            autoPlay = true;
        }
        if (getIntent().hasExtra("tablePosition")) {
            int tablePosition = getIntent().getExtras().getInt("tablePosition");

            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>....Table Position::::...").append(tablePosition);
            this.tableIndex = tablePosition;
            selectedTable = gameConfig.pendingItems.get(tablePosition);
            // tableBet is static, so the value taken from minBet carries over to later
            // instances.
            tableBet = gameConfig.minBet;
        }
        this.fontHolder = new GameTable.Fonts(getAssets());
        getApplicationContext();

        this.soundPlayer = SoundPlayer.getInstance();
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
        showTurnGlow(0);
        new StringBuilder(">>>>,..... type = ").append(gameConfig.message);
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("TUT")) {
                try {
                    autoPlay = true;
                    this.bottomUserName.setText(String.valueOf(new StringBuilder().append(PreferenceManager.shortenName(PreferenceManager.getUserName()))));
                    this.leftUserName.setText(R.string.uday);
                    this.topUserName.setText(R.string.ghoonghroo);
                    this.rightUserName.setText(R.string.majnu);
                    try {
                        String p = PreferenceManager.getUserPicture();
                        // An empty picture path uses the default image. If the file cannot be
                        // decoded, the scaling call throws and is caught, leaving the image
                        // unchanged.
                        if (p.equals("")) {
                            this.bottomUserImage.setImageResource(R.drawable.user_default);
                        } else {
                            Bitmap scaledBitmap = Bitmap
                                    .createScaledBitmap(BitmapFactory.decodeFile(p), 256, 256, false);
                            this.bottomUserImage.setImageBitmap(scaledBitmap);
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
                tableBet = gameConfig.minBet;
                this.beginTrick();
            }
        } else {
            tableBet = gameConfig.minBet;
            // With no extras at all, the player count is forced to "4".
            gameConfig.playerCount = "4";
            this.beginTrick();
        }
        this.tableFrame.setVisibility(View.INVISIBLE);
        // Counted only when creation gets past the early returns above.
        PreferenceManager.setTotalLaunchCount(PreferenceManager.getTotalLaunchCount() + 1);
        if (selectedTable != null) {
            // whist_mode shows a fixed 7 points. Other modes show "-N/N", where N is
            // selectedTable.getPoints().
            if (gameConfig.message.equals("whist_mode")) {
                String msg = "Bet :<font color=\"#ffffff\"> " + (gameConfig.formatChipsAbbreviated(selectedTable.getMaxChips())) + "</font>";
                this.prizeMsgText.setText(Html.fromHtml(msg));
                String grossScore = "Points : <font color=\"#ffffff\">7</font>";
                this.leftScoreText.setText(Html.fromHtml(grossScore));
                this.leftScoreText.setVisibility(View.VISIBLE);
            } else {
                String grossScore = "Points : <font color=\"#ffffff\">-" + selectedTable.getPoints() + "/" + selectedTable.getPoints() + "</font>";
                String msg = "Bet :<font color=\"#ffffff\"> " + (gameConfig.formatChipsAbbreviated(selectedTable.getMaxChips())) + "</font>";
                this.leftScoreText.setText(Html.fromHtml(grossScore));
                this.prizeMsgText.setText(Html.fromHtml(msg));
                this.leftScoreText.setVisibility(View.VISIBLE);
            }
        }
    }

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
			this.bottomUserImage.setImageBitmap(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any null view or short array here throws. The rest of this block is then skipped, but
		// GameSettings.init() and the dialog dismissal below still run.
		try {
			this.discardBackgroundFrame.setBackgroundResource(0);
			for (ImageView view: cardViews) {
				view.setImageResource(0);
			}
			if(this.topCard.getAnimation() != null)
				this.topCard.clearAnimation();
			if(this.rightCard.getAnimation() != null)
				this.rightCard.clearAnimation();
			if(this.rightCardView.getAnimation() != null)
				this.rightCardView.clearAnimation();
			if(this.bidLogoView.getAnimation() != null)
				this.bidLogoView.clearAnimation();
			this.rightCard.setBackgroundResource(0);
			this.topCard.setBackgroundResource(0);
			this.rightCardView.setBackgroundResource(0);
			this.bidLogoView.setBackgroundResource(0);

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
				this.bottomUserImage.setImageResource(0);
				this.topUserImage.setImageResource(0);
				this.leftUserImage.setImageResource(0);
				this.rightUserImage.setImageResource(0);
				this.bottomUserImage.setImageDrawable(null);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if(this.bottomBootCoin.getAnimation() != null)
				this.bottomBootCoin.clearAnimation();
			if(this.topBootCoin.getAnimation() != null)
				this.topBootCoin.clearAnimation();
			if(this.leftBootCoin.getAnimation() != null)
				this.leftBootCoin.clearAnimation();
			if(this.rightBootCoin.getAnimation() != null)
				this.rightBootCoin.clearAnimation();

			bottomBootCoin.setBackgroundResource(0);
			topBootCoin.setBackgroundResource(0);
			leftBootCoin.setBackgroundResource(0);
			rightBootCoin.setBackgroundResource(0);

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
			this.redHathWinnerCounter.setBackgroundResource(0);
			this.greenHathWinnerCounter.setBackgroundResource(0);
			this.actionImage.setImageResource(0);
			this.dealerImage.setImageResource(0);
			this.hukumIcon.setImageResource(0);
			this.scoreButton.setBackgroundResource(0);
			this.chipsBuyIcon.setBackgroundResource(0);
			spinAnimator = null;
			userNames = null;
			winnerTitleText.setBackgroundResource(0);
			animateUp = null;
			animateTop = null;
			animateLeft = null;
			animateRight = null;


			if(this.arrowImage.getAnimation() != null)
				this.arrowImage.clearAnimation();
			this.arrowImage.setImageResource(0);
			fadeAnimation = null;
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
			fadeOutAnimation = null;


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

			this.hukamMiddleBack.setBackgroundResource(0);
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
				holder.myScoreText = view.findViewById(R.id.txtMyScoreNumber);
				holder.opponentScoreText = view.findViewById(R.id.txtOpponentScoreNumber);
				holder.rowLayout = view.findViewById(R.id.mainLayout);
				holder.trumpImage = view.findViewById(R.id.imgTrump);
				holder.myScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24f));
				holder.myScoreText.setTypeface(fontHolder.regular);
				holder.opponentScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24f));
				holder.opponentScoreText.setTypeface(fontHolder.regular);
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
			holder.myScoreText.setText(""+(bidEntries.get(position).getMyPoints()));
			holder.opponentScoreText.setText(""+(bidEntries.get(position).getOpponentPoints()));
			new StringBuilder("_Hukam ............  round ").append(position).append(" ...... ").append(bidEntries.get(position).getTrump())
					.append("  .....  ").append(bidEntries.get(position).getOpponentPoints());
			// Trump suit letters map to their icons; anything else is shown as no-trump
			switch (bidEntries.get(position).getTrump()) {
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
		autoPlay = true;

		// The chip total is re-read on each resume, so changes made elsewhere show up here.
		scoreButton.setText(""+(gameConfig.formatChips(PreferenceManager.getChips())));
		if (isPlayerTurn) 
			layoutHandCards2();

		// The flag is cleared before the row is added, so each time it is set yields exactly one
		// new score row.
		if (gameOver) {
			gameOver = false;
			ScoreRow entry = new ScoreRow();
			// In "bidwhist_mode" the label is built from two calls to selectedTable.getPoints(); every
			// other mode shows "(7)".
			entry.setTarget(gameConfig.message.equals("bidwhist_mode")?"(-"+selectedTable.getPoints()+"/"+selectedTable.getPoints()+")":"(7)");
			entry.setTrump(gameState.trumpSuit);
			// A new round starts with both scores at zero.
			entry.setMyPoints(0);
			entry.setOpponentPoints(0);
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
		allTricksTaken = false;
		autoPlay = false;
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

    // Logs the trick totals, the bid and the cards left in each hand while the end of a hand is
    // decided.
    private void logState() {
        Log.d("Playingtwo", "tricks " + leftBidRound + " / " + bidRound + ", bid " + bidLevel + ", cards "
                + gameState.myCards.size() + " " + gameState.rightCards.size() + " "
                + gameState.topCards.size() + " " + gameState.leftCards.size());
    }

    // Seat 1 is the bottom player, 2 right, 3 top and 4 left.
    String getSeatName(int seat) {
        if (seat == 2)
            return userNames.get(rightUserNameKey);
        if (seat == 3)
            return userNames.get(topUserNameKey);
        if (seat == 4)
            return userNames.get(leftUserNameKey);
        return userNames.get(bottomUserNameKey);
    }

    // Hides the deck of undealt cards in the middle of the table.
    void hideBunchCards() {
        cardsBunchFrame.setVisibility(View.GONE);
    }

    // Shows the direction of the seat's no-trump bid in the player's bid text.
    void showNoTrumpCall(int seat) {
        if (bidders.get(seat).order.equals("order_up")) {
            bottomBidText.setText("UPTOWN : ");
        } else if (bidders.get(seat).order.equals("order_down")) {
            bottomBidText.setText("DOWNTOWN : ");
        }
    }

    // Clears the discard slots before the player picks discards from the kitty.
    private void prepareKittyDiscard() {
        for (ImageView slot : cardImages) {
            slot.setImageResource(0);
        }
    }

    // A rung chip was tapped: the tutorial box is closed.
    static void onBidTapped(Playingtwo game) {
        game.buttonFrame.setVisibility(View.GONE);
    }

    // Closes the tutorial box and hints the next card to play.
    private void advanceTutorial() {
        buttonFrame.setVisibility(View.GONE);
        hintStage++;
        showTurnHint();
    }

    // Clears the tutorial state before the screen closes.
    private void cleanupTutorial() {
        autoPlay = false;
        hintStage = 0;
        hintTarget = 0;
    }
}
