package com.dalrenex.playerwhist;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.dalrenex.model.GameState;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class Playingtwo extends BaseActivity implements View.OnClickListener {
    int baseY;
    int leftOffsetY2;

    private int centerOffsetX;

    int cardTopMargin;
    int cardLeftMargin;

    int offsetX;
    int leadIndex;

    int bidCount;

    TextView bidPromptText;

    public static boolean isPaused;

    ImageView[] arrowViews;

    ArrayList<android.support.constraint.g> bidEntries;
    ListView scoreList;
    BidAdapter scoreAdapter;
    android.support.b.a_2 adapterHolder;

    FrameLayout cardFrame, cardsBunchFrame;

    LinearLayout bottomLayout, bottomLayout2;

    HashMap<String, String> userNames;

    boolean isHintShown2;

    int[] lastBidScores;

    static public boolean paused;

    boolean bidRaised;

    ImageView[] cardViews;
    ImageView[] cardViews2;

    public static Handler handler;

    boolean isFinished;

    GameState gameState;

    GameSettings gameConfig;

    public static long delayMillis2 = 100L;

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
            offsX = offsetX - lastBidScores[0];
            offsY = leadIndex - lastBidScores[1];
            bidPromptText.setText("CHOOSE KITTY CARDS "
                    + userNames.get("left_user_name"));
        } else if (gameState.seat == 2) {
            offsX = cardLeftMargin - lastBidScores[0];
            offsY = cardTopMargin - lastBidScores[1];
            bidPromptText.setText("CHOOSE KITTY CARDS "
                    + userNames.get("right_user_name"));
        } else if (gameState.seat == 3) {
            offsX = centerOffsetX - lastBidScores[0];
            offsY = leftOffsetY2 - lastBidScores[1];
            bidPromptText.setText("CHOOSE KITTY CARDS "
                    + userNames.get("top_user_name"));
        } else if (gameState.seat == 1) {
            offsX = 30 - lastBidScores[0];
            offsY = gameConfig.screenWidth - 100 - lastBidScores[1];
            bidPromptText.setText("CHOOSE KITTY CARDS "
                    + PreferenceManager.getUserName());
        }

        // The first call adds the opening bid row. A second row is added at most once, when
        // bidCount passes 1, because bidRaised stays set afterwards.
        if (bidEntries.size() == 0) {
            android.support.constraint.g entry = new android.support.constraint.g();
            entry.h(gameState.trump);
            entry.i(0);
            entry.j(0);
            entry.i(gameConfig.message.equals("bidwhist_mode") ? "(-"
                    + adapterHolder.b()
                    + "/"
                    + adapterHolder.b()
                    + ")"
                    : "(" + 7 + ")");
            bidEntries.add(entry);

            scoreAdapter = new BidAdapter();
            scoreList.setAdapter(scoreAdapter);
        } else if (bidCount > 1 && !bidRaised) {
            bidRaised = true;
            android.support.constraint.g entry = new android.support.constraint.g();
            entry.i(gameConfig.message.equals("bidwhist_mode") ? "(-"
                    + adapterHolder.b()
                    + "/"
                    + adapterHolder.b()
                    + ")"
                    : "(" + 7 + ")");
            entry.h(gameState.trump);
            entry.i(0);
            entry.j(0);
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
            } else if (code.contains(gameState.trump)) {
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
                    if (code.contains(gameState.trump)) {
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
                    if (code.contains(gameState.trump)) {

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

    String[] cardCodes;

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
                            : gameState.leadSuit));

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
            dataObj.put("hukam", playingtwo.gameState.trump);
            sendObj.put("data", dataObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new StringBuilder(">>>>>>...>  declarehumum,,,,at selectobject.toString() = ")
                .append(sendObj.toString());
        playingtwo.sendEvent(1, sendObj.toString());
    }

}
