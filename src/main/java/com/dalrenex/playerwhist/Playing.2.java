package com.dalrenex.playerwhist;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.dalrenex.model.GameState;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity for the Whist table. It holds the card code and image lookup tables, hand layout
 * offsets, bidding and trick state, and the click listeners for bids, cards and trump selection.
 */
public class Playing extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so the value is shared by every instance and persists across activity recreation
     * within the same process.
     */
    public static long cardDelay = 100L;
    /**
     * Static flag shared by all instances rather than kept per screen.
     */
    public static boolean isActive;

    // ─── State Models ────────────────────────────────────────────────────────

    ConstraintLayout gameLayout;
    ImageView centerImage;
    ConstraintLayout banner;
    int currentTrick;

    // ─── Settings ────────────────────────────────────────────────────────

    private final String bottomUserNameKey = "bottom_user_name";
    private final String leftUserNameKey = "left_user_name";
    private final String topUserNameKey = "top_user_name";
    private final String rightUserNameKey = "right_user_name";

    ArrayList<Integer> bidHistory = new ArrayList<>();
    ArrayList<Integer> dealtCards = new ArrayList<>();

    /**
     * Fetched once per activity instance, at construction time.
     */
    GameSettings gameSettings = GameSettings.getInstance();
    /**
     * Built in a field initializer, so the constructor hands over this activity before any
     * lifecycle callback such as onCreate has run.
     */
    GameState gameState = new GameState(this);

    // ─── Variables ───────────────────────────────────────────────────────

    private int dealCount = 0;
    private boolean isWaiting = true;
    private boolean animationEnabled = true;
    boolean isBidding4 = false;
    private int lastBid = 0;
    private int lastSeat = 0;
    ImageView[] backCards = new ImageView[6];
    ImageView[] handCards2 = new ImageView[10];
    boolean busy = false;
    /**
     * Master card order: four blocks of 13 with prefixes S, F, K, L, each led by the 14 code and
     * then 2 to 13, followed by the two jokers at 52 and 53. cardFaceIds, cardResIds and altResIds
     * are read by the same index, so reordering one means reordering all of them.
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
     * Entries 0 to 51 are cardCodes[i] with "-0" appended. The jokers live in jokerCards instead,
     * so only indices below 52 line up with cardCodes.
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
    private String[] jokerCards = new String[]{"J-15-0", "J-16-0"};
    /**
     * 54 drawables in cardCodes order. Index i must depict cardCodes[i].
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
    /**
     * Second image set, again 54 entries in cardCodes order. The two jokers reuse the same
     * drawables as cardFaceIds.
     */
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
     * Third image set in the same 54-card order. It ends with the same two joker drawables as the
     * other two sets.
     */
    int[] altResIds =
            new int[]{
                    R.drawable.card_hukum_c_1, R.drawable.card_hukum_c_2, R.drawable.card_hukum_c_3, R.drawable.card_hukum_c_4, R.drawable.card_hukum_c_5, R.drawable.card_hukum_c_6, R.drawable.card_hukum_c_7, R.drawable.card_hukum_c_8, R.drawable.card_hukum_c_9, R.drawable.card_hukum_c_10, R.drawable.card_hukum_c_11, R.drawable.card_hukum_c_12, R.drawable.card_hukum_c_13, R.drawable.card_hukum_f_1, R.drawable.card_hukum_f_2, R.drawable.card_hukum_f_3, R.drawable.card_hukum_f_4, R.drawable.card_hukum_f_5, R.drawable.card_hukum_f_6, R.drawable.card_hukum_f_7, R.drawable.card_hukum_f_8, R.drawable.card_hukum_f_9, R.drawable.card_hukum_f_10, R.drawable.card_hukum_f_11, R.drawable.card_hukum_f_12, R.drawable.card_hukum_f_13, R.drawable.card_hukum_k_1, R.drawable.card_hukum_k_2, R.drawable.card_hukum_k_3, R.drawable.card_hukum_k_4, R.drawable.card_hukum_k_5, R.drawable.card_hukum_k_6, R.drawable.card_hukum_k_7, R.drawable.card_hukum_k_8, R.drawable.card_hukum_k_9, R.drawable.card_hukum_k_10, R.drawable.card_hukum_k_11, R.drawable.card_hukum_k_12, R.drawable.card_hukum_k_13, R.drawable.card_hukum_l_1, R.drawable.card_hukum_l_2, R.drawable.card_hukum_l_3, R.drawable.card_hukum_l_4, R.drawable.card_hukum_l_5, R.drawable.card_hukum_l_6, R.drawable.card_hukum_l_7, R.drawable.card_hukum_l_8, R.drawable.card_hukum_l_9, R.drawable.card_hukum_l_10, R.drawable.card_hukum_l_11, R.drawable.card_hukum_l_12, R.drawable.card_hukum_l_13, R.drawable.card_j_15, R.drawable.card_j_16
            };
    /**
     * Indexed by 13 minus the number of cards to lay out: row r holds 13 - r entries, so a full
     * 13-card hand uses row 0 and a single card uses row 12. An empty hand would need row 13,
     * which does not exist.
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
     * Same row rule as cardRankOffsets, one value per card slot. Each row is symmetric about 0,
     * and values grow toward the edges. For 13 cards the middle slot (index 6) gets 0 and the two
     * ends get 195.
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
     * Thirteen slots, matching the thirteen layout rows in cardRankOffsets and cardOffsets.
     */
    ImageView[] cardViews = new ImageView[13];
    boolean isAnimating = false;
    boolean isBidding = false;
    boolean isBidding2 = false;
    boolean hasKitty = false;
    /**
     * Six rows of two values each. It matches the other [6][2] tables and the six-slot view
     * arrays.
     */
    int[][] bidTable = new int[6][2];
    int[][] cardSuits = new int[6][2];
    int[][] cardValues = new int[6][2];
    ArrayList<String> playedCards = new ArrayList<>();
    boolean bidPhase = true;
    boolean humanTurn = false;
    ImageView[] cardViews2 = new ImageView[6];
    int[][] seatScores = new int[6][2];
    int[] seatTricks = new int[]{0, 0};
    int[] animTargets = new int[2];
    int[] handValues = new int[2];
    float cardScaleX = 0f;
    float cardScaleY = 0f;
    private int[] cardPositions = new int[13];
    private TextView[] helpLabels = new TextView[6];
    private ImageView[] bidIcons = new ImageView[5];
    /**
     * Six entries in ascending order from 100 to 5000.
     */
    private int[] bidValues = new int[]{100, 250, 500, 1000, 2500, 5000};
    private boolean isHelpShown = false;
    private boolean isHintShown = false;
    HashMap<String, String> userNames = new HashMap<>();
    String bidText = "";
    boolean hasPendingMove = false;
    int baseTricks = 0;
    HashMap<Integer, android.support.a.a_2.a_3> adMap = new HashMap<>();
    Button[] bidButtons = new Button[5];
    int trickCount = 0;
    int bidLevel = 0;
    boolean isEnabled = true;
    int bidWinner = 0;
    int dealerIndex = 0;
    int bidLevelSelected = 0;
    ArrayList<android.support.constraint.g> bidRows = new ArrayList<>();
    /**
     * Starts at 1 rather than 0.
     */
    int bidsPlaced = 1;
    int dealCount2 = 0;
    int gamePhase2 = 0;
    int leaderSeat = 0;
    boolean animating = true;
    int bidTimeout = 500;
    /**
     * Each listener is created per instance with a reference to this activity, in
     * field-declaration order.
     */
    private View.OnClickListener bidClickListener = new BidButtonClickListener(this);
    private TranslateAnimation slideAnim = null;
    private boolean isAnimating2 = false;
    private int animStep = 1000;
    private int animCount = 15000000;
    private ImageView[] bottomCards = new ImageView[13];
    private ImageView[] flipImages2 = new ImageView[13];
    private ImageView[] flipImages3 = new ImageView[13];
    private ImageView[] flipImages4 = new ImageView[13];
    boolean cardPlayPending = true;
    int cardsDealt = 0;
    int bidPasses = 0;
    int bidRaises = 0;
    boolean awaitingKitty = false;
    /**
     * This prefix order (S, F, L, K) differs from the block order in cardCodes (S, F, K, L). An
     * index into this array is not a suit block index there.
     */
    String[] playerLabels = new String[]{"S", "F", "L", "K"};
    /**
     * Four suit icons and then a fifth icon at index 4. Valid indices are therefore 0 to 4, one
     * more than the suit count.
     */
    int[] trumpIcons =
            new int[]{
                    R.drawable.hukum_chircut_icon,
                    R.drawable.hukum_fully_icon,
                    R.drawable.hukum_heart_icon,
                    R.drawable.hukum_kali_icon,
                    R.drawable.icn_nt_color
            };
    boolean isDoubled = false;
    boolean isCollecting = false;
    boolean cardsReceived = false;
    /**
     * Gray with alpha 150 of 255, about 59% opaque, so the view beneath stays partly visible.
     */
    int highlightColor = Color.argb(150, 77, 77, 77);
    /**
     * Alpha 0 makes this fully transparent, which clears a tint set with highlightColor.
     */
    int dimColor = Color.argb(0, 0, 0, 0);
    private int cardHeightDp = 48;
    boolean firstCardPlayed = false;
    boolean cardAnimating = true;
    private boolean isKittyOpen = false;
    /**
     * Starts at -1, which is outside the valid index range 0 and up, so no card counts as selected
     * at first.
     */
    int selectedIndex = -1;
    ArrayList<HashMap<String, String>> dealtCards2 = new ArrayList<>();
    private View.OnClickListener cardClickListener = new CardClickListener(this);
    private View.OnClickListener cardClickListener2 = new CardTouchListener(this);
    ImageView[] handCards = new ImageView[6];
    boolean hasShownSummary = false;
    private View.OnClickListener menuListener = new TrumpSelectListener(this);
    ImageView[] leftAnimCards = new ImageView[13];
    ImageView[] menuIcons2 = new ImageView[13];
    ImageView[] bottomAnimCards = new ImageView[13];
    ImageView[] menuIcons4 = new ImageView[13];
    private View.OnClickListener doneListener = new CardClickListener2(this);
    private long lastTapTime = 0L;
    boolean isBusy = false;
    private long lastClickTime = 0L;
}
