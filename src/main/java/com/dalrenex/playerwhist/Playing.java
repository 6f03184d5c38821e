/*
 * Runs an offline four-seat whist or bid whist game inside one activity; the mode is the string in
 * gameSettings.message. onCreate binds and wires every view and seats three opponents from the
 * user database, then startNewGame and startRound deal hands into gameState, and bidding, kitty
 * discards, tricks and scoring follow. Turns and plays are JSON events built here and passed
 * straight to onTurnReceived and onCardPlayed, while Handler delays and helper runnables call back
 * into the static methods. Seats are 1 bottom (the user), 2 right, 3 top and 4 left; seats 1 and 3
 * count books in myTricks, 2 and 4 in oppTricks.
 */
package com.dalrenex.playerwhist;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
import android.support.constraint.ConstraintSet;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.utils.GameSettings;
import com.utils.NotifyUser;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;
import java.io.PrintStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Playing extends BaseActivity implements View.OnClickListener
{
    /**
     * Entry fee charged to the user and to each of the three opponents when a game starts;
     * onCreate overwrites this default with gameSettings.minBet before any game begins.
     */
    public static long tableBet = 100L;
    /**
     * Static flag read by onResume: when it is set, onResume clears it and adds a fresh zero score
     * row to bidRows. finishRound clears it before it opens the scoreboard.
     */
    public static boolean autoPlay;
    private static TextView bottomUserName;
    /**
     * Seat that won the bid, copied from gameState.highestBidderSeat in applyTrumpAndKitty and set
     * back to 0 by resetTable. Scoring in finishRound, showGameResult and finishTrick splits on
     * whether it is 1 or 3 (the user's side) or 2 or 4.
     */
    static int bidWinnerSeat;
    public static int leftAvatarRes;
    public static int topAvatarRes;
    public static int rightAvatarRes;
    public static TextView leftUserName;
    public static TextView rightUserName;
    public static TextView topUserName;
    /**
     * Shared handler for delayed game steps, created by initHandler and cleared in finish().
     * Several methods skip their post while it is null, and stopGameTimer drops everything queued
     * on it.
     */
    public static Handler uiHandler;
    public static int dealer;
    /**
     * Set by finishTrick once the hand is decided.
     */
    public static boolean isGameOver;
    public static boolean isBidding3;
    public static boolean isSeat3Bidding;
    public static int leadingBidderSeat;
    public static int leftSeatBid;
    /**
     * Set by startNewGame; from then on showExitDialog warns that leaving loses the bet.
     */
    public static boolean isSoundOn;
    TextView bottomBidLabel;
    ImageView bottomOrderArrow;
    ImageView bidArrowTop;
    ImageView leftOrderArrow;
    ImageView bidArrowRight;
    ImageView bottomAvatar;
    ImageView topUserImage;
    ImageView leftUserImage;
    ImageView rightUserImage;
    TextView bottomHandsText;
    TextView topHandsText;
    TextView leftHandsText;
    TextView rightHandsText;
    ImageView bootCard1;
    ImageView bootCard2;
    ImageView bootCard3;
    ImageView bootCard4;
    ConstraintLayout bottomLayout;
    ConstraintLayout topInfoPanel;
    ConstraintLayout leftInfoPanel;
    ConstraintLayout rightInfoPanel;
    TextView bottomUserInfoText;
    TextView topInfoText;
    TextView leftInfoText;
    TextView rightInfoText;
    ImageView bottomUserInfoImage;
    /**
     * The six kitty cards in bid whist mode, filled by dealCards from the cards left after the
     * deal. An entry becomes null once it has been moved into the hand or into the discard pile,
     * and layoutTrickCards skips null entries.
     */
    String[] handCardNames;
    /**
     * cardHeightUnit is the hand card width in pixels, scaled from screenHeight against a 1280
     * reference (screenHeight * 101 / 1280); cardHeight is that width times 137 / 101. Both are
     * set in onCreate.
     */
    int cardHeight;
    int cardHeightUnit;
    ConstraintLayout bidLayout;
    ConstraintLayout bidSelectionLayout;
    Button actionButton;
    ListView cardListView;
    TextView messageText;
    Button uptownButton;
    Button downtownButton;
    Button noTrumpButton;
    Button confirmBidButton;
    ImageView topInfoImage;
    ImageView leftInfoImage;
    ImageView rightInfoImage;
    ImageView topCard;
    ImageView topCardTop;
    ImageView bottomCard;
    ImageView leftCard;
    ImageView rightCard;
    ImageView leftCardLeft;
    ImageView rightCardRight;
    FrameLayout overlayFrame;
    ConstraintLayout discardPopupLayout;
    /**
     * Six discard slots in the kitty popup. Each tag is "empty" while free and, once filled, the
     * card code followed by "@" and a drawable id.
     */
    ImageView[] cardSlots;
    Button playButton;
    TranslateAnimation slideAnimBottom;
    TranslateAnimation slideAnimLeft;
    TranslateAnimation slideAnimTop;
    TranslateAnimation slideAnimRight;
    int bottomCardX;
    int bottomCardY;
    int leftOuterCardX;
    int leftOuterCardY;
    int topCardTopX;
    int topCardTopY;
    ConstraintLayout boardLayout;
    Dialog exitDialog;
    int rightOuterCardX;
    int rightOuterCardY;
    int topCardX;
    int topCardY;
    int bottomAvatarX;
    int bottomAvatarY;
    int rightCardX;
    int rightCardY;
    int topAvatarX;
    int topAvatarY;
    int rightAvatarX;
    int rightAvatarY;
    int leftAvatarX;
    int leftAvatarY;
    int dealOriginX;
    int dealOriginY;
    int leftCardX;
    int leftCardY;
    /**
     * Adapter that shows bidRows in cardListView; a new one is created and bound whenever a
     * placeholder row is added at the start of a round.
     */
    RoundAdapter cardAdapter;
    private ImageView bottomUserFrame;
    private ImageView topUserFrame;
    private ImageView leftUserFrame;
    private ImageView rightUserFrame;
    ConstraintLayout bidPanelTop;
    ConstraintLayout bidPanel;
    ConstraintLayout bidPanelLeft;
    ConstraintLayout bidPanelRight;
    TextView bidLabelTop;
    TextView leftBidLabel;
    TextView bidLabelRight;
    private ImageView bottomTurnIndicator;
    private ImageView topTurnIndicator;
    private ImageView leftTurnIndicator;
    private ImageView rightTurnIndicator;
    private ImageView bottomDealerIcon;
    private ImageView rightDealerIcon;
    private ImageView leftDealerIcon;
    private ImageView topDealerIcon;
    private LinearLayout leftCardRow;
    private LinearLayout topCardRow;
    private LinearLayout rightCardRow;
    private LinearLayout bottomRow;
    private boolean isHumanTurn;
    private int cardOffset;
    private int aiLevel;
    private Animation fadeOutAnim;
    int myScore;
    int oppScore;
    /**
     * Flight time in ms for a played or collected card: 200 in fast play and 350 otherwise, set in
     * onCreate. Rotations start 50 ms late and run 50 ms shorter, so both parts end together.
     */
    long animationDuration;
    ConstraintLayout tableLayout;
    ConstraintLayout winnerFrame;
    private ImageView helpIcon1;
    private ImageView bidwhistModeLogo;
    TextView winnerTitleText;
    TextView winnerDescriptionText;
    LinearLayout bottomBar;
    ConstraintLayout infoLayout;
    private ImageView uptownOption;
    private ImageView downtownOption;
    LinearLayout footerRow;
    private TextView rankTitleLabel;
    TextView myTeamScoreText;
    TextView opponentTeamScoreText;
    private Button leftButton;
    private Button hiddenButton;
    Button passButton;
    private Animation fadeAnimation;
    private Animation cardAnimation;
    private Animation fadeInAnim3;
    LinearLayout bottomBar2;
    GameTable.CoinFlight coinAnimator;
    long lastTapTime2;
    ImageView trumpInfoFrame;
    ImageView trumpIcon;
    ImageView scoreTrumpIcon;
    private ImageView buyChipsIcon;
    private ImageView menuButton;
    private ImageView scoreButtonLayout;
    private ImageView modeSetFrame;
    ImageView centerTrumpIcon;
    ImageView cardBack3;
    private ImageView redWinnerDeck;
    private ImageView redWinnerHathFrame;
    private ImageView greenWinnerDeck;
    private ImageView greenWinnerHathFrame;
    ImageView centerCard;
    TextView bidPromptText;
    TextView resultMessageText;
    private TextView bottomBidText;
    private TextView errorLabel;
    TextView myTotalScoreText;
    TextView opponentTotalScoreText;
    TextView roundLabel;
    TextView redHathWinnerCounter;
    TextView deckGreenCounterWinner;
    FrameLayout frameSlot2;
    FrameLayout cardsBunchFrame;
    private FrameLayout magicBoxFrame;
    GameTable.Fonts typefaces;
    /**
     * Process-wide settings singleton. Its message field selects the game mode ("whist_mode" or
     * "bidwhist_mode"), and it also carries the screen size, the bet, the table list and the
     * database column names.
     */
    GameSettings gameSettings = GameSettings.getInstance();
    GameTable selectedTable;
    UserDatabase userDatabase;
    // Preference keys for the two game variants
    private String whistModeKey = "whist_mode";
    private String bidWhistModeKey = "bidwhist_mode";
    private int minPlayers = 1;
    private int maxPlayers = 4;
    private int cutCount = 3;
    private int teamSize = 2;
    private int deckCount = 3;
    /**
     * Cycled by updateTrumpSuit(0): each call returns the next entry and the index wraps to the
     * start after "NT".
     */
    private String[] suitCodes = {"L", "K", "S", "F", "NT"};
    // ─── Settings ────────────────────────────────────────────────────────

    private final String bottomUserNameKey = "bottom_user_name";
    private final String leftUserNameKey = "left_user_name";
    private final String topUserNameKey = "top_user_name";
    private final String rightUserNameKey = "right_user_name";
    /**
     * Per-round points of the user's side (bidHistory) and of the opponents (dealtCards), both
     * rebuilt from bidRows at the end of finishRound.
     */
    ArrayList<Integer> bidHistory = new ArrayList<>();
    ArrayList<Integer> dealtCards = new ArrayList<>();
    SoundPlayer soundPlayer;
    /**
     * Holds the four hands, the current trick, trump, lead suit and seat bookkeeping. It is
     * created together with this activity and shared by every method here and by the helper
     * classes.
     */
    GameState gameState = new GameState(this);
    // ─── Variables ───────────────────────────────────────────────────────

    private int tableIndex = 0;
    private boolean isForeground = true;
    private boolean animationEnabled = true;
    /**
     * When set, onResume lays the hand out again.
     */
    boolean isBidding4 = false;
    private int dealIndex = 0;
    private int dealRound = 0;
    /**
     * Six face-down images placed in cardsBunchFrame by bindViews and flown between the kitty pile
     * and the bid winner's seat by animateKittyCards.
     */
    ImageView[] backCards = new ImageView[6];
    /**
     * Ten coin images placed in magicBoxFrame by bindViews; startNewGame sizes, shows and animates
     * the first seven.
     */
    ImageView[] bottomCards2 = new ImageView[10];
    boolean busy = false;
    /**
     * Suit-rank prefixes in a fixed order: thirteen cards each of S, F, K and L (rank 14 first,
     * then 2 to 13), then the two jokers. Index j here is also the index into cardFaceIds,
     * cardResIds and altResIds, so all four arrays must keep the same order and the same length of
     * 54. Cards are matched with contains, so a hand entry "S-10-0" picks index 9.
     */
    String[] cardCodes = new String[]{
        "S-14",
        "S-2",
        "S-3",
        "S-4",
        "S-5",
        "S-6",
        "S-7",
        "S-8",
        "S-9",
        "S-10",
        "S-11",
        "S-12",
        "S-13",
        "F-14",
        "F-2",
        "F-3",
        "F-4",
        "F-5",
        "F-6",
        "F-7",
        "F-8",
        "F-9",
        "F-10",
        "F-11",
        "F-12",
        "F-13",
        "K-14",
        "K-2",
        "K-3",
        "K-4",
        "K-5",
        "K-6",
        "K-7",
        "K-8",
        "K-9",
        "K-10",
        "K-11",
        "K-12",
        "K-13",
        "L-14",
        "L-2",
        "L-3",
        "L-4",
        "L-5",
        "L-6",
        "L-7",
        "L-8",
        "L-9",
        "L-10",
        "L-11",
        "L-12",
        "L-13",
        "J-15",
        "J-16"};
    /**
     * The 52 non-joker cards in the form dealt to hands, the rank followed by "-0". dealCards
     * copies this array into a list before shuffling, so the array itself keeps its order.
     */
    private String[] cardCodesSuffixed = {
            "S-14-0", "S-2-0", "S-3-0", "S-4-0", "S-5-0",
            "S-6-0", "S-7-0", "S-8-0", "S-9-0", "S-10-0",
            "S-11-0", "S-12-0", "S-13-0", "F-14-0", "F-2-0",
            "F-3-0", "F-4-0", "F-5-0", "F-6-0", "F-7-0",
            "F-8-0", "F-9-0", "F-10-0", "F-11-0", "F-12-0",
            "F-13-0", "K-14-0", "K-2-0", "K-3-0", "K-4-0",
            "K-5-0", "K-6-0", "K-7-0", "K-8-0", "K-9-0",
            "K-10-0", "K-11-0", "K-12-0", "K-13-0", "L-14-0",
            "L-2-0", "L-3-0", "L-4-0", "L-5-0", "L-6-0",
            "L-7-0", "L-8-0", "L-9-0", "L-10-0", "L-11-0",
            "L-12-0", "L-13-0"
    };
    /**
     * Joker codes added to the deck only in bid whist mode; sortHand places them at the end of a
     * hand, J-15 before J-16.
     */
    private String[] jokerCards = new String[]{"J-15-0", "J-16-0"};
    /**
     * Face drawables in cardCodes order, used for every card that does not hold the trump letter.
     */
    int[] cardFaceIds =
            new int[]{
                    R.drawable.card_c_1,
                    R.drawable.card_c_2,
                    R.drawable.card_c_3,
                    R.drawable.card_c_4,
                    R.drawable.card_c_5,
                    R.drawable.card_c_6,
                    R.drawable.card_c_7,
                    R.drawable.card_c_8,
                    R.drawable.card_c_9,
                    R.drawable.card_c_10,
                    R.drawable.card_c_11,
                    R.drawable.card_c_12,
                    R.drawable.card_c_13,
                    R.drawable.card_f_1,
                    R.drawable.card_f_2,
                    R.drawable.card_f_3,
                    R.drawable.card_f_4,
                    R.drawable.card_f_5,
                    R.drawable.card_f_6,
                    R.drawable.card_f_7,
                    R.drawable.card_f_8,
                    R.drawable.card_f_9,
                    R.drawable.card_f_10,
                    R.drawable.card_f_11,
                    R.drawable.card_f_12,
                    R.drawable.card_f_13,
                    R.drawable.card_k_1,
                    R.drawable.card_k_2,
                    R.drawable.card_k_3,
                    R.drawable.card_k_4,
                    R.drawable.card_k_5,
                    R.drawable.card_k_6,
                    R.drawable.card_k_7,
                    R.drawable.card_k_8,
                    R.drawable.card_k_9,
                    R.drawable.card_k_10,
                    R.drawable.card_k_11,
                    R.drawable.card_k_12,
                    R.drawable.card_k_13,
                    R.drawable.card_l_1,
                    R.drawable.card_l_2,
                    R.drawable.card_l_3,
                    R.drawable.card_l_4,
                    R.drawable.card_l_5,
                    R.drawable.card_l_6,
                    R.drawable.card_l_7,
                    R.drawable.card_l_8,
                    R.drawable.card_l_9,
                    R.drawable.card_l_10,
                    R.drawable.card_l_11,
                    R.drawable.card_l_12,
                    R.drawable.card_l_13,
                    R.drawable.card_j_15,
                    R.drawable.card_j_16
            };
    private int[] cardResIds = new int[]{
        R.drawable.card_select_c_1,
        R.drawable.card_select_c_2,
        R.drawable.card_select_c_3,
        R.drawable.card_select_c_4,
        R.drawable.card_select_c_5,
        R.drawable.card_select_c_6,
        R.drawable.card_select_c_7,
        R.drawable.card_select_c_8,
        R.drawable.card_select_c_9,
        R.drawable.card_select_c_10,
        R.drawable.card_select_c_11,
        R.drawable.card_select_c_12,
        R.drawable.card_select_c_13,
        R.drawable.card_select_f_1,
        R.drawable.card_select_f_2,
        R.drawable.card_select_f_3,
        R.drawable.card_select_f_4,
        R.drawable.card_select_f_5,
        R.drawable.card_select_f_6,
        R.drawable.card_select_f_7,
        R.drawable.card_select_f_8,
        R.drawable.card_select_f_9,
        R.drawable.card_select_f_10,
        R.drawable.card_select_f_11,
        R.drawable.card_select_f_12,
        R.drawable.card_select_f_13,
        R.drawable.card_select_k_1,
        R.drawable.card_select_k_2,
        R.drawable.card_select_k_3,
        R.drawable.card_select_k_4,
        R.drawable.card_select_k_5,
        R.drawable.card_select_k_6,
        R.drawable.card_select_k_7,
        R.drawable.card_select_k_8,
        R.drawable.card_select_k_9,
        R.drawable.card_select_k_10,
        R.drawable.card_select_k_11,
        R.drawable.card_select_k_12,
        R.drawable.card_select_k_13,
        R.drawable.card_select_l_1,
        R.drawable.card_select_l_2,
        R.drawable.card_select_l_3,
        R.drawable.card_select_l_4,
        R.drawable.card_select_l_5,
        R.drawable.card_select_l_6,
        R.drawable.card_select_l_7,
        R.drawable.card_select_l_8,
        R.drawable.card_select_l_9,
        R.drawable.card_select_l_10,
        R.drawable.card_select_l_11,
        R.drawable.card_select_l_12,
        R.drawable.card_select_l_13,
        R.drawable.card_j_15,
        R.drawable.card_j_16
    };
    /**
     * Trump-style drawables in cardCodes order, used instead of cardFaceIds whenever a card holds
     * the trump suit letter. The last two entries are the same joker images as in cardFaceIds.
     */
    int[] altResIds =
            new int[]{
                    R.drawable.card_hukum_c_1, R.drawable.card_hukum_c_2, R.drawable.card_hukum_c_3, R.drawable.card_hukum_c_4, R.drawable.card_hukum_c_5, R.drawable.card_hukum_c_6, R.drawable.card_hukum_c_7, R.drawable.card_hukum_c_8, R.drawable.card_hukum_c_9, R.drawable.card_hukum_c_10, R.drawable.card_hukum_c_11, R.drawable.card_hukum_c_12, R.drawable.card_hukum_c_13, R.drawable.card_hukum_f_1, R.drawable.card_hukum_f_2, R.drawable.card_hukum_f_3, R.drawable.card_hukum_f_4, R.drawable.card_hukum_f_5, R.drawable.card_hukum_f_6, R.drawable.card_hukum_f_7, R.drawable.card_hukum_f_8, R.drawable.card_hukum_f_9, R.drawable.card_hukum_f_10, R.drawable.card_hukum_f_11, R.drawable.card_hukum_f_12, R.drawable.card_hukum_f_13, R.drawable.card_hukum_k_1, R.drawable.card_hukum_k_2, R.drawable.card_hukum_k_3, R.drawable.card_hukum_k_4, R.drawable.card_hukum_k_5, R.drawable.card_hukum_k_6, R.drawable.card_hukum_k_7, R.drawable.card_hukum_k_8, R.drawable.card_hukum_k_9, R.drawable.card_hukum_k_10, R.drawable.card_hukum_k_11, R.drawable.card_hukum_k_12, R.drawable.card_hukum_k_13, R.drawable.card_hukum_l_1, R.drawable.card_hukum_l_2, R.drawable.card_hukum_l_3, R.drawable.card_hukum_l_4, R.drawable.card_hukum_l_5, R.drawable.card_hukum_l_6, R.drawable.card_hukum_l_7, R.drawable.card_hukum_l_8, R.drawable.card_hukum_l_9, R.drawable.card_hukum_l_10, R.drawable.card_hukum_l_11, R.drawable.card_hukum_l_12, R.drawable.card_hukum_l_13, R.drawable.card_j_15, R.drawable.card_j_16
            };
    /**
     * Fan rotation in degrees per card. Row r is for a hand of 13 - r cards, so row 0 has thirteen
     * angles and row 12 has one; showPlayerCards picks the row from the hand size and setupTable
     * uses row 1 for the initial layout.
     */
    int[][] cardRankOffsets = new int[][]{
        {-13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11, 13},
        {-13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11},
        {-11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11},
        {-11, -9, -7, -5, -3, 0, 3, 5, 7, 9},
        {-9, -7, -5, -3, 0, 3, 5, 7, 9},
        {-9, -7, -5, -3, 0, 3, 5, 7},
        {-7, -5, -3, 0, 3, 5, 7},
        {-7, -5, -3, 0, 3, 5},
        {-5, -3, 0, 3, 5},
        {-6, -4, 3, 4},
        {-3, 0, 3},
        {0, 0},
        {0}
    };
    /**
     * Vertical drop per card in the same row layout as cardRankOffsets. It is scaled by card
     * height / 720, so the outer cards sit lower than the middle ones and the row forms a fan.
     */
    private int[][] cardOffsets = new int[][]{
        {195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130, 195},
        {195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130},
        {130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130},
        {130, 85, 55, 30, 11, 0, 11, 30, 55, 85},
        {85, 55, 30, 11, 0, 11, 30, 55, 85},
        {85, 55, 30, 11, 0, 11, 30, 55},
        {55, 30, 11, 0, 11, 30, 55},
        {55, 30, 11, 0, 11, 30},
        {30, 11, 0, 11, 30},
        {30, 11, 0, 11},
        {11, 0, 11},
        {0, 0},
        {0}
    };
    /**
     * The thirteen hand card views my_card_1 to my_card_13. After layoutHandCards, view i shows
     * gameState.myCards.get(i), so hand indexes and view indexes are the same.
     */
    ImageView[] cardViews = new ImageView[13];
    boolean isAnimating = false;
    boolean isBidding = false;
    boolean isBidding2 = false;
    boolean hasKitty = false;
    /**
     * Screen x,y per discard slot, pile card and kitty row card, indexed like cardSlots.
     * moveCardToTable reads the slot and kitty row positions as its animation start and end
     * points.
     */
    int[][] slotScreenPos = new int[6][2];
    int[][] backCardScreenPos = new int[6][2];
    int[][] extraCardScreenPos = new int[6][2];
    /**
     * Cards the user has put into the discard slots this round. The discard button is enabled only
     * once this holds six, and applyTrumpAndKitty empties it at the start of each kitty step.
     */
    ArrayList<String> playedCards = new ArrayList<>();
    boolean bidPhase = true;
    boolean humanTurn = false;
    ImageView[] cardViews2 = new ImageView[6];
    int[][] handCardScreenPos = new int[6][2];
    int[] deckScreenPos = new int[]{0, 0};
    int[] animTargets = new int[2];
    int[] pileScreenPos = new int[2];
    float slotTargetX = 0f;
    float slotTargetY = 0f;
    /**
     * Left offsets for the hand cards; layoutHandCards replaces it with one entry per card held.
     */
    private int[] cardPositions = new int[13];
    private TextView[] helpLabels = new TextView[6];
    private ImageView[] handCardViews = new ImageView[5];
    private int[] trumpCounts = new int[]{100, 250, 500, 1000, 2500, 5000};
    private boolean isAnimatingDeal = false;
    private boolean isAnimatingCollect = false;
    /**
     * Seat names and ids keyed by strings such as "left_user_name", filled in onCreate and copied
     * into every ScoreRow and into the winner screen data.
     */
    HashMap<String, String> userNames = new HashMap<>();
    String bidText = "";
    boolean hasPendingMove = false;
    /**
     * The contract bid on top of the six-book base: a bid of n needs n + 6 books. disableExtraBids
     * and showBidSelection read it, scoring multiplies it when doubled, and resetTable sets it
     * back to 0.
     */
    int baseTricks = 0;
    /**
     * Bid record per seat number 1 to 4. showBid, forceOrderUpBid, markNoTrumpBid and the kitty
     * steps look a seat up here with get, so an entry for that seat must exist before they run.
     */
    HashMap<Integer, Bid> seatBids = new HashMap<>();
    /**
     * Buttons btnBid3 to btnBid7, so index i stands for a bid of i + 3.
     */
    Button[] bidButtons = new Button[5];
    int bidLevel = 0;
    int bidWinner = 0;
    boolean scoringInProgress = true;
    int roundScore = 0;
    int bidBeforeRaise = 0;
    int dealerSeat = 0;
    /**
     * Score rows, one per round. A placeholder row is added when a round's trump is known, and
     * finishRound replaces the last row with the scored one.
     */
    ArrayList<ScoreRow> bidRows = new ArrayList<>();
    /**
     * Together with hasShownSummary decides whether a later round gets its own placeholder score
     * row; see animateKittyCards and applyTrumpAndKitty.
     */
    int bidsPlaced = 1;
    int myTricks = 0;
    int oppTricks = 0;
    int leaderSeat = 0;
    boolean animating = true;
    int bidTimeout = 500;
    private View.OnClickListener bidClickListener = new BidButtonClickListener(this);
    private TranslateAnimation slideAnim = null;
    private boolean isAnimating2 = false;
    private int dragOffsetX = 1000;
    private int animCount = 15000000;
    private ImageView[] bottomCards = new ImageView[13];
    private ImageView[] flipImages2 = new ImageView[13];
    private ImageView[] flipImages3 = new ImageView[13];
    private ImageView[] flipImages4 = new ImageView[13];
    boolean cardPlayPending = true;
    /**
     * Position in suitCodes for the next updateTrumpSuit(0) call, 0 to 4.
     */
    int suitCodeIndex = 0;
    int bidPasses = 0;
    int bidRaises = 0;
    boolean awaitingKitty = false;
    /**
     * Suit letters from which decideFirstTurn draws one at random.
     */
    String[] trumpSuitCodes = new String[]{"S", "F", "L", "K"};
    int[] suitIconResIds =
            new int[]{
                    R.drawable.hukum_chircut_icon,
                    R.drawable.hukum_fully_icon,
                    R.drawable.hukum_heart_icon,
                    R.drawable.hukum_kali_icon,
                    R.drawable.icn_nt_color
            };
    boolean dimCards = false;
    boolean isCollecting = false;
    boolean cardsReceived = false;
    /**
     * Grey filter laid over cards that may not be played now; normalColor is fully transparent and
     * clears that tint.
     */
    int dimColor = Color.argb(150, 77, 77, 77);
    int normalColor = Color.argb(0, 0, 0, 0);
    private int cardHeightDp = 48;
    boolean firstCardPlayed = false;
    boolean cardAnimating = true;
    private boolean soundEnabled = false;
    /**
     * Hand index tapped once by selectCard; a second tap on the same index plays that card. -1
     * means nothing is selected, and layoutHandCards resets it.
     */
    int selectedIndex = -1;
    /**
     * Three user records from UserDatabase in shuffled order. Index 0 sits in the left seat, 1 in
     * the top seat (the user's partner) and 2 in the right seat.
     */
    ArrayList<HashMap<String, String>> opponents = new ArrayList<>();
    private View.OnClickListener cardClickListener = new CardClickListener(this);
    private View.OnClickListener cardClickListener2 = new CardTouchListener(this);
    /**
     * Six views table_card0 to table_card5; revealRemainingCards fills them with the discarded
     * cards one by one.
     */
    ImageView[] handCards = new ImageView[6];
    boolean hasShownSummary = false;
    private View.OnClickListener menuListener = new TrumpSelectListener(this);
    /**
     * Thirteen views per seat (left_anim_card0 and so on) used by the deal animation in
     * startCardDealAnimation.
     */
    ImageView[] leftAnimCards = new ImageView[13];
    ImageView[] topAnimCards = new ImageView[13];
    ImageView[] bottomAnimCards = new ImageView[13];
    ImageView[] rightAnimCards = new ImageView[13];
    private View.OnClickListener doneListener = new CardClickListener2(this);
    private long lastTapTime = 0L;
    boolean isBusy = false;
    /**
     * Time of the last accepted tap in onClick; taps within 1000 ms of it are dropped.
     */
    private long lastClickTime = 0L;
	public static int bidCount;
	int bidTeam;
    int cardsDealt;
    int currentBid;
    int tricksPlayed;
    boolean useAlternateStart;

	/**
	 * Looks up every table view by id and creates the image views the layout does not hold. Ids in
	 * numbered series are found by name with getIdentifier, so table_card0..5, my_card_1..13 and
	 * my_extra_card_1..6 must exist in the layout; the first series starts at 0 and the other two
	 * at 1.
	 */
	private void bindViews() {

		tableLayout = findViewById(R.id.main_frame);

		bidwhistModeLogo = findViewById(R.id.img_logo_Mode_bidwhist);
		helpIcon1 = findViewById(R.id.img_logo_Mode);

		trumpInfoFrame = findViewById(R.id.info_frame);

		bidPromptText = findViewById(R.id.txt_info);

		trumpIcon = findViewById(R.id.imgTrumpbg);
		resultMessageText = findViewById(R.id.txtWinOrLossMsg);

		cardsBunchFrame=(FrameLayout) findViewById(R.id.cardsBunchFrame);
		// Six face-down cards for the kitty pile. Each is visible inside cardsBunchFrame, but the
		// frame itself stays hidden until animateKittyCards shows it.
		for(int i=0;i<backCards.length;i++){
			backCards[i] = new ImageView(getApplicationContext());
			backCards[i].setImageResource(R.drawable.back_card);
			cardsBunchFrame.addView(backCards[i]);
			backCards[i].setVisibility(View.VISIBLE);
		}
		cardsBunchFrame.setVisibility(View.INVISIBLE);

		cardBack3 = findViewById(R.id.imgCardBackSide);

		footerRow = findViewById(R.id.table_cards_linear);
		for(int i=0; i < handCards.length ; i++)
		{
			int resID = getResources().getIdentifier("table_card" + i, "id", getPackageName());
			handCards[i]=(ImageView) findViewById(resID);
		}

		frameSlot2=(FrameLayout) findViewById(R.id.hukam_middle_back);
		centerTrumpIcon=(ImageView) findViewById(R.id.hukum_middle_icon);

		buyChipsIcon = findViewById(R.id.chips_icon_buy);
		modeSetFrame = findViewById(R.id.mode_set_frm);
		bottomBidText = findViewById(R.id.point_msg);
		errorLabel = findViewById(R.id.prize_msg);

		menuButton = findViewById(R.id.back_btn);
		scoreButtonLayout = findViewById(R.id.score_button_linear);

		myTotalScoreText = findViewById(R.id.txtMyTotalScore);
		opponentTotalScoreText = findViewById(R.id.txtOpponentTotalScore);

		scoreTrumpIcon = findViewById(R.id.imgTrumpOfBtn);

		roundLabel = findViewById(R.id.txtRoundNo);

		topTurnIndicator = findViewById(R.id.top_user_glow);
		bidPanelTop = findViewById(R.id.top_user_bid_linear);
		bidLabelTop = findViewById(R.id.txtTopBid);
		bidArrowTop = findViewById(R.id.imgTopOrder);
		topUserFrame = findViewById(R.id.top_user_frame);
		topUserName = findViewById(R.id.top_user_name);
		topUserImage = findViewById(R.id.top_user_image);
		topHandsText = findViewById(R.id.top_user_hands);
		topDealerIcon = findViewById(R.id.top_user_dealer);
		bootCard2 = findViewById(R.id.top_user_boot_amount);

		topInfoPanel = findViewById(R.id.top_user_info_linear);
		topInfoText = findViewById(R.id.txtTopInfo);

		topInfoImage = findViewById(R.id.imgTopInfo);

		bottomTurnIndicator = findViewById(R.id.bottom_user_glow);
		bidPanel = findViewById(R.id.bottom_user_bid_linear);
		bottomBidLabel = findViewById(R.id.txtBottomBid);
		bottomOrderArrow = findViewById(R.id.imgBottomOrder);
		bottomUserFrame = findViewById(R.id.bottom_user_frame);
		bottomUserName = findViewById(R.id.bottom_user_name);
		bottomAvatar = findViewById(R.id.bottom_user_image);
		bottomHandsText = findViewById(R.id.bottom_user_hands);
		bottomDealerIcon = findViewById(R.id.bottom_user_dealer);
		bootCard1 = findViewById(R.id.bottom_user_boot_amount);
		bottomLayout = findViewById(R.id.bottom_user_info_linear);
		bottomUserInfoText = findViewById(R.id.txtBottomInfo);
		bottomUserInfoImage = findViewById(R.id.imgBottomInfo);

		leftTurnIndicator = findViewById(R.id.left_user_glow);
		bidPanelLeft = findViewById(R.id.left_user_bid_linear);
		leftBidLabel = findViewById(R.id.txtLeftBid);
		leftOrderArrow = findViewById(R.id.imgLeftOrder);
		leftUserFrame =(ImageView) findViewById(R.id.left_user_frame);
		leftUserName = findViewById(R.id.left_user_name);
		leftUserImage = findViewById(R.id.left_user_image);
		leftHandsText = findViewById(R.id.left_user_hands);
		leftDealerIcon = findViewById(R.id.left_user_dealer);
		bootCard3 = findViewById(R.id.left_user_boot_amount);
		leftInfoPanel = findViewById(R.id.left_user_info_linear);
		leftInfoText = findViewById(R.id.txtLeftInfo);
		leftInfoImage= findViewById(R.id.imgLeftInfo);

		rightTurnIndicator = findViewById(R.id.right_user_glow);
		bidPanelRight = findViewById(R.id.right_user_bid_linear);
		bidArrowRight = findViewById(R.id.imgRightOrder);
		bidLabelRight = findViewById(R.id.txtRightBid);

		rightUserFrame = findViewById(R.id.right_user_frame);
		rightUserName = findViewById(R.id.right_user_name);
		rightUserImage = findViewById(R.id.right_user_image);
		rightHandsText = findViewById(R.id.right_user_hands);
		rightDealerIcon = findViewById(R.id.right_user_dealer);
		bootCard4 = findViewById(R.id.right_user_boot_amount);
		rightInfoPanel = findViewById(R.id.right_user_info_linear);
		rightInfoText = findViewById(R.id.txtRightInfo);
		rightInfoImage = findViewById(R.id.imgRightInfo);
		leftCardRow = findViewById(R.id.left_user_card_linear);
		topCardRow = findViewById(R.id.top_user_card_linear);
		rightCardRow= findViewById(R.id.right_user_card_linear);
		bottomRow = findViewById(R.id.bottom_user_card_linear);

		winnerFrame = findViewById(R.id.winner_frame);

		winnerTitleText = findViewById(R.id.winner_text);
		winnerDescriptionText = findViewById(R.id.winner_description);

		redWinnerDeck= findViewById(R.id.deck_red_linear_winner);
		redWinnerHathFrame= findViewById(R.id.deck_red_card_frame_hath_winner);
		redHathWinnerCounter = findViewById(R.id.deck_red_counter_hath_winner);

		greenWinnerDeck = findViewById(R.id.deck_green_linear_winner);
		greenWinnerHathFrame = findViewById(R.id.deck_green_card_frame_hath_winner);
		deckGreenCounterWinner = findViewById(R.id.deck_green_counter_hath_winner);

		magicBoxFrame= findViewById(R.id.magic_box_frame);
		// Ten coin images stacked in magicBoxFrame and kept GONE; startNewGame sizes, shows and
		// animates the first seven.
		for(int i=0;i<bottomCards2.length;i++)
		{
			bottomCards2[i] = new ImageView(getApplicationContext());
			bottomCards2[i].setImageResource(R.drawable.coin_icon);
			magicBoxFrame.addView(bottomCards2[i]);
			bottomCards2[i].setVisibility(View.GONE);
		}

		topCard= findViewById(R.id.top_card);
		rightCard = findViewById(R.id.right_card);
		leftCard = findViewById(R.id.left_card);
		bottomCard = findViewById(R.id.bottom_card);
		topCardTop = findViewById(R.id.top_card_top);


		rightCardRight = findViewById(R.id.right_card_right);
		leftCardLeft = findViewById(R.id.left_card_left);

		bottomBar = findViewById(R.id.CardsFrame);
		for(int i = 0; i<cardViews.length; i++){
			int resID = getResources().getIdentifier("my_card_" + (i + 1), "id", getPackageName());
			cardViews[i] = findViewById(resID);
		}
		for(int i = 0; i<cardViews2.length; i++){
			int resID = getResources().getIdentifier("my_extra_card_" + (i + 1), "id", getPackageName());
			cardViews2[i] = findViewById(resID);
		}

		// The centre card shown when trump is declared starts hidden.
		centerCard = findViewById(R.id.rung_declared_image);
		centerCard.setVisibility(View.INVISIBLE);

		// show the logo of the selected game mode
		if(gameSettings.message.equals("whist_mode")){
			helpIcon1.setVisibility(View.VISIBLE);
		}else if(gameSettings.message.equals("bidwhist_mode")){
			bidwhistModeLogo.setVisibility(View.VISIBLE);
		}

		bottomBar2 = findViewById(R.id.extraCardsFrame);




		bidLayout = findViewById(R.id.mainLayout);
		rankTitleLabel = findViewById(R.id.txtTitle);

		leftButton = findViewById(R.id.btnYourTeam);
		hiddenButton = findViewById(R.id.btnOpponents);

		cardListView = findViewById(R.id.scoreList);
		myTeamScoreText = findViewById(R.id.txtMyScore);
		opponentTeamScoreText = findViewById(R.id.txtOpponentScore);
		actionButton = findViewById(R.id.btnTapForDetail);

		// The detail button stays disabled and the four boot coins stay hidden until resumeTurn
		// and collectBootValues change them.
		actionButton.setEnabled(false);
		bootCard1.setVisibility(View.INVISIBLE);
		bootCard2.setVisibility(View.INVISIBLE);
		bootCard3.setVisibility(View.INVISIBLE);
		bootCard4.setVisibility(View.INVISIBLE);
	}

	/**
	 * Prepares the popup where the user moves six cards from hand and kitty into discard slots. It
	 * must run after bindViews, because attachLayoutListeners at the end reads backCards,
	 * cardViews2 and handCards, and after typefaces is set, since both labels use it.
	 */
	private void setupDiscardPopup() {

		discardPopupLayout = findViewById(R.id.discardPopupLinear);

		overlayFrame = findViewById(R.id.main_bg1);
		// overlayFrame gets this activity as its listener and onClick returns at once for it, so
		// the overlay swallows taps meant for the table under it.
		overlayFrame.setOnClickListener(this);

		TextView discardText = findViewById(R.id.titleDiscard);
		playButton = findViewById(R.id.btnDiscard);

		playButton.setTypeface(typefaces.regular);

		cardSlots = new ImageView[6];

		discardText.setTypeface(typefaces.regular, Typeface.BOLD);


		// Slots are card0 to card5. Each starts with the tag "empty", which moveCardToTable and
		// onKittyCardChosen use to find the next free slot.
		for(int i = 0; i < cardSlots.length; i++) {
			int resId = getResources().getIdentifier("card" + i, "id", getPackageName());
			cardSlots[i] = findViewById(resId);
			cardSlots[i].setTag("empty"); // slot starts out free
			cardSlots[i].setOnClickListener(cardClickListener2);
		}


		// The discard button confirms the six discards through DealClickListener.
		playButton.setOnClickListener(new DealClickListener(this));

		discardPopupLayout.setVisibility(View.INVISIBLE);

		playButton.setBackgroundResource(R.drawable.btn);

		// The same background is set either way; only the enabled state differs, and it stays off
		// until six cards are discarded. playedCards is still empty when onCreate reaches this
		// point.
		if(playedCards.size()>=6){
			playButton.setBackgroundResource(R.drawable.btn);
			playButton.setEnabled(true);
		}else{
			playButton.setBackgroundResource(R.drawable.btn);
			playButton.setEnabled(false);
		}

		attachLayoutListeners();
	}

	/**
	 * Registers one global-layout listener per index for the discard slots, pile cards, kitty row
	 * cards and table cards, plus one for the card back and one for the pile frame. The loop runs
	 * cardSlots.length (6) times and uses the same index on backCards, cardViews2 and handCards,
	 * so all four arrays must keep length 6.
	 */
	private void attachLayoutListeners() {
		for(int i = 0; i < cardSlots.length; i++) {
			cardSlots[i].getViewTreeObserver().addOnGlobalLayoutListener(new SlotLocationListener(this, i));
			backCards[i].getViewTreeObserver().addOnGlobalLayoutListener(new CardLocationListener(this, i));
			cardViews2[i].getViewTreeObserver().addOnGlobalLayoutListener(new TableLocationListener(this, i));
			handCards[i].getViewTreeObserver().addOnGlobalLayoutListener(new HandLocationListener(this, i));
		}
		cardBack3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLocationListener(this));
		cardsBunchFrame.getViewTreeObserver().addOnGlobalLayoutListener(new PileLocationListener(this));

	}

    /**
     * Redraws the user's hand after any change: it computes x offsets, hides all thirteen views,
     * sorts myCards with sortHand, sets each view's face (trump cards from altResIds), tints cards
     * that may not be played on the user's turn and shows one view per card. Because myCards is
     * replaced with the sorted list, an index into the hand taken before this call may name a
     * different card afterwards.
     */
    final void layoutHandCards() {
        selectedIndex = -1;
        // Worked example on a 720 px tall screen: leftPad 135, cardHeightUnit 56, peekPx 14. With
        // 10 cards startSlot is 3, cardPositions[0] = 135 + 3 * 14 = 177, and each next card steps
        // 56 / 1.8 = 31.1 px, so cardPositions[1] = 208.
        int leftPad     = (int)(gameSettings.screenHeight / 5.3);
        int peekPx      = cardHeightUnit / 4;
        int handCount   = gameState.myCards.size();
        try {
            // A full hand holds 13 cards
            int startSlot = 13 - handCount;
            // With an empty hand cardPositions keeps its previous array.
            if (gameState.myCards.size() > 0) {
                cardPositions = new int[gameState.myCards.size()];
                cardPositions[0] = leftPad + startSlot * peekPx;
                int i = 1;
                while (i < cardPositions.length) {
                    cardPositions[i] = (int)(cardPositions[0] + i * (cardHeightUnit / 1.8));
                    i++;
                }
            }
        } catch (Exception e) { e.printStackTrace(); }

        // Clears leftover animations and rotation from all thirteen views, including those past
        // the hand size, so no fan angle or half-run flight remains from earlier.
        for (ImageView iv : cardViews) {
            if (iv.getAnimation() != null) iv.clearAnimation();
            iv.setRotation(0);
            iv.bringToFront();
            iv.setVisibility(View.GONE);
        }
        refreshBoard();

        try {
            int i = 0;
            // Bringing views to front in index order makes each card draw over the one to its
            // left.
            while (i < gameState.myCards.size()) { cardViews[i].bringToFront(); i++; }
        } catch (Exception e) { e.printStackTrace(); }

        gameState.myCards = sortHand(gameState.myCards);

        // Each hand entry is matched against cardCodes by substring and the matching index j picks
        // its face in cardFaceIds. The i < cardViews.length check keeps a hand larger than
        // thirteen from indexing past the views.
        try {
            int i = 0;
            while (i < gameState.myCards.size()) {
                int j = 0;
                while (j < cardCodes.length) {
                    if (gameState.myCards.get(i).contains(cardCodes[j])) {
                        try {
                            if (i < cardViews.length) {
                                cardViews[i].setColorFilter(normalColor);
                                cardViews[i].setImageResource(cardFaceIds[j]);
                            }
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                    j++;
                }
                i++;
            }
        } catch (NumberFormatException e) { e.printStackTrace(); }

        // With a real trump suit, trump cards are redrawn from altResIds; "N" means no trump and
        // skips this pass.
        if (!gameState.trumpSuit.equals("N")) {
            int i = 0;
            while (i < gameState.myCards.size()) {
                int j = 0;
                while (j < cardCodes.length) {
                    if (gameState.myCards.get(i).contains(gameState.trumpSuit) && gameState.myCards.get(i).contains(cardCodes[j])) {
                        try { if (i < cardViews.length) cardViews[i].setImageResource(altResIds[j]); }
                        catch (Exception e) { e.printStackTrace(); }
                    }
                    j++;
                }
                i++;
            }
        }

        try {
            // On the user's turn a card is tinted only when all four hold: it is not of the led
            // suit, it is not a joker on a trump lead, it is not a trump on a joker lead, and
            // canFollowLead() shows the user holds some card that does follow. Example: lead F
            // with F-9-0 and K-3-0 in hand tints K-3-0; with no F card at all, nothing is tinted.
            if (humanTurn) {
                int i = 0;
                while (i < gameState.myCards.size()) {
                    if (i < cardViews.length) {
                        if (!gameState.myCards.get(i).contains(gameState.currentColor)
                                && (!gameState.currentColor.equals(gameState.trumpSuit) || !gameState.myCards.get(i).contains("J"))
                                && (!gameState.currentColor.equals("J") || !gameState.myCards.get(i).contains(gameState.trumpSuit))
                                && canFollowLead()) {
                            cardViews[i].setColorFilter(dimColor);
                        } else {
                            cardViews[i].setColorFilter(normalColor);
                        }
                    }
                    i++;
                }
                // In a no-trump hand where the user holds a joker but no card of the led suit,
                // every card is untinted again and bidRaises is counted up once per call.
                if (gameState.trumpSuit.equals("N") && GameState.containsCard(gameState.myCards, "J") && !GameState.containsCard(gameState.myCards, gameState.currentColor)) {
                    bidRaises++;
                    i = 0;
                    while (i < gameState.myCards.size()) {
                        if (gameState.trumpSuit.equals("N")) cardViews[i].setColorFilter(normalColor);
                        i++;
                    }
                }
            } else {
                int i = 0;
                while (i < gameState.myCards.size()) {
                    if (i < cardViews.length) cardViews[i].setColorFilter(normalColor);
                    i++;
                }
            }
        } catch (Exception e) { e.printStackTrace(); }

        // Only the first myCards.size() views become visible, so views left over from larger hands
        // stay GONE.
        try {
            int i = 0;
            while (i < gameState.myCards.size()) {
                if (i < cardViews.length) {
                    cardViews[i].bringToFront();
                    cardViews[i].setVisibility(View.VISIBLE);
                }
                i++;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Builds and shows the exit dialog from alert_dialog1: Yes goes to ExitGameClickListener and
     * No to DismissDialogClickListener. It cannot be cancelled by back or outside taps, so one of
     * the two buttons must close it.
     */
    private void showExitDialog() {
        try {
            exitDialog = new Dialog(Playing.this, R.style.Theme_Transparent);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setContentView(R.layout.alert_dialog1);
            exitDialog.setCancelable(false);

            if (exitDialog.getWindow() != null) {
                WindowManager.LayoutParams params = exitDialog.getWindow().getAttributes();
                params.windowAnimations = R.style.PauseDialogAnimation;
            }

            TextView title   = exitDialog.findViewById(R.id.title);
            TextView message = exitDialog.findViewById(R.id.message);
            Button yesButton   = exitDialog.findViewById(R.id.button1);
            Button noButton    = exitDialog.findViewById(R.id.button2);

            noButton.setVisibility(View.VISIBLE);

            title.setTypeface(typefaces.regular);
            message.setTypeface(typefaces.regular);
            yesButton.setTypeface(typefaces.regular);
            noButton.setTypeface(typefaces.regular);

            yesButton.setText(String.valueOf("Yes"));
            noButton.setText(String.valueOf("No"));
            title.setText(String.valueOf("Exit"));

            // isSoundOn is set by startNewGame, so once a game has started the text warns that the
            // bet is lost.
            if (isSoundOn) {
                message.setText(String.valueOf("If you leave, you will lose your bet amount. Are you sure?"));
            } else {
                message.setText(String.valueOf("Are you sure you want to quit ?"));
            }

            yesButton.setOnClickListener(new ExitGameClickListener(this));
            noButton.setOnClickListener(new DismissDialogClickListener(this));

            // isFinishing keeps the dialog off a closing activity. The window is shown while not
            // focusable, given the activity's system UI visibility, and only then made focusable,
            // so showing it leaves the activity's system bar state as it was.
            if (!isFinishing()) {
                exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                exitDialog.show();
                exitDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                exitDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        } catch (OutOfMemoryError ome) {
            ome.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out the kitty row: each non-null entry of handCardNames gets a card-sized layout and
     * its face in cardViews2 at the same index, overlapping the previous shown card by half its
     * width. On a 720 px tall screen a card is 56 px wide and 73 px tall (56 * 137 / 105). Null
     * entries are skipped and their views keep whatever they showed.
     */
    final void layoutTrickCards() {
        int cardWidth = (gameSettings.screenHeight * 101) / 1280;
        int cardHeight = (cardWidth * 137) / 105;
        cardPositions[0] = (int)(gameSettings.screenHeight / 5.3);
        int count = 0;
        int i = 0;
        while (i < handCardNames.length) {
            if (handCardNames[i] != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                if (count > 0) {
                    params.leftMargin = -(cardWidth / 2);
                }
                cardViews2[i].setLayoutParams(params);
                int j = 0;
                while (j < cardCodes.length) {
                    if (handCardNames[i].contains(cardCodes[j])) {
                        cardViews2[i].setVisibility(View.VISIBLE);
                        cardViews2[i].setImageResource(cardFaceIds[j]);
                    }
                    j++;
                }
                count++;
            }
            i++;
        }
        // Without trump the faces set above are final; with a trump suit the kitty's trump cards
        // switch to altResIds.
        if (gameState.trumpSuit.equals("N")) {
            return;
        }
        int i2 = 0;
        while (i2 < handCardNames.length) {
            if (handCardNames[i2] != null) {
                for (int j2 = 0; j2 < cardCodes.length; j2++) {
                    if (handCardNames[i2] != null && handCardNames[i2].contains(gameState.trumpSuit) && handCardNames[i2].contains(cardCodes[j2])) {
                        try {
                            cardViews2[i2].setVisibility(View.VISIBLE);
                            cardViews2[i2].setImageResource(altResIds[j2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            i2++;
        }
    }

    /**
     * After 1.2 s either gives the turn to the trick winner through WinnerTurnRunnable or, when
     * awaitingKitty is set, runs RoundEndRunnable2. new Handler() binds to the calling thread's
     * looper, so this must be called on the main thread.
     */
    static void scheduleNextStep(Playing playing) {
        try {
            if (!playing.awaitingKitty) {
                new Handler().postDelayed(new WinnerTurnRunnable(playing), 1200L);
                return;
            }
            new Handler().postDelayed(new RoundEndRunnable2(playing), 1200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when NotifyUser reports the process in the foreground and the first task from
     * ActivityManager.getRunningTasks has its top activity in this package. A null manager gives
     * false; tasks.get(0) expects at least one task in the list.
     */
    private boolean isAppInForeground() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager != null
                ? manager.getRunningTasks(Integer.MAX_VALUE) : null;
        return NotifyUser.isProcessInForeground(this) && tasks != null && tasks.get(0).topActivity.getPackageName()
                .equalsIgnoreCase(getPackageName());
    }

    /**
     * A trick is complete once all four seats have added a card to trickCards.
     */
    static boolean isTrickComplete(Playing playing) {
        return playing.gameState.trickCards.size() == 4;
    }

    /**
     * Returns the seat that takes the current trick. If any trick card holds the trump letter the
     * winner is sought in the trump suit, else in the led suit. Each call to getHighCardIndex also
     * appends the trick to goneCards and rewrites otherTrickCards.
     */
    static int findTrickWinner(Playing playing) {
        int winner;
        if (playing.hasTrumpCards()) {
            winner = playing.getHighCardIndex(playing.gameState.trumpSuit);
        } else {
            winner = playing.getHighCardIndex(playing.gameState.currentColor);
        }
        return winner;
    }

    static void sendScoreboardRefresh(Playing playing) {
        notifyScoreboard();
    }

    /**
     * Decides whether the user's side won the hand, sets the banner, moves the starting seat on,
     * records sweeps, stops and hides the seven table card views, and schedules ShowResultTask
     * after 400 ms and NewGameTask after 3 s.
     */
    static void showGameResult(Playing playing) {
        try {
            playing.winnerFrame.setVisibility(View.INVISIBLE);
            boolean won;
            // In bid whist the bidding side wins by reaching baseTricks + 6 books and the
            // defenders win when it falls short: with baseTricks 4 and bidWinnerSeat 2, the user's
            // side wins when oppTricks is 9 or fewer. In whist the user's side wins when the
            // opponents took 6 books or fewer.
            if (playing.gameSettings.message.equals("bidwhist_mode")) {
                if (bidWinnerSeat != 1 && bidWinnerSeat != 3) {
                    won = playing.oppTricks < playing.baseTricks + 6;
                } else {
                    won = playing.myTricks >= playing.baseTricks + 6;
                }
            } else {
                won = playing.oppTricks <= 6;
            }
            if (won) {
                playing.winnerTitleText.setBackgroundResource(R.drawable.you_are_winner);
                playing.winnerDescriptionText.setText(R.string.you_won);
                // Pass the first seat on to the previous seat
                if (playing.gameState.roundStartSeat == 1) {
                    playing.gameState.roundStartSeat = 4;
                } else if (playing.gameState.roundStartSeat == 3) {
                    playing.gameState.roundStartSeat = 2;
                } else if (playing.gameState.roundStartSeat == 4) {
                    playing.gameState.roundStartSeat = 3;
                } else if (playing.gameState.roundStartSeat == 2) {
                    playing.gameState.roundStartSeat = 1;
                }
                // The starting seat moves 1 to 4, 4 to 3, 3 to 2 and 2 to 1 on both branches, the
                // same cycle as the play order that getHighCardIndex uses. A 13-book sweep calls
                // incrementBigWins for the user and for opponents.get(1), the partner in the top
                // seat.
                if (playing.myTricks == 13) {
                    playing.userDatabase.incrementBigWins(PreferenceManager.getStoredUserId(),
                            playing.gameSettings.message.equals("bidwhist_mode"));
                    // The partner is opponents.get(1), the top seat.
                    playing.userDatabase.incrementBigWins(playing.opponents.get(1).get(playing.gameSettings.idColumn),
                            playing.gameSettings.message.equals("bidwhist_mode"));
                }
                // Only a win adds to the local games-won total, and the dashboard is told to
                // refresh.
                PreferenceManager.incrementGamesWon();
                notifyDashboard();
            } else {
                playing.winnerTitleText.setBackgroundResource(R.drawable.you_lost);
                playing.winnerDescriptionText.setText(R.string.opponents);
                // Pass the first seat on to the previous seat
                if (playing.gameState.roundStartSeat == 1) {
                    playing.gameState.roundStartSeat = 4;
                } else if (playing.gameState.roundStartSeat == 3) {
                    playing.gameState.roundStartSeat = 2;
                } else if (playing.gameState.roundStartSeat == 4) {
                    playing.gameState.roundStartSeat = 3;
                } else if (playing.gameState.roundStartSeat == 2) {
                    playing.gameState.roundStartSeat = 1;
                }
                // An opposing sweep credits opponents 0 and 2, the left and right seats.
                if (playing.oppTricks == 13) {
                    playing.userDatabase.incrementBigWins(playing.opponents.get(0).get(playing.gameSettings.idColumn),
                            playing.gameSettings.message.equals("bidwhist_mode"));
                    playing.userDatabase.incrementBigWins(playing.opponents.get(2).get(playing.gameSettings.idColumn),
                            playing.gameSettings.message.equals("bidwhist_mode"));
                }
            }
            // Every table card view is stopped and hidden, so nothing from the last trick stays
            // behind the result banner.
            if (playing.leftCardLeft.getAnimation() != null) {
                playing.leftCardLeft.clearAnimation();
            }
            if (playing.rightCard.getAnimation() != null) {
                playing.rightCard.clearAnimation();
            }
            if (playing.rightCardRight.getAnimation() != null) {
                playing.rightCardRight.clearAnimation();
            }
            if (playing.leftCard.getAnimation() != null) {
                playing.leftCard.clearAnimation();
            }
            if (playing.bottomCard.getAnimation() != null) {
                playing.bottomCard.clearAnimation();
            }
            if (playing.topCard.getAnimation() != null) {
                playing.topCard.clearAnimation();
            }
            if (playing.topCardTop.getAnimation() != null) {
                playing.topCardTop.clearAnimation();
            }
            playing.leftCardLeft.setVisibility(View.INVISIBLE);
            playing.rightCard.setVisibility(View.INVISIBLE);
            playing.rightCardRight.setVisibility(View.INVISIBLE);
            playing.leftCard.setVisibility(View.INVISIBLE);
            playing.bottomCard.setVisibility(View.INVISIBLE);
            playing.topCard.setVisibility(View.INVISIBLE);
            playing.topCardTop.setVisibility(View.INVISIBLE);
            // The result view appears after 400 ms and the next game starts 3 s after this call.
            new Handler().postDelayed(new ShowResultTask(playing), 400L);
            Handler handler = new Handler();
            NewGameTask newGameTask = new NewGameTask(playing);
            playing.gameSettings.message.endsWith("bidwhist_mode");
            handler.postDelayed(newGameTask, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void sendDashboardRefresh(Playing playing) {
        notifyDashboard();
    }

    // Scores the finished hand, stores it in the score rows and moves on to the scoreboard or the winner screen.
    // A team makes its bid with six tricks (the book) plus the bid.
    static void finishRound(Playing playing) {
        ScoreRow row = new ScoreRow();
        if (playing.gameSettings.message.equals("bidwhist_mode")) {
            // The bid whist target label shows the table's points as a range, for example "(-7/7)"
            // for 7 points.
            row.setTarget("(-" + playing.selectedTable.getPoints() + "/" + playing.selectedTable.getPoints() + ")");
            // Seats 2 and 4 are the opponents: when they hold the bid only their points change. A
            // bidWinnerSeat outside 1 to 4, such as the 0 that resetTable leaves, fills neither
            // side and the row keeps its default points.
            if (bidWinnerSeat != 1 && bidWinnerSeat != 3) {
                if (bidWinnerSeat == 4 || bidWinnerSeat == 2) {
                    // A made bid scores the books over six; with doublePoints the bid itself
                    // counts twice. Example baseTricks 4, oppTricks 11: 5 points normally, 4 * 2 +
                    // (11 - 6 - 4) = 9 when doubled. A missed bid costs baseTricks, or twice that
                    // when doubled, on the bidder's own side.
                    if (playing.oppTricks >= playing.baseTricks + 6) {
                        row.setMyPoints(0);
                        int score;
                        if (playing.gameState.doublePoints) {
                            score = (playing.baseTricks << 1) + (playing.oppTricks - 6 - playing.baseTricks);
                        } else {
                            score = playing.oppTricks - 6;
                        }
                        row.setOpponentPoints(score);
                        int score1;
                        if (playing.gameState.doublePoints) {
                            score1 = (playing.baseTricks << 1) + (playing.oppTricks - 6 - playing.baseTricks);
                        } else {
                            score1 = playing.oppTricks - 6;
                        }
                        playing.roundScore = score1;
                    } else {
                        row.setMyPoints(0);
                        playing.roundScore = 0 - (playing.gameState.doublePoints ? playing.baseTricks << 1 : playing.baseTricks);
                        row.setOpponentPoints(0 - (playing.gameState.doublePoints ? playing.baseTricks << 1 : playing.baseTricks));
                    }
                    // The opponents' running total grows by the row's points, which are negative
                    // after a missed bid.
                    playing.oppScore += row.getOpponentPoints();
                }
            } else {
                // Same rules for the user's side when seat 1 or 3 holds the bid: with baseTricks
                // 3, 10 books give 4 points (7 when doubled) and 8 books give -3 (-6 when
                // doubled).
                if (playing.myTricks >= playing.baseTricks + 6) {
                    new StringBuilder(">>>>>>>0000 MY SCORE TO UPDATE  USER MyScore = ").append(playing.myTricks - 6)
                            .append(" OppoScore = ").append(playing.oppTricks - 6);
                    StringBuilder builder = new StringBuilder("MYHATH _  --   final my score 1 ");
                    int doubled;
                    if (playing.gameState.doublePoints) {
                        doubled = (playing.myTricks - 6) << 1;
                    } else {
                        doubled = playing.myTricks - 6;
                    }
                    builder.append(doubled);
                    int score;
                    if (playing.gameState.doublePoints) {
                        score = (playing.baseTricks << 1) + (playing.myTricks - 6 - playing.baseTricks);
                    } else {
                        score = playing.myTricks - 6;
                    }
                    row.setMyPoints(score);
                    row.setOpponentPoints(0);
                    int score1;
                    if (playing.gameState.doublePoints) {
                        score1 = (playing.baseTricks << 1) + (playing.myTricks - 6 - playing.baseTricks);
                    } else {
                        score1 = playing.myTricks - 6;
                    }
                    playing.roundScore = score1;
                } else {
                    new StringBuilder("MYHATH _  --   final my score 2 ")
                            .append(0 - (playing.gameState.doublePoints ? playing.baseTricks << 1 : playing.baseTricks));
                    row.setMyPoints(0 - (playing.gameState.doublePoints ? playing.baseTricks << 1 : playing.baseTricks));
                    playing.roundScore = 0 - (playing.gameState.doublePoints ? playing.baseTricks << 1 : playing.baseTricks);
                    row.setOpponentPoints(0);
                }
                // The user's running total grows by the row's points, which are negative after a
                // missed bid.
                playing.myScore += row.getMyPoints();
                new StringBuilder("_SCORE OF PLAYERS  PLAYINGSCORE data ").append(playing.myScore).append(" ::")
                        .append(row.getMyPoints());
            }
        } else {
            // Whist scoring: the side with more than six books scores the excess and the other
            // side's running total goes back to 0. Example: myTricks 8 gives 2 points to the
            // user's side and sets oppScore to 0; if neither side passes six, both get 0.
            row.setTarget(String.valueOf(playing.selectedTable.getPoints()));
            new StringBuilder("_SCORE OF PLAYERS  PLAYINGSCORE data 222 oppo ::").append(row.getOpponentPoints());
            playing.gameSettings.whistOpponentScore = row.getOpponentPoints();
            if (playing.myTricks > 6) {
                row.setMyPoints(playing.myTricks - 6);
                row.setOpponentPoints(0);
                playing.myScore += row.getMyPoints();
                playing.oppScore = 0;
            } else if (playing.oppTricks > 6) {
                row.setMyPoints(0);
                row.setOpponentPoints(playing.oppTricks - 6);
                playing.oppScore += row.getOpponentPoints();
                playing.myScore = 0;
            } else {
                row.setMyPoints(0);
                row.setOpponentPoints(0);
            }
            new StringBuilder("_SCORE OF PLAYERS  PLAYINGSCORE data 222 ").append(playing.myScore).append(" ::")
                    .append(row.getMyPoints());
            playing.gameSettings.whistMyScore = playing.myScore;
        }
        // The trick counts come from the seat labels' text, so Integer.parseInt expects each label
        // to hold a plain number; resetTable sets them to "0" and the kitty step may set one to
        // "1".
        row.setTrump(playing.gameState.trumpSuit);
        row.setLeftTricks(Integer.parseInt(playing.leftHandsText.getText().toString()));
        row.setRightTricks(Integer.parseInt(playing.rightHandsText.getText().toString()));
        row.setTopTricks(Integer.parseInt(playing.topHandsText.getText().toString()));
        row.setBottomTricks(Integer.parseInt(playing.bottomHandsText.getText().toString()));
        // Names and images come from userNames and from the opponents list, where 0 is left, 1 top
        // and 2 right.
        row.setLeftName(playing.userNames.get("left_user_name"));
        row.setTopName(playing.userNames.get("top_user_name"));
        row.setRightName(playing.userNames.get("right_user_name"));
        row.setBottomName(playing.userNames.get("bottom_user_name"));
        row.setLeftImage(playing.opponents.get(0).get(playing.gameSettings.imageColumn));
        row.setTopImage(playing.opponents.get(1).get(playing.gameSettings.imageColumn));
        row.setRightImage(playing.opponents.get(2).get(playing.gameSettings.imageColumn));
        // bidTeam is 1 when the user or the partner won the bid and 2 otherwise, as set in
        // applyTrumpAndKitty.
        row.setBidTeam(playing.bidTeam);
        playing.gameState.trumpSuit.equals("N");
        row.setRoundScore(playing.roundScore);
        row.setMyTotal(playing.myScore);
        row.setOpponentTotal(playing.oppScore);
        new StringBuilder("_SCORE OF PLAYERS  PLAYINGSCORE data 222 FINALL >>> ").append(row.getMyPoints()).append(" :: ")
                .append(row.getMyTotal()).append(" OPPO :: ").append(row.getOpponentPoints()).append(" :: ").append(row.getOpponentTotal());
        playing.gameSettings.message.equals("bidwhist_mode");
        // The last row is the placeholder added when the round's trump was shown, so it is swapped
        // for the scored row. bidRows must not be empty here, or remove(-1) throws.
        playing.bidRows.remove(playing.bidRows.size() - 1);
        playing.bidRows.add(row);
        if (playing.cardAdapter != null) {
            playing.cardAdapter.notifyDataSetChanged();
        }
        // object carries names, images, prize and book counts to the Winner screen; a 13-book
        // sweep is sent as 7 books.
        JSONObject object = new JSONObject();
        new StringBuilder("_SCORE OF PLAYERS  : PLAYING ").append(playing.myTricks);
        if (playing.myTricks == 13) {
            playing.myTricks -= 6;
        }
        try {
            object.put("LeftName", playing.userNames.get("left_user_name"));
            object.put("RightName", playing.userNames.get("right_user_name"));
            object.put("TopName", playing.userNames.get("top_user_name"));
            object.put("LeftImage", playing.opponents.get(0).get(playing.gameSettings.imageColumn));
            object.put("RightImage", playing.opponents.get(2).get(playing.gameSettings.imageColumn));
            object.put("TopImage", playing.opponents.get(1).get(playing.gameSettings.imageColumn));
            object.put("prize", playing.selectedTable.getMaxChips());
            object.put("myTricks", playing.myTricks);
            object.put("opponentTricks", playing.oppTricks);
            // In whist the game goes on while both running totals are 6 or less: queued steps are
            // cleared and the score history opens in Scoreboard as Gson JSON. Otherwise the side
            // past 6 wins, each winner gets a win and getMaxChips() chips in the database, and the
            // Winner screen opens.
            if (!playing.gameSettings.message.equals("bidwhist_mode")) {
                if (playing.myScore <= 6 && playing.oppScore <= 6) {
                    // stopGameTimer drops every delayed step still queued on uiHandler before the
                    // scoreboard takes over.
                    playing.stopGameTimer();
                    Intent intent = new Intent(playing.getApplicationContext(), Scoreboard.class);
                    autoPlay = false;
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic ArrayList<ScoreRow> type,
                    // so Gson writes each row's fields.
                    Type type = new TypeToken<ArrayList<ScoreRow>>() {
                    }.getType();
                    new StringBuilder("_SCORE OF PLAYERS  PLAYINGSCORE  : type : WHIST ").append(type)
                            .append(" ********:").append(playing.bidRows);
                    intent.putExtra("DATA", gson.toJson(playing.bidRows, type));
                    playing.startActivity(intent);
                    playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                } else {
                    if (playing.myScore > 6) {
                        // The partner is opponents.get(1), the top seat, matching TopName and
                        // TopImage. Both winners are credited selectedTable.getMaxChips() coins. Only the
                        // local player's coin count in PreferenceManager is adjusted to match.
                        playing.userDatabase.incrementWins(PreferenceManager.getStoredUserId(),
                                playing.gameSettings.message.equals("bidwhist_mode"));
                        playing.userDatabase.incrementWins(playing.opponents.get(1).get(playing.gameSettings.idColumn),
                                playing.gameSettings.message.equals("bidwhist_mode"));
                        playing.userDatabase.updateChips(PreferenceManager.getStoredUserId(), playing.selectedTable.getMaxChips(), true);
                        playing.userDatabase.updateChips(playing.opponents.get(1).get(playing.gameSettings.idColumn),
                                playing.selectedTable.getMaxChips(), true);
                        PreferenceManager.setChips(PreferenceManager.getChips() + playing.selectedTable.getMaxChips());
                    } else {
                        playing.userDatabase.incrementWins(playing.opponents.get(0).get(playing.gameSettings.idColumn),
                                playing.gameSettings.message.equals("bidwhist_mode"));
                        playing.userDatabase.incrementWins(playing.opponents.get(2).get(playing.gameSettings.idColumn),
                                playing.gameSettings.message.equals("bidwhist_mode"));
                        playing.userDatabase.updateChips(playing.opponents.get(0).get(playing.gameSettings.idColumn),
                                playing.selectedTable.getMaxChips(), true);
                        playing.userDatabase.updateChips(playing.opponents.get(2).get(playing.gameSettings.idColumn),
                                playing.selectedTable.getMaxChips(), true);
                    }
                    Intent intent = new Intent(playing.getApplicationContext(), Winner.class);
                    intent.putExtra("DATA", object.toString());
                    playing.startActivity(intent);
                    playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                    playing.stopGameTimer();
                    playing.bidRows.clear();
                    playing.cardAdapter.notifyDataSetChanged();
                    playing.myScore = 0;
                    playing.oppScore = 0;
                }
            } else {
                new StringBuilder("_SCORE OF PLAYERS  :  myTotalScore ").append(playing.myScore).append("  <=com  ")
                        .append(playing.selectedTable.getPoints()).append(".....opponentTotalScore   ").append(playing.oppScore)
                        .append("   >=-com  ").append(-playing.selectedTable.getPoints());
                String s;
                // The player's side wins on reaching selectedTable.getPoints(), or when the opponents fall
                // to -selectedTable.getPoints(). This is tested first, so it takes the game when both sides
                // qualify in the same hand. With 7, myScore 7 wins even if oppScore is also 7.
                if (playing.myScore < playing.selectedTable.getPoints() && playing.oppScore > -playing.selectedTable.getPoints()) {
                    // Otherwise the opponents win on reaching the target or when the user's side
                    // falls to minus the target; if neither holds, no winnerGroup is set.
                    if (playing.myScore <= -playing.selectedTable.getPoints() || playing.oppScore >= playing.selectedTable.getPoints()) {
                        object.put("SCORE_my", playing.myScore);
                        object.put("SCORE_oppo", playing.oppScore);
                        s = "oppo";
                        object.put("winnerGroup", s);
                    }
                } else {
                    object.put("SCORE_my", playing.myScore);
                    object.put("SCORE_oppo", playing.oppScore);
                    s = "mine";
                    object.put("winnerGroup", s);
                }
                // A winnerGroup means the game is over and the Winner screen opens; without one,
                // the score history opens in Scoreboard and the game continues.
                if (object.has("winnerGroup")) {
                    if (object.getString("winnerGroup").equals("mine")) {
                        playing.userDatabase.incrementWins(PreferenceManager.getStoredUserId(),
                                playing.gameSettings.message.equals("bidwhist_mode"));
                        playing.userDatabase.incrementWins(playing.opponents.get(1).get(playing.gameSettings.idColumn),
                                playing.gameSettings.message.equals("bidwhist_mode"));
                        playing.userDatabase.updateChips(PreferenceManager.getStoredUserId(), playing.selectedTable.getMaxChips(), true);
                        playing.userDatabase.updateChips(playing.opponents.get(1).get(playing.gameSettings.idColumn),
                                playing.selectedTable.getMaxChips(), true);
                        notifyDashboard();
                        PreferenceManager.setChips(PreferenceManager.getChips() + playing.selectedTable.getMaxChips());
                    } else {
                        playing.userDatabase.incrementWins(playing.opponents.get(0).get(playing.gameSettings.idColumn),
                                playing.gameSettings.message.equals("bidwhist_mode"));
                        playing.userDatabase.incrementWins(playing.opponents.get(2).get(playing.gameSettings.idColumn),
                                playing.gameSettings.message.equals("bidwhist_mode"));
                        playing.userDatabase.updateChips(playing.opponents.get(0).get(playing.gameSettings.idColumn),
                                playing.selectedTable.getMaxChips(), true);
                        playing.userDatabase.updateChips(playing.opponents.get(2).get(playing.gameSettings.idColumn),
                                playing.selectedTable.getMaxChips(), true);
                    }
                    // After a finished game the history and both totals are cleared, so the totals
                    // computed below start again at 0.
                    Intent intent = new Intent(playing.getApplicationContext(), Winner.class);
                    intent.putExtra("DATA", object.toString());
                    playing.startActivity(intent);
                    playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                    playing.stopGameTimer();
                    playing.bidRows.clear();
                    playing.cardAdapter.notifyDataSetChanged();
                    playing.myScore = 0;
                    playing.oppScore = 0;
                } else {
                    playing.stopGameTimer();
                    Intent intent = new Intent(playing.getApplicationContext(), Scoreboard.class);
                    autoPlay = false;
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<ScoreRow>>() {
                    }.getType();
                    new StringBuilder("_SCORE OF PLAYERS  PLAYINGSCORE  : type : ").append(type)
                            .append(" ********:").append(playing.bidRows);
                    intent.putExtra("DATA", gson.toJson(playing.bidRows, type));
                    playing.startActivity(intent);
                    playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Totals are recomputed from bidRows whatever happened above, and bidHistory and
        // dealtCards get one entry per row. Example: rows with my points 2 and -4 make myScore -2.
        playing.myTotalScoreText.setText(String.valueOf("" + playing.myScore));
        playing.opponentTotalScoreText.setText(String.valueOf("" + playing.oppScore));
        playing.bidHistory.clear();
        playing.dealtCards.clear();
        int oppTotal;
        int myTotal;
        if (playing.bidRows != null) {
            oppTotal = 0;
            myTotal = 0;
            for (int i = 0; i < playing.bidRows.size(); i++) {
                playing.bidHistory.add(Integer.valueOf(playing.bidRows.get(i).getMyPoints()));
                playing.dealtCards.add(Integer.valueOf(playing.bidRows.get(i).getOpponentPoints()));
                myTotal += playing.bidRows.get(i).getMyPoints();
                oppTotal += playing.bidRows.get(i).getOpponentPoints();
            }
        } else {
            oppTotal = 0;
            myTotal = 0;
        }
        playing.myTeamScoreText.setText(String.valueOf("" + myTotal));
        playing.opponentTeamScoreText.setText(String.valueOf("" + oppTotal));
        playing.myTotalScoreText.setText(String.valueOf("" + myTotal));
        playing.opponentTotalScoreText.setText(String.valueOf("" + oppTotal));
        playing.myScore = myTotal;
        playing.oppScore = oppTotal;
        playing.scoringInProgress = false;
    }

    // Charges the entry fee to every player, animates the coins to the pot and schedules the deal.
    static void startNewGame(Playing playing) {
        // From here on showExitDialog warns that leaving loses the bet.
        isSoundOn = true;
        try {
            playing.tableLayout.invalidate();
            playing.soundPlayer.playCoinSound();
            playing.coinAnimator = new GameTable.CoinFlight();
            playing.coinAnimator.setCount(7);
            // coin size scaled from a 1280 pixel wide layout
            int size = playing.gameSettings.screenWidth * 48 / 1280;
            // Example: on a 1280 px wide screen each coin is 48 px square. All seven coins share
            // one layout placing them at the screen centre.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.leftMargin = playing.gameSettings.screenWidth / 2;
            params.topMargin = playing.gameSettings.screenHeight / 2;
            for (int i = 0; i < 7; i++) {
                playing.bottomCards2[i].setLayoutParams(params);
            }
            // Each of the four players gets one more game played for the current mode and is
            // charged tableBet in the database; the local chip balance in PreferenceManager is
            // reduced to match.
            playing.userDatabase.incrementGamesPlayed(PreferenceManager.getStoredUserId(),
                    playing.gameSettings.message.equals("bidwhist_mode"));
            playing.userDatabase.incrementGamesPlayed(playing.opponents.get(0).get(playing.gameSettings.idColumn),
                    playing.gameSettings.message.equals("bidwhist_mode"));
            playing.userDatabase.incrementGamesPlayed(playing.opponents.get(1).get(playing.gameSettings.idColumn),
                    playing.gameSettings.message.equals("bidwhist_mode"));
            playing.userDatabase.incrementGamesPlayed(playing.opponents.get(2).get(playing.gameSettings.idColumn),
                    playing.gameSettings.message.equals("bidwhist_mode"));
            playing.userDatabase.updateChips(PreferenceManager.getStoredUserId(), tableBet, false);
            playing.userDatabase.updateChips(playing.opponents.get(0).get(playing.gameSettings.idColumn), tableBet, false);
            playing.userDatabase.updateChips(playing.opponents.get(1).get(playing.gameSettings.idColumn), tableBet, false);
            playing.userDatabase.updateChips(playing.opponents.get(2).get(playing.gameSettings.idColumn), tableBet, false);
            PreferenceManager.setChips(PreferenceManager.getChips() - tableBet);
            notifyDashboard();
            GameSettings.sessionCount++;
            try {
                PreferenceManager.setGamePlayed(PreferenceManager.getGamePlayed() + 1L);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Seven coin flights run from the screen centre to animTargets; each coin is handed
            // its own HideSlotAnimationListener with its index.
            playing.coinAnimator.build(playing.gameSettings.screenWidth / 2, playing.animTargets[0],
                    playing.gameSettings.screenHeight / 2, playing.animTargets[1]);
            for (int i = 0; i < 7; i++) {
                playing.bottomCards2[i].setVisibility(View.VISIBLE);
                playing.bottomCards2[i].startAnimation(playing.coinAnimator.animations[i]);
                playing.coinAnimator.animations[i].setAnimationListener(new HideSlotAnimationListener(playing, i));
            }
            // Creates uiHandler if finish() or an earlier state left it null, since later deal
            // steps post to it.
            if (uiHandler == null) {
                playing.initHandler();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            // The deal starts 1.2 s later through StartGameTask, or through AlternateStartTask
            // when useAlternateStart is set.
            if (!playing.useAlternateStart) {
                new Handler().postDelayed(new StartGameTask(playing), 1200L);
                return;
            }
            new Handler().postDelayed(new AlternateStartTask(playing), 1200L);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    // Shows the remaining cards one after another, half a second apart.
    static void revealRemainingCards(Playing playing) {
        try {
            playing.discardPopupLayout.setVisibility(View.GONE);
            playing.overlayFrame.setVisibility(View.GONE);
            playing.bottomBar2.setVisibility(View.VISIBLE);
            playing.cardBack3.setVisibility(View.VISIBLE);
            int shown = 0;
            // Only cards that match a code take a delay slot, so six discards appear at 0, 500 and
            // so on up to 2500 ms. handCards is indexed by the card's own position, so playedCards
            // must not hold more than six entries.
            for (int i = 0; i < playing.playedCards.size(); i++) {
                for (int j = 0; j < playing.cardCodes.length; j++) {
                    if (playing.playedCards.get(i).contains(playing.cardCodes[j])) {
                        playing.handCards[i].setImageResource(playing.cardFaceIds[j]);
                        new Handler().postDelayed(new RevealCardTask(playing, i), shown * 500);
                        shown++;
                    }
                }
            }
            return;
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }
    }

    static void savePreferences(Playing playing) {
        PreferenceManager.save();
    }

    /**
     * Adds each ancestor's left edge up to, but not including, the root view, giving a position in
     * the root's coordinates. Example: left 20 inside a parent at 100 whose parent is the root
     * gives 120. getLeft ignores animation transforms, so a view in flight reports where it was
     * laid out.
     */
    int getAbsoluteLeft(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        }
        return view.getLeft() + getAbsoluteLeft((View) view.getParent());
    }

    /**
     * Returns the rank, the number after the first dash: "S-10-0" gives 10 and "J-16-0" gives 16.
     * A code without a dash, or with a rank that is not a number, throws.
     */
    private static int parseIndexSuffix(String s) {
        return Integer.parseInt(s.split("-")[1]);
    }

    // Returns 1 when the seat holds no card of the given suit, 0 otherwise; always 0 for no trump ("N").
    private int hasSuitConflict(String suit, int seat) {
        if (suit.equals("N")) {
            return 0;
        }
        // Seat numbers map to hands as elsewhere: 1 myCards, 2 rightCards, 3 topCards, 4
        // leftCards. A seat outside 1 to 4 falls through and returns 1.
        if (seat == 1) {
            for (int i = 0; i < gameState.myCards.size(); i++) {
                if (gameState.myCards.get(i).contains(suit)) {
                    return 0;
                }
            }
        } else if (seat == 4) {
            for (int i = 0; i < gameState.rightCards.size(); i++) {
                if (gameState.rightCards.get(i).contains(suit)) {
                    return 0;
                }
            }
        } else if (seat == 3) {
            for (int i = 0; i < gameState.topCards.size(); i++) {
                if (gameState.topCards.get(i).contains(suit)) {
                    return 0;
                }
            }
        } else if (seat == 2) {
            for (int i = 0; i < gameState.leftCards.size(); i++) {
                if (gameState.leftCards.get(i).contains(suit)) {
                    return 0;
                }
            }
        }
        return 1;
    }

    // Orders the hand by suit with the highest card first, the trump suit last, then the two jokers.
    private ArrayList<String> sortHand(ArrayList<String> hand) {
        ArrayList<String> sorted = new ArrayList<>();
        // Collections.sort reorders the caller's list in place; the sorted result is built in a
        // new list.
        Collections.sort(hand);
        new StringBuilder("HHHHHHHH Hukum color::::::").append(gameState.trumpSuit);
        if (!gameState.trumpSuit.equals("S")) {
            ArrayList<Integer> spadeValues = new ArrayList();
            for (int i = 0; i < hand.size(); i++) {
                // Digits are recovered by removing the dashes and the suit letter, so "S-14-0"
                // becomes 140. After a descending sort the dash goes back before the last digit,
                // turning 140 into "S-14-0" and 90 into "S-9-0"; this works because every dealt
                // card ends in a one-digit suffix.
                if (hand.get(i).startsWith("S")) {
                    spadeValues.add(Integer.valueOf(hand.get(i).replace("-", "").replace("S", "")));
                }
            }
            Collections.sort(spadeValues);
            Collections.reverse(spadeValues);
            for (int i = 0; i < spadeValues.size(); i++) {
                String cardValue = String.valueOf(spadeValues.get(i));
                String reversedValue;
                if (cardValue.length() == 3) {
                    reversedValue = "" + cardValue.substring(0, 2) + "-" + cardValue.charAt(2);
                } else {
                    reversedValue = cardValue.charAt(0) + "-" + cardValue.charAt(1);
                }
                sorted.add("S-" + reversedValue);
            }
        }
        if (!gameState.trumpSuit.equals("F")) {
            ArrayList<Integer> values = new ArrayList();
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).startsWith("F")) {
                    values.add(Integer.valueOf(hand.get(i).replace("-", "").replace("F", "")));
                }
            }
            Collections.sort(values);
            Collections.reverse(values);
            for (int i = 0; i < values.size(); i++) {
                String val = String.valueOf(values.get(i));
                String reversedVal;
                if (val.length() == 3) {
                    reversedVal = "" + val.substring(0, 2) + "-" + val.charAt(2);
                } else {
                    reversedVal = val.charAt(0) + "-" + val.charAt(1);
                }
                sorted.add("F-" + reversedVal);
            }
        }
        if (!gameState.trumpSuit.equals("L")) {
            ArrayList<Integer> flowers = new ArrayList();
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).startsWith("L")) {
                    flowers.add(Integer.valueOf(hand.get(i).replace("-", "").replace("L", "")));
                }
            }
            Collections.sort(flowers);
            Collections.reverse(flowers);
            for (int i = 0; i < flowers.size(); i++) {
                String flowerStr = String.valueOf(flowers.get(i));
                String reversedFlower;
                if (flowerStr.length() == 3) {
                    reversedFlower = "" + flowerStr.substring(0, 2) + "-" + flowerStr.charAt(2);
                } else {
                    reversedFlower = flowerStr.charAt(0) + "-" + flowerStr.charAt(1);
                }
                sorted.add("L-" + reversedFlower);
            }
        }
        if (!gameState.trumpSuit.equals("K")) {
            ArrayList<Integer> keys = new ArrayList();
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).startsWith("K")) {
                    keys.add(Integer.valueOf(hand.get(i).replace("-", "").replace("K", "")));
                }
            }
            Collections.sort(keys);
            Collections.reverse(keys);
            for (int i = 0; i < keys.size(); i++) {
                String keyStr = String.valueOf(keys.get(i));
                String reversedKey;
                if (keyStr.length() == 3) {
                    reversedKey = "" + keyStr.substring(0, 2) + "-" + keyStr.charAt(2);
                } else {
                    reversedKey = keyStr.charAt(0) + "-" + keyStr.charAt(1);
                }
                sorted.add("K-" + reversedKey);
            }
        }
        // The trump suit comes after the four plain suits, with replaceAll removing any non-digit
        // left over. When trump is "N" no card starts with it, so this adds nothing.
        ArrayList<Integer> trumpValues = new ArrayList();
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).startsWith(gameState.trumpSuit)) {
                trumpValues.add(Integer.valueOf(hand.get(i).replace("-", "").replace(gameState.trumpSuit, "").replaceAll("\\D+", "")));
            }
        }
        Collections.sort(trumpValues);
        Collections.reverse(trumpValues);
        for (int i = 0; i < trumpValues.size(); i++) {
            String trumpStr = String.valueOf(trumpValues.get(i));
            String reversedTrump;
            if (trumpStr.length() == 3) {
                reversedTrump = "" + trumpStr.substring(0, 2) + "-" + trumpStr.charAt(2);
            } else {
                reversedTrump = trumpStr.charAt(0) + "-" + trumpStr.charAt(1);
            }
            sorted.add(gameState.trumpSuit + "-" + reversedTrump);
        }
        // Example with trump K: [K-3-0, S-9-0, J-15-0, S-14-0] becomes [S-14-0, S-9-0, K-3-0,
        // J-15-0]. Only cards of S, F, L, K, the trump suit or the two jokers are added to the
        // result.
        if (hand.contains(jokerCards[0])) {
            sorted.add(jokerCards[0]);
        }
        if (hand.contains(jokerCards[1])) {
            sorted.add(jokerCards[1]);
        }

        return sorted;
    }

    /**
     * Greys out every bid button below highest: index i is a bid of i + 3, so highest 5 disables
     * the buttons for 3 and 4. A highest of 3 or less disables none in the first loop.
     */
    void disableExtraBids(int highest) {
        for (int i = 0; i < highest - 3; i++) {
            bidButtons[i].setEnabled(false);
            bidButtons[i].setBackgroundResource(R.drawable.btnbid_dis1);
        }
        for (int i = 0; i < seatBids.size(); i++) {
            // When hasPendingMove is set and highest equals baseTricks, index highest - 3 is
            // disabled too. This runs only when seatBids is non-empty, and repeated passes change
            // nothing more.
            if (hasPendingMove && highest == baseTricks) {
                for (int j = 0; j <= highest - 3; j++) {
                    bidButtons[j].setEnabled(false);
                    bidButtons[j].setBackgroundResource(R.drawable.btnbid_dis1);
                }
            }
        }
    }

    /**
     * Swaps a card between the user and an opponent: player 1 trades with rightCards and player 2
     * with leftCards. Every myCards entry equal to oldCard becomes newCard and every opponent
     * entry equal to newCard becomes oldCard, so both hands keep their size. Any other player
     * value changes nothing.
     */
    private void replaceCard(int player, String oldCard, String newCard) {
        int i;
        if (player == 1) {
            for (i = 0; i < gameState.myCards.size(); i++) {
                if (gameState.myCards.get(i).equals(oldCard)) {
                    gameState.myCards.set(i, newCard);
                }
            }
            for (i = 0; i < gameState.rightCards.size(); i++) {
                if (gameState.rightCards.get(i).equals(newCard)) {
                    gameState.rightCards.set(i, oldCard);
                }
            }
        } else if (player == 2) {
            for (i = 0; i < gameState.myCards.size(); i++) {
                if (gameState.myCards.get(i).equals(oldCard)) {
                    gameState.myCards.set(i, newCard);
                }
            }
            for (i = 0; i < gameState.leftCards.size(); i++) {
                if (gameState.leftCards.get(i).equals(newCard)) {
                    gameState.leftCards.set(i, oldCard);
                }
            }
        }
    }

    /**
     * Turns a hand face up in one of the four fan rows, drawing trump cards from altResIds. Player
     * 4 uses bottomCards, 3 flipImages2, 2 flipImages3 and 1 flipImages4, the views setupTable put
     * in leftCardRow, topCardRow, rightCardRow and bottomRow.
     */
    private void showPlayerCards(int player, ArrayList<String> hand) {
        hand = sortHand(hand);

        int i;
        if (player == 4) {
            for (ImageView cardView : bottomCards) {
                cardView.setVisibility(View.GONE);
            }

            for (i = 0; i < hand.size(); i++) {
                for (int j = 0; j < cardCodes.length; j++) {
                    if (hand.get(i).contains(cardCodes[j])) {
                        bottomCards[i].setVisibility(View.VISIBLE);
                        if (hand.get(i).contains(gameState.trumpSuit)) {
                            bottomCards[i].setImageResource(altResIds[j]);
                        } else {
                            bottomCards[i].setImageResource(cardFaceIds[j]);
                        }
                    }
                }
            }
        } else if (player == 3) {
            for (ImageView cardView : flipImages2) {
                cardView.setVisibility(View.GONE);
            }

            for (i = 0; i < hand.size(); i++) {
                for (int j = 0; j < cardCodes.length; j++) {
                    if (hand.get(i).contains(cardCodes[j])) {
                        flipImages2[i].setVisibility(View.VISIBLE);
                        if (hand.get(i).contains(gameState.trumpSuit)) {
                            flipImages2[i].setImageResource(altResIds[j]);
                        } else {
                            flipImages2[i].setImageResource(cardFaceIds[j]);
                        }
                    }
                }
            }
        } else if (player == 2) {
            for (ImageView cardView : flipImages3) {
                cardView.setVisibility(View.GONE);
            }

            for (i = 0; i < hand.size(); i++) {
                for (int j = 0; j < cardCodes.length; j++) {
                    if (hand.get(i).contains(cardCodes[j])) {
                        flipImages3[i].setVisibility(View.VISIBLE);
                        if (hand.get(i).contains(gameState.trumpSuit)) {
                            flipImages3[i].setImageResource(altResIds[j]);
                        } else {
                            flipImages3[i].setImageResource(cardFaceIds[j]);
                        }
                    }
                }
            }
        } else if (player == 1) {
            for (ImageView cardView : flipImages4) {
                cardView.setVisibility(View.GONE);
            }

            for (i = 0; i < hand.size(); i++) {
                for (int j = 0; j < cardCodes.length; j++) {
                    if (hand.get(i).contains(cardCodes[j])) {
                        flipImages4[i].setVisibility(View.VISIBLE);
                        if (hand.get(i).contains(gameState.trumpSuit)) {
                            flipImages4[i].setImageResource(altResIds[j]);
                        } else {
                            flipImages4[i].setImageResource(cardFaceIds[j]);
                        }
                    }
                }
            }
        }

        // Fan the cards: size, offset and rotation depend on how many cards are left.
        i = 0;
        while (i < hand.size()) {
            int dp = (45 * gameSettings.screenHeight) / 1280;
            int spriteWidth = dp;
            int spriteHeight = (dp * 70) / 40;

            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(spriteWidth, spriteHeight);

            // offsetIdx is 13 minus the hand size and picks the row made for that many cards.
            // Example: 5 cards on a 720 px tall screen give 25 x 43 px cards, rotations -5, -3, 0,
            // 3, 5 and top margins 1, 0, 0, 0, 1 px. The same layout goes to all four rows, and a
            // hand over thirteen cards would give a negative row.
            int offsetIdx = cardOffsets.length - hand.size();
            cardParams.leftMargin = -(spriteWidth / 2);
            cardParams.topMargin = (cardOffsets[offsetIdx][i] * spriteHeight) / 720;

            flipImages2[i].setRotation(cardRankOffsets[offsetIdx][i]);
            bottomCards[i].setRotation(cardRankOffsets[offsetIdx][i]);
            flipImages3[i].setRotation(cardRankOffsets[offsetIdx][i]);
            flipImages4[i].setRotation(cardRankOffsets[offsetIdx][i]);

            flipImages2[i].setLayoutParams(cardParams);
            bottomCards[i].setLayoutParams(cardParams);
            flipImages3[i].setLayoutParams(cardParams);
            flipImages4[i].setLayoutParams(cardParams);

            i++;
        }

        topCardRow.bringToFront();
        leftCardRow.bringToFront();
        rightCardRow.bringToFront();
        bottomRow.bringToFront();

        // topCardRow is turned 90 degrees, leftCardRow 180 and rightCardRow 270; bottomRow keeps
        // its orientation.
        topCardRow.setRotation(90);
        leftCardRow.setRotation(180);
        rightCardRow.setRotation(270);

        tableLayout.invalidate();
    }

    // Tapping a new card highlights the playable ones; tapping the selected card again plays it.
    void selectCard(int index) {
        if (selectedIndex != index) {
            firstCardPlayed = false;
            selectedIndex = index;
            try {
                for (int i = 0; i < gameState.myCards.size(); i++) {
                    for (int j = 0; j < cardCodes.length; j++) {
                        if (gameState.myCards.get(i).contains(cardCodes[j])) {
                            cardViews[i].setImageResource(cardFaceIds[j]);
                        }
                    }
                }
                if (!gameState.trumpSuit.equals("N")) {
                    for (int i = 0; i < gameState.myCards.size(); i++) {
                        for (int j = 0; j < cardCodes.length; j++) {
                            if (gameState.myCards.get(i).contains(gameState.trumpSuit)
                                    && gameState.myCards.get(i).contains(cardCodes[j])) {
                                cardViews[i].setImageResource(altResIds[j]);
                            }
                        }
                    }
                }
                // With a led suit the same playability tint as in layoutHandCards is applied; with
                // currentColor "N" the tint is left as it was.
                if (!gameState.currentColor.equals("N")) {
                    for (int i = 0; i < gameState.myCards.size(); i++) {
                        ImageView cardView;
                        int color;
                        if (!gameState.myCards.get(i).contains(gameState.currentColor)
                                && (!gameState.currentColor.equals(gameState.trumpSuit) || !gameState.myCards.get(i).contains("J"))
                                && (!gameState.currentColor.equals("J") || !gameState.myCards.get(i).contains(gameState.trumpSuit))
                                && canFollowLead()) {
                            cardView = cardViews[i];
                            color = dimColor;
                        } else {
                            cardView = cardViews[i];
                            color = normalColor;
                        }
                        cardView.setColorFilter(color);
                    }
                }
                // When cardPlayPending is false only trump cards stay untinted.
                if (!cardPlayPending) {
                    for (int i = 0; i < gameState.myCards.size(); i++) {
                        ImageView cardView;
                        int color;
                        if (gameState.myCards.get(i).contains(gameState.trumpSuit)) {
                            cardView = cardViews[i];
                            color = normalColor;
                        } else {
                            cardView = cardViews[i];
                            color = dimColor;
                        }
                        cardView.setColorFilter(color);
                    }
                }
                return;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // firstCardPlayed blocks a second play before onCardPlayed has handled the first; it is
        // cleared when a new card is selected and when a trick ends.
        if (!firstCardPlayed) {
            cardAnimating = true;
            bidPhase = false;
            humanTurn = false;
            sendCardTransfer(index);
            soundPlayer.play();
        }
    }

    /**
     * Only tells the dashboard to refresh; both time arguments are not read.
     */
    void postChipsChanged(long millisUntilFinished, long totalMillis) {
        notifyDashboard();
    }

    /**
     * Animates a card into the next free discard slot over 350 ms while fewer than six are
     * discarded. From the hand, the card flies to the slot and the first kitty card still present
     * flies to the hand card's place, HandCardAnimationListener finishing the swap. From the kitty
     * row, card index flies to the slot, is disabled, and TableCardAnimationListener finishes.
     * Example: slot at (400, 300) and card at (150, 600) give a move of (250, -300).
     */
    void moveCardToTable(boolean fromHand, int index) {
        if (playedCards.size() != 6) {
            // If no slot is tagged "empty", slotTargetX and slotTargetY keep the values from the
            // previous call.
            for (int i = 0; i < cardSlots.length; i++) {
                if (cardSlots[i].getTag().toString().equals("empty")) {
                    slotTargetX = slotScreenPos[i][0];
                    slotTargetY = slotScreenPos[i][1];
                    break;
                }
            }
            if (fromHand) {
                TranslateAnimation animation = new TranslateAnimation(0.0F, slotTargetX - getAbsoluteLeft(cardViews[index]), 0.0F,
                        slotTargetY - getAbsoluteTop(cardViews[index]));
                animation.setDuration(350L);
                animation.setFillAfter(false);
                cardViews[index].setRotation(0.0F);
                cardViews[index].startAnimation(animation);
                for (int i = 0; i < cardViews2.length; i++) {
                    if (handCardNames[i] != null) {
                        int cardX = extraCardScreenPos[i][0];
                        int cardY = extraCardScreenPos[i][1];
                        TranslateAnimation tableAnimation = new TranslateAnimation(0.0F, getAbsoluteLeft(cardViews[index]) - cardX,
                                0.0F, getAbsoluteTop(cardViews[index]) - cardY);
                        tableAnimation.setDuration(350L);
                        tableAnimation.setFillAfter(false);
                        cardViews2[i].startAnimation(tableAnimation);
                        tableAnimation.setAnimationListener(new HandCardAnimationListener(this, i, fromHand, index));
                        return;
                    }
                }
                return;
            }
            int cardX = extraCardScreenPos[index][0];
            int cardY = extraCardScreenPos[index][1];
            TranslateAnimation animation = new TranslateAnimation(0.0F, slotTargetX - cardX, 0.0F, slotTargetY - cardY);
            animation.setDuration(350L);
            animation.setFillAfter(false);
            cardViews2[index].setRotation(0.0F);
            cardViews2[index].startAnimation(animation);
            cardViews2[index].setEnabled(false);
            animation.setAnimationListener(new TableCardAnimationListener(this, index, fromHand));
        }
    }

    /**
     * Removes only the first entry equal to card; a card not in the list leaves it unchanged.
     */
    private static void removeCard(String card, ArrayList<String> cardList) {
        new StringBuilder(">>>>>>...   remove card  = ").append(card);

        for (int i = 0; i < cardList.size(); i++) {
            if (card.equals(cardList.get(i))) {
                cardList.remove(i);
                return;
            }
        }
    }

    /**
     * Always enables the menu button and the four avatars; the argument is not read.
     */
    private void setButtonsEnabled(boolean enabled) {
        menuButton.setEnabled(true);
        try {
            bottomAvatar.setEnabled(true);
            leftUserImage.setEnabled(true);
            topUserImage.setEnabled(true);
            rightUserImage.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Visible with faceDown puts card backs on all thirteen views; visible without it sorts the
     * hand and sets faces for the cards held; not visible hides all thirteen. Both visible paths
     * make every view VISIBLE, whatever the hand size.
     */
    void showHand(boolean visible, boolean faceDown) {
        if (visible) {
            if (faceDown) {
                for (ImageView cardView : cardViews) {
                    cardView.setImageResource(R.drawable.back_card);
                }
            } else {
                gameState.myCards = sortHand(gameState.myCards);
                for (int i = 0; i < gameState.myCards.size(); i++) {
                    for (int j = 0; j < cardCodes.length; j++) {
                        if (gameState.myCards.get(i).contains(cardCodes[j])) {
                            cardViews[i].setImageResource(cardFaceIds[j]);
                        }
                    }
                }
            }

            for (ImageView cardView : cardViews) {
                cardView.setVisibility(View.VISIBLE);
            }
            return;
        }
        for (ImageView cardView : cardViews) {
            cardView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the flag for a suit in a seat's void array: index 0 K, 1 L, 2 F, 3 S. Any other letter,
     * such as "N" or "J", leaves the array unchanged. sendTransferCard calls it when a seat trumps
     * a lead.
     */
    private void markSuitUsed(boolean[] suitUsed, String suit) {
        int i;

        switch (suit) {
            case "K":
                suitUsed[0] = true;
                break;
            case "L":
                suitUsed[1] = true;
                break;
            case "F":
                suitUsed[2] = true;
                break;
            case "S":
                suitUsed[3] = true;
                break;
            default:
                break;
        }

        for (i = 0; i < gameState.leftClosedSuits.length; i++) {
            new StringBuilder("LEFt KAPAT ARRAY : ").append(gameState.leftClosedSuits[i]);
            new StringBuilder("right KAPAT ARRAY : ").append(gameState.rightClosedSuits[i]);
            new StringBuilder("top KAPAT ARRAY : ").append(gameState.topClosedSuits[i]);
            new StringBuilder("bottom KAPAT ARRAY : ").append(gameState.bottomClosedSuits[i]);
        }
    }

    /**
     * Same walk as getAbsoluteLeft, for the top edge.
     */
    int getAbsoluteTop(View view) {
        if (view.getParent() != view.getRootView())
            return view.getTop() + getAbsoluteTop((View) view.getParent());
        else
            return view.getTop();
    }

    /**
     * Returns the text before the first dash: "F-9-0" gives "F" and "N" gives "N". With a null
     * card the caught exception leaves parts empty, and parts[0] then throws.
     */
    private static String getSuitPrefix(String card) {
        String[] parts = new String[0];
        try {
            parts = card.split("-");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parts[0];
    }

    /**
     * Returns a lowest-ranked card of hand, breaking ties at random because the list is shuffled
     * first. The shuffle reorders the caller's list, gameState.myCards in dealCards; an empty hand
     * throws at get(0).
     */
    private String pickLowestCard(ArrayList<String> hand) {
        Collections.shuffle(hand);

        String lowestCard = hand.get(0);
        int lowestValue = parseIndexSuffix(lowestCard);

        for (int index = 0; index < hand.size(); index++) {
            if (parseIndexSuffix(hand.get(index)) < lowestValue) {
                lowestCard = hand.get(index);
                lowestValue = parseIndexSuffix(lowestCard);
            }
        }

        return lowestCard;
    }

    /**
     * Sets the deal origin, posts one task per seat view to read its position after layout, builds
     * the four board slide animations and creates the thirteen card views of each fan row.
     * fadeAnimation must be loaded before this call, as onCreate does.
     */
    private void setupTable() {
        dealOriginX = gameSettings.screenWidth / 2 - cardHeightUnit / 2;
        dealOriginY = gameSettings.screenHeight / 2 - cardHeight / 2;
        rightUserImage.post(new RightAvatarLayoutTask(this));
        bottomCard.post(new BottomCardLayoutTask(this));
        leftCardLeft.post(new LeftCardLeftLayoutTask(this));
        topCardTop.post(new TopCardTopLayoutTask(this));
        leftCard.post(new LeftCardLayoutTask(this));
        rightCardRight.post(new RightCardRightLayoutTask(this));
        topCard.post(new TopCardLayoutTask(this));
        rightCard.post(new RightCardLayoutTask(this));
        bottomAvatar.post(new BottomAvatarLayoutTask(this));
        topUserImage.post(new TopAvatarLayoutTask(this));
        leftUserImage.post(new LeftAvatarLayoutTask(this));
        // Board size scaled from a 1280px wide reference layout
        int boardWidth = gameSettings.screenWidth * 514 / 1280;
        // Example: a 1280 px wide screen gives a 514 x 265 board. TranslateAnimation takes fromX,
        // toX, fromY, toY as offsets from the view's own laid-out position.
        int boardHeight = boardWidth * 265 / 514;
        float fromBottomX = cardHeight / 2 + cardHeightUnit / 10;
        float targetX = gameSettings.screenWidth / 2 - boardWidth / 2;
        float fromBottomY = gameSettings.screenHeight - cardHeight / 2;
        float targetY = gameSettings.screenHeight / 2 - boardHeight / 2;
        // The ConstraintSet is cloned here and handed to the four slide listeners rather than
        // applied at once.
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(tableLayout);
        constraints.connect(centerCard.getId(), ConstraintSet.TOP, centerCard.getId(), ConstraintSet.TOP, 0);
        constraints.connect(centerCard.getId(), ConstraintSet.LEFT, centerCard.getId(), ConstraintSet.LEFT, 0);
        constraints.setHorizontalBias(centerCard.getId(), 0.5F);
        constraints.setVerticalBias(centerCard.getId(), 0.52F);
        try {
            slideAnimTop = new TranslateAnimation(fromBottomX, targetX, fromBottomY, targetY);
            slideAnimTop.setDuration(1000L);
            float fromTopX = gameSettings.screenWidth / 2 - boardWidth / 2;
            float fromTopY = cardHeight / 2;
            slideAnimRight = new TranslateAnimation(fromTopX, targetX, fromTopY, targetY);
            slideAnimRight.setDuration(1000L);
            float fromLeftX = cardHeight / 2 + cardHeightUnit / 2;
            float fromLeftY = gameSettings.screenHeight / 2 - cardHeight / 2;
            slideAnimLeft = new TranslateAnimation(fromLeftX, targetX, fromLeftY, targetY);
            slideAnimLeft.setDuration(1000L);
            float fromRightX = gameSettings.screenWidth - boardWidth;
            float fromRightY = gameSettings.screenHeight / 2 - cardHeight / 2;
            slideAnimBottom = new TranslateAnimation(fromRightX, targetX, fromRightY, targetY);
            slideAnimBottom.setDuration(1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        slideAnimTop.setAnimationListener(new FromBottomAnimationListener(this, constraints));
        slideAnimRight.setAnimationListener(new FromTopAnimationListener(this, constraints));
        slideAnimLeft.setAnimationListener(new FromLeftAnimationListener(this, constraints));
        slideAnimBottom.setAnimationListener(new FromRightAnimationListener(this, constraints));
        fadeAnimation.setAnimationListener(new PopAnimationListener(this));
        int fanCardWidth = gameSettings.screenWidth * 45 / 1280;
        int fanCardHeight = fanCardWidth * 70 / 40;
        // Each row starts with thirteen hidden cards, 45 x 78 px on a 1280 px wide screen. Cards 0
        // to 11 overlap by half a width and take the drop and angle of row 1 (the 12-card fan);
        // card 12 keeps the scaled top margin of 100 and no rotation until showPlayerCards lays
        // the row out.
        for (int i = 0; i < bottomCards.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fanCardWidth, fanCardHeight);
            if (i != 0) {
                // Cards after the first overlap by half a card
                params.leftMargin = -(fanCardWidth / 2);
            }
            params.topMargin = gameSettings.scaleHeightPixels(100);
            bottomCards[i] = new ImageView(getApplicationContext());
            flipImages2[i] = new ImageView(getApplicationContext());
            flipImages3[i] = new ImageView(getApplicationContext());
            flipImages4[i] = new ImageView(getApplicationContext());
            if (i < bottomCards.length - 1) {
                params.leftMargin = -(fanCardWidth / 2);
                params.topMargin = cardOffsets[1][i] * fanCardHeight / 720;
                bottomCards[i].setRotation(cardRankOffsets[1][i]);
                flipImages2[i].setRotation(cardRankOffsets[1][i]);
                flipImages3[i].setRotation(cardRankOffsets[1][i]);
                flipImages4[i].setRotation(cardRankOffsets[1][i]);
            }
            bottomCards[i].setLayoutParams(params);
            flipImages2[i].setLayoutParams(params);
            flipImages3[i].setLayoutParams(params);
            flipImages4[i].setLayoutParams(params);
            // bottomCards go into leftCardRow, flipImages2 into topCardRow, flipImages3 into
            // rightCardRow and flipImages4 into bottomRow.
            leftCardRow.addView(bottomCards[i]);
            topCardRow.addView(flipImages2[i]);
            rightCardRow.addView(flipImages3[i]);
            bottomRow.addView(flipImages4[i]);
            bottomCards[i].setVisibility(View.GONE);
            flipImages2[i].setVisibility(View.GONE);
            flipImages3[i].setVisibility(View.GONE);
            flipImages4[i].setVisibility(View.GONE);
        }
    }

    // player: 1 = bottom, 2 = right, 3 = top, 4 = left
    void showTurnIndicator(int player) {
        try {
            // The fans in three of the rows are hidden first; flipImages4 is left as it is.
            for (int i = 0; i < flipImages2.length; i++) {
                flipImages2[i].setVisibility(View.GONE);
                bottomCards[i].setVisibility(View.GONE);
                flipImages3[i].setVisibility(View.GONE);
            }
            // The glow scales from 130% to 100% around its centre every 500 ms and runs until
            // cleared. All four glows are stopped and hidden before one starts, so player 0 hides
            // them all.
            ScaleAnimation animation = new ScaleAnimation(1.3F, 1.0F, 1.3F, 1.0F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(500L);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            if (bottomTurnIndicator.getAnimation() != null) {
                bottomTurnIndicator.clearAnimation();
            }
            if (rightTurnIndicator.getAnimation() != null) {
                rightTurnIndicator.clearAnimation();
            }
            if (leftTurnIndicator.getAnimation() != null) {
                leftTurnIndicator.clearAnimation();
            }
            if (topTurnIndicator.getAnimation() != null) {
                topTurnIndicator.clearAnimation();
            }
            bottomTurnIndicator.setVisibility(View.GONE);
            rightTurnIndicator.setVisibility(View.GONE);
            leftTurnIndicator.setVisibility(View.GONE);
            topTurnIndicator.setVisibility(View.GONE);
            if (player == 1) {
                // When the seat is down to one card, the detail button is disabled and a visible
                // Scoreboard is sent message 770077.
                if (gameState.myCards.size() == 1) {
                    actionButton.setEnabled(false);
                    if (Scoreboard.visible && gameState.myCards.size() == 1) {
                        Message message = new Message();
                        message.what = 770077;
                        if (Scoreboard.uiHandler != null) {
                            Scoreboard.uiHandler.sendMessage(message);
                        }
                    }
                }
                bottomTurnIndicator.setVisibility(View.VISIBLE);
                bottomTurnIndicator.startAnimation(animation);
            } else if (player == 2) {
                rightTurnIndicator.setVisibility(View.VISIBLE);
                rightTurnIndicator.startAnimation(animation);
                if (gameState.rightCards.size() == 1) {
                    actionButton.setEnabled(false);
                    if (Scoreboard.visible && gameState.rightCards.size() == 1) {
                        Message message = new Message();
                        message.what = 770077;
                        if (Scoreboard.uiHandler != null) {
                            Scoreboard.uiHandler.sendMessage(message);
                        }
                    }
                }
            } else if (player == 3) {
                topTurnIndicator.setVisibility(View.VISIBLE);
                topTurnIndicator.startAnimation(animation);
                if (gameState.topCards.size() == 1) {
                    actionButton.setEnabled(false);
                    if (Scoreboard.visible && gameState.topCards.size() == 1) {
                        Message message = new Message();
                        message.what = 770077;
                        if (Scoreboard.uiHandler != null) {
                            Scoreboard.uiHandler.sendMessage(message);
                        }
                    }
                }
            } else if (player == 4) {
                leftTurnIndicator.setVisibility(View.VISIBLE);
                leftTurnIndicator.startAnimation(animation);
                if (gameState.leftCards.size() == 1) {
                    actionButton.setEnabled(false);
                    if (Scoreboard.visible && gameState.leftCards.size() == 1) {
                        Message message = new Message();
                        message.what = 770077;
                        if (Scoreboard.uiHandler != null) {
                            Scoreboard.uiHandler.sendMessage(message);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs DelayedTurnTask after 600 ms; the delay argument is not read.
     */
    static void scheduleNextTurn(Playing playing, long delay) {
        try {
            new Handler().postDelayed(new DelayedTurnTask(playing), 600L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always flies the kitty pile from the table to the bid winner's seat; the show argument is
     * not read.
     */
    static void hideKittyCards(Playing playing, boolean show) {
        playing.animateKittyCards(false);
    }

    // Moves a card into the discard pile, either from the hand (swapping in a kitty card) or from the kitty
    static void onKittyCardChosen(Playing playing, boolean fromHand, int index) {
        if (fromHand) {
            // From the hand: the chosen card is discarded, the first kitty card still present
            // takes its place in myCards and in cardViews, and that kitty entry becomes null.
            // layoutHandCards then re-sorts, so index no longer names this card.
            playing.playedCards.add(playing.gameState.myCards.get(index));
            for (int k = 0; k < playing.cardViews2.length; k++) {
                if (playing.handCardNames[k] == null) {
                    continue;
                }
                playing.cardViews2[k].setImageResource(0);
                playing.cardViews2[k].setTag("empty");
                playing.gameState.myCards.set(index, playing.handCardNames[k]);
                for (int n = 0; n < playing.cardCodes.length; n++) {
                    if (playing.handCardNames[k].contains(playing.cardCodes[n])) {
                        playing.cardViews[index].setImageResource(playing.cardFaceIds[n]);
                        playing.cardViews[index].setRotation(playing.cardRankOffsets[0][index]);
                    }
                }
                playing.handCardNames[k] = null;
                break;
            }
            playing.layoutHandCards();
        } else {
            // From the kitty row the card is discarded and its entry becomes null, so
            // layoutTrickCards skips it.
            playing.playedCards.add(playing.handCardNames[index]);
            playing.handCardNames[index] = null;
        }
        playing.layoutTrickCards();
        if (playing.playedCards.size() >= 6) {
            playing.playButton.setBackgroundResource(R.drawable.btn);
            playing.playButton.setEnabled(true);
        } else {
            playing.playButton.setBackgroundResource(R.drawable.btn);
            playing.playButton.setEnabled(false);
        }
        // The newest discard goes into the first empty slot. Because the last pass over
        // playedCards handles that discard, the slot ends with its trump image when it holds the
        // trump letter and its face otherwise; the tag becomes the card code, "@" and a drawable
        // id. Only one slot is filled per call.
        for (ImageView view : playing.cardSlots) {
            if (view.getTag().toString().equals("empty")) {
                String lastCard = playing.playedCards.get(playing.playedCards.size() - 1);
                for (int i = 0; i < playing.cardCodes.length; i++) {
                    if (lastCard != null && lastCard.contains(playing.cardCodes[i])) {
                        for (int j = 0; j < playing.playedCards.size(); j++) {
                            for (int k = 0; k < playing.altResIds.length; k++) {
                                if (playing.playedCards.get(j).contains(playing.cardCodes[k])) {
                                    if (playing.playedCards.get(j).contains(playing.gameState.trumpSuit)) {
                                        try {
                                            view.setTag(playing.playedCards.get(playing.playedCards.size() - 1) + "@"
                                                    + playing.altResIds[i]);
                                            view.setBackgroundResource(playing.altResIds[k]);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        view.setTag(playing.playedCards.get(playing.playedCards.size() - 1) + "@"
                                                + playing.cardFaceIds[i]);
                                        view.setBackgroundResource(playing.cardFaceIds[i]);
                                    }
                                }
                            }
                        }
                    }
                }
                new StringBuilder("Playing Screen :::: ").append(playing.playedCards.toString()).append(" **")
                        .append(view.getTag()).append(" :::").append(playing.gameState.trumpSuit);
                return;
            }
        }
    }

    // Flies the kitty cards in from (or back to) the bid winner's seat
    private void animateKittyCards(boolean show) {
        int offsetX;
        int offsetY;
        // Offsets run from the kitty pile to the bidder's avatar. Seat 1 uses the fixed point (30,
        // screenHeight - 100), and any unknown seat gives 0, 0, so the cards do not move.
        if (gameState.highestBidderSeat == 4) {
            offsetX = leftAvatarX - deckScreenPos[0];
            offsetY = leftAvatarY - deckScreenPos[1];
            bidPromptText.setText("CHOOSE KITTY CARDS " + userNames.get("left_user_name"));
        } else if (gameState.highestBidderSeat == 2) {
            offsetX = rightAvatarX - deckScreenPos[0];
            offsetY = rightAvatarY - deckScreenPos[1];
            bidPromptText.setText("CHOOSE KITTY CARDS " + userNames.get("right_user_name"));
        } else if (gameState.highestBidderSeat != 3) {
            if (gameState.highestBidderSeat == 1) {
                offsetX = 30 - deckScreenPos[0];
                offsetY = gameSettings.screenHeight - 100 - deckScreenPos[1];
                bidPromptText.setText("CHOOSE KITTY CARDS " + PreferenceManager.getUserName());
            } else {
                offsetX = 0;
                offsetY = 0;
            }
        } else {
            offsetX = topAvatarX - deckScreenPos[0];
            offsetY = topAvatarY - deckScreenPos[1];
            bidPromptText.setText("CHOOSE KITTY CARDS " + userNames.get("top_user_name"));
        }
        // The first round always gets a scoreboard entry. Later rounds get one only when
        // bidsPlaced > 1, and hasShownSummary stops a second entry for the same round.
        if (bidRows.size() == 0) {
            // The first round's row and any later one allowed here use the table's target, and a
            // new adapter is bound so the list shows the row.
            ScoreRow round = new ScoreRow();
            round.setTrump(gameState.trumpSuit);
            round.setMyPoints(0);
            round.setOpponentPoints(0);
            round.setTarget(gameSettings.message.equals("bidwhist_mode") ? "(-" + selectedTable.getPoints() + "/" + selectedTable.getPoints() + ")" : String.valueOf(selectedTable.getPoints()));
            bidRows.add(round);
            cardAdapter = new RoundAdapter();
            cardListView.setAdapter(cardAdapter);
        } else if (bidsPlaced > 1 && !hasShownSummary) {
            hasShownSummary = true;
            ScoreRow round = new ScoreRow();
            round.setTarget(gameSettings.message.equals("bidwhist_mode") ? "(-" + selectedTable.getPoints() + "/" + selectedTable.getPoints() + ")" : String.valueOf(selectedTable.getPoints()));
            round.setTrump(gameState.trumpSuit);
            round.setMyPoints(0);
            round.setOpponentPoints(0);
            bidRows.add(round);
            cardAdapter = new RoundAdapter();
            cardListView.setAdapter(cardAdapter);
        }
        cardsBunchFrame.setVisibility(View.VISIBLE);
        bottomBar2.bringToFront();
        // show flies cards from the avatar to the pile, otherwise from the pile to the avatar.
        // Each card starts 25 ms after the previous one and flies 2 s; with six cards the last
        // KittyCardAnimationTask runs 2125 ms after the call.
        for (int i = 0; i < backCards.length; i++) {
            backCards[i].setVisibility(View.VISIBLE);
            TranslateAnimation animation;
            if (show) {
                animation = new TranslateAnimation(offsetX, 0.0F, offsetY, 0.0F);
            } else {
                animation = new TranslateAnimation(0.0F, offsetX, 0.0F, offsetY);
            }
            int startOffset = i * 25;
            animation.setStartOffset(startOffset);
            animation.setDuration(2000L);
            backCards[i].startAnimation(animation);
            new Handler().postDelayed(new KittyCardAnimationTask(this, i, show), startOffset + 2000);
        }
    }

    // mode 0 returns the next bid suit code in turn; mode 1 shows the current trump suit
    private String updateTrumpSuit(int mode) {
        String code = "";
        // Successive mode 0 calls return L, K, S, F, NT and then L again.
        if (mode == 0) {
            code = suitCodes[suitCodeIndex];
            suitCodeIndex++;
            if (suitCodeIndex == 5) {
                suitCodeIndex = 0;
            }
        }
        if (mode == 1) {
            scoreTrumpIcon.setVisibility(View.VISIBLE);
            switch (gameState.trumpSuit) {
                case "L":
                    trumpIcon.setBackgroundResource(R.drawable.trump_heart);
                    scoreTrumpIcon.setBackgroundResource(R.drawable.icn_heart_color);
                    trumpInfoFrame.setBackgroundResource(R.drawable.trump_heart);
                    break;
                case "K":
                    trumpIcon.setBackgroundResource(R.drawable.trump_spade);
                    scoreTrumpIcon.setBackgroundResource(R.drawable.icn_spade_color);
                    trumpInfoFrame.setBackgroundResource(R.drawable.trump_spade);
                    break;
                case "S":
                    trumpIcon.setBackgroundResource(R.drawable.trump_diamond);
                    scoreTrumpIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                    trumpInfoFrame.setBackgroundResource(R.drawable.trump_diamond);
                    break;
                case "F":
                    trumpIcon.setBackgroundResource(R.drawable.trump_club);
                    scoreTrumpIcon.setBackgroundResource(R.drawable.icn_club_color);
                    trumpInfoFrame.setBackgroundResource(R.drawable.trump_club);
                    break;
                default:
                    trumpIcon.setBackgroundResource(R.drawable.trump_no);
                    scoreTrumpIcon.setBackgroundResource(R.drawable.icn_nt_color);
                    trumpInfoFrame.setBackgroundResource(R.drawable.trum_noo);
                    break;
            }
        }
        // Both modes end by hiding trumpInfoFrame and the prompt; mode 1 returns "".
        trumpInfoFrame.setVisibility(View.INVISIBLE);
        bidPromptText.setVisibility(View.GONE);
        return code;
    }

    /**
     * Returns the highest-ranked card; with ">=" the last of equal ranks wins, so [S-5-0, F-14-0,
     * L-14-0] gives L-14-0. An empty list goes to findLowestCard, which reads get(0).
     */
    private String findHighestCard(ArrayList<String> list) {
        ArrayList<String> copy = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            copy.add(list.get(i));
        }
        String card;
        if (copy.size() == 0) {
            card = findLowestCard(list);
        } else {
            int highest = parseIndexSuffix(copy.get(0));
            card = "N";
            for (int i = 0; i < copy.size(); i++) {
                if (parseIndexSuffix(copy.get(i)) >= highest) {
                    highest = parseIndexSuffix(copy.get(i));
                    card = copy.get(i);
                }
            }
        }
        return card;
    }

    /**
     * Wires the menu, avatars, hand cards (doneListener), kitty row cards (cardClickListener),
     * overlay and table to their handlers, shows the starting totals and binds a new RoundAdapter
     * over bidRows. It must run after bindViews and setupDiscardPopup, which create these views
     * and overlayFrame.
     */
    private void setupListeners() {
        menuButton.setOnClickListener(this);
        try {
            leftUserImage.setOnClickListener(this);
            rightUserImage.setOnClickListener(this);
            topUserImage.setOnClickListener(this);
            bottomAvatar.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (ImageView view : cardViews) {
            view.setOnClickListener(doneListener);
        }
        for (ImageView view : cardViews2) {
            view.setOnClickListener(cardClickListener);
        }
        overlayFrame.setOnClickListener(this);
        tableLayout.setOnClickListener(this);
        myTotalScoreText.setText(String.valueOf(myScore));
        opponentTotalScoreText.setText(String.valueOf(oppScore));
        myTeamScoreText.setText(String.valueOf(myScore));
        opponentTeamScoreText.setText(String.valueOf(oppScore));
        scoreButtonLayout.setOnClickListener(new ScoreboardLaunchListener(this));
        actionButton.setOnClickListener(new ActionButtonClickListener(this));
        bidHistory.clear();
        dealtCards.clear();
        new StringBuilder("position of bidRows : : : 11111   ").append(bidRows.size());
        cardAdapter = new RoundAdapter();
        cardListView.setAdapter(cardAdapter);
    }

    // Replaces the player's hand with the cards sent in the JSON response
    private void onHandReceived(String json) {
        try {
            // The hand is tinted first so the old cards look inactive until layoutHandCards
            // redraws them.
            for (ImageView view : cardViews) {
                view.setColorFilter(dimColor);
            }
            JSONArray cards = new JSONObject(json).getJSONObject("data").getJSONArray("card");
            gameState.myCards.clear();
            for (int i = 0; i < cards.length(); i++) {
                String card = cards.getString(i);
                gameState.myCards.add(card);
            }
            cardsReceived = true;
            dimCards = false;
            // A 12-card hand is padded with a placeholder card
            if (gameState.myCards.size() == 12) {
                gameState.myCards.add("U-0-0");
            }
            layoutHandCards();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Clears the bid message and sets the three order buttons (uptown, downtown, no trump) to the
	 * given enabled state, each with the plain button background.
	 */
	void setButtonsEnabled2(boolean enabled) {
		messageText.setVisibility(TextView.GONE);
		messageText.setText("");
		uptownButton.setBackgroundResource(R.drawable.btn);
		downtownButton.setBackgroundResource(R.drawable.btn);
		noTrumpButton.setBackgroundResource(R.drawable.btn);
		uptownButton.setEnabled(enabled);
		downtownButton.setEnabled(enabled);
		noTrumpButton.setEnabled(enabled);
	}

	/**
	 * Returns the first card with the lowest rank; strict < keeps the earliest of equal ranks. An
	 * empty list throws at get(0).
	 */
	private String findLowestCard(ArrayList<String> hand) {

		int compareValue = parseIndexSuffix(hand.get(0));
		String lowestCard = hand.get(0);

		for (int i = 0; i < hand.size(); i++) {
			if (parseIndexSuffix(hand.get(i)) < compareValue) {
				compareValue = parseIndexSuffix(hand.get(i));
				lowestCard = hand.get(i);
			}
		}
		return lowestCard;
	}

	/**
	 * Looks up left_anim_card0 to left_anim_card12 and the matching top, right and bottom series
	 * by name; these ids start at 0.
	 */
	private void bindAnimCards() {
		for (int i = 0; i < leftAnimCards.length; i++) {
			int resId = getResources().getIdentifier("left_anim_card" + i, "id",
					getPackageName());
			leftAnimCards[i] = findViewById(resId);

			int resId1 = getResources().getIdentifier("top_anim_card" + i,
					"id", getPackageName());
			topAnimCards[i] = findViewById(resId1);

			int resId2 = getResources().getIdentifier("right_anim_card" + i,
					"id", getPackageName());
			rightAnimCards[i] = findViewById(resId2);

			int resId3 = getResources().getIdentifier("bottom_anim_card" + i,
					"id", getPackageName());
			bottomAnimCards[i] = findViewById(resId3);
		}
	}

	/**
	 * Picks the next code from the suitCodes cycle as trump and wraps it as
	 * {"data":{"hukam":code}}. The status is hidden after 2.5 s, HukamRevealTask runs on uiHandler
	 * after 8 s and HukamRunnable gets the payload and seat after 8.5 s. The sound plays only
	 * while the app is in front and the screen unlocked.
	 */
	void sendHukamUpdate(int playerNumber) {
		gameState.trumpSuit = updateTrumpSuit(0);
		JSONObject hukamObj = null;
		try {
			hukamObj = new JSONObject();
			JSONObject hukamJson = new JSONObject();
			hukamJson.put("hukam", gameState.trumpSuit);
			hukamObj.put("data", hukamJson);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		String payload = hukamObj.toString();
		if (Playing.uiHandler == null)
			initHandler();
		new Handler().postDelayed(new HukamStatusHideTask(this), 2500L);

		Playing.uiHandler.postDelayed(new HukamRevealTask(this), 8000L);

		new Handler().postDelayed(new HukamRunnable(this, payload, playerNumber), 8500L);
		if (isAppInForeground()) {
			if (!isKeyguardLocked()) {
				if (this.soundPlayer != null) {
					this.soundPlayer.play();
				}
			}
		}
	}

    // Seats: 1 bottom (player), 2 right, 3 top, 4 left.
    static void showBid(Playing playing, int seat) {
        // For seats other than 1, the trump is copied from the bid's trumpSuit field before anything reads
        // it. A missing map entry fails here, and a null trumpSuit makes the later equals and switch calls
        // throw. Seat 1 keeps whatever trump was already set. A seat outside 1 to 4 still runs
        // this line, the mode check and the delayed task, but shows no panel.
        if (seat != 1) {
            playing.gameState.trumpSuit = playing.seatBids.get(seat).trumpSuit;
        }
        // Default centre icon: the "S" branches use it as it is and the "F" branches switch it to
        // the club icon first.
        int trumpColorIcon = R.drawable.icn_diamond_color;
        TranslateAnimation animation;
        // Left seat: shows the bid, stores it in currentBid, and sets the order arrow's image and
        // tag ("up" or "down"), which sendTransferCard later reads to pick the play order. The
        // info panel then shows UPTOWN, DOWNTOWN or the trump icon.
        if (seat == 4) {
            playing.leftBidLabel.setText(String.valueOf("Bid " + playing.seatBids.get(4).amount + " : "));
            playing.currentBid = playing.seatBids.get(4).amount;
            if (playing.seatBids.get(4).order.equals("order_up")) {
                playing.leftOrderArrow.setImageResource(R.drawable.uparrow);
                playing.leftOrderArrow.setTag("up");
            } else if (playing.seatBids.get(4).order.equals("order_down")) {
                playing.leftOrderArrow.setImageResource(R.drawable.downarrow);
                playing.leftOrderArrow.setTag("down");
            } else {
                if (playing.seatBids.get(4).noTrump) {
                    new StringBuilder("CASE NAI AVTO : LEFT  ").append(playing.seatBids.get(4).order);
                    if (playing.seatBids.get(4).order.equals("order_up")) {
                        playing.leftOrderArrow.setImageResource(R.drawable.uparrow);
                        playing.leftOrderArrow.setTag("up");
                    } else if (playing.seatBids.get(4).order.equals("order_down")) {
                        playing.leftOrderArrow.setImageResource(R.drawable.downarrow);
                        playing.leftOrderArrow.setTag("down");
                    }
                }
                if (playing.seatBids.get(4).amount != 0) {
                    playing.leftInfoText.setText(String.valueOf("Bid " + playing.seatBids.get(4).amount + " : "));
                }
            }
            // The left bid panel becomes visible before its trump or order text is filled in.
            playing.bidPanelLeft.setVisibility(View.VISIBLE);
            if (playing.seatBids.get(seat).noTrump) {
                if (playing.seatBids.get(seat).order.equals("order_up")) {
                    playing.leftInfoText.setText(String.valueOf("UPTOWN : "));
                    playing.leftInfoImage.setImageResource(R.drawable.uparrow);
                    playing.leftOrderArrow.setImageResource(R.drawable.uparrow);
                    playing.leftInfoImage.setVisibility(View.VISIBLE);
                } else if (playing.seatBids.get(seat).order.equals("order_down")) {
                    playing.leftInfoText.setText(String.valueOf("DOWNTOWN : "));
                    playing.leftInfoImage.setImageResource(R.drawable.downarrow);
                    playing.leftOrderArrow.setImageResource(R.drawable.downarrow);
                    playing.leftInfoImage.setVisibility(View.VISIBLE);
                }
            } else {
                playing.leftInfoText.setText(String.valueOf("TRUMP "));
                switch (playing.gameState.trumpSuit) {
                    case "K":
                        playing.leftInfoImage.setImageResource(R.drawable.icn_spade);
                        break;
                    case "L":
                        playing.leftInfoImage.setImageResource(R.drawable.icn_heart);
                        break;
                    case "S":
                        playing.leftInfoImage.setImageResource(R.drawable.icn_diamond);
                        break;
                    case "F":
                        playing.leftInfoImage.setImageResource(R.drawable.icn_club);
                        break;
                    default:
                        break;
                }
            }
            // The trump letter picks the images for the table badge, score button, info frame and
            // centre icon; without a suit letter only the centre icon changes, and only while
            // isHukamOpen is set.
            if (playing.gameState.trumpSuit.equals("L")) {
                playing.trumpIcon.setBackgroundResource(R.drawable.trump_heart);
                playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_heart_color);
                playing.trumpInfoFrame.setBackgroundResource(R.drawable.trump_heart);
                playing.centerTrumpIcon.setImageResource(R.drawable.icn_heart_color);
            } else if (playing.gameState.trumpSuit.equals("K")) {
                playing.trumpIcon.setBackgroundResource(R.drawable.trump_spade);
                playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_spade_color);
                playing.trumpInfoFrame.setBackgroundResource(R.drawable.trump_spade);
                playing.centerTrumpIcon.setImageResource(R.drawable.icn_spade_color);
            } else if (playing.gameState.trumpSuit.equals("S")) {
                playing.trumpIcon.setBackgroundResource(R.drawable.trump_diamond);
                playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                playing.trumpInfoFrame.setBackgroundResource(R.drawable.trump_diamond);
                playing.centerTrumpIcon.setImageResource(trumpColorIcon);
            } else if (playing.gameState.trumpSuit.equals("F")) {
                playing.trumpIcon.setBackgroundResource(R.drawable.trump_club);
                playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_club_color);
                playing.trumpInfoFrame.setBackgroundResource(R.drawable.trump_club);
                trumpColorIcon = R.drawable.icn_club_color;
                playing.centerTrumpIcon.setImageResource(trumpColorIcon);
            } else if (playing.gameState.isHukamOpen) {
                trumpColorIcon = R.drawable.icn_nt_color;
                playing.centerTrumpIcon.setImageResource(trumpColorIcon);
            }
            // The centre trump frame slides toward the score button's trump icon over 500 ms and
            // snaps back when done, as fill-after is off.
            float deltaX = playing.getAbsoluteLeft(playing.scoreTrumpIcon) - playing.getAbsoluteLeft(playing.frameSlot2);
            float deltaY = playing.getAbsoluteTop(playing.scoreTrumpIcon) - playing.getAbsoluteTop(playing.frameSlot2);
            animation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            animation.setDuration(500L);
            animation.setFillAfter(false);
            if (playing.frameSlot2.getAnimation() != null) {
                playing.frameSlot2.clearAnimation();
            }
            if (playing.centerCard.getAnimation() != null) {
                playing.centerCard.clearAnimation();
            }
            playing.frameSlot2.startAnimation(animation);
        } else if (seat == 2) {
            playing.bidLabelRight.setText(String.valueOf("Bid " + playing.seatBids.get(2).amount + " : "));
            playing.currentBid = playing.seatBids.get(2).amount;
            playing.bidPanelRight.setVisibility(View.VISIBLE);
            if (playing.seatBids.get(2).order.equals("order_up")) {
                playing.bidArrowRight.setImageResource(R.drawable.uparrow);
                playing.bidArrowRight.setTag("up");
            } else if (playing.seatBids.get(2).order.equals("order_down")) {
                playing.bidArrowRight.setImageResource(R.drawable.downarrow);
                playing.bidArrowRight.setTag("down");
            } else {
                if (playing.seatBids.get(2).noTrump) {
                    new StringBuilder("CASE NAI AVTO : RIGHT  ").append(playing.seatBids.get(2).order);
                    if (playing.seatBids.get(2).order.equals("order_up")) {
                        playing.bidArrowRight.setImageResource(R.drawable.uparrow);
                        playing.bidArrowRight.setTag("up");
                    } else if (playing.seatBids.get(2).order.equals("order_down")) {
                        playing.bidArrowRight.setImageResource(R.drawable.downarrow);
                        playing.bidArrowRight.setTag("down");
                    }
                }
                if (playing.seatBids.get(2).amount != 0) {
                    playing.rightInfoText.setText(String.valueOf("Bid " + playing.seatBids.get(2).amount + " : "));
                }
            }
            if (playing.seatBids.get(seat).noTrump) {
                if (playing.seatBids.get(seat).order.equals("order_up")) {
                    playing.rightInfoText.setText(String.valueOf("UPTOWN : "));
                    playing.rightInfoImage.setImageResource(R.drawable.uparrow);
                    playing.bidArrowRight.setImageResource(R.drawable.uparrow);
                    playing.rightInfoImage.setVisibility(View.VISIBLE);
                } else if (playing.seatBids.get(seat).order.equals("order_down")) {
                    playing.rightInfoText.setText(String.valueOf("DOWNTOWN : "));
                    playing.rightInfoImage.setImageResource(R.drawable.downarrow);
                    playing.bidArrowRight.setImageResource(R.drawable.downarrow);
                    playing.rightInfoImage.setVisibility(View.VISIBLE);
                }
            } else {
                playing.rightInfoText.setText(String.valueOf("TRUMP "));
                switch (playing.gameState.trumpSuit) {
                    case "K":
                        playing.rightInfoImage.setImageResource(R.drawable.icn_spade);
                        break;
                    case "L":
                        playing.rightInfoImage.setImageResource(R.drawable.icn_heart);
                        break;
                    case "S":
                        playing.rightInfoImage.setImageResource(R.drawable.icn_diamond);
                        break;
                    case "F":
                        playing.rightInfoImage.setImageResource(R.drawable.icn_club);
                        break;
                    default:
                        break;
                }
            }
            if (playing.gameState.trumpSuit.equals("L")) {
                playing.trumpIcon.setBackgroundResource(R.drawable.trump_heart);
                playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_heart_color);
                playing.trumpInfoFrame.setBackgroundResource(R.drawable.trump_heart);
                playing.centerTrumpIcon.setImageResource(R.drawable.icn_heart_color);
            } else if (playing.gameState.trumpSuit.equals("K")) {
                playing.trumpIcon.setBackgroundResource(R.drawable.trump_spade);
                playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_spade_color);
                playing.trumpInfoFrame.setBackgroundResource(R.drawable.trump_spade);
                playing.centerTrumpIcon.setImageResource(R.drawable.icn_spade_color);
            } else if (playing.gameState.trumpSuit.equals("S")) {
                playing.trumpIcon.setBackgroundResource(R.drawable.trump_diamond);
                playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                playing.trumpInfoFrame.setBackgroundResource(R.drawable.trump_diamond);
                playing.centerTrumpIcon.setImageResource(trumpColorIcon);
            } else if (playing.gameState.trumpSuit.equals("F")) {
                playing.trumpIcon.setBackgroundResource(R.drawable.trump_club);
                playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_club_color);
                playing.trumpInfoFrame.setBackgroundResource(R.drawable.trump_club);
                trumpColorIcon = R.drawable.icn_club_color;
                playing.centerTrumpIcon.setImageResource(trumpColorIcon);
            } else if (playing.gameState.isHukamOpen) {
                trumpColorIcon = R.drawable.icn_nt_color;
                playing.centerTrumpIcon.setImageResource(trumpColorIcon);
            }
            float deltaX = playing.getAbsoluteLeft(playing.scoreTrumpIcon) - playing.getAbsoluteLeft(playing.frameSlot2);
            float deltaY = playing.getAbsoluteTop(playing.scoreTrumpIcon) - playing.getAbsoluteTop(playing.frameSlot2);
            animation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            animation.setDuration(500L);
            animation.setFillAfter(false);
            if (playing.frameSlot2.getAnimation() != null) {
                playing.frameSlot2.clearAnimation();
            }
            if (playing.centerCard.getAnimation() != null) {
                playing.centerCard.clearAnimation();
            }
            playing.frameSlot2.startAnimation(animation);
        } else if (seat != 3) {
            // Seat 1 shows the bid and the arrow, hiding the arrow when the order is neither up
            // nor down. Only a no-trump bid animates the centre frame, with PlayerNoTrumpTask 800
            // ms later.
            if (seat == 1) {
                playing.bottomBidLabel.setText(String.valueOf("Bid " + playing.seatBids.get(1).amount + " : "));
                playing.currentBid = playing.seatBids.get(1).amount;
                if (playing.seatBids.get(1).order.equals("order_up")) {
                    playing.bottomOrderArrow.setImageResource(R.drawable.uparrow);
                } else if (playing.seatBids.get(1).order.equals("order_down")) {
                    playing.bottomOrderArrow.setImageResource(R.drawable.downarrow);
                } else {
                    playing.bottomOrderArrow.setVisibility(View.GONE);
                }
                playing.bidPanel.setVisibility(View.VISIBLE);
                if (playing.seatBids.get(seat).noTrump) {
                    playing.markNoTrumpBid(seat);
                    playing.centerTrumpIcon.setImageResource(R.drawable.icn_nt_color);
                    float deltaX = playing.getAbsoluteLeft(playing.scoreTrumpIcon) - playing.getAbsoluteLeft(playing.frameSlot2);
                    float deltaY = playing.getAbsoluteTop(playing.scoreTrumpIcon) - playing.getAbsoluteTop(playing.frameSlot2);
                    TranslateAnimation playerAnimation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
                    playerAnimation.setDuration(500L);
                    playerAnimation.setFillAfter(false);
                    if (playing.frameSlot2.getAnimation() != null) {
                        playing.frameSlot2.clearAnimation();
                    }
                    if (playing.centerCard.getAnimation() != null) {
                        playing.centerCard.clearAnimation();
                    }
                    playing.frameSlot2.startAnimation(playerAnimation);
                    new Handler().postDelayed(new PlayerNoTrumpTask(playing), 800L);
                }
            }
        } else {
            // Top seat: the same steps with the top views; the trump icon match here ignores case.
            playing.bidLabelTop.setText(String.valueOf("Bid " + playing.seatBids.get(3).amount + " : "));
            playing.currentBid = playing.seatBids.get(3).amount;
            if (playing.seatBids.get(3).amount != 0) {
                playing.topInfoText.setText(String.valueOf("Bid " + playing.seatBids.get(3).amount + " : "));
            }
            playing.bidPanelTop.setVisibility(View.VISIBLE);
            if (playing.seatBids.get(3).order.equals("order_up")) {
                playing.bidArrowTop.setImageResource(R.drawable.uparrow);
                playing.bidArrowTop.setTag("up");
            } else if (playing.seatBids.get(3).order.equals("order_down")) {
                playing.bidArrowTop.setImageResource(R.drawable.downarrow);
                playing.bidArrowTop.setTag("down");
            } else {
                if (playing.seatBids.get(3).noTrump) {
                    new StringBuilder("CASE NAI AVTO : TOP  ").append(playing.seatBids.get(3).order);
                    if (playing.seatBids.get(3).order.equals("order_up")) {
                        playing.bidArrowTop.setImageResource(R.drawable.uparrow);
                        playing.bidArrowTop.setTag("up");
                    } else if (playing.seatBids.get(3).order.equals("order_down")) {
                        playing.bidArrowTop.setImageResource(R.drawable.downarrow);
                        playing.bidArrowTop.setTag("down");
                    }
                }
                if (playing.seatBids.get(3).amount != 0) {
                    playing.topInfoText.setText(String.valueOf("Bid " + playing.seatBids.get(3).amount + " : "));
                }
            }
            if (playing.seatBids.get(seat).noTrump) {
                if (playing.seatBids.get(seat).order.equals("order_up")) {
                    playing.topInfoText.setText(String.valueOf("UPTOWN : "));
                    playing.topInfoImage.setImageResource(R.drawable.uparrow);
                    playing.bidArrowTop.setImageResource(R.drawable.uparrow);
                    playing.topInfoImage.setVisibility(View.VISIBLE);
                } else if (playing.seatBids.get(seat).order.equals("order_down")) {
                    playing.topInfoText.setText(String.valueOf("DOWNTOWN : "));
                    playing.topInfoImage.setImageResource(R.drawable.downarrow);
                    playing.bidArrowTop.setImageResource(R.drawable.downarrow);
                    playing.topInfoImage.setVisibility(View.VISIBLE);
                }
            } else {
                playing.topInfoText.setText(String.valueOf("TRUMP "));
                if (playing.gameState.trumpSuit.equalsIgnoreCase("K")) {
                    playing.topInfoImage.setImageResource(R.drawable.icn_spade);
                } else if (playing.gameState.trumpSuit.equalsIgnoreCase("L")) {
                    playing.topInfoImage.setImageResource(R.drawable.icn_heart);
                } else if (playing.gameState.trumpSuit.equalsIgnoreCase("S")) {
                    playing.topInfoImage.setImageResource(R.drawable.icn_diamond);
                } else if (playing.gameState.trumpSuit.equalsIgnoreCase("F")) {
                    playing.topInfoImage.setImageResource(R.drawable.icn_club);
                }
            }
            if (playing.gameState.trumpSuit.equals("L")) {
                playing.trumpIcon.setBackgroundResource(R.drawable.trump_heart);
                playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_heart_color);
                playing.trumpInfoFrame.setBackgroundResource(R.drawable.trump_heart);
                playing.centerTrumpIcon.setImageResource(R.drawable.icn_heart_color);
            } else if (playing.gameState.trumpSuit.equals("K")) {
                playing.trumpIcon.setBackgroundResource(R.drawable.trump_spade);
                playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_spade_color);
                playing.trumpInfoFrame.setBackgroundResource(R.drawable.trump_spade);
                playing.centerTrumpIcon.setImageResource(R.drawable.icn_spade_color);
            } else if (playing.gameState.trumpSuit.equals("S")) {
                playing.trumpIcon.setBackgroundResource(R.drawable.trump_diamond);
                playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                playing.trumpInfoFrame.setBackgroundResource(R.drawable.trump_diamond);
                playing.centerTrumpIcon.setImageResource(trumpColorIcon);
            } else if (playing.gameState.trumpSuit.equals("F")) {
                playing.trumpIcon.setBackgroundResource(R.drawable.trump_club);
                playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_club_color);
                playing.trumpInfoFrame.setBackgroundResource(R.drawable.trump_club);
                trumpColorIcon = R.drawable.icn_club_color;
                playing.centerTrumpIcon.setImageResource(trumpColorIcon);
            } else if (playing.gameState.isHukamOpen) {
                trumpColorIcon = R.drawable.icn_nt_color;
                playing.centerTrumpIcon.setImageResource(trumpColorIcon);
            }
            float deltaX = playing.getAbsoluteLeft(playing.scoreTrumpIcon) - playing.getAbsoluteLeft(playing.frameSlot2);
            float deltaY = playing.getAbsoluteTop(playing.scoreTrumpIcon) - playing.getAbsoluteTop(playing.frameSlot2);
            animation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            animation.setDuration(500L);
            animation.setFillAfter(false);
            if (playing.frameSlot2.getAnimation() != null) {
                playing.frameSlot2.clearAnimation();
            }
            if (playing.centerCard.getAnimation() != null) {
                playing.centerCard.clearAnimation();
            }
            playing.frameSlot2.startAnimation(animation);
        }
        // Unless gameMode is 1, a trump containing "N" runs applyTrumpBackground and any other
        // trump runs showTrumpAnimation. AfterBidTask follows 2.5 s later for every seat value.
        if (playing.gameState.gameMode != 1) {
            if (playing.gameState.trumpSuit.contains("N")) {
                playing.applyTrumpBackground();
            } else {
                playing.showTrumpAnimation();
            }
        }
        new Handler().postDelayed(new AfterBidTask(playing, seat), 2500L);
    }

    //handles a turn signal for the given seat
    void onTurnReceived(String content) {
        try {
            JSONObject json = new JSONObject(content);
            JSONObject data = json.getJSONObject("data");
            // seat is the player whose turn it is; hs, when present, is a per-seat flag that
            // defaults to 0.
            int seat = data.getInt("seat");

            // A current suit of "N" resets the round before the new turn is handled; the seat
            // taking that turn leads the trick.
            if (gameState.currentColor.equals("N")) {
                resetRound();
                gameState.leadPlayer = seat;
            }

            humanTurn = false;
            cardPlayPending = true;

            int handSize = data.has("hs") ? data.getInt("hs") : 0;

            // Computer seats act through PlayerTurnRunnable after 1 s unless hs is 1.
            // sendPlayingTurn always sends 0, so a turn built there always schedules the computer
            // seat.
            if (handSize != 1 && seat != 1) new Handler().postDelayed(new PlayerTurnRunnable(this, seat), 1000);
            if (seat == 1) {
                humanTurn = true;
                //notify the user when the game is not in front and more than one card is left
                if ((!isAppInForeground() || isKeyguardLocked()) && gameState.myCards.size() != 1
                        && PreferenceManager.isPushNotifications()) {
                    try {
                        Intent kk = new Intent(this, Playing.class);
                        kk.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        kk.putExtra("ReloadData", true);
                        // The notification's intent carries ReloadData, which makes a newly
                        // created instance close itself in onCreate. Both API branches build the
                        // same auto-cancel notification with id 0, so a newer turn replaces an
                        // older one.
                        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, kk, 0);
                        long when = System.currentTimeMillis() + 1000;
                        String ticker = "Bid Whist Offline";
                        String title = "Bid Whist Offline";
                        String text = "Take your turn...";
                        Notification notification;
                        if (Build.VERSION.SDK_INT >= 21) {
                            notification = new Notification(R.mipmap.ic_launcher, ticker, when);
                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                            Notification.Builder builder = new Notification.Builder(this)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentTitle(title)
                                    .setContentText(text);
                            builder.setContentIntent(contentIntent);
                            notification = builder.getNotification();
                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        } else {
                            notification = new Notification(R.mipmap.ic_launcher, ticker, when);
                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                            Notification.Builder builder = new Notification.Builder(this)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentTitle(title)
                                    .setContentText(text);
                            builder.setContentIntent(contentIntent);
                            notification = builder.getNotification();
                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        }
                        NotificationManager o = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        if (o != null) {
                            o.notify(0, notification);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Sound and vibration run only while animationEnabled is set, which onPause
                // clears; the 500 ms vibration runs on its own thread.
                if (animationEnabled) {
                    if (!(this).isFinishing()) {
                        soundPlayer.playTurnSound();
                        if (PreferenceManager.isVibrate()) {
                            Thread thread = new Thread(new VibrateRunnable(this, 500));
                            thread.start();
                        }
                    }
                }

                if (gameState.myCards.size() == 1) {
                    //if user has one card left in hand, simply play the card
                    cardAnimating = true;
                    bidPhase = false;
                    humanTurn = false;
                    sendCardTransfer(0);
                    soundPlayer.playCardSound();
                }
            }
            showTurnIndicator(seat);
            // Same tint rule as layoutHandCards, written the other way round: a card stays
            // untinted if it follows the lead, if it is a joker on a trump lead or a trump on a
            // joker lead, or if the user cannot follow at all.
            if (seat == 1) {
                //dim the cards that may not be played on this trick
                for (int i = 0; i < gameState.myCards.size(); i++) {
                    if (gameState.myCards.get(i).contains(gameState.currentColor) ||
                            (gameState.currentColor.equals(gameState.trumpSuit) && gameState.myCards.get(i).contains("J")) ||
                            (gameState.currentColor.equals("J") && gameState.myCards.get(i).contains(gameState.trumpSuit)) ||
                            !canFollowLead())
                    {
                        cardViews[i].setColorFilter(normalColor);
                    } else {
                        cardViews[i].setColorFilter(dimColor);
                    }
                }

                if (gameState.trumpSuit.equals("N") && GameState.containsCard(gameState.myCards, "J") && (!GameState.containsCard(gameState.myCards, gameState.currentColor))) {
                    bidRaises++;
                    for (int i = 0; i < gameState.myCards.size(); i++) {
                        if (gameState.trumpSuit.equals("N")) {
                            cardViews[i].setColorFilter(normalColor);
                        }
                    }
                }
            } else {
                for (int i = 0; i < gameState.myCards.size(); i++) {
                    cardViews[i].setColorFilter(normalColor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //enables or disables the user frame and the menu button
    private void setFrameAndMenuEnabled(boolean enabled) {
        new StringBuilder(">>>,,,,,,cli>cked  = ").append(enabled);
        bottomUserFrame.setEnabled(enabled);
        menuButton.setEnabled(enabled);

    }

    /**
     * Clears isBusy so onClick handles taps again; it always returns false.
     */
    static boolean clearBusy(Playing playing, boolean z) {
        playing.isBusy = false;
        return false;
    }

    //initialization of bid screen
    private void bindBidViews() {
        bidSelectionLayout = findViewById(R.id.bidSelectionLinear);
        messageText = findViewById(R.id.tool1);
        // btnBid3 to btnBid7 fill bidButtons 0 to 4, all sharing bidClickListener; typefaces must
        // already be loaded.
        for (int i = 0; i < bidButtons.length; i++) {
            int id = getResources().getIdentifier("btnBid" + (i + 3), "id", getPackageName());
            bidButtons[i] = findViewById(id);
            bidButtons[i].setTypeface(typefaces.regular);
            bidButtons[i].setOnClickListener(bidClickListener);
        }
        //find all the buttons with their ids
        uptownButton = findViewById(R.id.btnUptown);
        downtownButton = findViewById(R.id.btnDowntown);
        noTrumpButton = findViewById(R.id.btnNoTrump);
        confirmBidButton = findViewById(R.id.btnBid);
        passButton = findViewById(R.id.btnPass);

        //assign  typefaces to the bid layout
        uptownButton.setTypeface(typefaces.regular);
        messageText.setTypeface(typefaces.regular);
        downtownButton.setTypeface(typefaces.regular);
        noTrumpButton.setTypeface(typefaces.regular);
        confirmBidButton.setTypeface(typefaces.regular);
        passButton.setTypeface(typefaces.regular);
        // All three order buttons start enabled, with the message cleared.
        setButtonsEnabled2(true);
        //set listeners for the bid buttons on the bid screen
        uptownButton.setOnClickListener(new OrderUpBidListener(this));
        downtownButton.setOnClickListener(new OrderDownBidListener(this));
        noTrumpButton.setOnClickListener(new NoTrumpBidListener(this));
        confirmBidButton.setOnClickListener(new BidConfirmListener(this));
        passButton.setOnClickListener(new PassButtonListener(this));
    }

    //stores the selected bid level and shows its icon, levels 1 - 4
    void showDealerMarker(int level) {
        // The mapping is not in order: 1 shows bottomDealerIcon, 2 shows topDealerIcon, 3 shows rightDealerIcon and 4
        // shows leftDealerIcon. Earlier icons are never hidden, and any other level is stored with no
        // icon shown.
        dealerSeat = level;
        if (level == 1) {
            bottomDealerIcon.setVisibility(View.VISIBLE);
        }
        if (level == 4) {
            leftDealerIcon.setVisibility(View.VISIBLE);
        }
        if (level == 2) {
            topDealerIcon.setVisibility(View.VISIBLE);
        }
        if (level == 3) {
            rightDealerIcon.setVisibility(View.VISIBLE);
        }
    }

    //shows the bid panel for the user, or asks the given seat again later
    static void showBidSelection(Playing playing, int seat) {
        new StringBuilder("<<<<<<<<<index selectBid ").append(seat);
        // For the user, all five bid buttons are first reset to enabled, and then those below
        // baseTricks are disabled again.
        if (seat == 1) {
            playing.bidSelectionLayout.bringToFront();
            playing.bidText = playing.gameState.currentBid;
            for (Button button : playing.bidButtons) {
                button.setBackgroundResource(R.drawable.btnbid1);
                button.setEnabled(true);
            }
            // Pass is disabled when the other three seats have all bid and passed, so the user
            // must bid; in that case baseTricks goes back to 0 and every bid from 3 up is open. If
            // all three have bid but currentBid is empty, pass is disabled as well.
            if (!playing.seatBids.containsKey(4) || !playing.seatBids.containsKey(3) || !playing.seatBids.containsKey(2)
                    || !playing.gameState.currentBid.equals("")) {
                if (playing.seatBids.get(4) != null && playing.seatBids.get(3) != null && playing.seatBids.get(2) != null
                        && playing.seatBids.get(4).passed && playing.seatBids.get(3).passed && playing.seatBids.get(2).passed) {
                    playing.baseTricks = 0;
                }
                playing.disableExtraBids(playing.baseTricks);
                playing.passButton.setEnabled(true);
                playing.passButton.setBackgroundResource(R.drawable.btn);
                if (playing.seatBids.containsKey(4) && playing.seatBids.containsKey(3) && playing.seatBids.containsKey(2)
                        && playing.gameState.currentBid.equals("") && playing.seatBids.get(4).passed && playing.seatBids.get(3).passed
                        && playing.seatBids.get(2).passed) {
                    playing.passButton.setEnabled(false);
                    playing.passButton.setBackgroundResource(R.drawable.btn);
                }
            } else {
                playing.passButton.setEnabled(false);
                playing.passButton.setBackgroundResource(R.drawable.btn);
            }
            //the user may not pass when all other seats have passed
            if (playing.seatBids.containsKey(4) && playing.seatBids.containsKey(3) && playing.seatBids.containsKey(2)
                    && playing.seatBids.get(4).passed && playing.seatBids.get(3).passed && playing.seatBids.get(2).passed) {
                new StringBuilder("<<<<<CARDS VAL : USER ").append(playing.seatBids.get(4).passed).append("  ")
                        .append(playing.seatBids.get(3).passed).append("  ")
                        .append(playing.seatBids.get(2).passed);
                playing.passButton.setEnabled(false);
                playing.passButton.setBackgroundResource(R.drawable.btn);
            }
            // The prompt adds the stored bid hint; the overlay and the popup are raised above the
            // table, and the hand is raised last so it stays visible.
            playing.bidPromptText.setText(String.valueOf("Select your bid \n" + PreferenceManager.getBidPrompt()));
            playing.overlayFrame.setVisibility(View.VISIBLE);
            playing.overlayFrame.bringToFront();
            playing.bidSelectionLayout.setVisibility(View.VISIBLE);
            playing.bidSelectionLayout.bringToFront();
            playing.bottomBar.bringToFront();
            return;
        }
        // Another seat's bid is handled 1.5 s later by BidSelectRunnable, and not at all while
        // uiHandler is null.
        if (Playing.uiHandler != null) {
            Playing.uiHandler.postDelayed(new BidSelectRunnable(playing, seat), 1500L);
        }
    }

    static void enableFrameAndMenu(Playing playing, boolean z) {
        playing.setFrameAndMenuEnabled(true);
    }

    /**
     * Handles a "TOC" play message from any seat: puts the card on the table with that seat's
     * animation, records it in the seat's slot, in trickCards and in goneCards, and after 400 ms
     * (fast play) or 1 s runs TurnCheckRunnable for the next step. A card of "N" schedules
     * nothing.
     */
    void onCardPlayed(String content) {
        try {
            // A lead suit of "N" means a new trick, so the table is cleared before cs from the
            // message becomes the lead suit.
            if (gameState.currentColor.equals("N")) {
                resetRound();
            }
            gameState.isNewTrick = false;
            JSONObject data = (new JSONObject(content)).getJSONObject("data");
            int seat = data.getInt("seat");
            String card = data.getString("card");
            gameState.currentColor = data.getString("cs");

            if (data.has("hs")) {
                data.getInt("hs");
            }
            //show the card from the playing seat on the table
            if (seat == 1) {
                if (!firstCardPlayed) {
                    int i = 0;
                    for (int i1 = 0; i1 < gameState.myCards.size(); i1++) {

                        if (card.equals(gameState.myCards.get(i1))) {
                            i = i1;
                        }
                    }
                    firstCardPlayed = true;
                    cardAnimating = true;
                    bidPhase = false;
                    animatePlayerCard(i);
                    gameState.seat1Card = card;
                    gameState.trickCards.add(card);
                }
            } else if (seat == 4) {
                // Seat 4 lands in bottomCard, seat 2 in topCardTop and seat 3 in topCard.
                // trickCards keeps play order, which getHighCardIndex maps back to seats.
                animatePlayedCard(card);
                gameState.seat4Card = card;
                gameState.trickCards.add(card);
            } else if (seat == 2) {
                animateCardPlay(card);
                gameState.seat2Card = card;
                gameState.trickCards.add(card);
            } else if (seat == 3) {
                animateTrickCard(card);
                gameState.seat3Card = card;
                gameState.trickCards.add(card);
            }
            // When the activity is finishing, goneCards and the next step are skipped.
            if (!(this).isFinishing()) {
                int delay;
                if (animationEnabled) {
                    soundPlayer.playCardSound();
                }

                gameState.goneCards.add(card);
                //shorter wait in fast mode
                delay = PreferenceManager.isPlayFast() ? 400 : 1000;
                if (!card.equals("N")) {

                    new Handler().postDelayed(new TurnCheckRunnable(this, seat), delay);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //splits the deck into high (rank 11 and up) and low cards and deals them into the four hands
    private void distributeCards(ArrayList<String> playerOne) {
        ArrayList<String> tempMyCardsArray = new ArrayList<>();
        ArrayList<String> tempRightCardsArray = new ArrayList<>();
        ArrayList<String> saraCard = new ArrayList<>();
        ArrayList<String> halkaCard = new ArrayList<>();
        for (int i = 0; i < playerOne.size(); i++) {
            // The rank is the field after the first dash; ranks 11 and up are high cards, the rest
            // low.
            if (Integer.parseInt(playerOne.get(i).split("-")[1]) >= 11) {

                saraCard.add(playerOne.get(i));
            }

        }

        new StringBuilder(">>>>  size = ").append(saraCard.size()).append("::srarararar... saracard =").append(saraCard);

        for (int i = 0; i < playerOne.size(); i++) {
            if (Integer.parseInt(playerOne.get(i).split("-")[1]) < 11) {

                halkaCard.add(playerOne.get(i));
            }

        }
        new StringBuilder(">>>>  size = ").append(halkaCard.size()).append(":: halka halakak.....halkaCard =").append(halkaCard);
        // The counts fit a 52-card deck exactly: ranks 11 to 14 give 16 high cards and ranks 2 to
        // 10 give 36 low ones. myCards and topCards alternate over 10 high and 16 low cards,
        // rightCards and leftCards over 6 high and 20 low, so the user and partner get 5 high
        // cards each against 3 for each opponent, and every hand holds 13.
        for (int i = 0; i < 10; i++) {
            tempMyCardsArray.add(saraCard.get(i));
        }
        new StringBuilder(">>>> apdaCard size = ").append(tempMyCardsArray.size()).append(":: apdaCard =").append(tempMyCardsArray);

        for (int i = 0; i < 6; i++) {
            tempRightCardsArray.add(saraCard.get(i + 10));
        }
        new StringBuilder(">>>> dushmanCard size = ").append(tempRightCardsArray.size()).append(":: dushmanCard =").append(tempRightCardsArray);

        for (int i = 0; i < 16; i++) {
            tempMyCardsArray.add(halkaCard.get(i));
        }
        new StringBuilder(">>>> apdaCard size = ").append(tempMyCardsArray.size()).append(":: apdaCard =").append(tempMyCardsArray);

        for (int i = 0; i < 20; i++) {
            tempRightCardsArray.add(halkaCard.get(i + 16));
        }
        new StringBuilder(">>>> dushmanCard size = ").append(tempRightCardsArray.size()).append(":: dushmanCard =").append(tempRightCardsArray);

        //deal alternately into the hands
        for (int i = 0; i < tempRightCardsArray.size(); i++)
            (i % 2 == 0 ? gameState.rightCards : gameState.leftCards).add(tempRightCardsArray.get(i));
        for (int i = 0; i < tempMyCardsArray.size(); i++)
            (i % 2 == 0 ? gameState.myCards : gameState.topCards).add(tempMyCardsArray.get(i));


        new StringBuilder(">>>> sosyo.tempTopCardsArray size = ").append(gameState.topCards.size()).append(":: tempTopCardsArray =").append(gameState.topCards);
        new StringBuilder(">>>> sosyo.tempMyCardsArray size = ").append(gameState.myCards.size()).append(":: tempMyCardsArray =").append(gameState.myCards);
        new StringBuilder(">>>> sosyo.tempRightCardsArray size = ").append(gameState.rightCards.size()).append(":: tempRightCardsArray =").append(gameState.rightCards);
        new StringBuilder(">>>> sosyo.tempLeftCardsArray size = ").append(gameState.leftCards.size()).append(":: tempLeftCardsArray =").append(gameState.leftCards);

    }

    /**
     * Returns the seat whose card takes the trick, ranking the cards within winningSuit. It also
     * appends the trick to goneCards and leaves the three losing cards in otherTrickCards.
     */
    private int getHighCardIndex(String winningSuit) {


        new StringBuilder(">>>>>>>  getHighCardIndex....= ").append(winningSuit);

        for (int i = 0; i < gameState.trickCards.size(); i++) {
            gameState.goneCards.add(gameState.trickCards.get(i));
        }

        ArrayList<String> cardsOfSameSuit = new ArrayList<>();
        String maxCardStr = "N";

        // In bid whist, jokers count as members of winningSuit.
        if (gameSettings.message.equals("bidwhist_mode")) {

            DebugLog.log("11440 >>>>>>> BIDWHIST_MODE >>>>> ");
            for (int i = 0; i < gameState.trickCards.size(); i++) {

                if (gameState.trickCards.get(i).contains(winningSuit) || gameState.trickCards.get(i).contains("J")) {

                    cardsOfSameSuit.add(gameState.trickCards.get(i));
                    DebugLog.log("11443 >>>>>>> Card Add of Same Color >>>>> " + gameState.trickCards.get(i));
                }
            }
            // The first candidate sets the starting maximum, so at least one trick card must
            // belong to winningSuit or be a joker.
            int maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(0));


            // Uptown: the highest rank wins, the later card on ties, so jokers (15 and 16) beat
            // the ace.
            if (gameState.currentOrder.equals("order_up")) {
                DebugLog.log("11452 >>>>>>> sosyo.ORDER_UP >>>>> ");


                for (int i = 0; i < cardsOfSameSuit.size(); i++) {


                    new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  sosyo.ThrowedCard :  ").append(gameState.goneCards);


                    if (parseIndexSuffix(cardsOfSameSuit.get(i)) >= maxCardIndex) {

                        maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(i));
                        maxCardStr = cardsOfSameSuit.get(i);
                    }
                }

            } else if (gameState.currentOrder.equals("order_down")) {
                DebugLog.log("11462 >>>>>>> sosyo.ORDER_DOWN >>>>> ");

                new StringBuilder(" +LOGGERERER  JOKER   ").append(gameState.trickCards).append(" ... ").append(GameState.findCard(gameState.trickCards, gameState.trumpSuit, "14")).append(" ... ").append(GameState.containsCard(gameState.trickCards, "J-15"));
                // Downtown: a joker wins outright when the trump ace is in the trick, J-16 ahead
                // of J-15.
                if (GameState.containsCard(gameState.trickCards, "J-16") && GameState.hasValueCard(gameState.trickCards, gameState.trumpSuit, "14")) {

                    new StringBuilder(" +LOGGERERER  JOKER   ").append(gameState.trickCards).append(" ... ").append(GameState.findCard(gameState.trickCards, gameState.trumpSuit, "14"));
                    maxCardStr = GameState.findCard(gameState.trickCards, "J", "16");

                } else if (GameState.containsCard(gameState.trickCards, "J-15") && GameState.hasValueCard(gameState.trickCards, gameState.trumpSuit, "14")) {

                    maxCardStr = GameState.findCard(gameState.trickCards, "J", "15");
                    new StringBuilder(" +LOGGERERER  JOKER   ").append(maxCardStr);

                } else {

                    // Lower cards win, but values of 14 and above always rank highest
                    for (int i = 0; i < cardsOfSameSuit.size(); i++) {

                        if (maxCardIndex < 14 ? parseIndexSuffix(cardsOfSameSuit.get(i)) <= maxCardIndex || parseIndexSuffix(cardsOfSameSuit.get(i)) >= 14 : parseIndexSuffix(cardsOfSameSuit.get(i)) >= 14) {
                            maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(i));
                            maxCardStr = cardsOfSameSuit.get(i);
                        }
                    }

                    // Example, downtown in F: F-9, F-3, F-14, F-5 move the maximum to 9, then 3,
                    // then 14, and F-5 cannot beat 14, so F-14 wins. When both jokers fall in the
                    // trick, J-16 wins.
                    int count = 0;
                    for (int i = 0; i < gameState.trickCards.size(); i++) {

                        if (gameState.trickCards.get(i).contains("J")) {
                            count = count + 1;
                        }
                    }

                    if (count == 2) {
                        for (int i = 0; i < gameState.trickCards.size(); i++) {

                            if (gameState.trickCards.get(i).contains("J-16")) {
                                maxCardStr = gameState.trickCards.get(i);
                            }
                        }
                    }

                }

            } else if (gameState.currentOrder.equals("order_no_trump")) {
                DebugLog.log("11502 >>>>>>> sosyo.ORDER_NO_TRUMP >>>>> ");
                new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  1 ").append(cardsOfSameSuit).append(" .. ").append(gameState.trickCards);


                // No trump: jokers have no suit, so the suit to follow comes from the first
                // non-joker card and the jokers are dropped from the candidates.
                if (GameState.containsCard(gameState.trickCards, "J")) {

                    DebugLog.log("11506 >>>>>>> Contain joker in Utter acrds >>>>> ");

                    // Jokers have no suit here, so the first non-joker card sets the suit
                    for (int i = 0; i < gameState.trickCards.size(); i++) {

                        if (!gameState.trickCards.get(i).contains("J")) {

                            DebugLog.log("11512 >>>>>>> No Contain joker >>>>> ");
                            winningSuit = GameState.getColor(gameState.trickCards.get(i));
                            break;
                        } else {
                            DebugLog.log("11509 >>>>>>> Contain joker >>>>> ");

                        }
                    }

                    cardsOfSameSuit.clear();

                    for (int i = 0; i < gameState.trickCards.size(); i++) {


                        if (!gameState.trickCards.get(i).contains("J") && gameState.trickCards.get(i).contains(winningSuit)) {

                            cardsOfSameSuit.add(gameState.trickCards.get(i));
                            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  1 ").append(cardsOfSameSuit);
                        }
                    }
                }


                // Uptown no trump: the highest rank of that suit wins. When a joker led, the
                // maximum first restarts from the first remaining candidate.
                if (gameState.noTrumpOrder.equals("order_up")) {

                    new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  ").append(cardsOfSameSuit).append(" .. ").append(gameState.trickCards);


                    if (gameState.trickCards.get(0).contains("J")) {


                        maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(0));
                        new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editingER_UP  ").append(maxCardIndex).append(" / / / ").append(cardsOfSameSuit.size());
                        for (int i = 0; i < cardsOfSameSuit.size(); i++) {


                            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  ").append(cardsOfSameSuit.get(i));
                            if (parseIndexSuffix(cardsOfSameSuit.get(i)) >= maxCardIndex) {

                                maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(i));

                                maxCardStr = cardsOfSameSuit.get(i);
                            }
                        }
                    }

                    for (int i = 0; i < cardsOfSameSuit.size(); i++) {


                        new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  ").append(cardsOfSameSuit.get(i));
                        if (parseIndexSuffix(cardsOfSameSuit.get(i)) >= maxCardIndex) {

                            maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(i));

                            maxCardStr = cardsOfSameSuit.get(i);
                        }
                    }

                } else if (gameState.noTrumpOrder.equals("order_down")) {


                    // Downtown no trump: lower ranks win unless a rank of 14 or more is already
                    // leading, as in trump downtown.
                    if (gameState.trickCards.get(0).contains("J")) {

                        maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(0));

                        for (int i = 0; i < cardsOfSameSuit.size(); i++) {

                            if (maxCardIndex < 14 ? parseIndexSuffix(cardsOfSameSuit.get(i)) <= maxCardIndex || parseIndexSuffix(cardsOfSameSuit.get(i)) >= 14 : parseIndexSuffix(cardsOfSameSuit.get(i)) >= 14) {
                                maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(i));

                                maxCardStr = cardsOfSameSuit.get(i);
                            }
                        }


                    }

                    for (int i = 0; i < cardsOfSameSuit.size(); i++) {

                        if (maxCardIndex < 14 ? parseIndexSuffix(cardsOfSameSuit.get(i)) <= maxCardIndex || parseIndexSuffix(cardsOfSameSuit.get(i)) >= 14 : parseIndexSuffix(cardsOfSameSuit.get(i)) >= 14) {
                            maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(i));

                            maxCardStr = cardsOfSameSuit.get(i);
                        }
                    }


                }


            }


        } else {

            // Whist: the highest card of winningSuit wins, the later one on ties.
            for (int i = 0; i < gameState.trickCards.size(); i++) {

                if (gameState.trickCards.get(i).contains(winningSuit)) {

                    cardsOfSameSuit.add(gameState.trickCards.get(i));
                }
            }
            int maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(0));
            maxCardStr = "N";

            for (int i = 0; i < cardsOfSameSuit.size(); i++) {

                if (parseIndexSuffix(cardsOfSameSuit.get(i)) >= maxCardIndex) {

                    maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(i));
                    maxCardStr = cardsOfSameSuit.get(i);
                }
            }

        }


        new StringBuilder(" +LOGGERERER  JOKER   ").append(maxCardStr);


        // otherTrickCards is filled or overwritten with this trick, growing from 3 to 4 entries
        // when needed, and then the winning card is removed: a trick [a, b, c, d] won by c leaves
        // [a, b, d].
        if (gameState.otherTrickCards.size() == 0) {
            for (int h = 0; h < gameState.trickCards.size(); h++) {
                gameState.otherTrickCards.add(gameState.trickCards.get(h));
            }
        }
        for (int i = 0; i < gameState.trickCards.size(); i++) {

            if (gameState.otherTrickCards.size() == 3) {

                gameState.otherTrickCards.add(gameState.trickCards.get(i));
            }
            gameState.otherTrickCards.set(i, gameState.trickCards.get(i));
        }

        new StringBuilder(">>>>>>>  getHighCardIndex.....before remoiving....uttarcards.size =").append(gameState.otherTrickCards.size()).append(" and that array = ").append(gameState.otherTrickCards);

        // remove(Object) drops the first entry equal to the winning card.
        gameState.otherTrickCards.remove(maxCardStr);

        new StringBuilder(">>>>>>>  getHighCardIndex.....after remoiving....uttarcards.size =").append(gameState.otherTrickCards.size()).append(" and that array = ").append(gameState.otherTrickCards);


        // Map the winning card's position in the trick to a seat, relative to the leading player
        int winnerScore = 1;
        new StringBuilder("...WW WINNING CARD>>>>>>.::winning card is .... ").append(maxCardStr);
        // Play runs 1, 4, 3, 2, so the card at position k after leader L came from seat ((L - 1 -
        // k) mod 4) + 1. Example: leader 3 and the winner at position 2 gives seat 1. With no
        // match, or a leader outside 1 to 4, the result stays 1.
        if (gameState.leadPlayer == 1) {
            if (gameState.trickCards.get(1).equals(maxCardStr)) {
                winnerScore = 4;
            } else if (gameState.trickCards.get(2).equals(maxCardStr)) {
                winnerScore = 3;
            } else if (gameState.trickCards.get(3).equals(maxCardStr)) {
                winnerScore = 2;
            } else if (gameState.trickCards.get(0).equals(maxCardStr)) {
                winnerScore = 1;
            }

            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 1111   ").append(winnerScore);

        } else if (gameState.leadPlayer == 4) {
            if (gameState.trickCards.get(1).equals(maxCardStr)) {
                winnerScore = 3;
            } else if (gameState.trickCards.get(2).equals(maxCardStr)) {
                winnerScore = 2;
            } else if (gameState.trickCards.get(3).equals(maxCardStr)) {
                winnerScore = 1;
            } else if (gameState.trickCards.get(0).equals(maxCardStr)) {
                winnerScore = 4;
            }

            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 22   ").append(winnerScore);

        } else if (gameState.leadPlayer == 3) {
            if (gameState.trickCards.get(1).equals(maxCardStr)) {
                winnerScore = 2;
            } else if (gameState.trickCards.get(2).equals(maxCardStr)) {
                winnerScore = 1;
            } else if (gameState.trickCards.get(3).equals(maxCardStr)) {
                winnerScore = 4;
            } else if (gameState.trickCards.get(0).equals(maxCardStr)) {
                winnerScore = 3;
            }

            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 333   ").append(winnerScore);
        } else if (gameState.leadPlayer == 2) {

            if (gameState.trickCards.get(1).equals(maxCardStr)) {
                winnerScore = 1;
            } else if (gameState.trickCards.get(2).equals(maxCardStr)) {
                winnerScore = 4;
            } else if (gameState.trickCards.get(3).equals(maxCardStr)) {
                winnerScore = 3;
            } else if (gameState.trickCards.get(0).equals(maxCardStr)) {
                winnerScore = 2;
            }

            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 4444   ").append(winnerScore);
        }
        return winnerScore;
    }

    /**
     * Picks the badge (bidLevel) and second image (bidWinner) for the trump suit and pulses
     * trumpIcon with the badge as its background; TrumpBlinkListener takes over when the pulse
     * ends. A trump that is none of the four letters keeps the previous images.
     */
    final void showTrumpAnimation() {
        if (gameState.trumpSuit.equalsIgnoreCase("K")) {
            bidLevel = R.drawable.trump_spade;
            bidWinner = R.drawable.trump_s;
        } else if (gameState.trumpSuit.equalsIgnoreCase("L")) {
            bidLevel = R.drawable.trump_heart;
            bidWinner = R.drawable.trump_h;
        } else if (gameState.trumpSuit.equalsIgnoreCase("S")) {
            bidLevel = R.drawable.trump_diamond;
            bidWinner = R.drawable.trump_d;
        } else if (gameState.trumpSuit.equalsIgnoreCase("F")) {
            bidLevel = R.drawable.trump_club;
            bidWinner = R.drawable.trump_c;
        }

        // Seven passes of 1 s each, growing from 60% to full size and back, pivoting on the icon's
        // centre.
        Animation trumpShowAnim = new ScaleAnimation(0.6f, 1f, 0.6f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        trumpShowAnim.setDuration(1000);
        trumpShowAnim.setFillAfter(false);

        trumpShowAnim.setRepeatCount(6);
        trumpShowAnim.setRepeatMode(Animation.REVERSE);

        trumpIcon.setVisibility(View.VISIBLE);
        trumpIcon.startAnimation(trumpShowAnim);
        trumpInfoFrame.setVisibility(View.GONE);

        // animating marks the pulse as running.
        animating = true;
        trumpIcon.setBackgroundResource(bidLevel);

        trumpShowAnim.setAnimationListener(new TrumpBlinkListener(this));
    }

    /**
     * Plays the deal: hides the hand, shows the dealer marker for the deal's seat, resets and
     * shows the thirteen animation cards of every seat and posts the four deal tasks for each card
     * on uiHandler.
     */
    private void startCardDealAnimation(final int index) {
        new StringBuilder("<<<<<<<<<index cardDealAnimation").append(index);
        ImageView[] cards = cardViews;
        for (ImageView view : cards) {
            view.setVisibility(View.INVISIBLE);
        }


        // The deal index maps to showDealerMarker as 1 to 2, 2 to 3, 3 to 4 and 4 to 1. Any other
        // index plays no sound and shows nothing.
        if (index == 1) {
            soundPlayer.playCardSound();
            showDealerMarker(2);
        } else if (index == 4) {
            soundPlayer.playCardSound();
            showDealerMarker(1);
        } else if (index == 3) {
            soundPlayer.playCardSound();
            showDealerMarker(4);
        } else if (index == 2) {
            soundPlayer.playCardSound();
            showDealerMarker(3);
        }


        // leftAnimCards, topAnimCards and rightAnimCards must each be at least as long as
        // bottomAnimCards. Any running animation is cleared first so that a restarted deal does
        // not begin from a half-finished transform.
        for (int i = 0; i < bottomAnimCards.length; i++) {
            if (bottomAnimCards[i].getAnimation() != null) {
                bottomAnimCards[i].clearAnimation();
            }
            if (leftAnimCards[i].getAnimation() != null) {
                leftAnimCards[i].clearAnimation();
            }
            if (topAnimCards[i].getAnimation() != null) {
                topAnimCards[i].clearAnimation();
            }
            if (rightAnimCards[i].getAnimation() != null) {
                rightAnimCards[i].clearAnimation();
            }

            bottomAnimCards[i].setAnimation(null);
            bottomAnimCards[i].setVisibility(View.VISIBLE);

            leftAnimCards[i].setAnimation(null);
            leftAnimCards[i].setVisibility(View.VISIBLE);

            topAnimCards[i].setAnimation(null);
            topAnimCards[i].setVisibility(View.VISIBLE);

            rightAnimCards[i].setAnimation(null);
            rightAnimCards[i].setVisibility(View.VISIBLE);
        }
        // cardsReceived stays false until a new hand arrives in onHandReceived. With thirteen
        // cards the last four tasks run 1.2 s after the call.
        cardsReceived = false;
        // Each card is dealt to all four players, staggered by 100 ms per card
        for (int i = 0; i < bottomAnimCards.length; i++) {
            if (uiHandler != null) {

                uiHandler.postDelayed(new DealFirstCardTask(this, i), i * 100);
                uiHandler.postDelayed(new DealSecondCardTask(this, i), i * 100);
                uiHandler.postDelayed(new DealThirdCardTask(this, i), i * 100);
                uiHandler.postDelayed(new DealFourthCardTask(this, i), i * 100);
            }
        }
    }

    /**
     * Forces an order-up bid of 3 for the given seat and makes that seat lead. seatBids must hold an
     * entry for the seat, or the first lookup throws NullPointerException.
     */
    static void forceOrderUpBid(Playing playing, int player) {
        PrintStream out = System.out;
        new StringBuilder("_SET FORCE FULLY BID.....ORDER.......").append(playing.seatBids.get(Integer.valueOf(player)).order).append(":::::BID:::::").append(playing.getStateText());
        playing.seatBids.get(player).amount = 3;
        playing.currentBid = 3;
        // The forced seat leads, its bid is marked not passed and pending, and the order becomes
        // order_up for both the game and the bid record.
        playing.gameState.leadPlayer = player;
        playing.seatBids.get(player).passed = false;
        playing.gameState.currentOrder = "order_up";
        Bid bidInfo = playing.seatBids.get(player);
        bidInfo.order = "order_up";
        playing.seatBids.get(player).noTrump = false;
        playing.seatBids.get(player).pending = true;
        // The trump suit comes from the player's bid trumpSuit, which must already hold one of the suit
        // letters that showTrumpAnimation recognises.
        playing.gameState.trumpSuit = playing.seatBids.get(player).trumpSuit;
        if (playing.seatBids.get(player).noTrump) {
            playing.gameState.isDoubled = false;
            playing.seatBids.get(player).noTrump = false;
        }
    }

    // Picks the trump badge for the chosen suit and order, then pulses it.
    final void applyTrumpBackground() {
        // bidLevel and bidWinner come from the suit and the order. For a suit, order_no_trump with
        // noTrumpOrder up or down picks the same images as a plain up or down; without a suit
        // letter the no-trump images come from trumpOrder while isHukamOpen is set, else from
        // noTrumpOrder. A combination not listed keeps the previous images.
        if (gameState.trumpSuit.equalsIgnoreCase("K")) {
            // Spades suit.
            if (gameState.trumpOrder.equals("order_up")) {
                bidLevel = R.drawable.uptown_spade;
                bidWinner = R.drawable.uptown_s;
            } else if (gameState.trumpOrder.equals("order_down")) {
                bidLevel = R.drawable.downtown_spade;
                bidWinner = R.drawable.downtown_s;
            } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_up")) {
                bidLevel = R.drawable.uptown_spade;
                bidWinner = R.drawable.uptown_s;
            } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_down")) {
                bidLevel = R.drawable.downtown_spade;
                bidWinner = R.drawable.downtown_s;
            }
        } else if (gameState.trumpSuit.equalsIgnoreCase("L")) {
            // Hearts suit with downtown/uptown orientation.
            if (gameState.trumpOrder.equals("order_up")) {
                bidLevel = R.drawable.uptown_heart;
                bidWinner = R.drawable.uptown_h;
            } else if (gameState.trumpOrder.equals("order_down")) {
                bidLevel = R.drawable.downtown_heart;
                bidWinner = R.drawable.downtown_h;
            } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_up")) {
                bidLevel = R.drawable.uptown_heart;
                bidWinner = R.drawable.uptown_h;
            } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_down")) {
                bidLevel = R.drawable.downtown_heart;
                bidWinner = R.drawable.downtown_h;
            }
        } else if (gameState.trumpSuit.equalsIgnoreCase("S")) {
            // Diamonds suit.
            if (gameState.trumpOrder.equals("order_up")) {
                bidLevel = R.drawable.uptown_diamond;
                bidWinner = R.drawable.uptown_d;
            } else if (gameState.trumpOrder.equals("order_down")) {
                bidLevel = R.drawable.downtown_diamond;
                bidWinner = R.drawable.downtown_d;
            } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_up")) {
                bidLevel = R.drawable.uptown_diamond;
                bidWinner = R.drawable.uptown_d;
            } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_down")) {
                bidLevel = R.drawable.downtown_diamond;
                bidWinner = R.drawable.downtown_d;
            }
        } else if (gameState.trumpSuit.equalsIgnoreCase("F")) {
            // Clubs suit.
            if (gameState.trumpOrder.equals("order_up")) {
                bidLevel = R.drawable.uptown_club;
                bidWinner = R.drawable.uptown_c;
            } else if (gameState.trumpOrder.equals("order_down")) {
                bidLevel = R.drawable.downtown_club;
                bidWinner = R.drawable.downtown_c;
            } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_up")) {
                bidLevel = R.drawable.uptown_club;
                bidWinner = R.drawable.uptown_c;
            } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_down")) {
                bidLevel = R.drawable.downtown_club;
                bidWinner = R.drawable.downtown_c;
            }
        } else {
            // No trump suit.
            if (gameState.isHukamOpen
                    && (gameState.trumpOrder.equals("order_up") || gameState.trumpOrder.equals("order_down"))) {
                if (gameState.trumpOrder.equals("order_up")) {
                    bidLevel = R.drawable.nt_uptown;
                    bidWinner = R.drawable.nt_uptown_anim;
                } else if (gameState.trumpOrder.equals("order_down")) {
                    bidLevel = R.drawable.nt_downtown;
                    bidWinner = R.drawable.nt_down_anim;
                }
            } else {
                new StringBuilder("_HUKAM CARD : . . . . ").append(gameState.trumpOrder).append(" . . . . ").append(gameState.noTrumpOrder);
                if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_up")) {
                    bidLevel = R.drawable.nt_uptown;
                    bidWinner = R.drawable.nt_uptown_anim;
                } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_down")) {
                    bidLevel = R.drawable.nt_downtown;
                    bidWinner = R.drawable.nt_down_anim;
                }
            }
        }

        // Scales from 60% to full size around the view's own centre (the pivot is relative to self).
        // One pass takes 1000 ms and it repeats 6 more times with REVERSE, so the pulse runs for
        // about 7 seconds and the seventh pass ends growing.
        ScaleAnimation animation = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000L);
        animation.setFillAfter(false);
        animation.setRepeatCount(6);
        animation.setRepeatMode(android.view.animation.Animation.REVERSE);
        trumpIcon.setVisibility(View.VISIBLE);
        trumpIcon.startAnimation(animation);
        trumpInfoFrame.setVisibility(View.GONE);
        trumpIcon.setBackgroundResource(bidLevel);
        animating = true;

        animation.setAnimationListener(new TrumpAnimationListener(this));
    }

    /**
     * Plays the user's card at cardIndex: builds a "TOC" message for seat 1 and passes it straight
     * to onCardPlayed, the same path the computer seats use. cardCode stays "" if the entry
     * matches no card code.
     */
    void sendCardTransfer(int cardIndex) {
        Log.e("Bug Finding>>index111>>", "" + String.valueOf(cardIndex));
        String[] codes = cardCodes;
        String cardCode = "";
        int count = codes.length;
        int pos = 0;
        while (pos < count) {
            String str = codes[pos];
            if (gameState.myCards.get(cardIndex).contains(str)) {
                cardCode = gameState.myCards.get(cardIndex);
                Log.e("Bug Finding>>Card111>>", cardCode);
            }
            pos++;
        }
        // cardPlayPending and the static GameState.canPlayCard are set before the play is handled.
        cardPlayPending = true;
        GameState.canPlayCard = false;
        try {
            JSONObject data = new JSONObject();
            data.put("seat", 1);
            data.put("card", cardCode);
            // A lead, when no card is on the trick yet, sends the card's own suit. Otherwise the
            // current suit to follow is sent.
            if (gameState.trickCards.size() == 0) {
                data.put("cs", getSuitPrefix(cardCode));
            } else {
                data.put("cs", gameState.currentColor);
            }

            JSONObject message = new JSONObject();
            message.put("data", data);
            message.put("en", "TOC");
            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND TRANSFER CARD::: ").append(message.toString());
            onCardPlayed(message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables the detail button and restarts play: seat 1 gets the turn back with humanTurn and
     * bidPhase set, and any other value resumes at gameState.turnSeat.
     */
    static void resumeTurn(Playing playing, int i) {
        playing.actionButton.setEnabled(true);
        if (i == 1) {
            playing.humanTurn = true;
            playing.bidPhase = true;
            playing.sendPlayingTurn(1);
            return;
        }
        playing.sendPlayingTurn(playing.gameState.turnSeat);
    }

    /**
     * Shows seat 4's card: the face goes on leftCardLeft, which flips 180 degrees and flies onto
     * bottomCard, the landing view. Without animations bottomCard is shown at once. The card
     * leaves leftCards either way, and PlayedCardAnimationListener runs after the flight.
     */
    private void animatePlayedCard(String cardCode) {
        if (bottomCard.getAnimation() != null) {
            bottomCard.clearAnimation();
        }
        bottomCard.setVisibility(View.INVISIBLE);
        leftCardLeft.setBackgroundResource(R.drawable.back_card);
        bottomCard.setBackgroundResource(R.drawable.back_card);
        int index = 0;
        while (index < cardCodes.length) {
            if (cardCode.contains(cardCodes[index])) {
                if (cardCode.contains(gameState.trumpSuit)) {
                    leftCardLeft.setBackgroundResource(altResIds[index]);
                    bottomCard.setBackgroundResource(altResIds[index]);
                } else {
                    leftCardLeft.setBackgroundResource(cardFaceIds[index]);
                    bottomCard.setBackgroundResource(cardFaceIds[index]);
                }
            }
            index++;
        }
        boolean won = true;
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setStartOffset(50L);
        rotate.setDuration(animationDuration - 50);
        set.addAnimation(rotate);

        // Offsets are landing minus start coordinates; for example bottomCard at (600, 400) and
        // leftOuterCard at (100, 380) give (500, 20).
        float xOffset = bottomCardX - leftOuterCardX;
        float yOffset = bottomCardY - leftOuterCardY;

        // Works out whether this card would take the trick; only used for the trace text.
        StringBuilder sb = new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.....W HHHHHHHHHHHHHHH:: ");
        boolean w1;
        // With one card down, this card wins if it follows and ranks at least as high as the lead,
        // or trumps a plain lead; J-15 on a J-16 lead loses and J-16 on a J-15 lead keeps won
        // true.
        if (gameState.trickCards.size() == 1) {
            w1 = cardCode.contains(getLeadSuit())
                    ? parseIndexSuffix(cardCode) >= parseIndexSuffix(gameState.trickCards.get(0))
                    : cardCode.contains(gameState.trumpSuit);
            if ((!cardCode.contains("J-15") || gameState.trickCards.get(0).contains("J-16"))
                    && (!cardCode.contains("J-16") || !gameState.trickCards.get(0).contains("J-15"))) {
                if (cardCode.contains("J-15") && gameState.trickCards.get(0).contains("J-16")) {
                    won = false;
                } else {
                    won = w1;
                }
            }
        } else if (gameState.trickCards.size() == 2) {
            if (isLeadTrump()) {
                if (!cardCode.contains(getLeadSuit()) || parseIndexSuffix(cardCode) < getHighestTrumpValue()) {
                    won = false;
                }
            } else if (cardCode.contains(getLeadSuit())) {
                if (hasTrumpCards() || parseIndexSuffix(cardCode) < getHighestLeadValue()) {
                    won = false;
                }
            } else if (!cardCode.contains(gameState.trumpSuit)) {
                won = false;
            } else {
                w1 = !hasTrumpCards() || parseIndexSuffix(cardCode) >= getHighestTrumpValue();
                if (cardCode.contains("J-16") && gameState.trickCards.get(0).contains("J-15")) {
                    w1 = true;
                } else if (cardCode.contains("J-15") && gameState.trickCards.get(0).contains("J-16")) {
                    w1 = false;
                }
                if (!cardCode.contains("J-16") || !gameState.trickCards.get(1).contains("J-15")) {
                    if (cardCode.contains("J-15") && gameState.trickCards.get(1).contains("J-16")) {
                        won = false;
                    } else {
                        won = w1;
                    }
                }
            }
        } else if (gameState.trickCards.size() == 3) {
            if (isLeadTrump()) {
                if (!cardCode.contains(getLeadSuit()) || parseIndexSuffix(cardCode) < getHighestTrumpValue()) {
                    won = false;
                }
            } else if (cardCode.contains(getLeadSuit())) {
                if (hasTrumpCards() || parseIndexSuffix(cardCode) < getHighestLeadValue()) {
                    won = false;
                }
            } else if (cardCode.contains(gameState.trumpSuit)) {
                w1 = !hasTrumpCards() || parseIndexSuffix(cardCode) >= getHighestTrumpValue();
                if (cardCode.contains("J-16") && gameState.trickCards.get(0).contains("J-15")) {
                    w1 = true;
                } else if (cardCode.contains("J-15") && gameState.trickCards.get(0).contains("J-16")) {
                    w1 = false;
                }
                if (cardCode.contains("J-16") && gameState.trickCards.get(1).contains("J-15")) {
                    w1 = true;
                } else if (cardCode.contains("J-15") && gameState.trickCards.get(1).contains("J-16")) {
                    w1 = false;
                }
                if (!cardCode.contains("J-16") || !gameState.trickCards.get(2).contains("J-15")) {
                    if (!cardCode.contains("J-15") || !gameState.trickCards.get(2).contains("J-16")) {
                        won = w1;
                    } else {
                        won = false;
                    }
                }
            } else {
                won = false;
            }
        } else {
            won = false;
        }
        sb.append(won);
        TranslateAnimation translate = new TranslateAnimation(0.0f, xOffset, 0.0f, yOffset);
        translate.setDuration(animationDuration);
        set.addAnimation(translate);
        set.setFillAfter(false);
        tableLayout.invalidate();
        leftCardLeft.bringToFront();
        leftCardLeft.setVisibility(View.VISIBLE);
        if (animationEnabled) {
            leftCardLeft.startAnimation(set);
        } else {
            leftCardLeft.setVisibility(View.INVISIBLE);
            bottomCard.setVisibility(View.VISIBLE);
            bottomCard.bringToFront();
            bringTurnCardsToFront();
        }
        removeCard(cardCode, gameState.leftCards);
        refreshBoard();
        // The listener is set after startAnimation; the flight only begins on the next frame, so
        // it still gets the end callback.
        set.setAnimationListener(new PlayedCardAnimationListener(this));
    }

    /**
     * Reloads every user record and shuffles them; the new order decides who sits left, top and
     * right.
     */
    private void reloadShuffledOpponents() {
        try {
            opponents = userDatabase.getAllUsers();
            Collections.shuffle(opponents);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flies the hand card at index to the leftCard slot. The first card of a trick also fixes
     * the suit to follow.
     */
    private void animatePlayerCard(int index) {
        if (cardViews[index].getAnimation() != null) {
            cardViews[index].clearAnimation();
        }
        cardViews[index].setRotation(0.0f);
        cardAnimating = true;
        leftCard.setVisibility(View.INVISIBLE);
        int i = 0;
        while (i < cardCodes.length) {
            if (gameState.myCards.get(index).contains(cardCodes[i])) {
                if (gameState.myCards.get(index).contains(gameState.trumpSuit)) {
                    cardViews[index].setImageResource(altResIds[i]);
                    leftCard.setBackgroundResource(altResIds[i]);
                } else {
                    cardViews[index].setImageResource(cardFaceIds[i]);
                    leftCard.setBackgroundResource(cardFaceIds[i]);
                }
                // When this card leads the trick, its suit letter from cardCodes becomes
                // currentColor.
                if (gameState.currentColor.equals("N")) {
                    String[] parts = cardCodes[i].split("-");
                    gameState.currentColor = parts[0];
                    new StringBuilder(">>>>> new current color assingned = sosyo.currentColor").append(gameState.currentColor);
                }
            }
            i++;
        }
        // The flip starts 50 ms late and runs animationDuration - 50 ms, so it ends with the 350
        // ms (or 200 ms) move. Without animations the card leaves the hand at once, and
        // cardAnimating keeps that from happening twice.
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setStartOffset(50L);
        rotate.setDuration(animationDuration - 50);
        set.addAnimation(rotate);
        float xOffset = getAbsoluteLeft(leftCard) - getAbsoluteLeft(cardViews[index]);
        float yOffset = getAbsoluteTop(leftCard) - getAbsoluteTop(cardViews[index]);
        TranslateAnimation translate = new TranslateAnimation(0.0f, xOffset, 0.0f, yOffset);
        translate.setDuration(animationDuration);
        set.addAnimation(translate);
        set.setFillAfter(false);
        if (animationEnabled) {
            cardViews[index].startAnimation(set);
        } else if (cardAnimating) {
            cardAnimating = false;
            removeCardFromHand(index);
        }
        bringTurnCardsToFront();
        set.setAnimationListener(new TurnAnimationListener(this, index));
    }

    /**
     * Shows "Choosing kitty cards" in the info panel of seat 4, 2 or 3; seat 1 or any other value
     * shows nothing.
     */
    static void showChoosingKitty(Playing playing, int i) {
        if (i == 4) {
            playing.leftInfoPanel.setVisibility(View.VISIBLE);
            playing.leftInfoImage.setVisibility(View.GONE);
            playing.leftInfoText.setText("Choosing\nkitty cards...");
        } else if (i == 2) {
            playing.rightInfoPanel.setVisibility(View.VISIBLE);
            playing.rightInfoImage.setVisibility(View.GONE);
            playing.rightInfoText.setText("Choosing\nkitty cards... ");
        } else if (i == 3) {
            playing.topInfoPanel.setVisibility(View.VISIBLE);
            playing.topInfoImage.setVisibility(View.GONE);
            playing.topInfoText.setText("Choosing\nkitty cards...");
        }
    }

    /**
     * Same flight as animatePlayedCard, but for the second opponent. rightCard flies into
     * topCard.
     */
    private void animateTrickCard(String cardCode) {
        if (topCard.getAnimation() != null) {
            topCard.clearAnimation();
        }
        topCard.setVisibility(View.INVISIBLE);
        rightCard.setBackgroundResource(R.drawable.back_card);
        topCard.setBackgroundResource(R.drawable.back_card);
        int index = 0;
        while (index < cardCodes.length) {
            if (cardCode.contains(cardCodes[index])) {
                if (cardCode.contains(gameState.trumpSuit)) {
                    rightCard.setBackgroundResource(altResIds[index]);
                    topCard.setBackgroundResource(altResIds[index]);
                } else {
                    rightCard.setBackgroundResource(cardFaceIds[index]);
                    topCard.setBackgroundResource(cardFaceIds[index]);
                }
            }
            index++;
        }
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setStartOffset(50L);
        rotate.setDuration(animationDuration - 50);
        set.addAnimation(rotate);
        float xOffset = topCardX - rightCardX;
        float yOffset = topCardY - rightCardY;
        TranslateAnimation translate = new TranslateAnimation(0.0f, xOffset, 0.0f, yOffset);
        translate.setDuration(animationDuration);
        set.addAnimation(translate);
        set.setFillAfter(false);
        tableLayout.invalidate();
        rightCard.bringToFront();
        rightCard.setVisibility(View.VISIBLE);
        if (animationEnabled) {
            rightCard.startAnimation(set);
        } else {
            rightCard.setVisibility(View.INVISIBLE);
            topCard.setVisibility(View.VISIBLE);
            topCard.bringToFront();
            bringTurnCardsToFront();
        }
        // The card leaves topCards whether or not the flight runs.
        removeCard(cardCode, gameState.topCards);
        refreshBoard();
        set.setAnimationListener(new TrickCardAnimationListener(this));
    }

    /**
     * Clears the table for a new hand: trick counters and labels to 0, lead and trump to "N", bids
     * and discards emptied, baseTricks and bidWinnerSeat reset, every hand and fan view hidden,
     * table card animations and images cleared and dealer markers hidden.
     */
    final void resetTable() {
        try {
            deckGreenCounterWinner.setText("0");
            topHandsText.setText("0");
            leftHandsText.setText("0");
            rightHandsText.setText("0");
            bottomHandsText.setText("0");
            redHathWinnerCounter.setText("0");
            myTricks = 0;
            oppTricks = 0;
            cardsDealt = 0;
            gameState.currentColor = "N";
            gameState.trumpSuit = "N";
            bottomUserInfoImage.setVisibility(View.GONE);
            cardPlayPending = true;
            bidPanel.setVisibility(View.GONE);
            bidPanelLeft.setVisibility(View.GONE);
            bidPanelTop.setVisibility(View.GONE);
            bidPanelRight.setVisibility(View.GONE);
            seatBids.clear();
            playedCards.clear();
            baseTricks = 0;
            bidWinnerSeat = 0;
            // One loop over flipImages2.length (13) also covers cardViews, bottomCards,
            // flipImages3 and flipImages4, so all five arrays must have thirteen entries.
            int i = 0;
            while (i < flipImages2.length) {
                cardViews[i].setVisibility(View.GONE);
                flipImages2[i].setVisibility(View.GONE);
                bottomCards[i].setVisibility(View.GONE);
                flipImages3[i].setVisibility(View.GONE);
                flipImages4[i].setVisibility(View.GONE);
                i++;
            }
            if (topCard.getAnimation() != null) {
                topCard.clearAnimation();
            }
            if (topCardTop.getAnimation() != null) {
                topCardTop.clearAnimation();
            }
            if (bottomCard.getAnimation() != null) {
                bottomCard.clearAnimation();
            }
            if (leftCard.getAnimation() != null) {
                leftCard.clearAnimation();
            }
            scoreTrumpIcon.setBackgroundResource(0);
            topCard.setBackgroundResource(0);
            topCardTop.setBackgroundResource(0);
            bottomCard.setBackgroundResource(0);
            leftCard.setBackgroundResource(0);

            if (rightCard.getAnimation() != null) {
                rightCard.clearAnimation();
            }
            if (leftCardLeft.getAnimation() != null) {
                leftCardLeft.clearAnimation();
            }
            if (rightCardRight.getAnimation() != null) {
                rightCardRight.clearAnimation();
            }
            rightCard.setBackgroundResource(0);
            leftCardLeft.setBackgroundResource(0);
            rightCardRight.setBackgroundResource(0);

            bottomDealerIcon.setVisibility(View.GONE);
            topDealerIcon.setVisibility(View.GONE);
            rightDealerIcon.setVisibility(View.GONE);
            leftDealerIcon.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the played card in the leftCard slot, then drops it from the hand. Later cards shift
     * down one index, so any index held past cardIndex is stale after this.
     */
    void removeCardFromHand(int cardIndex) {
        leftCard.setVisibility(View.VISIBLE);
        leftCard.bringToFront();
        refreshBoard();
        gameState.myCards.remove(cardIndex);
        layoutHandCards();
    }

    static void relayoutHand(Playing playing, int i) {
        playing.layoutHandCards();
    }

    /**
     * Shows seat 2's card: rightCardRight flips and flies onto topCardTop, then the card leaves
     * rightCards; AnimationEndListener runs after the flight.
     */
    private void animateCardPlay(String cardUsed) {
        if (topCardTop.getAnimation() != null) {
            topCardTop.clearAnimation();
        }
        topCardTop.setVisibility(View.INVISIBLE);
        int cardIndex;
        rightCardRight.setBackgroundResource(R.drawable.back_card);
        topCardTop.setBackgroundResource(R.drawable.back_card);
        for (cardIndex = 0; cardIndex < cardCodes.length; cardIndex++)
            if (cardUsed.contains(cardCodes[cardIndex])) {
                if (cardUsed.contains(gameState.trumpSuit)) {
                    rightCardRight.setBackgroundResource(altResIds[cardIndex]);
                    topCardTop.setBackgroundResource(altResIds[cardIndex]);
                } else {
                    rightCardRight.setBackgroundResource(cardFaceIds[cardIndex]);
                    topCardTop.setBackgroundResource(cardFaceIds[cardIndex]);
                }
            }

        AnimationSet animSet = new AnimationSet(true);
        RotateAnimation cardRotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cardRotate.setStartOffset(50);
        cardRotate.setDuration(animationDuration - 50);
        // The offsets are relative to the view's own position. With topCardTopX 400 and rightOuterCardX 100, the
        // card moves 300 px right.
        float deltaX = topCardTopX - rightOuterCardX;
        float deltaY = topCardTopY - rightOuterCardY;
        TranslateAnimation cardMove = new TranslateAnimation(0, deltaX, 0, deltaY);
        animSet.addAnimation(cardRotate);
        animSet.addAnimation(cardMove);
        animSet.setFillAfter(false);
        cardMove.setDuration(animationDuration);
        tableLayout.invalidate();

        rightCardRight.bringToFront();
        rightCardRight.setVisibility(View.VISIBLE);

        if (animationEnabled)
            rightCardRight.startAnimation(animSet);
        else {
            rightCardRight.setVisibility(View.INVISIBLE);
            topCardTop.setVisibility(View.VISIBLE);
            topCardTop.bringToFront();
            bringTurnCardsToFront();
        }
        removeCard(cardUsed, gameState.rightCards);
        refreshBoard();
        animSet.setAnimationListener(new AnimationEndListener(this));
    }

    /**
     * Builds a "PT" turn message for nextPlayer with the current lead suit, a time value of 12000
     * and hs 0, and passes it straight to onTurnReceived.
     */
    final void sendPlayingTurn(int nextPlayer) {
        try {
            JSONObject myObject = new JSONObject();
            myObject.put("seat", nextPlayer);
            myObject.put("cs", gameState.currentColor);
            myObject.put("time", 12000);
            myObject.put("hs", 0);

            JSONObject userData = new JSONObject();
            userData.put("data", myObject);
            userData.put("en", "PT");
            new StringBuilder(">>>>>>...>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>. SEND PLAYING TURN::: ")
                    .append(userData.toString());
            onTurnReceived(userData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void hideBidLayout(Playing playing) {
        if (playing.bidLayout.getVisibility() == View.VISIBLE) {
            playing.bidLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the user's hand face up, scores the round and runs RoundEndRunnable 2.5 s later; seat
     * is not read.
     */
    static void endRoundDelayed(Playing playing, int seat) {
        playing.showHand(true, false);
        finishRound(playing);
        new Handler().postDelayed(new RoundEndRunnable(playing), 2500L);
    }

    /**
     * True while the lock screen restricts input; a missing KeyguardManager gives false.
     */
    private boolean isKeyguardLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * Always returns the bottom seat's name; seat is not read.
     */
    static String getFirstSeatLabel(Playing playing, int seat) {
        return playing.getSeatLabel(1);
    }

    /**
     * Deals a new hand into the four gameState lists and sends the user's cards through
     * onHandReceived as a "PC" message. Whist deals thirteen cards each; bid whist adds both
     * jokers, deals twelve each and keeps six as the kitty. The user's hand then gets low cards
     * swapped for opponents' high ones, more for new players and for hands with few aces and
     * kings.
     */
    private void dealCards() {
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            for (String thisCard : cardCodesSuffixed) {
                arrayList.add(thisCard);
            }
            gameState.myCards.clear();
            gameState.rightCards.clear();
            gameState.topCards.clear();
            gameState.leftCards.clear();

            new StringBuilder(">>>>>>>>>..  gettotalcount  = ").append(PreferenceManager.getTotalLaunchCount())
                    .append(";;easy claunch count = ").append(5);
            // Whist: from the fifth launch on, thirteen consecutive cards each from the shuffled
            // deck; before it, distributeCards gives the user's side more high cards.
            if (gameSettings.message.equals("whist_mode")) {
                Collections.shuffle(arrayList);
                if (PreferenceManager.getTotalLaunchCount() >= 5) {
                    for (int thiscard = 0; thiscard < 13; thiscard++) {
                        gameState.myCards.add(arrayList.get(thiscard));
                        gameState.rightCards.add(arrayList.get(thiscard + 13));
                        gameState.topCards.add(arrayList.get(thiscard + 26));
                        gameState.leftCards.add(arrayList.get(thiscard + 39));
                    }
                } else {
                    distributeCards(arrayList);
                }
                HashMap<String, String> statsMap = userDatabase.getUser(PreferenceManager.getStoredUserId());
                new StringBuilder("_TOTAL PLAYED GAMES WHIST ").append(Integer.parseInt(statsMap.get(gameSettings.playedWhistColumn)))
                        .append("   BID WHIST ").append(Integer.parseInt(statsMap.get(gameSettings.playedBidwhistColumn)));
                // When the user has played fewer than five games in both modes together, the
                // user's lowest card is swapped twice with the right hand's highest and twice with
                // the left hand's highest.
                if (Integer.parseInt(statsMap.get(gameSettings.playedWhistColumn)) + Integer.parseInt(statsMap.get(gameSettings.playedBidwhistColumn)) < 5) {
                    replaceCard(1, pickLowestCard(gameState.myCards), findHighestCard(gameState.rightCards));
                    replaceCard(1, pickLowestCard(gameState.myCards), findHighestCard(gameState.rightCards));
                    replaceCard(2, pickLowestCard(gameState.myCards), findHighestCard(gameState.leftCards));
                    replaceCard(2, pickLowestCard(gameState.myCards), findHighestCard(gameState.leftCards));
                }
                // Count aces (14) and kings (13) in the player's hand
                int NOACEKCARDFIRST = 0;
                for (int IINDEX = 0; IINDEX < gameState.myCards.size(); IINDEX++) {
                    if (gameState.myCards.get(IINDEX).contains("14") || gameState.myCards.get(IINDEX).contains("13")) {
                        NOACEKCARDFIRST++;
                    }
                }
                new StringBuilder("value of K AND A : ").append(NOACEKCARDFIRST);
                String myCard;
                String leftCard;
                // Fewer aces and kings mean more swaps with the opponents' aces, or kings when no
                // ace is left: 0 gives two from the right and two from the left, 1 gives two and
                // one, 2 gives one and one, 3 gives one from the right, and 4 or more gives none.
                if (NOACEKCARDFIRST == 0) {
                    String myCard1 = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.rightCards, "14");
                    String rightCard1;
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        rightCard1 = GameState.findCardOfRank(gameState.rightCards, "14");
                        replaceCard(1, myCard1, rightCard1);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        rightCard1 = GameState.findCardOfRank(gameState.rightCards, "13");
                        replaceCard(1, myCard1, rightCard1);
                    }
                    String myCard2 = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.rightCards, "14");
                    String rightCard2;
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        rightCard2 = GameState.findCardOfRank(gameState.rightCards, "14");
                        replaceCard(1, myCard2, rightCard2);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        rightCard2 = GameState.findCardOfRank(gameState.rightCards, "13");
                        replaceCard(1, myCard2, rightCard2);
                    }
                    String myCard3 = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.leftCards, "14");
                    String leftCard3;
                    if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                        leftCard3 = GameState.findCardOfRank(gameState.leftCards, "14");
                        replaceCard(2, myCard3, leftCard3);
                    } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                        leftCard3 = GameState.findCardOfRank(gameState.leftCards, "13");
                        replaceCard(2, myCard3, leftCard3);
                    }
                    myCard = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.leftCards, "14");
                    if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                        leftCard = GameState.findCardOfRank(gameState.leftCards, "14");
                        replaceCard(2, myCard, leftCard);
                    } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                        leftCard = GameState.findCardOfRank(gameState.leftCards, "13");
                        replaceCard(2, myCard, leftCard);
                    }
                } else if (NOACEKCARDFIRST == 1) {
                    String myCard1 = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.rightCards, "14");
                    String rightCard1;
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        rightCard1 = GameState.findCardOfRank(gameState.rightCards, "14");
                        replaceCard(1, myCard1, rightCard1);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        rightCard1 = GameState.findCardOfRank(gameState.rightCards, "13");
                        replaceCard(1, myCard1, rightCard1);
                    }
                    String myCard2 = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.rightCards, "14");
                    String rightCard2;
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        rightCard2 = GameState.findCardOfRank(gameState.rightCards, "14");
                        replaceCard(1, myCard2, rightCard2);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        rightCard2 = GameState.findCardOfRank(gameState.rightCards, "13");
                        replaceCard(1, myCard2, rightCard2);
                    }
                    myCard = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.leftCards, "14");
                    if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                        leftCard = GameState.findCardOfRank(gameState.leftCards, "14");
                        replaceCard(2, myCard, leftCard);
                    } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                        leftCard = GameState.findCardOfRank(gameState.leftCards, "13");
                        replaceCard(2, myCard, leftCard);
                    }
                } else if (NOACEKCARDFIRST != 2) {
                    if (NOACEKCARDFIRST == 3) {
                        String myCard1 = pickLowestCard(gameState.myCards);
                        GameState.findCardOfRank(gameState.rightCards, "14");
                        String rightCard1;
                        if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                            rightCard1 = GameState.findCardOfRank(gameState.rightCards, "14");
                            replaceCard(1, myCard1, rightCard1);
                        } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                            rightCard1 = GameState.findCardOfRank(gameState.rightCards, "13");
                            replaceCard(1, myCard1, rightCard1);
                        }
                    }
                } else {
                    new StringBuilder("value of K AND A : 1  ").append(NOACEKCARDFIRST);
                    String myCard1 = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.rightCards, "14");
                    String rightCard1;
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        rightCard1 = GameState.findCardOfRank(gameState.rightCards, "14");
                        replaceCard(1, myCard1, rightCard1);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        rightCard1 = GameState.findCardOfRank(gameState.rightCards, "13");
                        replaceCard(1, myCard1, rightCard1);
                    }
                    myCard = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.leftCards, "14");
                    if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                        leftCard = GameState.findCardOfRank(gameState.leftCards, "14");
                        replaceCard(2, myCard, leftCard);
                    } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                        leftCard = GameState.findCardOfRank(gameState.leftCards, "13");
                        replaceCard(2, myCard, leftCard);
                    }
                }
            } else {
                // Bid whist: both jokers join the 52 cards for 54. After twelve cards each (48),
                // positions 48 to 53 become the six kitty cards in handCardNames.
                arrayList.add(0, jokerCards[0]);
                arrayList.add(0, jokerCards[1]);
                Collections.shuffle(arrayList);
                for (int r = 0; r < 12; r++) {
                    gameState.myCards.add(arrayList.get(r));
                    gameState.rightCards.add(arrayList.get(r + 12));
                    gameState.topCards.add(arrayList.get(r + 24));
                    gameState.leftCards.add(arrayList.get(r + 36));
                }

                // The cards left after dealing form the kitty
                handCardNames = new String[6];
                for (int numberTwoIdx = 48; numberTwoIdx < arrayList.size(); numberTwoIdx++) {
                    new StringBuilder("IIIIIII REMAINING KITTY CARDS......").append(arrayList.get(numberTwoIdx));
                    handCardNames[numberTwoIdx - 48] = arrayList.get(numberTwoIdx);
                }
            }

            new StringBuilder("IIIIIII >>>>>>>> sosyo.my tempcard = ").append(gameState.myCards);
            new StringBuilder("IIIIIII >>>>>>>> sosyo.Right card array= ").append(gameState.rightCards);
            new StringBuilder("IIIIIII >>>>>>>> sosyo.Top card array= ").append(gameState.topCards);
            new StringBuilder("IIIIIII >>>>>>>> sosyo. Left Card Array= ").append(gameState.leftCards);
            // This block runs after either branch, so in whist mode the hand goes through the
            // new-player and ace-and-king swaps a second time.
            HashMap<String, String> statsMap2 = userDatabase.getUser(PreferenceManager.getStoredUserId());
            new StringBuilder("_TOTAL PLAYED GAMES WHIST ").append(Integer.parseInt(statsMap2.get(gameSettings.playedWhistColumn)))
                    .append("   BID WHIST ").append(Integer.parseInt(statsMap2.get(gameSettings.playedBidwhistColumn)));
            if (Integer.parseInt(statsMap2.get(gameSettings.playedWhistColumn)) + Integer.parseInt(statsMap2.get(gameSettings.playedBidwhistColumn)) < 5) {
                replaceCard(1, pickLowestCard(gameState.myCards), findHighestCard(gameState.rightCards));
                replaceCard(1, pickLowestCard(gameState.myCards), findHighestCard(gameState.rightCards));
                replaceCard(2, pickLowestCard(gameState.myCards), findHighestCard(gameState.leftCards));
                replaceCard(2, pickLowestCard(gameState.myCards), findHighestCard(gameState.leftCards));
            }
            // Count aces (14) and kings (13) in the player's hand
            int K_A = 0;
            for (int j = 0; j < gameState.myCards.size(); j++) {
                if (gameState.myCards.get(j).contains("14") || gameState.myCards.get(j).contains("13")) {
                    K_A++;
                }
            }
            new StringBuilder("value of K AND A : ").append(K_A);
            String myCard;
            String leftCard;
            // Same swap counts as the whist block above.
            if (K_A == 0) {
                String myCard1 = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.rightCards, "14");
                String rightCard1;
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    rightCard1 = GameState.findCardOfRank(gameState.rightCards, "14");
                    replaceCard(1, myCard1, rightCard1);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    rightCard1 = GameState.findCardOfRank(gameState.rightCards, "13");
                    replaceCard(1, myCard1, rightCard1);
                }
                String myCard2 = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.rightCards, "14");
                String rightCard2;
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    rightCard2 = GameState.findCardOfRank(gameState.rightCards, "14");
                    replaceCard(1, myCard2, rightCard2);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    rightCard2 = GameState.findCardOfRank(gameState.rightCards, "13");
                    replaceCard(1, myCard2, rightCard2);
                }
                String myCard3 = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.leftCards, "14");
                String leftCard3;
                if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                    leftCard3 = GameState.findCardOfRank(gameState.leftCards, "14");
                    replaceCard(2, myCard3, leftCard3);
                } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                    leftCard3 = GameState.findCardOfRank(gameState.leftCards, "13");
                    replaceCard(2, myCard3, leftCard3);
                }
                myCard = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.leftCards, "14");
                if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                    leftCard = GameState.findCardOfRank(gameState.leftCards, "14");
                    replaceCard(2, myCard, leftCard);
                } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                    leftCard = GameState.findCardOfRank(gameState.leftCards, "13");
                    replaceCard(2, myCard, leftCard);
                }
            } else if (K_A == 1) {
                String myCard1 = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.rightCards, "14");
                String rightCard1;
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    rightCard1 = GameState.findCardOfRank(gameState.rightCards, "14");
                    replaceCard(1, myCard1, rightCard1);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    rightCard1 = GameState.findCardOfRank(gameState.rightCards, "13");
                    replaceCard(1, myCard1, rightCard1);
                }
                String myCard2 = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.rightCards, "14");
                String rightCard2;
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    rightCard2 = GameState.findCardOfRank(gameState.rightCards, "14");
                    replaceCard(1, myCard2, rightCard2);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    rightCard2 = GameState.findCardOfRank(gameState.rightCards, "13");
                    replaceCard(1, myCard2, rightCard2);
                }
                myCard = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.leftCards, "14");
                if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                    leftCard = GameState.findCardOfRank(gameState.leftCards, "14");
                    replaceCard(2, myCard, leftCard);
                } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                    leftCard = GameState.findCardOfRank(gameState.leftCards, "13");
                    replaceCard(2, myCard, leftCard);
                }
            } else if (K_A != 2) {
                if (K_A == 3) {
                    String myCard1 = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.rightCards, "14");
                    String rightCard1;
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        rightCard1 = GameState.findCardOfRank(gameState.rightCards, "14");
                        replaceCard(1, myCard1, rightCard1);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        rightCard1 = GameState.findCardOfRank(gameState.rightCards, "13");
                        replaceCard(1, myCard1, rightCard1);
                    }
                }
            } else {
                new StringBuilder("value of K AND A : 1  ").append(K_A);
                String myCard1 = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.rightCards, "14");
                String rightCard1;
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    rightCard1 = GameState.findCardOfRank(gameState.rightCards, "14");
                    replaceCard(1, myCard1, rightCard1);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    rightCard1 = GameState.findCardOfRank(gameState.rightCards, "13");
                    replaceCard(1, myCard1, rightCard1);
                }
                myCard = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.leftCards, "14");
                if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                    leftCard = GameState.findCardOfRank(gameState.leftCards, "14");
                    replaceCard(2, myCard, leftCard);
                } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                    leftCard = GameState.findCardOfRank(gameState.leftCards, "13");
                    replaceCard(2, myCard, leftCard);
                }
            }

            // Each slot in gameState.slotObjects gets a fresh DebugLog, and the per-seat card
            // summaries are recomputed for the new hands.
            for (int stateIndex = 0; stateIndex < gameState.slotObjects.length; stateIndex++) {
                gameState.slotObjects[stateIndex] = new DebugLog();
            }
            resetCardFlags();
            try {
                JSONObject myObject = new JSONObject();
                JSONArray jCardArr = new JSONArray();
                for (int iCard = 0; iCard < gameState.myCards.size(); iCard++) {
                    jCardArr.put(gameState.myCards.get(iCard));
                }
                myObject.put("card", jCardArr);

                JSONObject userData2 = new JSONObject();
                userData2.put("data", myObject);
                userData2.put("en", "PC");

                onHandReceived(userData2.toString());
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Recomputes each seat's hand summary: aces, tens, cards per suit, missing suits and trump.
     */
    final void resetCardFlags() {
        // players index 0 is the user (myCards), 1 left, 2 top and 3 right, unlike the seat
        // numbers. S counts as diamonds, F clubs, K spades and L hearts; ranks are found by
        // substring, so "14" marks an ace and "10" a ten.
        for (int seat = 0; seat < gameState.players.length; seat++) {
            gameState.players[seat].hasAceOfDiamonds = false;
            gameState.players[seat].hasAceOfClubs = false;
            gameState.players[seat].hasAceOfSpades = false;
            gameState.players[seat].hasAceOfHearts = false;
            gameState.players[seat].hasTenOfDiamonds = false;
            gameState.players[seat].hasTenOfClubs = false;
            gameState.players[seat].hasTenOfSpades = false;
            gameState.players[seat].hasTenOfHearts = false;
            gameState.players[seat].noDiamonds = true;
            gameState.players[seat].noClubs = true;
            gameState.players[seat].noSpades = true;
            gameState.players[seat].noHearts = true;
            gameState.players[seat].hasTrump = false;
            gameState.players[seat].diamondCount = 0;
            gameState.players[seat].clubCount = 0;
            gameState.players[seat].spadeCount = 0;
            gameState.players[seat].heartCount = 0;
        }
        for (int seat = 0; seat < gameState.players.length; seat++) {
            if (seat == 0) {
                for (int counter = 0; counter < gameState.myCards.size(); counter++) {
                    if (gameState.myCards.get(counter).contains("14")) {
                        if (gameState.myCards.get(counter).contains("S")) {
                            gameState.players[seat].hasAceOfDiamonds = true;
                        }
                        if (gameState.myCards.get(counter).contains("F")) {
                            gameState.players[seat].hasAceOfClubs = true;
                        }
                        if (gameState.myCards.get(counter).contains("K")) {
                            gameState.players[seat].hasAceOfSpades = true;
                        }
                        if (gameState.myCards.get(counter).contains("L")) {
                            gameState.players[seat].hasAceOfHearts = true;
                        }
                    }
                    if (gameState.myCards.get(counter).contains("10")) {
                        if (gameState.myCards.get(counter).contains("S")) {
                            gameState.players[seat].hasTenOfDiamonds = true;
                        }
                        if (gameState.myCards.get(counter).contains("F")) {
                            gameState.players[seat].hasTenOfClubs = true;
                        }
                        if (gameState.myCards.get(counter).contains("K")) {
                            gameState.players[seat].hasTenOfSpades = true;
                        }
                        if (gameState.myCards.get(counter).contains("L")) {
                            gameState.players[seat].hasTenOfHearts = true;
                        }
                    }
                    if (gameState.myCards.get(counter).contains("S")) {
                        gameState.players[seat].noDiamonds = false;
                        gameState.players[seat].diamondCount++;
                    }
                    if (gameState.myCards.get(counter).contains("F")) {
                        gameState.players[seat].noClubs = false;
                        gameState.players[seat].clubCount++;
                    }
                    if (gameState.myCards.get(counter).contains("K")) {
                        gameState.players[seat].noSpades = false;
                        gameState.players[seat].spadeCount++;
                    }
                    if (gameState.myCards.get(counter).contains("L")) {
                        gameState.players[seat].noHearts = false;
                        gameState.players[seat].heartCount++;
                    }
                    // hasTrump stays false in a no-trump hand.
                    if (!gameState.trumpSuit.equals("N") && gameState.myCards.get(counter).contains(gameState.trumpSuit)) {
                        gameState.players[seat].hasTrump = true;
                    }
                }
            } else if (seat == 1) {
                for (int counter = 0; counter < gameState.leftCards.size(); counter++) {
                    if (gameState.leftCards.get(counter).contains("14")) {
                        if (gameState.leftCards.get(counter).contains("S")) {
                            gameState.players[seat].hasAceOfDiamonds = true;
                        }
                        if (gameState.leftCards.get(counter).contains("F")) {
                            gameState.players[seat].hasAceOfClubs = true;
                        }
                        if (gameState.leftCards.get(counter).contains("K")) {
                            gameState.players[seat].hasAceOfSpades = true;
                        }
                        if (gameState.leftCards.get(counter).contains("L")) {
                            gameState.players[seat].hasAceOfHearts = true;
                        }
                    }
                    if (gameState.leftCards.get(counter).contains("10")) {
                        if (gameState.leftCards.get(counter).contains("S")) {
                            gameState.players[seat].hasTenOfDiamonds = true;
                        }
                        if (gameState.leftCards.get(counter).contains("F")) {
                            gameState.players[seat].hasTenOfClubs = true;
                        }
                        if (gameState.leftCards.get(counter).contains("K")) {
                            gameState.players[seat].hasTenOfSpades = true;
                        }
                        if (gameState.leftCards.get(counter).contains("L")) {
                            gameState.players[seat].hasTenOfHearts = true;
                        }
                    }
                    if (gameState.leftCards.get(counter).contains("S")) {
                        gameState.players[seat].noDiamonds = false;
                        gameState.players[seat].diamondCount++;
                    }
                    if (gameState.leftCards.get(counter).contains("F")) {
                        gameState.players[seat].noClubs = false;
                        gameState.players[seat].clubCount++;
                    }
                    if (gameState.leftCards.get(counter).contains("K")) {
                        gameState.players[seat].noSpades = false;
                        gameState.players[seat].spadeCount++;
                    }
                    if (gameState.leftCards.get(counter).contains("L")) {
                        gameState.players[seat].noHearts = false;
                        gameState.players[seat].heartCount++;
                    }
                    if (!gameState.trumpSuit.equals("N") && gameState.leftCards.get(counter).contains(gameState.trumpSuit)) {
                        gameState.players[seat].hasTrump = true;
                    }
                }
            } else if (seat == 2) {
                for (int counter = 0; counter < gameState.topCards.size(); counter++) {
                    if (gameState.topCards.get(counter).contains("14")) {
                        if (gameState.topCards.get(counter).contains("S")) {
                            gameState.players[seat].hasAceOfDiamonds = true;
                        }
                        if (gameState.topCards.get(counter).contains("F")) {
                            gameState.players[seat].hasAceOfClubs = true;
                        }
                        if (gameState.topCards.get(counter).contains("K")) {
                            gameState.players[seat].hasAceOfSpades = true;
                        }
                        if (gameState.topCards.get(counter).contains("L")) {
                            gameState.players[seat].hasAceOfHearts = true;
                        }
                    }
                    if (gameState.topCards.get(counter).contains("10")) {
                        if (gameState.topCards.get(counter).contains("S")) {
                            gameState.players[seat].hasTenOfDiamonds = true;
                        }
                        if (gameState.topCards.get(counter).contains("F")) {
                            gameState.players[seat].hasTenOfClubs = true;
                        }
                        if (gameState.topCards.get(counter).contains("K")) {
                            gameState.players[seat].hasTenOfSpades = true;
                        }
                        if (gameState.topCards.get(counter).contains("L")) {
                            gameState.players[seat].hasTenOfHearts = true;
                        }
                    }
                    if (gameState.topCards.get(counter).contains("S")) {
                        gameState.players[seat].noDiamonds = false;
                        gameState.players[seat].diamondCount++;
                    }
                    if (gameState.topCards.get(counter).contains("F")) {
                        gameState.players[seat].noClubs = false;
                        gameState.players[seat].clubCount++;
                    }
                    if (gameState.topCards.get(counter).contains("K")) {
                        gameState.players[seat].noSpades = false;
                        gameState.players[seat].spadeCount++;
                    }
                    if (gameState.topCards.get(counter).contains("L")) {
                        gameState.players[seat].noHearts = false;
                        gameState.players[seat].heartCount++;
                    }
                    if (!gameState.trumpSuit.equals("N") && gameState.topCards.get(counter).contains(gameState.trumpSuit)) {
                        gameState.players[seat].hasTrump = true;
                    }
                }
            } else if (seat == 3) {
                for (int counter = 0; counter < gameState.rightCards.size(); counter++) {
                    if (gameState.rightCards.get(counter).contains("14")) {
                        if (gameState.rightCards.get(counter).contains("S")) {
                            gameState.players[seat].hasAceOfDiamonds = true;
                        }
                        if (gameState.rightCards.get(counter).contains("F")) {
                            gameState.players[seat].hasAceOfClubs = true;
                        }
                        if (gameState.rightCards.get(counter).contains("K")) {
                            gameState.players[seat].hasAceOfSpades = true;
                        }
                        if (gameState.rightCards.get(counter).contains("L")) {
                            gameState.players[seat].hasAceOfHearts = true;
                        }
                    }
                    if (gameState.rightCards.get(counter).contains("10")) {
                        if (gameState.rightCards.get(counter).contains("S")) {
                            gameState.players[seat].hasTenOfDiamonds = true;
                        }
                        if (gameState.rightCards.get(counter).contains("F")) {
                            gameState.players[seat].hasTenOfClubs = true;
                        }
                        if (gameState.rightCards.get(counter).contains("K")) {
                            gameState.players[seat].hasTenOfSpades = true;
                        }
                        if (gameState.rightCards.get(counter).contains("L")) {
                            gameState.players[seat].hasTenOfHearts = true;
                        }
                    }
                    if (gameState.rightCards.get(counter).contains("S")) {
                        gameState.players[seat].noDiamonds = false;
                        gameState.players[seat].diamondCount++;
                    }
                    if (gameState.rightCards.get(counter).contains("F")) {
                        gameState.players[seat].noClubs = false;
                        gameState.players[seat].clubCount++;
                    }
                    if (gameState.rightCards.get(counter).contains("K")) {
                        gameState.players[seat].noSpades = false;
                        gameState.players[seat].spadeCount++;
                    }
                    if (gameState.rightCards.get(counter).contains("L")) {
                        gameState.players[seat].noHearts = false;
                        gameState.players[seat].heartCount++;
                    }
                    if (!gameState.trumpSuit.equals("N") && gameState.rightCards.get(counter).contains(gameState.trumpSuit)) {
                        gameState.players[seat].hasTrump = true;
                    }
                }
            }
        }
    }

    /**
     * Rotates an exchange card a quarter turn while moving it from its start to its target position.
     */
    static void animateExchangeCard(Playing playing, int index) {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0.0F, 90.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotate.setDuration(285L);
        set.addAnimation(rotate);
        // The card moves from the deal origin to the right avatar in 285 ms while turning 90
        // degrees; ExchangeAnimationListener is attached to the rotation only.
        float deltaX = playing.rightAvatarX - playing.dealOriginX;
        float deltaY = playing.rightAvatarY - playing.dealOriginY;
        TranslateAnimation translate = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
        translate.setDuration(285L);
        set.addAnimation(translate);
        set.setFillAfter(false);
        set.setDuration(285L);
        playing.rightAnimCards[index].startAnimation(set);
        set.getAnimations().get(0).setAnimationListener(new ExchangeAnimationListener(playing, index));
    }

    /**
     * Whether the player's own hand holds a card of the trump suit.
     */
    static boolean playerHasTrump(Playing playing) {
        for (int counter = 0; counter < playing.gameState.myCards.size(); counter++) {
            if (playing.gameState.myCards.get(counter).contains(playing.gameState.trumpSuit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Initialize and deal a new round.
     */
    final void startRound() {
        // The table is reset before turnSeat is copied from roundStartSeat, so the new round starts
        // from the configured seat rather than any leftover turn.
        resetTable();
        gameState.turnSeat = gameState.roundStartSeat;
        try {
            dealCards();
            tableLayout.invalidate();
            // The card height setting is 48 dp in bid whist and 52 dp in whist.
            if (gameSettings.message.equals("bidwhist_mode")) {
                cardHeightDp = 48;
            } else {
                cardHeightDp = 52;
            }
            startCardDealAnimation(gameState.roundStartSeat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Whist picks a trump through sendHukamUpdate for the starting seat and runs
            // EnableButtonRunnable after 3.5 s; bid whist runs RoundEndRunnable after 3.5 s.
            // Neither is posted while uiHandler is null.
            if (gameSettings.message.equals("whist_mode")) {
                sendHukamUpdate(gameState.turnSeat);
                if (uiHandler != null) {
                    uiHandler.postDelayed(new EnableButtonRunnable(this), 3500L);
                }
            } else {
                if (uiHandler != null) {
                    uiHandler.postDelayed(new RoundEndRunnable(this), 3500L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the card the given seat plays and sends it as a "TOC" event.
     */
    static void sendTransferCard(Playing playing, int seat) {
        try {
            JSONObject data = new JSONObject();
            data.put("seat", seat);
            new StringBuilder(">>>>>>...  @send Transffer ...current color of card = ").append(playing.gameState.currentColor);
            // trumpFlag is 1 when the seat holds no card of the led suit and 0 otherwise; with no
            // lead ("N") it is 0.
            int trumpFlag = playing.hasSuitConflict(playing.gameState.currentColor, seat);
            String card = "N";
            if (playing.gameSettings.message.equals("bidwhist_mode")) {
                new StringBuilder("<<<<<<<<<<<<< @@ sosyo.selectedOrder ").append(playing.gameState.currentOrder);
                new StringBuilder("<<<<<<<<<<<<< @@ sosyo.selectedOrder_notrump ").append(playing.gameState.selectedOrderNoTrump);
                new StringBuilder("<<<<<<<<<<<<< @@ sosyo.isNoTrump ").append(playing.gameState.isHukamOpen);
                // currentOrder, the winning bid's order, is checked first. The no-trump order counts only
                // while isNoTrump is true. The bid-panel arrows are consulted last.
                if (playing.gameState.currentOrder.equals("order_up")) {
                    card = playing.gameState.orderUpPlayer.getCardForSeat(seat, false);
                } else if (playing.gameState.currentOrder.equals("order_down")) {
                    card = playing.gameState.orderDownPlayer.getCard(seat, false);
                } else if (playing.gameState.noTrumpOrder.equals("order_up") && playing.gameState.isHukamOpen) {
                    card = playing.gameState.orderUpPlayer.getCardForSeat(seat, false);
                } else if (playing.gameState.noTrumpOrder.equals("order_down") && playing.gameState.isHukamOpen) {
                    card = playing.gameState.orderDownPlayer.getCard(seat, false);
                } else if (playing.gameState.isHukamOpen && playing.gameState.currentOrder.equals("order_up")) {
                    card = playing.gameState.orderUpPlayer.getCardForSeat(seat, false);
                } else if (playing.gameState.isHukamOpen && playing.gameState.currentOrder.equals("order_down")) {
                    card = playing.gameState.orderDownPlayer.getCard(seat, false);
                } else if (playing.bidPanelRight.getVisibility() == View.VISIBLE) {
                    // The visible bid panel's arrow decides between up and down ordering
                    if (playing.bidArrowRight.getTag().toString().equalsIgnoreCase("up")) {
                        playing.gameState.currentOrder = "order_up";
                        card = playing.gameState.orderUpPlayer.getCardForSeat(seat, false);
                    } else {
                        playing.gameState.currentOrder = "order_down";
                        card = playing.gameState.orderDownPlayer.getCard(seat, false);
                    }
                } else if (playing.bidPanelLeft.getVisibility() == View.VISIBLE) {
                    if (playing.leftOrderArrow.getTag().toString().equalsIgnoreCase("up")) {
                        playing.gameState.currentOrder = "order_up";
                        card = playing.gameState.orderUpPlayer.getCardForSeat(seat, false);
                    } else {
                        playing.gameState.currentOrder = "order_down";
                        card = playing.gameState.orderDownPlayer.getCard(seat, false);
                    }
                } else if (playing.bidPanelTop.getVisibility() == View.VISIBLE) {
                    if (playing.bidArrowTop.getTag().toString().equalsIgnoreCase("up")) {
                        playing.gameState.currentOrder = "order_up";
                        card = playing.gameState.orderUpPlayer.getCardForSeat(seat, false);
                    } else {
                        playing.gameState.currentOrder = "order_down";
                        card = playing.gameState.orderDownPlayer.getCard(seat, false);
                    }
                }
            } else {
                // Whist asks trickPlayer for the seat's card.
                card = playing.gameState.trickPlayer.getCard(seat, true);
            }
            new StringBuilder(">>>>>>  XOXOXOXO result card = ").append(card).append("      ").append(playing.gameState.isHukamOpen)
                    .append("     ").append(playing.gameState.trumpSuit);
            // A trump played on another lead suit means the seat has no card of that suit
            if (!playing.gameState.currentColor.equals(getSuitPrefix(card)) && getSuitPrefix(card).equals(playing.gameState.trumpSuit)) {
                if (seat == 1) {
                    playing.markSuitUsed(playing.gameState.bottomClosedSuits, playing.gameState.currentColor);
                } else if (seat == 4) {
                    playing.markSuitUsed(playing.gameState.leftClosedSuits, playing.gameState.currentColor);
                } else if (seat == 2) {
                    playing.markSuitUsed(playing.gameState.rightClosedSuits, playing.gameState.currentColor);
                } else if (seat == 3) {
                    playing.markSuitUsed(playing.gameState.topClosedSuits, playing.gameState.currentColor);
                }
            }
            data.put("card", card);
            String trump;
            // In a no-trump hand hs carries trumpFlag, and hukam names the card's suit when the
            // seat could not follow; with a trump suit they are 0 and "N".
            if (playing.gameState.trumpSuit.equals("N")) {
                data.put("hs", trumpFlag);
                trump = trumpFlag == 1 ? getSuitPrefix(card) : "N";
            } else {
                data.put("hs", 0);
                trump = "N";
            }
            data.put("hukam", trump);
            new StringBuilder("_NULL CARD THROWED . . . . . .1 ").append(playing.gameState.currentColor).append(" . . . ").append(card);
            StringBuilder builder;
            // On a lead the card's own suit becomes the suit to follow: currentColor "N" and card
            // "L-7-0" give cs "L".
            if (playing.gameState.currentColor.equals("N")) {
                data.put("cs", getSuitPrefix(card));
                builder = new StringBuilder("     RIGHT CARDS AFTER CHOOSING KITTY CARDS:::::hehehehehehehehehe ");
                builder.append(playing.gameState.currentColor);
                builder.append(" . . . ");
            } else {
                data.put("cs", playing.gameState.currentColor);
                builder = new StringBuilder("_NULL CARD THROWED . . . . . .2 ");
                builder.append(playing.gameState.currentColor);
                builder.append(" . . . ");
            }
            builder.append(card);
            JSONObject event = new JSONObject();
            event.put("data", data);
            event.put("en", "TOC");
            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND TRANSFER CARD::: ").append(event.toString());
            playing.onCardPlayed(event.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the Handler that processes game messages.
     */
    final void initHandler() {
        uiHandler = new Handler(new GameMessageHandler(this));
    }

    /**
     * Appends a score entry for the finished hand to the score history.
     */
    static void addScoreEntry(Playing playing) {
        ScoreRow entry = new ScoreRow();
        // In "bidwhist_mode" the label shows selectedTable.getPoints() twice. For example, if it returns 4, the
        // label is "(-4/4)". Every other mode uses the fixed label "(7)".
        entry.setTarget(playing.gameSettings.message.equals("bidwhist_mode")
                ? "(-" + playing.selectedTable.getPoints() + "/" + playing.selectedTable.getPoints() + ")" : "(7)");
        entry.setTrump(playing.gameState.trumpSuit);
        entry.setLeftTricks(0);
        entry.setRightTricks(0);
        entry.setTopTricks(0);
        entry.setBottomTricks(0);
        entry.setLeftName(playing.userNames.get("left_user_name"));
        entry.setTopName(playing.userNames.get("top_user_name"));
        entry.setRightName(playing.userNames.get("right_user_name"));
        entry.setBottomName(playing.userNames.get("bottom_user_name"));
        entry.setLeftImage(playing.opponents.get(0).get(playing.gameSettings.imageColumn));
        entry.setTopImage(playing.opponents.get(1).get(playing.gameSettings.imageColumn));
        entry.setRightImage(playing.opponents.get(2).get(playing.gameSettings.imageColumn));
        // The row is marked as running and starts with no books for any seat.
        entry.setRunning(true);
        playing.bidRows.add(entry);
    }

	// Records the trick won by the given seat, moves the played cards towards the winner and checks whether the hand is over.
	static void finishTrick(Playing playing, int winner) {
		try {
			// The result is first built as a "WOR" event (winner, book count, empty move list) and
			// then read back below.
			JSONObject trick = new JSONObject(); trick.put("w", winner);
			JSONArray moves;
			// Seats 1 and 3 are the user's side; that side's new book count goes into hc.
			if (winner != 1 && winner != 3) { playing.oppTricks++; trick.put("hc", playing.oppTricks); moves = new JSONArray(); }
			else { playing.myTricks++; trick.put("hc", playing.myTricks); moves = new JSONArray(); }
			trick.put("m", moves);
			JSONObject event = new JSONObject(); event.put("data", trick); event.put("en", "WOR");
			String payload = event.toString();
			playing.tricksPlayed++;
			// A visible Scoreboard is sent 770077 when the user is down to one card.
			if (playing.gameState.myCards.size() == 1 && Scoreboard.visible) {
				Message message = new Message(); message.what = 770077;
				if (Scoreboard.uiHandler != null) Scoreboard.uiHandler.sendMessage(message);
			}
			// Trick state is cleared before the collect animation, so the next lead sees an empty
			// trick and lead "N".
			playing.gameState.cardsOnTable = 0; playing.gameState.trickCards.clear();
			playing.isCollecting = false; playing.humanTurn = false; playing.bidPhase = true; playing.firstCardPlayed = false;
			playing.gameState.currentColor = "N"; playing.gameState.seat1Card = ""; playing.gameState.seat2Card = "";
			playing.gameState.seat3Card = ""; playing.gameState.seat4Card = "";
			GameState.trickInProgress = false;
			playing.refreshBoard();
			try {
				JSONObject data = new JSONObject(payload).getJSONObject("data");
				int winnerSeat = data.getInt("w"); data.getJSONArray("m"); int handCount = data.getInt("hc");
				playing.showTurnIndicator(0);
				new StringBuilder("...refresh start count  of seat =").append(winnerSeat);
				playing.leaderSeat = -1; playing.gameState.cardsOnTable = 0;
				new StringBuilder("_WINNER OF ROUND : ").append(winnerSeat);
				// The four landing views fly to the winner's avatar, turning 180, 90, 0 and -90
				// degrees; offsets use getLeft and getTop, the positions within the parent. The
				// ClearTrickToSeat task for the winner runs when the flight ends.
				if (winnerSeat >= 1 && winnerSeat <= 4) {
					int targetX, targetY;
					if (winnerSeat == 1) { targetX = playing.bottomAvatarX; targetY = playing.bottomAvatarY; }
					else if (winnerSeat == 3) { targetX = playing.topAvatarX; targetY = playing.topAvatarY; }
					else if (winnerSeat == 4) { targetX = playing.leftAvatarX; targetY = playing.leftAvatarY; }
					else { targetX = playing.rightAvatarX; targetY = playing.rightAvatarY; }
					AnimationSet leftSet = new AnimationSet(true);
					RotateAnimation leftRotate = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					leftRotate.setStartOffset(50L); leftRotate.setDuration(playing.animationDuration - 50L); leftSet.addAnimation(leftRotate);
					TranslateAnimation leftMove = new TranslateAnimation(0.0F, targetX - playing.leftCard.getLeft(), 0.0F, targetY - playing.leftCard.getTop());
					leftMove.setDuration(playing.animationDuration); leftSet.addAnimation(leftMove); leftSet.setFillAfter(false);
					AnimationSet bottomSet = new AnimationSet(true);
					RotateAnimation bottomRotate = new RotateAnimation(0.0F, 90.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					bottomRotate.setStartOffset(50L); bottomRotate.setDuration(playing.animationDuration - 50L); bottomSet.addAnimation(bottomRotate);
					TranslateAnimation bottomMove = new TranslateAnimation(0.0F, targetX - playing.bottomCard.getLeft(), 0.0F, targetY - playing.bottomCard.getTop());
					bottomMove.setDuration(playing.animationDuration); bottomSet.addAnimation(bottomMove); bottomSet.setFillAfter(false);
					TranslateAnimation slotMove = new TranslateAnimation(0.0F, targetX - playing.topCard.getLeft(), 0.0F, targetY - playing.topCard.getTop());
					slotMove.setDuration(playing.animationDuration); slotMove.setFillAfter(false);
					AnimationSet topSet = new AnimationSet(true);
					RotateAnimation topRotate = new RotateAnimation(0.0F, -90.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					topRotate.setStartOffset(50L); topRotate.setDuration(playing.animationDuration - 50L); topSet.addAnimation(topRotate);
					TranslateAnimation topMove = new TranslateAnimation(0.0F, targetX - playing.topCardTop.getLeft(), 0.0F, targetY - playing.topCardTop.getTop());
					topMove.setDuration(playing.animationDuration); topSet.addAnimation(topMove); topSet.setFillAfter(false);
					playing.leftCard.startAnimation(leftSet); playing.bottomCard.startAnimation(bottomSet);
					playing.topCard.startAnimation(slotMove); playing.topCardTop.startAnimation(topSet);
					Runnable afterCollect;
					if (winnerSeat == 1) afterCollect = new ClearTrickToSeatOne(playing);
					else if (winnerSeat == 3) afterCollect = new ClearTrickToSeatThree(playing);
					else if (winnerSeat == 4) afterCollect = new ClearTrickToSeatFour(playing);
					else afterCollect = new ClearTrickToSeatTwo(playing);
					new Handler().postDelayed(afterCollect, playing.animationDuration);
				}
				playing.soundPlayer.playTrickSound();
				// RoundResultTask gets the winner and book count 600 ms later.
				new Handler().postDelayed(new RoundResultTask(playing, winnerSeat, handCount), 600L);
				new StringBuilder(">>>>>>>>>>.....GAME TYPE::::").append(bidWinnerSeat);
				// a bid of n needs n + 6 of the 13 books
				boolean gameOver = false;
				if (playing.gameSettings.message.equals("bidwhist_mode")) {
					// When the user's side holds the bid it wins the hand on reaching baseTricks +
					// 6 books once the user and partner hands are empty, and loses as soon as the
					// opponents pass 13 - (baseTricks + 6); with baseTricks 4 that means 10 books
					// to make and 4 opposing books to set.
					if (bidWinnerSeat == 1 || bidWinnerSeat == 3) {
						new StringBuilder(">>>>>>>>>>.....total tricks to be done::::").append(playing.baseTricks + 6);
						if (playing.myTricks >= playing.baseTricks + 6 && playing.gameState.myCards.size() == 0 && playing.gameState.topCards.size() == 0) {
							playing.resultMessageText.setText(" Your team made \n" + playing.myTricks + " book(s) Opponents lose! ");
							noteGameEnd(); playing.actionButton.setEnabled(false); gameOver = true;
						} else if (playing.oppTricks > 13 - (playing.baseTricks + 6)) {
							playing.resultMessageText.setText("You lost, bid cannot be\n obtained! Opponents made\n " + playing.oppTricks + " book(s)\n");
							noteGameEnd(); playing.actionButton.setEnabled(false); gameOver = true;
						}
					} else if (bidWinnerSeat == 4 || bidWinnerSeat == 2) {
						// When the opponents hold the bid the same tests apply with the sides
						// swapped.
						if (playing.oppTricks >= playing.baseTricks + 6 && playing.gameState.leftCards.size() == 0 && playing.gameState.rightCards.size() == 0) {
							noteGameEnd(); playing.actionButton.setEnabled(false); gameOver = true;
						} else if (playing.myTricks > 13 - (playing.baseTricks + 6)) {
							noteGameEnd(); playing.actionButton.setEnabled(false);
							playing.resultMessageText.setText(" Your team made \n" + playing.myTricks + " book(s) Opponents lose! ");
							gameOver = true;
						}
					}
				} else if (playing.oppTricks >= 6 && playing.myTricks > 0 && playing.gameState.leftCards.size() == 0 && playing.gameState.rightCards.size() == 0) {
					noteGameEnd(); playing.actionButton.setEnabled(false); gameOver = true;
				} else if (playing.myTricks > 6 && playing.oppTricks > 0 && playing.gameState.leftCards.size() == 0 && playing.gameState.rightCards.size() == 0) {
					noteGameEnd(); playing.actionButton.setEnabled(false); gameOver = true;
				}
				// In whist the hand ends when leftCards and rightCards are empty and a side has
				// passed its mark (opponents 6 or more, the user's side over 6) while the other
				// holds a book; failing that, it ends once the user's hand is empty.
				if (!gameOver && playing.gameState.myCards.size() <= 0) { noteGameEnd(); gameOver = true; }
				// If the hand goes on, WinnerTurnRunnable gives the winner the next lead after 1
				// s.
				if (!gameOver) { new Handler().postDelayed(new WinnerTurnRunnable(playing), 1000L); return; }
				// At the end the hand is locked; bid whist also hides the trump badge and shows
				// all four hands face up before RoundEndRunnable2 runs 2 s later.
				noteGameEnd(); playing.isGameOver = true; playing.setCardsEnabled(false);
				if (playing.gameSettings.message.equals("bidwhist_mode")) {
					noteGameEnd();
					playing.trumpIcon.setImageResource(0); playing.trumpIcon.setVisibility(View.INVISIBLE); playing.resultMessageText.bringToFront();
					playing.showPlayerCards(4, playing.gameState.leftCards); playing.showPlayerCards(3, playing.gameState.topCards);
					playing.showPlayerCards(2, playing.gameState.rightCards); playing.showPlayerCards(1, playing.gameState.myCards);
				}
				new Handler().postDelayed(new RoundEndRunnable2(playing), 2000L);
			} catch (Exception e) { e.printStackTrace(); }
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Clears the trick flags and the lead suit, stops and hides the seven table card views and
	 * tints the whole hand until the next turn lights the playable cards.
	 */
	final void resetRound() {
		try {
			isCollecting = humanTurn = false; bidPhase = true; firstCardPlayed = false; gameState.currentColor = "N";
			if (leftCardLeft.getAnimation() != null) leftCardLeft.clearAnimation();
			if (rightCard.getAnimation() != null) rightCard.clearAnimation();
			if (rightCardRight.getAnimation() != null) rightCardRight.clearAnimation();
			if (leftCard.getAnimation() != null) leftCard.clearAnimation();
			if (bottomCard.getAnimation() != null) bottomCard.clearAnimation();
			if (topCard.getAnimation() != null) topCard.clearAnimation();
			if (topCardTop.getAnimation() != null) topCardTop.clearAnimation(); leftCardLeft.setVisibility(View.INVISIBLE);
			rightCard.setVisibility(View.INVISIBLE); rightCardRight.setVisibility(View.INVISIBLE); leftCard.setVisibility(View.INVISIBLE);
			bottomCard.setVisibility(View.INVISIBLE); topCard.setVisibility(View.INVISIBLE); topCardTop.setVisibility(View.INVISIBLE);
			for (int i = 0; i < gameState.myCards.size(); i++) { cardViews[i].setColorFilter(dimColor); }
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Shows the trump suit, records a no-trump bid on the score list and hands the
	 * kitty to the bid winner: the user picks discards, the other seats choose theirs.
	 */
	void applyTrumpAndKitty() {
		leftInfoPanel.setVisibility(View.GONE);
		topInfoPanel.setVisibility(View.GONE);
		rightInfoPanel.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
		scoreTrumpIcon.setVisibility(View.VISIBLE);
		// A named suit only sets the badges. Any other trump also adds a placeholder score row
		// under the same rule as animateKittyCards and binds a new adapter.
		switch (gameState.trumpSuit) {
			case "K":
				trumpIcon.setBackgroundResource(R.drawable.trump_spade);
				scoreTrumpIcon.setBackgroundResource(R.drawable.icn_spade_color);
				break;
			case "L":
				trumpIcon.setBackgroundResource(R.drawable.trump_heart);
				scoreTrumpIcon.setBackgroundResource(R.drawable.icn_heart_color);
				break;
			case "S":
				trumpIcon.setBackgroundResource(R.drawable.trump_diamond);
				scoreTrumpIcon.setBackgroundResource(R.drawable.icn_diamond_color);
				break;
			case "F":
				trumpIcon.setBackgroundResource(R.drawable.trump_club);
				scoreTrumpIcon.setBackgroundResource(R.drawable.icn_club_color);
				break;
			default:
				trumpIcon.setBackgroundResource(R.drawable.trump_no);
				scoreTrumpIcon.setBackgroundResource(R.drawable.icn_nt_color);
				if (bidRows.size() == 0) {
					ScoreRow entry = new ScoreRow();
					entry.setTrump(gameState.trumpSuit);
					entry.setMyPoints(0);
					entry.setOpponentPoints(0);
					// In bidwhist_mode the row shows "(-x/x)" built from selectedTable.getPoints(); other modes show
					// the bare number.
					entry.setTarget(gameSettings.message.equals("bidwhist_mode") ? "(-" + selectedTable.getPoints() + "/" + selectedTable.getPoints() + ")"
							: String.valueOf(selectedTable.getPoints()));
					bidRows.add(entry);
				} else {
					if (bidsPlaced <= 1 || hasShownSummary)
						break;
					hasShownSummary = true;
					ScoreRow entry = new ScoreRow();
					entry.setTarget(gameSettings.message.equals("bidwhist_mode") ? "(-" + selectedTable.getPoints() + "/" + selectedTable.getPoints() + ")"
							: String.valueOf(selectedTable.getPoints()));
					entry.setTrump(gameState.trumpSuit);
					entry.setMyPoints(0);
					entry.setOpponentPoints(0);
					bidRows.add(entry);
				}
				cardAdapter = new RoundAdapter();
				cardListView.setAdapter(cardAdapter);
				break;
		}
		// Discards restart at zero, so the confirm button starts disabled.
		playedCards.clear();
		if (playedCards.size() >= 6) {
			playButton.setBackgroundResource(R.drawable.btn);
			playButton.setEnabled(true);
		} else {
			playButton.setBackgroundResource(R.drawable.btn);
			playButton.setEnabled(false);
		}
		// The user won the bid: the discard popup and the kitty row open with all six slots empty,
		// and the user's side starts with one book (myTricks 1).
		if (gameState.highestBidderSeat == 1) {
			prepareKittyView();
			String[] kept = new String[6];
			hasKitty = true;
			overlayFrame.setVisibility(View.VISIBLE);
			overlayFrame.bringToFront();
			discardPopupLayout.setVisibility(View.VISIBLE);
			footerRow.setVisibility(View.VISIBLE);
			discardPopupLayout.bringToFront();
			footerRow.bringToFront();
			bottomBar2.bringToFront();
			layoutTrickCards();
			for (int slot = 0; slot < cardViews2.length; slot++) {
				cardSlots[slot].setTag("empty");
				cardSlots[slot].setBackgroundResource(0);
				cardViews2[slot].setVisibility(View.VISIBLE);
				for (int c = 0; c < cardFaceIds.length; c++) {
					if (handCardNames[slot] != null && handCardNames[slot].contains(cardCodes[c])) {
						kept[slot] = handCardNames[slot];
						cardViews2[slot].setVisibility(View.VISIBLE);
					}
				}
			}
			myTricks = 1;
			bidTeam = 1;
		}
		if (gameState.highestBidderSeat == 4) {
			// A computer bidder chooses its kitty through gameState.chooseKittyCards, and its side
			// starts with one book shown on its seat label.
			handCardNames = gameState.chooseKittyCards(handCardNames, gameState.leftCards);
			new StringBuilder("IIIIIIIII LEFT CARDS AFTER CHOOSING KITTY CARDS::::::::::").append(gameState.leftCards);
			// Jokers (J-15, J-16) are kept in the hand in place of the first two kitty cards.
			for (int k = 0; k < gameState.leftCards.size() && seatBids.get(4).noTrump; k++) {
				if (gameState.leftCards.get(k).contains("J-15")) {
					String joker = gameState.leftCards.get(k);
					gameState.leftCards.set(k, handCardNames[0]);
					handCardNames[0] = joker;
				} else if (gameState.leftCards.get(k).contains("J-16")) {
					String joker = gameState.leftCards.get(k);
					gameState.leftCards.set(k, handCardNames[1]);
					handCardNames[1] = joker;
				}
			}
			oppTricks = 1;
			bidTeam = 2;
			leftHandsText.setText("1");
		}
		if (gameState.highestBidderSeat == 2) {
			handCardNames = gameState.chooseKittyCards(handCardNames, gameState.rightCards);
			bidTeam = 2;
			new StringBuilder("IIIIIIIII RIGHT CARDS AFTER CHOOSING KITTY CARDS:::::hehehehehehehehehe:::::")
					.append(gameState.rightCards);
			// In a no-trump bid each joker in this hand trades places with a kitty entry, J-15
			// with entry 0 and J-16 with entry 1: the joker moves into handCardNames and that
			// kitty card into the hand.
			for (int k = 0; k < gameState.rightCards.size() && seatBids.get(2).noTrump; k++) {
				if (gameState.rightCards.get(k).contains("J-15")) {
					String joker = gameState.rightCards.get(k);
					gameState.rightCards.set(k, handCardNames[0]);
					handCardNames[0] = joker;
				} else if (gameState.rightCards.get(k).contains("J-16")) {
					String joker = gameState.rightCards.get(k);
					gameState.rightCards.set(k, handCardNames[1]);
					handCardNames[1] = joker;
				}
			}
			oppTricks = 1;
			rightHandsText.setText("1");
		}
		if (gameState.highestBidderSeat == 3) {
			handCardNames = gameState.chooseKittyCards(handCardNames, gameState.topCards);
			bidTeam = 1;
			// Same joker trade for the top seat.
			for (int k = 0; k < gameState.topCards.size() && seatBids.get(3).noTrump; k++) {
				if (gameState.topCards.get(k).contains("J-15")) {
					String joker = gameState.topCards.get(k);
					gameState.topCards.set(k, handCardNames[0]);
					handCardNames[0] = joker;
				} else if (gameState.topCards.get(k).contains("J-16")) {
					String joker = gameState.topCards.get(k);
					gameState.topCards.set(k, handCardNames[1]);
					handCardNames[1] = joker;
				}
			}
			myTricks = 1;
			topHandsText.setText("1");
		}
		// bidWinnerSeat is set for scoring; for a computer bidder the kitty pile also flies in
		// from its seat.
		try {
			bidWinnerSeat = gameState.highestBidderSeat;
			if (gameState.highestBidderSeat != 1) {
				try {
					animateKittyCards(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when the user still holds a card of the led suit, counting jokers ("J")
	 * as trump in both directions.
	 */
	final boolean canFollowLead() {
		for (int p = 0; p < gameState.myCards.size(); p++) {
			if (gameState.myCards.get(p).contains(gameState.currentColor))
				return true;
			if (gameState.currentColor.equals("J") && gameState.myCards.get(p).contains(gameState.trumpSuit))
				return true;
			if (gameState.currentColor.equals(gameState.trumpSuit) && gameState.myCards.get(p).contains("J"))
				return true;
		}
		return false;
	}

	/**
	 * Posts the scoreboard update message.
	 */
	static void notifyScoreboard() {
		Message msg = new Message();
		msg.what = 2012;
		if (Scoreboard.uiHandler != null)
			Scoreboard.uiHandler.sendMessage(msg);
	}

	/**
	 * True when some trick card holds the trump letter; always false when trump is "N".
	 */
	final boolean hasTrumpCards() {
		boolean ot = false;

		for (int i = 0; i < gameState.trickCards.size(); i++) {
			if (gameState.trickCards.get(i).contains(gameState.trumpSuit) && !gameState.trumpSuit.equals("N")) {
				ot = true;
			}
		}
		return ot;
	}

	/**
	 * Runs DelayedTurnRunnable after 7 s on uiHandler, if it exists.
	 */
	private void postDelayedTurn() {
		if (uiHandler != null) {
			uiHandler.postDelayed(new DelayedTurnRunnable(this), 7000);
		}
	}

	/**
	 * True when the first trick card holds the trump letter; false on an empty trick.
	 */
	private boolean isLeadTrump() {
		boolean thisIsTrump = false;
		if (gameState.trickCards.size() > 0)
			if (gameState.trickCards.get(0).contains(gameState.trumpSuit))
				thisIsTrump = true;
		return thisIsTrump;
	}

	/**
	 * Highest rank among the trick's trump cards; 0 when there are none or there is no trump.
	 */
	private int getHighestTrumpValue() {
		int thisTrump = 0;
		for (int i = 0; i < gameState.trickCards.size(); i++) {
			if (gameState.trickCards.get(i).contains(gameState.trumpSuit) && !gameState.trumpSuit.equals("N")) {
				int value = Integer.parseInt(gameState.trickCards.get(i).split("-")[1]);
				if (value >= thisTrump) {
					thisTrump = value;
				}
			}
		}
		
		return thisTrump;
	}

	/**
	 * Animates the four boot coins to the centre of the screen.
	 */
	void collectBootValues() {
		resultMessageText.setText(String.valueOf("COLLECTING BOOT VALUES"));
		try {
			bootCard1.setVisibility(View.VISIBLE);
			bootCard3.setVisibility(View.VISIBLE);
			bootCard2.setVisibility(View.VISIBLE);
			bootCard4.setVisibility(View.VISIBLE);
			// Each coin flies from its own laid-out position to the screen centre in 500 ms; a
			// coin at (100, 600) on a 1280 x 720 screen moves (540, -240). HideCardsRunnable runs
			// when the flights end.
			float dx1 = gameSettings.screenWidth / 2 - getAbsoluteLeft(bootCard1);
			float dy1 = gameSettings.screenHeight / 2 - getAbsoluteTop(bootCard1);
			TranslateAnimation animation = new TranslateAnimation(0.0F, dx1, 0.0F, dy1);
			animation.setDuration(500);
			animation.setFillAfter(false);
			float dx3 = gameSettings.screenWidth / 2 - getAbsoluteLeft(bootCard3);
			float dy3 = gameSettings.screenHeight / 2 - getAbsoluteTop(bootCard3);
			TranslateAnimation animation1 = new TranslateAnimation(0.0F, dx3, 0.0F, dy3);
			animation1.setDuration(500);
			animation1.setFillAfter(false);
			float dx2 = gameSettings.screenWidth / 2 - getAbsoluteLeft(bootCard2);
			float dy2 = gameSettings.screenHeight / 2 - getAbsoluteTop(bootCard2);
			TranslateAnimation animation2 = new TranslateAnimation(0.0F, dx2, 0.0F, dy2);
			animation2.setDuration(500);
			animation2.setFillAfter(false);
			float dx4 = gameSettings.screenWidth / 2 - getAbsoluteLeft(bootCard4);
			float dy4 = gameSettings.screenHeight / 2 - getAbsoluteTop(bootCard4);
			TranslateAnimation animation3 = new TranslateAnimation(0.0F, dx4, 0.0F, dy4);
			animation3.setDuration(500);
			animation3.setFillAfter(false);
			bootCard1.startAnimation(animation);
			bootCard3.startAnimation(animation1);
			bootCard2.startAnimation(animation2);
			bootCard4.startAnimation(animation3);
			trumpIcon.setImageResource(0);
			trumpIcon.setVisibility(View.INVISIBLE);
			new Handler().postDelayed(new HideCardsRunnable(this), 500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Highest rank among trick cards holding the lead card's suit letter, starting from the lead
	 * itself: [F-9-0, F-12-0, K-14-0] gives 12. 0 on an empty trick.
	 */
	private int getHighestLeadValue() {
		String st = "N";
		int hig = 0;

		if (gameState.trickCards.size() > 0) {
			st = gameState.trickCards.get(0).split("-")[0];
			hig = Integer.parseInt(gameState.trickCards.get(0).split("-")[1]);
		}
		
		for (int i = 1; i < gameState.trickCards.size(); i++) {
			if (gameState.trickCards.get(i).contains(st)) {
				int value = Integer.parseInt(gameState.trickCards.get(i).split("-")[1]);
				if (value >= hig) {
					hig = value;
				}
			}
		}
		return hig;
	}

	/**
	 * Suit letter of the first trick card, or "N" for an empty trick.
	 */
	private String getLeadSuit() {
		String s = "N";

		if (gameState.trickCards.size() > 0)
			s = gameState.trickCards.get(0).split("-")[0];
		return s;
	}

	/**
	 * Draws one card of a random suit for each seat; the highest card decides who
	 * plays first, then dealing starts.
	 */
	void decideFirstTurn() {
		new StringBuilder("CARDS VAL : USER ").append(gameState.myCards);
		new StringBuilder("CARDS VAL : TOP ").append(gameState.topCards);
		new StringBuilder("CARDS VAL : LEFT ").append(gameState.leftCards);
		new StringBuilder("CARDS VAL : RIGHT ").append(gameState.rightCards);
		showHand(false, false);
		// Four cards of one random suit are drawn from its thirteen ranks, which all differ, so
		// one card is highest; drawn card k belongs to seat k + 1. Example: ranks 5, 12, 3, 9 make
		// seat 2 start. That seat becomes both roundStartSeat and firstTurn before the round is
		// dealt.
		int suitIndex = gameState.random.nextInt(4);
		String suit = trumpSuitCodes[suitIndex];
		ArrayList<String> drawn = new ArrayList<>();
		for (String code : cardCodes) {
			if (code.contains(suit)) {
				drawn.add(code);
			}
		}
		Collections.shuffle(drawn);
		int best = parseIndexSuffix(drawn.get(0));
		int first = 0;
		for (int k = 0; k < 4; k++) {
			int value = parseIndexSuffix(drawn.get(k));
			new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>..::: ").append(drawn.get(k)).append(",,,, temp1: ")
					.append(best).append(",,,, temp: ").append(value);
			if (value >= best) {
				first = k + 1;
				best = value;
			}
		}
		gameState.roundStartSeat = first;
		gameState.firstTurn = first;
		try {
			JSONArray array = new JSONArray();
			for (int k = 0; k < 4; k++) {
				array.put(drawn.get(k));
			}
			JSONObject data = new JSONObject();
			data.put("W", first);
			data.put("card", array);
			JSONObject event = new JSONObject();
			event.put("en", "TC");
			event.put("data", data);
			new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. DECIDE TURN::: ").append(event.toString());
			try {
				startRound();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void refreshBoard() {
		try {
			tableLayout.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Raises the four landing views in an order set by roundStartSeat, the last one raised drawing
	 * on top: topCardTop when roundStartSeat is 1, leftCard when it is 4.
	 */
	final void bringTurnCardsToFront() {
		if (gameState.roundStartSeat == 1) {
			leftCard.bringToFront();
			bottomCard.bringToFront();
			topCard.bringToFront();
			topCardTop.bringToFront();
		} else if (gameState.roundStartSeat == 4) {
			bottomCard.bringToFront();
			topCard.bringToFront();
			topCardTop.bringToFront();
			leftCard.bringToFront();
		} else if (gameState.roundStartSeat == 3) {
			topCard.bringToFront();
			topCardTop.bringToFront();
			leftCard.bringToFront();
			bottomCard.bringToFront();
		} else if (gameState.roundStartSeat == 2) {
			topCardTop.bringToFront();
			leftCard.bringToFront();
			bottomCard.bringToFront();
			topCard.bringToFront();
		}
	}

	/**
	 * Posts the dashboard update message.
	 */
	static void notifyDashboard() {
		Message msg = new Message();
		msg.what = 2042;
		if (Dashboard.messageHandler != null)
			Dashboard.messageHandler.sendMessage(msg);
	}

	/**
	 * Runs NextStepRunnable after 600 ms.
	 */
	final void scheduleNextStep() {
		try {
			new Handler().postDelayed(new NextStepRunnable(this), 600);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the lowest bid value still enabled (index + 3), for example 5 when the buttons for 3
	 * and 4 are disabled, or 0 when none is enabled.
	 */
	public final int getEnabledButtonIndex() {
		for (int l = 0; l < bidButtons.length; l++) {
			if (bidButtons[l].isEnabled())
				return l+3;
		}
		return 0;
	}

	/**
	 * After the base finish, queued game steps are removed and uiHandler cleared. When uiHandler
	 * was already null, the app's launch activity is started with FLAG_ACTIVITY_CLEAR_TOP instead.
	 */
	@Override
	public void finish() {
		super.finish();

		try {
			if (uiHandler != null) {
				uiHandler.removeCallbacksAndMessages(null);
				uiHandler = null;
			} else {
				Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(
						getBaseContext().getPackageName()
				);
				if (i != null)
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		} catch (Exception er) {
			er.printStackTrace();
		}
	}

	/**
	 * Back does nothing while the discard popup or the bid selection is open; otherwise it asks
	 * about leaving, as the menu button does.
	 */
	@Override
	public void onBackPressed() {
		if (discardPopupLayout.getVisibility() == View.VISIBLE)
			return;
		else if (bidSelectionLayout.getVisibility() == View.VISIBLE)
			return;
		else {
			showExitDialog();
			setButtonsEnabled(true);
			scoreButtonLayout.setEnabled(false);
		}
		
	}

	/**
	 * Handles the menu button and the user's avatar (opens Profile) and ignores the overlay and
	 * the table. Taps less than a second after the last accepted one are dropped, as are taps
	 * while isBusy or while the discard or bid popup is open; an accepted tap also hides the bid
	 * layout.
	 */
	@Override
	public void onClick(View v) {
		if (v == overlayFrame)
			return;
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
		
		// scoreButtonLayout is re-enabled on every accepted tap, even when isBusy stops further handling.
		scoreButtonLayout.setEnabled(true);
		if (isBusy)
			return;
		if (bidLayout.getVisibility() == View.VISIBLE) {
			bidLayout.setVisibility (View.GONE);
		}
		if (discardPopupLayout.getVisibility() == View.VISIBLE)
			return;
		else if (bidSelectionLayout.getVisibility() == View.VISIBLE)
			return;
		else if (v == tableLayout) {
			// Taps on the table itself do nothing.
        } else if (v == menuButton) {
			soundPlayer.playClickSound();
			showExitDialog();
			setButtonsEnabled(true);
			scoreButtonLayout.setEnabled(false);
		} else if (v == bottomAvatar) {
			soundPlayer.playClickSound();
			Intent i = new Intent(getApplicationContext(), Profile.class);
			i.putExtra("MyProfile", true);
			i.putExtra("FromWhere", true);
			startActivity(i);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}
	}

    /**
     * Builds the table: closes at once without the dashboard's handler, reads the chosen table,
     * loads fonts, sound and animations, binds and wires all views, seats the three opponents and
     * shows the bet and points. Seating ends by posting DelayedUpdateRunnable after 1.5 s.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.playing);
        // Without Dashboard.messageHandler this activity closes at once.
        if (Dashboard.messageHandler == null) {
            finish();
            return;
        }
        try {
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Records the screen start through gameSettings.
        gameSettings.logSelectContent("PLAYINSCREEN", "On CREATE", "START UP");
        try {
            if (getIntent().getExtras() != null) {
                // This copy closes through the base finish(), leaving the running game's handler
                // alone, and the rest of setup is skipped.
                if (getIntent().getExtras().getBoolean("ReloadData", false)) {
                    super.finish();
                    return;
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Initialize Misc objects
        if (PreferenceManager.isPlayFast()) animationDuration = 200;
        else animationDuration = 350;

        // Seat order fields hold 1 to 4 in turn.
        gameState.firstSeat = 1;
        gameState.secondSeat = 2;
        gameState.thirdSeat = 3;
        gameState.fourthSeat = 4;

        this.cardOffset = getResources().getDisplayMetrics().heightPixels;
        this.aiLevel = getResources().getDisplayMetrics().widthPixels;

        this.isHumanTurn = GameSettings.isNetworkAvailable(getApplicationContext());
        // tablePosition selects selectedTable from pendingItems; without it selectedTable stays
        // null and the bet labels at the end are skipped.
        if (getIntent().hasExtra("tablePosition")) {
            this.tableIndex = this.getIntent().getExtras()
                    .getInt("tablePosition");
            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>....Table Position::::...").append(tableIndex);
            this.selectedTable = gameSettings.pendingItems.get(this.tableIndex);
            tableBet = gameSettings.minBet;
            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>....Table Position::::...").append(tableIndex).append(" DATA::").append(gameSettings.pendingItems.get(this.tableIndex)).append(" ::").append(tableBet);

        }
        this.typefaces = new GameTable.Fonts(getAssets());
        getApplicationContext();
        this.soundPlayer = SoundPlayer.getInstance();
        this.userDatabase = new UserDatabase(getApplicationContext());

        // Example: a 720 px tall screen gives cardHeightUnit 56 and cardHeight 75.
        this.cardHeightUnit = ((gameSettings.screenHeight) * 101) / 1280;
        this.cardHeight = (this.cardHeightUnit * 137) / 101;

        this.cardAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.slide_in_right);

        this.fadeInAnim3 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_in_left);
        this.fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.profile_progress_ring_scale);
        // The second call wins, so the ring animation repeats without end.
        this.fadeOutAnim.setRepeatCount(1);
        this.fadeOutAnim.setRepeatCount(Animation.INFINITE);
        this.fadeAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.mindi_scale_down);
        // Order matters: bindViews creates the views that setupDiscardPopup and bindBidViews use,
        // and setupTable further down needs fadeAnimation loaded above.
        this.bindViews();
        this.setupDiscardPopup();
        this.bindBidViews();
        // trump suit selection
        this.boardLayout = (findViewById(R.id.trumpSelectionLinear));
        ((TextView) findViewById(R.id.titleSelectTrump))
                .setTypeface(this.typefaces.regular, 1);

        // The four trump buttons share menuListener; each button's tag is the suit letter the
        // listener receives.
        Button trumpButtonH = findViewById(R.id.btnTrumpH);
        Button trumpButtonFh = findViewById(R.id.btnTrumpC);
        Button trumpButtonD = findViewById(R.id.btnTrumpD);
        Button trumpButtonK = findViewById(R.id.btnTrumpS);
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
        uptownOption = (findViewById(R.id.upTownLinear));
        downtownOption = (findViewById(R.id.downTownLinear));
        TextView chooseRankTitle = (findViewById(R.id.titleChooseRank));
        Button rank1 = (findViewById(R.id.btnUpTownRank));
        Button rank2 = (findViewById(R.id.btnDonwTownRank));
        ImageView townRank1 = (findViewById(R.id.imgUpArrow));
        ImageView townRank2 = (findViewById(R.id.imgDownArrow));
        // prepare listeners
        uptownOption.setOnClickListener(new OrderUpListener(this));
        rank1.setOnClickListener(new OrderUpListenerAlt(this));
        townRank1.setOnClickListener(new OrderUpListenerAlt2(this));
        downtownOption.setOnClickListener(new OrderDownListener(this));
        rank2.setOnClickListener(new OrderDownListenerAlt(this));
        townRank2.setOnClickListener(new OrderDownListenerAlt2(this));

        chooseRankTitle.setTypeface(this.typefaces.regular, 1);
        rank1.setTypeface(this.typefaces.regular, 1);
        rank2.setTypeface(this.typefaces.regular, 1);
        bindAnimCards();
        initHandler();

        // other textviews
        actionButton.setTypeface(typefaces.regular);
        leftButton.setTypeface(typefaces.regular);
        hiddenButton.setTypeface(typefaces.regular);
        myTeamScoreText.setTypeface(typefaces.regular);
        opponentTeamScoreText.setTypeface(typefaces.regular);
        bidPromptText.setTypeface(typefaces.bold);
        resultMessageText.setTypeface(typefaces.bold);
        bottomBidText.setTypeface(typefaces.regular, Typeface.BOLD);
        errorLabel.setTypeface(typefaces.regular, Typeface.BOLD);
        myTotalScoreText.setTypeface(typefaces.regular);
        opponentTotalScoreText.setTypeface(typefaces.regular);
        roundLabel.setTypeface(typefaces.regular);
        bidLabelTop.setTypeface(typefaces.regular);
        topUserName.setTypeface(typefaces.regular);
        topHandsText.setTypeface(typefaces.regular);
        topInfoText.setTypeface(typefaces.regular);
        bottomBidLabel.setTypeface(typefaces.regular);
        bottomUserName.setTypeface(typefaces.regular);
        bottomHandsText.setTypeface(typefaces.regular);
        bottomUserInfoText.setTypeface(typefaces.regular);
        leftBidLabel.setTypeface(typefaces.regular);
        leftUserName.setTypeface(typefaces.regular);
        leftHandsText.setTypeface(typefaces.regular);
        leftInfoText.setTypeface(typefaces.regular);
        bidLabelRight.setTypeface(typefaces.regular);
        rightUserName.setTypeface(typefaces.regular);
        rightHandsText.setTypeface(typefaces.regular);
        rightInfoText.setTypeface(typefaces.regular);
        winnerTitleText.setTypeface(typefaces.regular);
        winnerDescriptionText.setTypeface(typefaces.regular);
        redHathWinnerCounter.setTypeface(typefaces.regular);
        deckGreenCounterWinner.setTypeface(typefaces.regular);
        rankTitleLabel.setTypeface(typefaces.regular);

        this.setupTable();
        this.setupListeners();

        // clear pending notifications
        try {
            // Any turn notification left from earlier is removed.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Player 0 hides every turn glow.
        showTurnIndicator(0);
        tableBet = gameSettings.minBet;
        gameSettings.playerCount = "4";
        try {
            opponents = this.userDatabase.getAllUsers();
            Collections.shuffle(opponents);

            new StringBuilder(">>>>>>...>>   playing users = ").append(opponents);

            // With fewer than three users no seats are filled; the list is only loaded and
            // shuffled again.
            if (opponents.size() < 3) {
                animCount = animCount + 5000;
                this.reloadShuffledOpponents();
            } else {
                try {
                    new StringBuilder(">>>>>> PLAYERS SIZE:: ").append(opponents.size());
                    // The bottom seat shows the user's shortened name; the full name and stored id
                    // go into userNames.
                    bottomUserName.setText("" + PreferenceManager.shortenName(PreferenceManager.getUserName()));
                    userNames.put("bottom_user_name", PreferenceManager.getUserName());
                    userNames.put("bottom_user_id", PreferenceManager.getStoredUserId());
                    // An empty picture path shows the stored default profile picture.
                    if (PreferenceManager.getUserPicture().equals("")) {
                        bottomAvatar.setImageResource(PreferenceManager.getProfilePic());
                    } else {
                        // A file that cannot be decoded gives a null bitmap, and the default
                        // picture is shown instead.
                        Bitmap bMap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
                        if (bMap == null) {
                            bottomAvatar.setImageResource(PreferenceManager.getProfilePic());
                        } else {
                            // Decoded pictures are scaled to 256 x 256 px.
                            Bitmap userpic = Bitmap.createScaledBitmap(bMap, 256, 256, false);
                            bottomAvatar.setImageBitmap(userpic);
                        }
                    }

                    // Labels show shortened names, while userNames keeps the full names and ids
                    // for score rows.
                    leftUserName.setText("" + PreferenceManager.shortenName(opponents.get(0).get(gameSettings.nameColumn)));
                    userNames.put("left_user_name", opponents.get(0).get(gameSettings.nameColumn));
                    userNames.put("left_user_id", opponents.get(0).get(gameSettings.idColumn));
                    if (opponents.get(0).get(gameSettings.imageColumn).equals("")) {
                        leftUserImage.setImageResource(gameSettings.avatarResIds[0]);
                        // The static field keeps the left seat's avatar resource for use after
                        // this method. Top and right follow in topAvatarRes and rightAvatarRes.
                        this.leftAvatarRes = gameSettings.avatarResIds[0];
                    } else {
                        // A non-empty image column holds a 1-based avatar number: "3" selects
                        // avatarResIds[2].
                        int b1 = Integer.valueOf(opponents.get(0).get(gameSettings.imageColumn)) - 1;
                        leftUserImage.setImageResource(gameSettings.avatarResIds[b1]);
                        this.leftAvatarRes = gameSettings.avatarResIds[b1];
                    }


                    topUserName.setText("" + PreferenceManager.shortenName(opponents.get(1).get(gameSettings.nameColumn)));
                    userNames.put("top_user_name", opponents.get(1).get(gameSettings.nameColumn));
                    userNames.put("top_user_id", opponents.get(1).get(gameSettings.idColumn));
                    if (opponents.get(1).get(gameSettings.imageColumn).equals("")) {

                        topUserImage.setImageResource(gameSettings.avatarResIds[1]);
                        this.topAvatarRes = gameSettings.avatarResIds[1];
                    } else {
                        int b1 = Integer.valueOf(opponents.get(1).get(gameSettings.imageColumn)) - 1;
                        topUserImage.setImageResource(gameSettings.avatarResIds[b1]);
                        this.topAvatarRes = gameSettings.avatarResIds[b1];
                    }

                    rightUserName.setText("" + PreferenceManager.shortenName(opponents.get(2).get(gameSettings.nameColumn)));
                    userNames.put("right_user_name", opponents.get(2).get(gameSettings.nameColumn));
                    userNames.put("right_user_id", opponents.get(2).get(gameSettings.idColumn));
                    if (opponents.get(2).get(gameSettings.imageColumn).equals("")) {

                        rightUserImage.setImageResource(gameSettings.avatarResIds[2]);
                        this.rightAvatarRes = gameSettings.avatarResIds[2];
                    } else {
                        int b1 = Integer.valueOf(opponents.get(2).get(gameSettings.imageColumn)) - 1;
                        rightUserImage.setImageResource(gameSettings.avatarResIds[b1]);
                        this.rightAvatarRes = gameSettings.avatarResIds[b1];
                    }
                    // DelayedUpdateRunnable runs 1.5 s after the seats are filled.
                    Handler handler = new Handler();
                    handler.postDelayed(new DelayedUpdateRunnable(this), 1500);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The centre trump frame stays hidden until a bid is shown.
        frameSlot2.setVisibility(View.INVISIBLE);

        // This launch count feeds dealCards, which deals evenly from the fifth launch on.
        PreferenceManager.setTotalLaunchCount((PreferenceManager
                .getTotalLaunchCount() + 1));

        // Whist shows the bet in errorLabel and the points in bottomBidText; bid whist shows the
        // points as "-x/x" in bottomBidText and the bet in errorLabel.
        if (selectedTable != null) {
            if(gameSettings.message.equals("whist_mode"))
            {
                String betText = "Bet :<font color=\"#ffffff\"> " + gameSettings.formatChipsAbbreviated(selectedTable.getMaxChips()) + "</font>";
                String pointsText = "Points : <font color=\"#ffffff\">" + selectedTable.getPoints() + "</font>";
                errorLabel.setText(Html.fromHtml(betText));
                bottomBidText.setText(Html.fromHtml(pointsText));
                bottomBidText.setVisibility(View.VISIBLE);
            }else {
                String betText = "Points : <font color=\"#ffffff\">-" + selectedTable.getPoints()+ "/"+selectedTable.getPoints() + "</font>";
                String pointsText = "Bet :<font color=\"#ffffff\"> " + gameSettings.formatChipsAbbreviated(selectedTable.getMaxChips()) + "</font>";
                bottomBidText.setText(Html.fromHtml(betText));
                errorLabel.setText(Html.fromHtml(pointsText));
                bottomBidText.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Releases images and animations on the table views, drops references such as userNames,
     * opponents and the slide animations, resets GameSettings and dismisses the exit dialog if it
     * is showing.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void onDestroy() {
        super.onDestroy();
        // Increments PreferenceManager's launch count.
        PreferenceManager
                .setLaunchCount((PreferenceManager.getLaunchCount() + 1));

        try {
            bottomAvatar.setImageBitmap(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            tableLayout.setBackgroundResource(0);
            for (ImageView cardView : this.cardViews) {
                cardView.setImageResource(0);
            }
            if (topCard.getAnimation() != null) {
                this.topCard.clearAnimation();
            }
            if (topCardTop.getAnimation() != null) {
                this.topCardTop.clearAnimation();
            }
            if (bottomCard.getAnimation() != null) {
                this.bottomCard.clearAnimation();
            }
            if (leftCard.getAnimation() != null) {
                this.leftCard.clearAnimation();
            }
            topCard.setBackgroundResource(0);
            topCardTop.setBackgroundResource(0);
            bottomCard.setBackgroundResource(0);
            leftCard.setBackgroundResource(0);
            if (rightCard.getAnimation() != null) {
                this.rightCard.clearAnimation();
            }
            if (leftCardLeft.getAnimation() != null) {
                this.leftCardLeft.clearAnimation();
            }
            if (rightCardRight.getAnimation() != null) {
                this.rightCardRight.clearAnimation();
            }
            rightCard.setBackgroundResource(0);
            leftCardLeft.setBackgroundResource(0);
            rightCardRight.setBackgroundResource(0);
            try {
                bottomAvatar.setImageResource(0);
                topUserImage.setImageResource(0);
                this.leftUserImage.setImageResource(0);
                this.rightUserImage.setImageResource(0);
                this.bottomAvatar.setImageDrawable(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bootCard1.getAnimation() != null) {
                this.bootCard1.clearAnimation();
            }
            if (this.bootCard2.getAnimation() != null) {
                this.bootCard2.clearAnimation();
            }
            if (this.bootCard3.getAnimation() != null) {
                this.bootCard3.clearAnimation();
            }
            if (this.bootCard4.getAnimation() != null) {
                this.bootCard4.clearAnimation();
            }
            bootCard1.setBackgroundResource(0);
            this.bootCard2.setBackgroundResource(0);
            this.bootCard3.setBackgroundResource(0);
            this.bootCard4.setBackgroundResource(0);
            this.redWinnerDeck.setBackgroundResource(0);
            this.greenWinnerDeck.setBackgroundResource(0);
            this.redWinnerHathFrame.setBackgroundResource(0);
            this.greenWinnerHathFrame.setBackgroundResource(0);
            redHathWinnerCounter.setBackgroundResource(0);
            deckGreenCounterWinner.setBackgroundResource(0);
            this.menuButton.setImageResource(0);
            this.buyChipsIcon.setBackgroundResource(0);
            this.userNames = null;
            winnerTitleText.setBackgroundResource(0);
            this.slideAnimBottom = null;
            this.slideAnimLeft = null;
            this.slideAnimTop = null;
            this.slideAnimRight = null;
            if (centerCard.getAnimation() != null) {
                this.centerCard.clearAnimation();
            }
            centerCard.setImageResource(0);
            coinAnimator = null;

            for (ImageView cardView : this.bottomCards2) {
                if (cardView.getAnimation() != null) {
                    cardView.clearAnimation();
                }
                cardView.setImageResource(0);
            }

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
            this.opponents = null;
            frameSlot2.setBackgroundResource(0);
            centerTrumpIcon.setImageResource(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // GameSettings.init resets the shared settings.
        GameSettings.init();
        try {
            onTrimMemory(TRIM_MEMORY_COMPLETE);
            if (this.exitDialog != null && this.exitDialog.isShowing()) {
                this.exitDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With animationEnabled false the play methods skip flights, sound and vibration and show
     * cards in place.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.isForeground = false;
        this.animationEnabled = false;
    }

    /**
     * Turns animations back on, redraws the hand when isBidding4 is set, adds a fresh score row
     * once after autoPlay, and clears pending notifications.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.animationEnabled = true;
        if (Playing.this.isBidding4) {
            layoutHandCards();
        }
        // autoPlay is static, so the flag is cleared before the row is added and only one row is
        // added per set.
        if (Playing.this.autoPlay) {
            Playing.this.autoPlay = false;
            ScoreRow row = new ScoreRow();
            row.setTarget(gameSettings.message.equals("bidwhist_mode") ? "(-" + selectedTable.getPoints() + "/" + selectedTable.getPoints() + ")" : String.valueOf(selectedTable.getPoints()));
            row.setTrump(gameState.trumpSuit);
            row.setMyPoints(0);
            row.setOpponentPoints(0);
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

    /**
     * Trims memory when the UI is hidden.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Takes the contract's order (no trump) as the trump order of the hand, then flies the kitty
    // to the player, as a named trump does.
    void applyOrderChoice() {
        gameState.trumpOrder = gameState.currentOrder;
        hideKittyCards(this, false);
    }

    // Marks in the log that the hand is decided; the caller then runs the game-over steps.
    static void noteGameEnd() {
        Log.d("Playing", "hand decided");
    }

    // Drops the delayed tasks still queued on uiHandler before the scoreboard takes over.
    static void stopGameTimer() {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    // The bid state written to the log when a bot is forced to order up.
    String getStateText() {
        return "turn " + gameState.turnSeat + ", trump " + gameState.trumpSuit + ", bid " + baseTricks;
    }

    // Name of the player at a seat: 1 bottom, 2 right, 3 top, 4 left.
    String getSeatLabel(int seat) {
        if (seat == 2) {
            return userNames.get(rightUserNameKey);
        } else if (seat == 3) {
            return userNames.get(topUserNameKey);
        } else if (seat == 4) {
            return userNames.get(leftUserNameKey);
        }
        return userNames.get(bottomUserNameKey);
    }

    // Shows the direction of the seat's no-trump bid in the player's bid text.
    void markNoTrumpBid(int seat) {
        if (seatBids.get(seat).order.equals("order_up")) {
            bottomBidLabel.setText("UPTOWN : ");
        } else if (seatBids.get(seat).order.equals("order_down")) {
            bottomBidLabel.setText("DOWNTOWN : ");
        }
    }

    // Lets the player's hand take taps or not.
    void setCardsEnabled(boolean enabled) {
        for (ImageView view : cardViews) {
            view.setEnabled(enabled);
        }
    }

    // Clears the discard slots before the player picks discards from the kitty.
    private void prepareKittyView() {
        for (ImageView slot : cardSlots) {
            slot.setImageResource(0);
        }
    }

    /**
     * Feeds bidRows to the score list, one row per round with both sides' points and the trump
     * icon. getItem returns null and getItemId 0; views are reused through a RoundViewHolder kept
     * in each row's tag.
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
            // A new row view is inflated only when there is none to reuse; a reused view brings
            // its holder along in its tag.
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
                holder.myScoreText.setTypeface(typefaces.regular);
                holder.opponentScoreText.setTypeface(typefaces.regular);

                localView.setTag(holder);
            } else {
                localView = convertView;
                holder = (RoundViewHolder) localView.getTag();
            }

            holder.myScoreText.setText("" + bidRows.get(position).getMyPoints());
            holder.opponentScoreText.setText("" + bidRows.get(position).getOpponentPoints());
            PrintStream out = System.out;
            new StringBuilder("_Hukam ............  round ").append(position).append(" ...... ")
                    .append(bidRows.get(position).getTrump()).append("  .....  ")
                    .append(bidRows.get(position).getOpponentPoints());
            // K, S, F and L pick a suit icon; any other trump, such as "N", shows the no-trump
            // icon.
            switch (bidRows.get(position).getTrump()) {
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

        /**
         * Caches a row's views so getView avoids findViewById on reused rows.
         */
        final class RoundViewHolder {

            TextView myScoreText, opponentScoreText;
            ImageView trumpImage;
            LinearLayout mainLayout;
        }
    }
}
