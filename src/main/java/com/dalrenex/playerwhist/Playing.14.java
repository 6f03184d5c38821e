package com.dalrenex.playerwhist;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import com.dalrenex.model.GameState;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.SoundPlayer;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

public class Playing extends BaseActivity implements View.OnClickListener {

    public static long animationDelay = 100L;
    public static boolean autoPlay;
    public static int trickCount;
    public static int dealerSeat;
    public static TextView statusText;
    public static TextView messageText;
    public static TextView scoreText;
    public static Handler uiHandler;
    public static boolean dealtFlag;
    public static boolean isBidding;
    public static boolean roundOver;
    public static int bidCount;
    public static int turnCount;
    TextView bidLabel;
    ImageView leftOrderArrow;
    ImageView topOrderArrow;
    ImageView rightOrderArrow;
    ImageView bottomAvatar;
    ImageView playedCardView;
    ImageView bottomCardView;
    ConstraintLayout sideMenuDrawer;
    TextView bidTextTop;
    int cardTargetX;
    int cardTargetY;
    int cardStartX;
    int cardStartY;
    ConstraintLayout bidPanelLeft;
    ConstraintLayout bidPanelTop;
    ConstraintLayout bidPanelRight;
    private int aiLevel;
    ConstraintLayout tableLayout;
    SoundPlayer soundPlayer;
    android.support.b.a_2 bidInfo;
    GameSettings gameSettings;
    GameState gameState;
    private int bidStep;
    private boolean busy;
    private int lastSeat;
    ImageView[] backCards;
    ImageView[] bottomCards;
    boolean animationEnabled;
    HashMap<String, String> userNames;
    ArrayList<android.support.constraint.g> scoreHistory;
    private int cardHeightDp;
    ArrayList<HashMap<String, String>> scoreRows;
    ImageView[] exchangeCards;

    /**
     * Recomputes each seat's hand summary: aces, tens, cards per suit, missing suits and trump.
     */
    final void resetCardFlags() {
        // Every flag and count is reset first because the second pass only sets flags true and
        // increments counts. Without this, a second call would add to the previous totals and keep
        // stale aces, tens and trump.
        for (int seat = 0; seat < gameState.handInfo.length; seat++) {
            gameState.handInfo[seat].hasAceS = false;
            gameState.handInfo[seat].hasAceF = false;
            gameState.handInfo[seat].hasAceK = false;
            gameState.handInfo[seat].hasAceL = false;
            gameState.handInfo[seat].hasTenS = false;
            gameState.handInfo[seat].hasTenF = false;
            gameState.handInfo[seat].hasTenK = false;
            gameState.handInfo[seat].hasTenL = false;
            // Void flags start true, and any card of that suit clears them. An empty hand
            // therefore ends with all four suits void and every count at 0.
            gameState.handInfo[seat].voidS = true;
            gameState.handInfo[seat].voidF = true;
            gameState.handInfo[seat].voidK = true;
            gameState.handInfo[seat].voidL = true;
            gameState.handInfo[seat].hasTrump = false;
            gameState.handInfo[seat].countS = 0;
            gameState.handInfo[seat].countF = 0;
            gameState.handInfo[seat].countK = 0;
            gameState.handInfo[seat].countL = 0;
        }
        // Seat 0 reads playerHand, 1 leftHand, 2 topHand and 3 rightHand. Any handInfo entry past
        // index 3 is reset by the first loop but not filled here.
        for (int seat = 0; seat < gameState.handInfo.length; seat++) {
            if (seat == 0) {
                for (int counter = 0; counter < gameState.playerHand.size(); counter++) {
                    // Matching is by substring. A card string is counted as an ace when it
                    // contains "14" and as a ten when it contains "10". It is also counted under
                    // every suit letter it contains, not just one.
                    if (gameState.playerHand.get(counter).contains("14")) {
                        if (gameState.playerHand.get(counter).contains("S")) {
                            gameState.handInfo[seat].hasAceS = true;
                        }
                        if (gameState.playerHand.get(counter).contains("F")) {
                            gameState.handInfo[seat].hasAceF = true;
                        }
                        if (gameState.playerHand.get(counter).contains("K")) {
                            gameState.handInfo[seat].hasAceK = true;
                        }
                        if (gameState.playerHand.get(counter).contains("L")) {
                            gameState.handInfo[seat].hasAceL = true;
                        }
                    }
                    if (gameState.playerHand.get(counter).contains("10")) {
                        if (gameState.playerHand.get(counter).contains("S")) {
                            gameState.handInfo[seat].hasTenS = true;
                        }
                        if (gameState.playerHand.get(counter).contains("F")) {
                            gameState.handInfo[seat].hasTenF = true;
                        }
                        if (gameState.playerHand.get(counter).contains("K")) {
                            gameState.handInfo[seat].hasTenK = true;
                        }
                        if (gameState.playerHand.get(counter).contains("L")) {
                            gameState.handInfo[seat].hasTenL = true;
                        }
                    }
                    if (gameState.playerHand.get(counter).contains("S")) {
                        gameState.handInfo[seat].voidS = false;
                        gameState.handInfo[seat].countS++;
                    }
                    if (gameState.playerHand.get(counter).contains("F")) {
                        gameState.handInfo[seat].voidF = false;
                        gameState.handInfo[seat].countF++;
                    }
                    if (gameState.playerHand.get(counter).contains("K")) {
                        gameState.handInfo[seat].voidK = false;
                        gameState.handInfo[seat].countK++;
                    }
                    if (gameState.playerHand.get(counter).contains("L")) {
                        gameState.handInfo[seat].voidL = false;
                        gameState.handInfo[seat].countL++;
                    }
                    // A trumpSuit of "N" never marks hasTrump. Otherwise, a hand with at least one
                    // card containing the trump letter sets it.
                    if (!gameState.trumpSuit.equals("N") && gameState.playerHand.get(counter).contains(gameState.trumpSuit)) {
                        gameState.handInfo[seat].hasTrump = true;
                    }
                }
            } else if (seat == 1) {
                for (int counter = 0; counter < gameState.leftHand.size(); counter++) {
                    if (gameState.leftHand.get(counter).contains("14")) {
                        if (gameState.leftHand.get(counter).contains("S")) {
                            gameState.handInfo[seat].hasAceS = true;
                        }
                        if (gameState.leftHand.get(counter).contains("F")) {
                            gameState.handInfo[seat].hasAceF = true;
                        }
                        if (gameState.leftHand.get(counter).contains("K")) {
                            gameState.handInfo[seat].hasAceK = true;
                        }
                        if (gameState.leftHand.get(counter).contains("L")) {
                            gameState.handInfo[seat].hasAceL = true;
                        }
                    }
                    if (gameState.leftHand.get(counter).contains("10")) {
                        if (gameState.leftHand.get(counter).contains("S")) {
                            gameState.handInfo[seat].hasTenS = true;
                        }
                        if (gameState.leftHand.get(counter).contains("F")) {
                            gameState.handInfo[seat].hasTenF = true;
                        }
                        if (gameState.leftHand.get(counter).contains("K")) {
                            gameState.handInfo[seat].hasTenK = true;
                        }
                        if (gameState.leftHand.get(counter).contains("L")) {
                            gameState.handInfo[seat].hasTenL = true;
                        }
                    }
                    if (gameState.leftHand.get(counter).contains("S")) {
                        gameState.handInfo[seat].voidS = false;
                        gameState.handInfo[seat].countS++;
                    }
                    if (gameState.leftHand.get(counter).contains("F")) {
                        gameState.handInfo[seat].voidF = false;
                        gameState.handInfo[seat].countF++;
                    }
                    if (gameState.leftHand.get(counter).contains("K")) {
                        gameState.handInfo[seat].voidK = false;
                        gameState.handInfo[seat].countK++;
                    }
                    if (gameState.leftHand.get(counter).contains("L")) {
                        gameState.handInfo[seat].voidL = false;
                        gameState.handInfo[seat].countL++;
                    }
                    if (!gameState.trumpSuit.equals("N") && gameState.leftHand.get(counter).contains(gameState.trumpSuit)) {
                        gameState.handInfo[seat].hasTrump = true;
                    }
                }
            } else if (seat == 2) {
                for (int counter = 0; counter < gameState.topHand.size(); counter++) {
                    if (gameState.topHand.get(counter).contains("14")) {
                        if (gameState.topHand.get(counter).contains("S")) {
                            gameState.handInfo[seat].hasAceS = true;
                        }
                        if (gameState.topHand.get(counter).contains("F")) {
                            gameState.handInfo[seat].hasAceF = true;
                        }
                        if (gameState.topHand.get(counter).contains("K")) {
                            gameState.handInfo[seat].hasAceK = true;
                        }
                        if (gameState.topHand.get(counter).contains("L")) {
                            gameState.handInfo[seat].hasAceL = true;
                        }
                    }
                    if (gameState.topHand.get(counter).contains("10")) {
                        if (gameState.topHand.get(counter).contains("S")) {
                            gameState.handInfo[seat].hasTenS = true;
                        }
                        if (gameState.topHand.get(counter).contains("F")) {
                            gameState.handInfo[seat].hasTenF = true;
                        }
                        if (gameState.topHand.get(counter).contains("K")) {
                            gameState.handInfo[seat].hasTenK = true;
                        }
                        if (gameState.topHand.get(counter).contains("L")) {
                            gameState.handInfo[seat].hasTenL = true;
                        }
                    }
                    if (gameState.topHand.get(counter).contains("S")) {
                        gameState.handInfo[seat].voidS = false;
                        gameState.handInfo[seat].countS++;
                    }
                    if (gameState.topHand.get(counter).contains("F")) {
                        gameState.handInfo[seat].voidF = false;
                        gameState.handInfo[seat].countF++;
                    }
                    if (gameState.topHand.get(counter).contains("K")) {
                        gameState.handInfo[seat].voidK = false;
                        gameState.handInfo[seat].countK++;
                    }
                    if (gameState.topHand.get(counter).contains("L")) {
                        gameState.handInfo[seat].voidL = false;
                        gameState.handInfo[seat].countL++;
                    }
                    if (!gameState.trumpSuit.equals("N") && gameState.topHand.get(counter).contains(gameState.trumpSuit)) {
                        gameState.handInfo[seat].hasTrump = true;
                    }
                }
            } else if (seat == 3) {
                for (int counter = 0; counter < gameState.rightHand.size(); counter++) {
                    if (gameState.rightHand.get(counter).contains("14")) {
                        if (gameState.rightHand.get(counter).contains("S")) {
                            gameState.handInfo[seat].hasAceS = true;
                        }
                        if (gameState.rightHand.get(counter).contains("F")) {
                            gameState.handInfo[seat].hasAceF = true;
                        }
                        if (gameState.rightHand.get(counter).contains("K")) {
                            gameState.handInfo[seat].hasAceK = true;
                        }
                        if (gameState.rightHand.get(counter).contains("L")) {
                            gameState.handInfo[seat].hasAceL = true;
                        }
                    }
                    if (gameState.rightHand.get(counter).contains("10")) {
                        if (gameState.rightHand.get(counter).contains("S")) {
                            gameState.handInfo[seat].hasTenS = true;
                        }
                        if (gameState.rightHand.get(counter).contains("F")) {
                            gameState.handInfo[seat].hasTenF = true;
                        }
                        if (gameState.rightHand.get(counter).contains("K")) {
                            gameState.handInfo[seat].hasTenK = true;
                        }
                        if (gameState.rightHand.get(counter).contains("L")) {
                            gameState.handInfo[seat].hasTenL = true;
                        }
                    }
                    if (gameState.rightHand.get(counter).contains("S")) {
                        gameState.handInfo[seat].voidS = false;
                        gameState.handInfo[seat].countS++;
                    }
                    if (gameState.rightHand.get(counter).contains("F")) {
                        gameState.handInfo[seat].voidF = false;
                        gameState.handInfo[seat].countF++;
                    }
                    if (gameState.rightHand.get(counter).contains("K")) {
                        gameState.handInfo[seat].voidK = false;
                        gameState.handInfo[seat].countK++;
                    }
                    if (gameState.rightHand.get(counter).contains("L")) {
                        gameState.handInfo[seat].voidL = false;
                        gameState.handInfo[seat].countL++;
                    }
                    if (!gameState.trumpSuit.equals("N") && gameState.rightHand.get(counter).contains(gameState.trumpSuit)) {
                        gameState.handInfo[seat].hasTrump = true;
                    }
                }
            }
        }
    }

    /**
     * Rotates an exchange card a quarter turn while moving it from its start to its target position.
     */
    static void animateExchangeCard(Playing playing, int index) {
        // The rotate and translate animations each run 285 ms, the same as the set, so the
        // rotation ends when the move ends.
        AnimationSet set = new AnimationSet(true);
        // The pivot is the card's own centre (0.5, 0.5), so the card turns in place while it
        // travels.
        RotateAnimation rotate = new RotateAnimation(0.0F, 90.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotate.setDuration(285L);
        set.addAnimation(rotate);
        // The offsets are relative to where the view is laid out. For example, a start of (100,
        // 400) and a target of (300, 150) moves the card by (200, -250).
        float deltaX = playing.cardTargetX - playing.cardStartX;
        float deltaY = playing.cardTargetY - playing.cardStartY;
        TranslateAnimation translate = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
        translate.setDuration(285L);
        set.addAnimation(translate);
        // With fill-after off, the view returns to its laid-out position and angle once the
        // animation ends.
        set.setFillAfter(false);
        set.setDuration(285L);
        playing.exchangeCards[index].startAnimation(set);
        // The listener is attached to the rotate animation (index 0), not to the set. Because both
        // animations share one duration, its end callback fires when the whole move finishes.
        set.getAnimations().get(0).setAnimationListener(new ExchangeAnimationListener(playing, index));
    }

    /**
     * Whether the player's own hand holds a card of the trump suit.
     */
    static boolean playerHasTrump(Playing playing) {
        for (int counter = 0; counter < playing.gameState.playerHand.size(); counter++) {
            if (playing.gameState.playerHand.get(counter).contains(playing.gameState.trumpSuit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Initialize and deal a new round.
     */
    final void startRound() {
        // The table is reset before turnSeat is copied from startSeat, so the new round starts
        // from the configured seat rather than any leftover turn.
        resetTable();
        gameState.turnSeat = gameState.startSeat;
        try {
            // Dealing and the mode-dependent card height sit in their own try block. A failure
            // there is logged, but the turn or round-end scheduling below still runs.
            dealCards();
            tableLayout.invalidate();
            if (gameSettings.message.equals("bidwhist_mode")) {
                // The card height is 48 dp in "bidwhist_mode" and 52 dp in every other mode.
                cardHeightDp = 48;
            } else {
                cardHeightDp = 52;
            }
            getHighCardIndex(gameState.startSeat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // In "whist_mode" the first turn starts immediately and a button is re-enabled after
            // 3.5 s. Every other mode schedules only the round-end runnable, after the same 3.5 s.
            if (gameSettings.message.equals("whist_mode")) {
                onTurnReceived(gameState.turnSeat);
                // uiHandler is static and is created only by initHandler. Before that call,
                // nothing is scheduled and the round waits.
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
            new StringBuilder(">>>>>>...  @send Transffer ...current color of card = ").append(playing.gameState.leadSuit);
            // The trump-set flag is computed from the lead suit before the card is chosen. It is
            // sent below only when no trump suit is set ("N").
            int trumpFlag = playing.getTrumpSetFlag(playing.gameState.leadSuit, seat);
            // The card stays "N" if no branch below picks one. In bid-whist mode that happens when
            // no order is selected and no bid panel is visible.
            String card = "N";
            if (playing.gameSettings.message.equals("bidwhist_mode")) {
                new StringBuilder("<<<<<<<<<<<<< @@ sosyo.selectedOrder ").append(playing.gameState.selectedOrder);
                new StringBuilder("<<<<<<<<<<<<< @@ sosyo.selectedOrder_notrump ").append(playing.gameState.selectedOrderNoTrump);
                new StringBuilder("<<<<<<<<<<<<< @@ sosyo.isNoTrump ").append(playing.gameState.isNoTrump);
                // selectedOrder is checked first. The no-trump order counts only while isNoTrump
                // is true. The bid-panel arrows are consulted last.
                if (playing.gameState.selectedOrder.equals("order_up")) {
                    card = playing.gameState.orderUpStrategy.chooseCard(seat, false);
                } else if (playing.gameState.selectedOrder.equals("order_down")) {
                    card = playing.gameState.orderDownStrategy.chooseCard(seat, false);
                } else if (playing.gameState.selectedOrderNoTrump.equals("order_up") && playing.gameState.isNoTrump) {
                    card = playing.gameState.orderUpStrategy.chooseCard(seat, false);
                } else if (playing.gameState.selectedOrderNoTrump.equals("order_down") && playing.gameState.isNoTrump) {
                    card = playing.gameState.orderDownStrategy.chooseCard(seat, false);
                } else if (playing.gameState.isNoTrump && playing.gameState.selectedOrder.equals("order_up")) {
                    card = playing.gameState.orderUpStrategy.chooseCard(seat, false);
                } else if (playing.gameState.isNoTrump && playing.gameState.selectedOrder.equals("order_down")) {
                    card = playing.gameState.orderDownStrategy.chooseCard(seat, false);
                } else if (playing.bidPanelRight.getVisibility() == View.VISIBLE) {
                    // The visible bid panel's arrow decides between up and down ordering
                    if (playing.rightOrderArrow.getTag().toString().equalsIgnoreCase("up")) {
                        playing.gameState.selectedOrder = "order_up";
                        card = playing.gameState.orderUpStrategy.chooseCard(seat, false);
                    } else {
                        playing.gameState.selectedOrder = "order_down";
                        card = playing.gameState.orderDownStrategy.chooseCard(seat, false);
                    }
                } else if (playing.bidPanelLeft.getVisibility() == View.VISIBLE) {
                    if (playing.leftOrderArrow.getTag().toString().equalsIgnoreCase("up")) {
                        playing.gameState.selectedOrder = "order_up";
                        card = playing.gameState.orderUpStrategy.chooseCard(seat, false);
                    } else {
                        playing.gameState.selectedOrder = "order_down";
                        card = playing.gameState.orderDownStrategy.chooseCard(seat, false);
                    }
                } else if (playing.bidPanelTop.getVisibility() == View.VISIBLE) {
                    if (playing.topOrderArrow.getTag().toString().equalsIgnoreCase("up")) {
                        playing.gameState.selectedOrder = "order_up";
                        card = playing.gameState.orderUpStrategy.chooseCard(seat, false);
                    } else {
                        playing.gameState.selectedOrder = "order_down";
                        card = playing.gameState.orderDownStrategy.chooseCard(seat, false);
                    }
                }
            } else {
                // Every mode other than "bidwhist_mode" picks cards with the whist strategy. It
                // passes true where the order strategies pass false.
                card = playing.gameState.whistStrategy.chooseCard(seat, true);
            }
            new StringBuilder(">>>>>>  XOXOXOXO result card = ").append(card).append("      ").append(playing.gameState.isNoTrump)
                    .append("     ").append(playing.gameState.trumpSuit);
            // A trump played on another lead suit means the seat has no card of that suit
            if (!playing.gameState.leadSuit.equals(suitOf(card)) && suitOf(card).equals(playing.gameState.trumpSuit)) {
                // Seats 1 to 4 each have their own void set. Any other seat value records nothing.
                if (seat == 1) {
                    playing.markSuitVoid(playing.gameState.seat1VoidSuits, playing.gameState.leadSuit);
                } else if (seat == 4) {
                    playing.markSuitVoid(playing.gameState.seat4VoidSuits, playing.gameState.leadSuit);
                } else if (seat == 2) {
                    playing.markSuitVoid(playing.gameState.seat2VoidSuits, playing.gameState.leadSuit);
                } else if (seat == 3) {
                    playing.markSuitVoid(playing.gameState.seat3VoidSuits, playing.gameState.leadSuit);
                }
            }
            data.put("card", card);
            String trump;
            // Only without a trump suit can this play set one. When trumpFlag is 1, the played
            // card's suit is sent as "hukam". In all other cases "hs" is 0 or the flag, and
            // "hukam" is "N".
            if (playing.gameState.trumpSuit.equals("N")) {
                data.put("hs", trumpFlag);
                trump = trumpFlag == 1 ? suitOf(card) : "N";
            } else {
                data.put("hs", 0);
                trump = "N";
            }
            data.put("hukam", trump);
            new StringBuilder("_NULL CARD THROWED . . . . . .1 ").append(playing.gameState.leadSuit).append(" . . . ").append(card);
            StringBuilder builder;
            // A lead suit of "N" means the played card's own suit is sent as "cs". Otherwise, the
            // existing lead suit is sent.
            if (playing.gameState.leadSuit.equals("N")) {
                data.put("cs", suitOf(card));
                builder = new StringBuilder("     RIGHT CARDS AFTER CHOOSING KITTY CARDS:::::hehehehehehehehehe ");
                builder.append(playing.gameState.leadSuit);
                builder.append(" . . . ");
            } else {
                data.put("cs", playing.gameState.leadSuit);
                builder = new StringBuilder("_NULL CARD THROWED . . . . . .2 ");
                builder.append(playing.gameState.leadSuit);
                builder.append(" . . . ");
            }
            builder.append(card);
            // The event has the shape {"en":"TOC","data":{seat, card, hs, hukam, cs}}. If any put
            // throws, the exception is logged and nothing is dispatched.
            JSONObject event = new JSONObject();
            event.put("data", data);
            event.put("en", "TOC");
            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND TRANSFER CARD::: ").append(event.toString());
            playing.dispatchEvent(event.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the Handler that processes game messages.
     */
    final void initHandler() {
        // The handler is static and is replaced on each call. Runnables posted to an earlier
        // handler still run on that earlier instance.
        uiHandler = new Handler(new GameMessageHandler(this));
    }

    /**
     * Appends a score entry for the finished hand to the score history.
     */
    static void addScoreEntry(Playing playing) {
        android.support.constraint.g entry = new android.support.constraint.g();
        // In "bidwhist_mode" the label shows bidInfo.b() twice. For example, if it returns 4, the
        // label is "(-4/4)". Every other mode uses the fixed label "(7)".
        entry.i(playing.gameSettings.message.equals("bidwhist_mode")
                ? "(-" + playing.bidInfo.b() + "/" + playing.bidInfo.b() + ")" : "(7)");
        entry.h(playing.gameState.trumpSuit);
        entry.e(0);
        entry.g(0);
        entry.f(0);
        entry.h(0);
        // Names are looked up by fixed keys. A key absent from userNames gives null for that seat.
        entry.g(playing.userNames.get("left_user_name"));
        entry.e(playing.userNames.get("top_user_name"));
        entry.d(playing.userNames.get("right_user_name"));
        entry.f(playing.userNames.get("bottom_user_name"));
        // scoreRows must hold at least three rows, or get(2) throws IndexOutOfBoundsException.
        // Rows 0, 1 and 2 supply the three score values, all read with the same settings key.
        entry.a(playing.scoreRows.get(0).get(playing.gameSettings.imageColumn));
        entry.c(playing.scoreRows.get(1).get(playing.gameSettings.imageColumn));
        entry.b(playing.scoreRows.get(2).get(playing.gameSettings.imageColumn));
        entry.a(true);
        // Entries are only appended, so the history keeps one entry per finished hand, in
        // finishing order.
        playing.scoreHistory.add(entry);
    }

}
