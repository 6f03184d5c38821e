package com.dalrenex.playerwhist;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrenex.model.GameState;
import com.dalrenex.model.UserDatabase;
import com.utils.AppUtility;
import com.utils.BaseActivity;
import com.utils.FlipImageView;
import com.utils.GameSettings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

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
    public static boolean isPaused;
    public static Handler handler;
    public static int counter;
    static int gameMode;
    private static TextView rightUserName;
    private static TextView scoreLabelEast;
    private static TextView leftUserName;
    private static TextView bottomUserName;
    public static boolean biddingActive;
    public static boolean roundFinished;
    public static boolean dealingInProgress;
    public static int dealerSeat;
    public static int currentTurn;
    /**
     * This is the only static here with a non-default start value. The other statics begin at
     * false, 0 or null. Because it is public and not final, a change made anywhere persists for
     * later instances.
     */
    public static long animationDelay = 100L;
    public static boolean gameOver;
    /**
     * Fields without an initializer start as null (views, arrays, lists), 0 (numbers) or false
     * (flags) until assigned.
     */
    ImageView hukamMiddleBack;
    ImageView hukamMiddleIcon;
    ImageView deckImage;
    ImageView bottomArrow;
    ImageView leftArrow;
    TextView roundNoText;
    FrameLayout bottomFrame;
    ImageView bidCardView;
    ImageView firstTrickCard;
    ImageView secondTrickCard;
    ImageView thirdTrickCard;
    ImageView fourthTrickCard;
    TextView bidPromptText;
    TextView scoreLabelSouth;
    TextView bidText;
    TextView secondsText;
    TextView messageText;
    ImageView avatarSouth;
    ImageView avatarWest;
    ImageView avatarNorth;
    ImageView avatarEast;
    TextView centerText;
    Button bidButton;
    ObjectAnimator spinAnimator;
    TextView kittyText;
    Animation fadeAnimation;
    float touchStartX;
    float touchStartY;
    Timer timer;
    FrameLayout kittyFrame;
    TranslateAnimation moveToSouth;
    TranslateAnimation moveToWest;
    TranslateAnimation moveToNorth;
    TranslateAnimation moveToEast;
    ImageView dealerImage;
    Animation slideInLeftAnim;
    LinearLayout bottomUserInfoLinear;
    LinearLayout rightUserInfoLinear;
    LinearLayout leftUserInfoLinear;
    LinearLayout topUserInfoLinear;
    TextView southNameText;
    TextView westNameText;
    TextView northNameText;
    TextView eastNameText;
    ImageView southCardBack;
    ImageView westCardBack;
    ImageView northCardBack;
    ImageView eastCardBack;
    ImageView southArrow;
    ImageView westArrow;
    ImageView northArrow;
    ImageView eastArrow;
    FrameLayout leftSeatFrame;
    TextView leftSeatLabel;
    FrameLayout rightSeatFrame;
    TextView rightSeatLabel;
    TextView leftUserNameText;
    TextView rightUserNameText;
    ImageView kLeftImage;
    ImageView kRightImage;
    android.support.b.a_2 topCard;
    FrameLayout trumpFrame;
    TextView trumpText;
    Animation blinkAnimation;
    String[] playerNames;
    ScoreboardAdapter scoreboardAdapter;
    LinearLayout bidLayout;
    TextView bidLabel;
    Button passTurnButton;
    Button incrementBidButton;
    Button decrementBidButton;
    Button confirmButton;
    FrameLayout winnerFrame;
    Button nextButton;
    TextView winnerText;
    android.support.b.a_2.a_3 font;
    GameSettings gameSettings;
    GameState gameState;
    FrameLayout deckRedFrame;
    ImageView redDeckImage;
    ImageView greenDeckImage;
    TextView deckCountText;
    FrameLayout deckGreenFrame;
    ImageView stakesIcon;
    ImageView hukumIcon;
    ImageView kittyIcon;
    ImageView suitIcon;
    LinearLayout handLayout;
    private int screenWidth;
    private int screenHeight;
    private int cardWidth;
    private int cardHeight;
    private int cardGap;
    private int cardOffset;
    ConstraintLayout boardLayout;
    ConstraintLayout tablePanel;
    ImageView[] handCardViews;
    Button exitButton;
    ImageView trumpBackground;
    LinearLayout extraCardsLayout;
    Button dialogOkBtn;
    ListView scoreBoard;
    Dialog dialog;
    private ImageView durchinoLeftFace;
    private ImageView durchinoRightFace;
    LinearLayout cardLayout;
    private RelativeLayout southSeatLayout;
    private RelativeLayout westSeatLayout;
    private RelativeLayout northSeatLayout;
    private RelativeLayout eastSeatLayout;
    private ImageView southHandBack;
    private ImageView westHandBack;
    private ImageView northHandBack;
    private ImageView eastHandBack;
    private ImageView southDealerIcon;
    private ImageView westDealerIcon;
    private ImageView northDealerIcon;
    private ImageView eastDealerIcon;
    LinearLayout southBidLayout;
    LinearLayout westBidLayout;
    LinearLayout northBidLayout;
    LinearLayout eastBidLayout;
    TextView teamOneScoreText;
    TextView teamTwoScoreText;
    TextView targetScoreText;
    private int southScore;
    private int westScore;
    private int northScore;
    int eastScore;
    private int teamOneTricks;
    int teamTwoTricks;
    private int southBid;
    private int westBid;
    private int northBid;
    private int eastBid;
    private int southTricks;
    private int westTricks;
    private int northTricks;
    private int eastTricks;
    private int southPoints;
    private int westPoints;
    private int northPoints;
    private int eastPoints;
    private int leadSuit;
    private int trumpSuit;
    private int winningBid;
    private int winningBidder;
    ImageView kittyImage;
    private ImageView kittyOneImage;
    private ImageView kittyTwoImage;
    private ImageView kittyThreeImage;
    private FrameLayout southPlayFrame;
    private LinearLayout southCardsLayout;
    private FrameLayout westPlayFrame;
    FrameLayout lopFrame;
    private LinearLayout westCardsLayout;
    private FrameLayout northPlayFrame;
    FrameLayout closureFrame;
    private LinearLayout northCardsLayout;
    private FrameLayout eastPlayFrame;
    private ImageView eastPlayImage;
    private FrameLayout centerFrame;
    private ImageView centerCard;
    private LinearLayout eastCardsLayout;
    private Button playAgainButton;
    private int tricksPlayed;
    private int cardsPlayed;
    private ImageView leadCardImage;
    private int roundNumber;
    private int totalRounds;
    private int bidAmount;
    private int maxBid;
    private int trumpIndex;
    private int dealerIndex;
    private int leaderIndex;
    private int turnIndex;
    private FrameLayout messageFrame;
    private TextView popupMessageText;
    private FlipImageView flipCardView;
    private int flipCount;
    private int flipDelay;
    private TextView waitText;
    private LinearLayout scoreLayout;
    private FrameLayout resultFrame;
    private Animation zoomAnimation;
    private LinearLayout southTrickLayout;
    private LinearLayout westTrickLayout;
    private LinearLayout northTrickLayout;
    private LinearLayout eastTrickLayout;
    private boolean isCardSelected;
    private int selectedCardIndex;
    private int selectedCardValue;
    private ImageView selectedCardImage;
    private TextView teamOneNameText;
    private TextView teamTwoNameText;
    private LinearLayout teamNamesLayout;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private float cardStartX;
    private float cardStartY;
    private FrameLayout.LayoutParams cardLayoutParams;
    TextView bidInfoText;
    TextView bidValueText;
    private Animation bounceAnimation;
    private TextView timerText;
    private FrameLayout.LayoutParams southCardParams;
    private FrameLayout.LayoutParams westCardParams;
    private FrameLayout.LayoutParams northCardParams;
    private FrameLayout.LayoutParams eastCardParams;
    private Button settingsButton;
    private LinearLayout trumpSelectLayout;
    private LinearLayout modeSelectLayout;
    private TextView trumpSelectText;
    private TextView modeSelectText;
    private FrameLayout trumpSelectFrame;
    private Animation shakeAnimation;
    TextView leftHathCounter;
    TextView rightHathCounter;
    private LinearLayout hathCounterLayout;
    ImageView leftHathIcon;
    ImageView rightHathIcon;
    android.support.b.a_2.b sessionCallback;
    long lastClickTime;
    int bidStep;
    int minBid;
    TextView handTextOne;
    TextView handTextTwo;
    Button showBidButton;
    private ImageView leftTurnIndicator;
    private ImageView rightTurnIndicator;
    ConstraintLayout cardOverlay;
    FrameLayout cardDisplay;
    FrameLayout backgroundFrame;
    FrameLayout leftLayer;
    LinearLayout kHand;
    FrameLayout cardsBunchFrame;
    int currentPlayer;
    int startPlayer;
    int trickWinner;
    int roundWinner;
    int passCount;
    int bidCount;
    ImageView southPlayedCard;
    ImageView westPlayedCard;
    ImageView northPlayedCard;
    ImageView eastPlayedCard;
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
    private String[] trumpNames = {"L", "K", "S", "F", "NT"};
    /**
     * Three cards go in the kitty, matching the three kitty image fields declared above.
     */
    private int kittySize = 3;
    /**
     * These final strings have no initializer. Every constructor must assign each of them exactly
     * once, or the class does not compile.
     */
    private final String prefsName;
    private final String playerNameKey;
    private final String scoreKey;
    private final String soundKey;
    /**
     * Both lists stay null until created, so adding to them before that throws a
     * NullPointerException.
     */
    ArrayList<Integer> dealtCards;
    ArrayList<Integer> playedCards;
    boolean isDealt;
    ImageView[] handCards;
    ImageView[] playedCardViews;
    int cardCount;
    private int deckIndex;
    private int dealIndex;
    int[] cardValues;
    int trickCount;
    int cardIndex;
    ImageView[] trickCards;
    ImageView[] kittyCards;
    private int kittyIndex;
    int[] bids;
    /**
     * Rows and columns are unset until the array is allocated. Its shape is fixed by whatever code
     * creates it.
     */
    int[][] playerCards;
    int southHandCount;
    int westHandCount;
    int northHandCount;
    int eastHandCount;
    private int animationCount;
    private int animationIndex;
    private ImageView[] dealCardViews;
    private boolean isAnimating;
    boolean isMyTurn;
    boolean canPlay;
    int playableCount;
    private FrameLayout[] southBidFrames;
    private ImageView[] southBidImages;
    private TextView[] southBidTexts;
    private float cardScale;
    private FrameLayout[] westBidFrames;
    private ImageView[] westBidImages;
    private TextView[] westBidTexts;
    private FrameLayout[] northBidFrames;
    private ImageView[] northBidImages;
    private TextView[] northBidTexts;
    private FrameLayout[] eastBidFrames;
    private ImageView[] eastBidImages;
    private TextView[] eastBidTexts;
    String[] suitNames;
    int[] suitCounts;
    boolean isNoTrump;
    int noTrumpBid;
    boolean isTrumpChosen;
    boolean isKittyTaken;
    boolean isScoreShown;
    int scoreTarget;
    long startTime;
    private String playerName;
    boolean isSoundEnabled;
    boolean isVibrateEnabled;
    boolean isFastMode;
    HashMap<String, String> playerInfo;
    int coins;
    int level;
    boolean isWinner;
    int teamOneTotal;
    int teamTwoTotal;
    boolean isGameFinished;
    private boolean isExiting;
    AppUtility appUtility;
    ImageView[] dealerIcons;
    private ImageView[] southCardSlots;
    private ImageView[] westCardSlots;
    private ImageView[] northCardSlots;
    private ImageView[] eastCardSlots;
    private String gameModeName;
    int handWidth;
    int handHeight;
    UserDatabase userDatabase;
    ArrayList<HashMap<String, String>> scoreRows;
    private int highestBid;
    private int highestBidder;
    boolean isBidPassed;
    private boolean isAutoPlay;
    int autoPlayDelay;
    private TextView[] playerNameTexts;
    private ImageView[] turnIndicators;
    private int[] cardXPositions;
    private int[] cardYPositions;
    private boolean isLayoutReady;
    private int layoutWidth;
    boolean isResumed;
    int resumeCount;
    private int deckX;
    private int deckY;
    int selectedTrump;
    String[] cardNames;
    private String[] teamOneNames;
    private String[] teamTwoNames;
    int[] roundScores;
    int[] teamOneRoundScores;
    int[] teamTwoRoundScores;
    int[][] trickHistory;
    private int[][] bidHistory;
    private String winnerName;
    ArrayList<android.support.constraint.g> constraintItems;
    ArrayList<String> messages;
    Button[] bidButtons;
    int selectedBid;
    HashMap<Integer, android.support.a.a_2.a_3> cardCache;
    boolean isDragging;
    float dragX;
    float dragY;
    private TranslateAnimation returnAnimation;
    int dropX;
    int dropY;
    boolean isDropped;
    String lastMessage;
    int messageCount;
    private View.OnClickListener bidClickListener;
    boolean isHandSorted;
    boolean isTrumpShown;
    boolean isKittyShown;
    boolean isRoundStarted;
    int[][] dealtHands;
    int[][] sortedHands;
    int[][] playableHands;
    private View.OnClickListener cardClickListener;
    private View.OnClickListener trumpClickListener;
    private boolean isClickEnabled;
    int[] cardOrder;
    int[] suitOrder;
    int tricksNeeded;
    int turnCount;
    private long lastTouchTime;
    boolean isBackPressed;
    private View.OnClickListener modeClickListener;
    boolean isWaiting;
    private View.OnClickListener exitClickListener;
    private long pauseTime;
    String[] botNames;
    private View.OnClickListener nextClickListener;
    ImageView[] southTrickImages;
    ImageView[] westTrickImages;
    ImageView[] northTrickImages;
    ImageView[] eastTrickImages;
}
