package com.dalrenex.playerwhist;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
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
import com.utils.SoundPlayer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Playing extends BaseActivity implements View.OnClickListener {

    public static long animationDelay = 100L;
    public static boolean autoPlay;
    public static int trickCount;
    public static int dealer;
    public static TextView bidLabel;
    public static TextView statusText2;
    public static Handler uiHandler;
    public static int bidCount5;
    public static boolean isSoundOn;

    ImageView bottomAvatar;
    ImageView playedCardView;
    ImageView bottomCardView;
    ImageView bottomButton;
    String[] slotCardNames;
    ImageView[] cardSlots;
    private LinearLayout kittyRowOne;
    private LinearLayout kittyRowTwo;
    private LinearLayout kittyRowThree;
    private LinearLayout bottomRow;
    ConstraintLayout tableLayout;
    private ImageView menuButton;
    TextView statusText;
    FrameLayout cardsBunchFrame;
    SoundPlayer soundPlayer;
    GameSettings gameSettings;
    GameState gameState;
    boolean busy;
    String[] cardCodes;
    private String[] jokerCards;
    int[] cardFaceIds;
    int[] altResIds;
    /**
     * Fan rotations, indexed the same way as cardOffsets.
     */
    int[][] cardRankOffsets;
    /**
     * Fan margins, one row per hand size. The row index is cardOffsets.length minus the cards in
     * hand.
     */
    private int[][] cardOffsets;
    ImageView[] cardViews;
    int[][] slotPositions;
    int[][] tableCardPositions;
    ArrayList<String> playedCards;
    boolean bidPhase;
    boolean humanTurn;
    ImageView[] tableCards;
    float targetX;
    float targetY;
    boolean hasPendingMove;
    int baseTricks;
    HashMap<Integer, android.support.a.a_2.a_3> adMap;
    Button[] bidButtons;
    private ImageView[] bottomCards;
    private ImageView[] flipImages2;
    private ImageView[] flipImages3;
    private ImageView[] flipImages4;
    boolean biddingFinished;
    int dimmedColor;
    int normalColor;
    boolean cardLocked;
    boolean cardPlayPending;
    int selectedIndex;

    // Orders the hand by suit with the highest card first, the trump suit last, then the two jokers.
    private ArrayList<String> sortHand(ArrayList<String> hand) {
        ArrayList<String> sorted = new ArrayList<>();
        // This sorts the caller's list in place, so its order changes as well as the returned
        // copy's.
        Collections.sort(hand);
        new StringBuilder("HHHHHHHH Hukum color::::::").append(gameState.trumpSuit);
        // Suits go in the fixed order S, F, L, K, skipping the trump suit. Only these suits, the
        // trump suit and the two jokers reach the result; any other card is dropped.
        if (!gameState.trumpSuit.equals("S")) {
            ArrayList<Integer> spadeValues = new ArrayList();
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).startsWith("S")) {
                    // Cards read suit-rank-digit. Stripping dashes and the suit leaves one number,
                    // so "S-10-3" becomes 103 and "S-9-2" becomes 92. Sorting those descending
                    // puts the 10 before the 9.
                    spadeValues.add(Integer.valueOf(hand.get(i).replace("-", "").replace("S", "")));
                }
            }
            Collections.sort(spadeValues);
            Collections.reverse(spadeValues);
            for (int i = 0; i < spadeValues.size(); i++) {
                String cardValue = String.valueOf(spadeValues.get(i));
                String reversedValue;
                // Rebuilding assumes exactly one trailing digit: 103 returns to "10-3" and 92 to
                // "9-2". A one-digit value would fail at charAt(1).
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
        // Jokers are appended whole after the trump cards, in jokerCards order, each at most once.
        if (hand.contains(jokerCards[0])) {
            sorted.add(jokerCards[0]);
        }
        if (hand.contains(jokerCards[1])) {
            sorted.add(jokerCards[1]);
        }

        return sorted;
    }

    private void disableExtraBids(int highest) {
        // Buttons before index highest - 3 are disabled; with highest 7 that is indices 0 to 3.
        for (int i = 0; i < highest - 3; i++) {
            bidButtons[i].setEnabled(false);
            bidButtons[i].setBackgroundResource(R.drawable.btnbid_dis1);
        }
        for (int i = 0; i < adMap.size(); i++) {
            // When hasPendingMove is set and highest equals baseTricks, index highest - 3 is
            // disabled too. This runs only when adMap is non-empty, and repeated passes change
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
     * Swaps a card between the human hand and player 1 or 2. Every oldCard in playerHand becomes
     * newCard, and every newCard in that player's hand becomes oldCard. Other player numbers
     * change nothing.
     */
    private void replaceCard(int player, String oldCard, String newCard) {
        int i;
        if (player == 1) {
            for (i = 0; i < gameState.playerHand.size(); i++) {
                if (gameState.playerHand.get(i).equals(oldCard)) {
                    gameState.playerHand.set(i, newCard);
                }
            }
            for (i = 0; i < gameState.playerOneHand.size(); i++) {
                if (gameState.playerOneHand.get(i).equals(newCard)) {
                    gameState.playerOneHand.set(i, oldCard);
                }
            }
        } else if (player == 2) {
            for (i = 0; i < gameState.playerHand.size(); i++) {
                if (gameState.playerHand.get(i).equals(oldCard)) {
                    gameState.playerHand.set(i, newCard);
                }
            }
            for (i = 0; i < gameState.playerTwoHand.size(); i++) {
                if (gameState.playerTwoHand.get(i).equals(newCard)) {
                    gameState.playerTwoHand.set(i, oldCard);
                }
            }
        }
    }

    private void showPlayerCards(int player, ArrayList<String> hand) {
        hand = sortHand(hand);

        int i;
        // Player 4 draws into bottomCards, 3 into flipImages2, 2 into flipImages3 and 1 into
        // flipImages4. Other numbers draw nothing but still run the layout below.
        if (player == 4) {
            // All views are hidden first so a card left from a larger earlier hand does not stay
            // on screen.
            for (ImageView cardView : bottomCards) {
                cardView.setVisibility(View.GONE);
            }

            for (i = 0; i < hand.size(); i++) {
                for (int j = 0; j < cardCodes.length; j++) {
                    // Codes match by substring, so if several codes occur in one card, the last
                    // match sets the image. Trump cards take their image from altResIds.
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
            // Card size scales with screen height from a base of 1280. At 1280 a card is 45 by 78
            // (45 * 70 / 40 rounds down). At 1920 it is 67 by 117.
            int dp = (45 * gameSettings.screenHeight) / 1280;
            int spriteWidth = dp;
            int spriteHeight = (dp * 70) / 40;

            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(spriteWidth, spriteHeight);

            // Rows are picked by cards left: a hand as long as cardOffsets uses row 0, and each
            // card fewer moves one row down. The hand must not hold more cards than there are
            // rows, and the chosen row in both tables needs an entry for every card.
            int offsetIdx = cardOffsets.length - hand.size();
            cardParams.leftMargin = -(spriteWidth / 2);
            // The margin scales the table value by card height over 720. An offset of 36 on a
            // 78-high card gives 36 * 78 / 720 = 3.
            cardParams.topMargin = (cardOffsets[offsetIdx][i] * spriteHeight) / 720;

            // The same index is laid out in all four rows and they share one LayoutParams object,
            // so every seat's fan follows the count of the hand passed in.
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

        // Each later bringToFront draws above the earlier ones, so the bottom row ends on top.
        kittyRowTwo.bringToFront();
        kittyRowOne.bringToFront();
        kittyRowThree.bringToFront();
        bottomRow.bringToFront();

        // The side rows are turned 90, 180 and 270 degrees to face their table edges.
        kittyRowTwo.setRotation(90);
        kittyRowOne.setRotation(180);
        kittyRowThree.setRotation(270);

        tableLayout.invalidate();
    }

    // Tapping a new card highlights the playable ones; tapping the selected card again plays it.
    private void selectCard(int index) {
        if (selectedIndex != index) {
            cardLocked = false;
            selectedIndex = index;
            try {
                for (int i = 0; i < gameState.playerHand.size(); i++) {
                    for (int j = 0; j < cardCodes.length; j++) {
                        if (gameState.playerHand.get(i).contains(cardCodes[j])) {
                            cardViews[i].setImageResource(cardFaceIds[j]);
                        }
                    }
                }
                if (!gameState.trumpSuit.equals("N")) {
                    for (int i = 0; i < gameState.playerHand.size(); i++) {
                        for (int j = 0; j < cardCodes.length; j++) {
                            if (gameState.playerHand.get(i).contains(gameState.trumpSuit)
                                    && gameState.playerHand.get(i).contains(cardCodes[j])) {
                                cardViews[i].setImageResource(altResIds[j]);
                            }
                        }
                    }
                }
                if (!gameState.leadSuit.equals("N")) {
                    for (int i = 0; i < gameState.playerHand.size(); i++) {
                        ImageView cardView;
                        int color;
                        // A card is dimmed only while the player holds a card that can follow. The
                        // card must also lack the lead suit, not contain "J" when trump was led,
                        // and not be trump when "J" was led. So "J" cards and trump cards follow
                        // each other.
                        if (!gameState.playerHand.get(i).contains(gameState.leadSuit)
                                && (!gameState.leadSuit.equals(gameState.trumpSuit) || !gameState.playerHand.get(i).contains("J"))
                                && (!gameState.leadSuit.equals("J") || !gameState.playerHand.get(i).contains(gameState.trumpSuit))
                                && hasLeadSuitCard()) {
                            cardView = cardViews[i];
                            color = dimmedColor;
                        } else {
                            cardView = cardViews[i];
                            color = normalColor;
                        }
                        cardView.setColorFilter(color);
                    }
                }
                // Until bidding is finished, only trump cards keep the normal colour.
                if (!biddingFinished) {
                    for (int i = 0; i < gameState.playerHand.size(); i++) {
                        ImageView cardView;
                        int color;
                        if (gameState.playerHand.get(i).contains(gameState.trumpSuit)) {
                            cardView = cardViews[i];
                            color = normalColor;
                        } else {
                            cardView = cardViews[i];
                            color = dimmedColor;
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
        // A second tap on the selected card plays it unless cardLocked is set. Selecting a
        // different card always clears cardLocked.
        if (!cardLocked) {
            cardPlayPending = true;
            bidPhase = false;
            humanTurn = false;
            playCard(index);
            soundPlayer.play();
        }
    }

    private void onTimerTick(long millisUntilFinished, long totalMillis) {
        refreshTimer();
    }

    private void moveCardToTable(boolean fromHand, int index) {
        // Nothing happens once six cards have been played.
        if (playedCards.size() != 6) {
            // The target is the first slot tagged "empty". If none is, targetX and targetY keep
            // their previous values.
            for (int i = 0; i < cardSlots.length; i++) {
                if (cardSlots[i].getTag().toString().equals("empty")) {
                    targetX = slotPositions[i][0];
                    targetY = slotPositions[i][1];
                    break;
                }
            }
            if (fromHand) {
                TranslateAnimation animation = new TranslateAnimation(0.0F, targetX - getCenterX(cardViews[index]), 0.0F,
                        targetY - getCenterY(cardViews[index]));
                animation.setDuration(350L);
                // With fill-after off, the view returns to its laid-out place when the animation
                // ends; the animation only shows the motion.
                animation.setFillAfter(false);
                cardViews[index].setRotation(0.0F);
                cardViews[index].startAnimation(animation);
                // Only the first slot holding a name animates toward the hand card and gets the
                // listener. If no slot holds one, nothing is attached to the hand card's
                // animation.
                for (int i = 0; i < tableCards.length; i++) {
                    if (slotCardNames[i] != null) {
                        int cardX = tableCardPositions[i][0];
                        int cardY = tableCardPositions[i][1];
                        TranslateAnimation tableAnimation = new TranslateAnimation(0.0F, getCenterX(cardViews[index]) - cardX,
                                0.0F, getCenterY(cardViews[index]) - cardY);
                        tableAnimation.setDuration(350L);
                        tableAnimation.setFillAfter(false);
                        tableCards[i].startAnimation(tableAnimation);
                        // Attaching the listener after start still works, because the animation
                        // begins on the next frame, before any callback.
                        tableAnimation.setAnimationListener(new HandCardAnimationListener(this, i, fromHand, index));
                        return;
                    }
                }
                return;
            }
            int cardX = tableCardPositions[index][0];
            int cardY = tableCardPositions[index][1];
            TranslateAnimation animation = new TranslateAnimation(0.0F, targetX - cardX, 0.0F, targetY - cardY);
            animation.setDuration(350L);
            animation.setFillAfter(false);
            tableCards[index].setRotation(0.0F);
            tableCards[index].startAnimation(animation);
            // Disabled so the moving table card cannot be tapped again.
            tableCards[index].setEnabled(false);
            animation.setAnimationListener(new TableCardAnimationListener(this, index, fromHand));
        }
    }

    /**
     * Removes only the first equal card. A card that is absent leaves the list unchanged.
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

    private void setButtonsEnabled(boolean enabled) {
        menuButton.setEnabled(true);
        try {
            bottomAvatar.setEnabled(true);
            bottomCardView.setEnabled(true);
            playedCardView.setEnabled(true);
            bottomButton.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHand(boolean visible, boolean faceDown) {
        if (visible) {
            if (faceDown) {
                for (ImageView cardView : cardViews) {
                    cardView.setImageResource(R.drawable.back_card);
                }
            } else {
                // playerHand is replaced by its sorted copy, so cardViews indices match the sorted
                // order. Faces here always use cardFaceIds, never altResIds.
                gameState.playerHand = sortHand(gameState.playerHand);
                for (int i = 0; i < gameState.playerHand.size(); i++) {
                    for (int j = 0; j < cardCodes.length; j++) {
                        if (gameState.playerHand.get(i).contains(cardCodes[j])) {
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
     * Index order is K = 0, L = 1, F = 2, S = 3, and any other suit marks nothing. suitUsed needs
     * at least four entries.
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
     * Sums tops up the parent chain, giving the offset from the root view: a view at 10 inside a
     * parent at 50 gives 60. The view must be attached to a hierarchy.
     */
    private int getAbsoluteTop(View view) {
        if (view.getParent() != view.getRootView())
            return view.getTop() + getAbsoluteTop((View) view.getParent());
        else
            return view.getTop();
    }

    /**
     * Returns the text before the first dash, so "S-10-3" gives "S", and a card with no dash comes
     * back whole. A null card reaches the return with an empty array and throws
     * ArrayIndexOutOfBoundsException.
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

    private String pickLowestCard(ArrayList<String> hand) {
        // This shuffles the caller's list in place. Because only a strictly lower value replaces
        // the pick, ties go to whichever card the shuffle put first. An empty hand throws at
        // get(0).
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
}
