package com.dalrenex.playerwhist;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalrenex.model.GameState;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This activity serves as its own click listener. It also holds separate listener objects for
 * bids, cards, chips and the table.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so paused and handler are shared by every instance of this activity and are not
     * reset when a new instance is created.
     */
    public static boolean paused;
    public static Handler handler;
    TextView messageView;
    private LinearLayout deckRedLinear;
    private FrameLayout.LayoutParams cardLayoutParams;
    /**
     * The four keys name the seats bottom, left, top and right, matching the four slots of the
     * per-seat arrays below.
     */
    private final String bottomUserNameKey = "bottom_user_name";
    private final String leftUserNameKey = "left_user_name";
    private final String topUserNameKey = "top_user_name";
    private final String rightUserNameKey = "right_user_name";
    ArrayList<Integer> handCards = new ArrayList<>();
    ArrayList<Integer> oppoScoreHistory = new ArrayList<>();
    boolean hasPlayed = true;
    ImageView[] cardViews = new ImageView[13];
    ImageView[] playedCardViews = new ImageView[6];
    int currentBid = 0;
    private int bidRaisedSuit = 0;
    private int cardPlayed = 0;
    /**
     * Holds only 13 values, the size of one hand, not the 54 codes of cardCodes.
     */
    int[] deck = new int[13];
    int dealerIdT = 0;
    int total_cards = 0;
    ImageView[] finalGameCards = new ImageView[6];
    ImageView[] extraCardViews = new ImageView[6];
    private int selectCardSize = 48;
    /**
     * Two running totals, read at index 0 and 1; lastBidScores and cardOffsets use the same
     * two-slot shape.
     */
    int[] totalScore1 = {0, 0};
    /**
     * bidHistory, cardRanks and cardPositions share this 6-by-2 shape, and scoreTexts, betLevels
     * and betAmounts also have six entries.
     */
    int[][] daminScore = new int[6][2];
    int lastCall1 = 0;
    int lastCall2 = 0;
    int lastCall3 = 0;
    int lastCall4 = 0;
    private int selectedRotation = 0;
    private int selectedIndex = 0;
    private ImageView[] selectedCardViews = new ImageView[13];
    private boolean bidPanelVisible = true;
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
    boolean bidBoxAdded = false;
    boolean hasPlayed2 = false;
    int countdownSeconds = 0;
    long flipDuration = 300L;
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
    int passedPlayers = 0;
    int hintStage = 0;
    boolean bidClickAllowed = false;
    private boolean animationsEnabled = true;
    /**
     * Fetched once, when the activity object is constructed, not on each use.
     */
    GameSettings settings = GameSettings.getInstance();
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
    private int minBet = 1000;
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
    private int jokerCount = 0;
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

    ArrayList<android.support.constraint.g> bidEntries = new ArrayList<>();
    ArrayList<String> selectedCards = new ArrayList<>();
    Button[] bidButtons = new Button[5];
    int bidLevel = 0;
    HashMap<Integer, android.support.a.a_2.a_3> bidders = new HashMap<>();
    boolean isBidding2 = false;

    float targetX = 0.0f;
    float targetY = 0.0f;
    private TranslateAnimation slideAnimation = null;

    int bidAmount = 0;
    int bidSuit = 0;
    boolean isAnimationEnabled = true;
    String bidSuit2 = "";
    int roundNumber = 0;
    /**
     * Field initializers run during construction, so this handler and the ones below receive the
     * activity before onCreate has run. They cannot rely on any view existing at that point.
     */
    private View.OnClickListener bidClickListener = new BidClickHandler(this);
    boolean isDealFinished = false;
    boolean isBidTaken = false;
    boolean isExitPending = false;
    boolean isGameOver = false;
    int[][] bidHistory = new int[6][2];
    int[][] cardRanks = new int[6][2];
    int[][] cardPositions = new int[6][2];
    private View.OnClickListener bidClickListener2 = new SecondBidClickHandler(this);
    private View.OnClickListener tableClickListener = new TableClickHandler(this);
    private boolean isPanelOpen = false;

    int[] cardOffsets = new int[2];
    int[] lastBidScores = new int[2];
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
}
