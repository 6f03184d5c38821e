package com.dalrenex.playerwhist;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.dalrenex.model.GameState;
import com.utils.BaseActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This game screen lays out four fanned hands, the score panel and the timed trump send. Its
 * static fields are shared by every instance of the activity.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {
    public static boolean paused;
    public static Handler handler;
    public static int counter;
    public static boolean isPaused;
    public static boolean biddingActive;
    public static int currentPlayer;
    public static int bidStep;
    public static long delayMillis2 = 100L;
    public static boolean isRunning;
    int myScore;
    int opponentScore;
    private ImageView[] bottomCardViews;
    private ImageView[] cardViewsWest;
    private ImageView[] cardViewsEast;
    private ImageView[] cardViewsSouth;
    private int[][] cardMargins;
    int[][] cardRotations;
    FrameLayout tableFrame;
    LinearLayout handLayout;
    ImageView topCard;
    private LinearLayout scoreButtonLayout;
    ImageView suitIcon;
    TextView myScoreView, statusText;
    ImageView trumpImage;
    TextView infoText;
    TextView messageLabel;
    TextView oppoTotalView;
    FrameLayout cardsBunchFrame;
    ArrayList<HashMap<String, String>> historyEntries;
    ListView scoreList;
    Button nextButton;
    BidAdapter scoreAdapter;
    int gameState2;
    int roundCount;
    ArrayList<Integer> handCards;
    ArrayList<Integer> oppoScoreHistory;
    ImageView[] arrowViews;
    HashMap<String, String> userNames;
    ArrayList<android.support.constraint.g> bidEntries;
    com.utils.GameSettings gameConfig;
    com.utils.SoundPlayer dealer;
    String[] cardCodes;
    int[] cardFaceResIds;
    int[] trumpCardImageIds;
    private Animation cardAnimation;
    android.support.b.a_2.a_3 fontHolder;
    private LinearLayout handLayoutTop;
    private LinearLayout handLayoutRight;
    private LinearLayout handLayoutLeft;
    private LinearLayout bottomUserCardLinear;
    private int cardRotation;
    android.support.b.a_2 adapterHolder;
    private boolean isJokerPlayed;
    private String[] extraCards;

    GameState gameState;

    private void initScoreViews() {
        scoreButtonLayout = (LinearLayout) findViewById(R.id.score_button_linear);
        suitIcon = (ImageView) findViewById(R.id.imgTrumpOfBtn);
        myScoreView = (TextView) findViewById(R.id.txtMyTotalScore);
        infoText = (TextView) findViewById(R.id.txtOpponentTotalScore);

        myScoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(20));
        myScoreView.setTypeface(fontHolder.a);

        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(20));
        infoText.setTypeface(fontHolder.a);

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

        layoutParam = (LinearLayout.LayoutParams) infoText.getLayoutParams();
        layoutParam.height = (gameConfig.scaleWidthPixels(46));
        layoutParam.width = (gameConfig.scaleHeightPixels(49));


        layoutParam.leftMargin = gameConfig.scaleHeightPixels(6);
        layoutParam.rightMargin = gameConfig.scaleHeightPixels(6);

        layoutParam = (LinearLayout.LayoutParams) suitIcon.getLayoutParams();
        layoutParam.height = (gameConfig.scaleWidthPixels(35));
        layoutParam.width = (gameConfig.scaleHeightPixels(25));

        myScoreView.setText(String.valueOf("" + myScore));
        infoText.setText(String.valueOf("" + opponentScore));

        handLayout = (LinearLayout) findViewById(R.id.mainLayout);
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.headerButtons);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.scoreTotal);
        Button leftButton = (Button) findViewById(R.id.btnYourTeam);
        Button rightButton = (Button) findViewById(R.id.btnOpponents);
        nextButton = (Button) findViewById(R.id.btnTapForDetail);
        // The button starts disabled, and nothing in this method enables it.
        nextButton.setEnabled(false);

        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        leftButton.setTypeface(fontHolder.a);

        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        rightButton.setTypeface(fontHolder.a);

        findViewById(R.id.txtTitle);
        messageLabel = (TextView) findViewById(R.id.txtMyScore);
        oppoTotalView = (TextView) findViewById(R.id.txtOpponentScore);

        messageLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        messageLabel.setTypeface(fontHolder.a);

        oppoTotalView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        oppoTotalView.setTypeface(fontHolder.a);

        scoreList = (ListView) findViewById(R.id.scoreList);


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
        nextButton.setTypeface(fontHolder.a);

        // This brings the panel forward so it draws above its FrameLayout siblings.
        handLayout.bringToFront();

        messageLabel.setText(String.valueOf("" + myScore));
        oppoTotalView.setText(String.valueOf("" + opponentScore));
        scoreButtonLayout.setOnClickListener(new ScoreButtonClickListener(this));
        nextButton.setOnClickListener(new DetailButtonClickListener(this));

        // The per-game lists are cleared and a fresh adapter is built, so calling this again
        // resets the score list.
        handCards.clear();
        oppoScoreHistory.clear();

        new StringBuilder("position of rounds : : : 11111   ").append(bidEntries.size());

        scoreAdapter = new BidAdapter();
        scoreList.setAdapter(scoreAdapter);
    }

    // Adds a score row for the current round with the players' names and their entries.
    static void addRoundEntry(Playingtwo playingtwo) {
        android.support.constraint.g entry = new android.support.constraint.g();
        // Bid-whist mode labels the entry "(-x/y)" from two separate calls to adapterHolder.b();
        // other modes use "(7)".
        entry.i(playingtwo.gameConfig.message.equals("bidwhist_mode") ? "(-" + playingtwo.adapterHolder.b() + "/" + playingtwo.adapterHolder.b() + ")" : "(7)");
        entry.h(playingtwo.gameState.trumpSuit);
        entry.e(0);
        entry.g(0);
        entry.f(0);
        entry.h(0);
        entry.g(playingtwo.userNames.get("left_user_name"));
        entry.e(playingtwo.userNames.get("top_user_name"));
        entry.d(playingtwo.userNames.get("right_user_name"));
        entry.f(playingtwo.userNames.get("bottom_user_name"));
        // historyEntries must hold at least three maps, and a missing roundKey yields null.
        entry.a(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.imageColumn));
        entry.c(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.imageColumn));
        entry.b(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.imageColumn));
        entry.a(true);
        playingtwo.bidEntries.add(entry);
    }

    static void notifyDashboard() {
        Message msg = new Message();
        msg.what = 2042;
        // The message is dropped if Dashboard.messageHandler is not set.
        if (Dashboard.messageHandler != null)
            Dashboard.messageHandler.sendMessage(msg);
    }

    private int getAbsoluteLeft(View myView) {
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
            for (int i = 0; i < gameState.playerOneCards.size(); i++) {
                // The match is by substring, so a code contained in a longer card string counts as
                // held.
                if (gameState.playerOneCards.get(i).contains(code))
                    return 0;
            }
        } else if (player == 4) {
            for (int i = 0; i < gameState.playerFourCards.size(); i++) {
                if (gameState.playerFourCards.get(i).contains(code))
                    return 0;
            }
        } else if (player == 3) {
            for (int i = 0; i < gameState.playerThreeCards.size(); i++) {
                if (gameState.playerThreeCards.get(i).contains(code))
                    return 0;
            }
        } else if (player == 2) {
            for (int i = 0; i < gameState.playerTwoCards.size(); i++) {
                if (gameState.playerTwoCards.get(i).contains(code))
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

    private void sendHukam(int player) {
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

        // The sound plays only in the foreground with the screen unlocked and a non-null dealer,
        // but the timers are posted either way.
        if (isAppInForeground() && !isScreenLocked() && dealer != null) {
            dealer.play();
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
            for (int i = 0; i < gameState.playerOneCards.size(); i++) {
                if (gameState.playerOneCards.get(i).equals(toBeRemoved)) {
                    index = i;
                    gameState.playerOneCards.set(index, toBeAdded);
                }
            }

            for (int i = 0; i < gameState.playerFourCards.size(); i++) {
                if (gameState.playerFourCards.get(i).equals(toBeAdded)) {
                    index = i;
                    gameState.playerFourCards.set(index, toBeRemoved);
                }
            }

        } else if (side == 2) {

            int index = -1;
            for (int i = 0; i < gameState.playerOneCards.size(); i++) {

                if (gameState.playerOneCards.get(i).equals(toBeRemoved)) {
                    index = i;
                    gameState.playerOneCards.set(index, toBeAdded);
                }
            }

            for (int i = 0; i < gameState.playerTwoCards.size(); i++) {
                if (gameState.playerTwoCards.get(i).equals(toBeAdded)) {
                    index = i;
                    gameState.playerTwoCards.set(index, toBeRemoved);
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
        handLayoutRight.bringToFront();
        handLayoutTop.bringToFront();
        handLayoutLeft.bringToFront();
        bottomUserCardLinear.bringToFront();

        // Quarter-turn steps set the right, top and left rows at their seats' angles.
        handLayoutRight.setRotation(90);
        handLayoutTop.setRotation(180);
        handLayoutLeft.setRotation(270);

        tableFrame.invalidate();
    }


}
