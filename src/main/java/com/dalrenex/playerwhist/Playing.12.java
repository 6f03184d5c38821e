package com.dalrenex.playerwhist;

import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.dalrenex.model.GameState;
import com.dalrenex.model.UserDatabase;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.SoundPlayer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.json.JSONObject;

public class Playing extends BaseActivity implements View.OnClickListener
{
    public static long animationDelay = 100L;
    public static boolean autoPlay;
    static int gameMode;
    public static TextView statusText2;
    public static TextView messageText2;
    public static Handler uiHandler;
    public static int roundNumber;

    ImageView profileImage;
    TextView bidCountLeft;
    TextView bidCountRight;
    TextView bidLabel1;
    TextView bottomStatusLabel;

    // Panels shown while a seat chooses its kitty cards
    ConstraintLayout kittyPanel3;
    ConstraintLayout kittyPanel4;
    ConstraintLayout kittyPanel2;
    TextView kittyText3;
    TextView kittyText4;
    TextView kittyText2;

    ImageView bottomUserInfoImage;
    Button actionButton;
    ImageView seatIcon3;
    ImageView seatIcon4;
    ImageView seatIcon2;

    // Table slots and the cards that fly into them
    ImageView cardSlot4;
    ImageView cardSlot2;
    ImageView avatarBottom;
    ImageView avatarLeft;
    ImageView avatarRight;
    ImageView avatarExtraOne;
    ImageView avatarExtraTwo;

    int originX1;
    int originY1;
    int originX2;
    int originY2;
    int destX1;
    int destX2;
    int destY1;
    int destYAlt;
    int destY2;

    ConstraintLayout bidPanelRight;
    ConstraintLayout bidPanelTop;
    ConstraintLayout bidPanelBottom;
    ConstraintLayout bidPanelLeft;

    private ImageView bidIcon1;
    private ImageView bidIcon3;
    private ImageView bidIcon4;
    private ImageView bidIcon2;

    long animationDuration;
    ConstraintLayout tableLayout;
    Button dealButton;
    ImageView cardBack1;
    ImageView trumpIcon;
    ImageView extraCardImage;
    TextView deckGreenCounterWinner;
    TextView bidCountTop;

    SoundPlayer soundPlayer;
    android.support.b.a_2 supportHelper;
    UserDatabase deck;
    GameSettings gameSettings;
    GameState gameState;

    private boolean animationEnabled;
    boolean bidPhase;
    ImageView[] backCards;
    String[] cardCodes;
    int[] cardFaceIds;
    int[] altResIds;
    ImageView[] cardViews;
    ArrayList<String> playedCards;
    boolean playStarted;
    boolean bidAccepted;
    int bidWinner;
    HashMap<Integer, android.support.a.a_2.a_3> adMap;
    int trumpImageRes;
    int trumpIconRes;
    boolean humanTurn;
    int dealCount;
    int leaderSeat;
    int cardsDealt;
    boolean animating;

    private ImageView[] bottomCards;
    private ImageView[] flipImages2;
    private ImageView[] flipImages3;
    private ImageView[] flipImages4;

    boolean cardPlayPending;
    int bidCount;
    boolean cardAnimating;
    ArrayList<HashMap<String, String>> dealtCards2;

    // Picks the trump badge for the chosen suit and order, then pulses it.
    final void applyTrumpBackground() {
        if (gameState.trumpSuit.equalsIgnoreCase("K")) {
            // Spades suit.
            if (gameState.trumpOrder.equals("order_up")) {
                trumpImageRes = R.drawable.uptown_spade;
                trumpIconRes = R.drawable.uptown_s;
            } else if (gameState.trumpOrder.equals("order_down")) {
                trumpImageRes = R.drawable.downtown_spade;
                trumpIconRes = R.drawable.downtown_s;
            } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_up")) {
                trumpImageRes = R.drawable.uptown_spade;
                trumpIconRes = R.drawable.uptown_s;
            } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_down")) {
                trumpImageRes = R.drawable.downtown_spade;
                trumpIconRes = R.drawable.downtown_s;
            }
        } else if (gameState.trumpSuit.equalsIgnoreCase("L")) {
            // Hearts suit with downtown/uptown orientation.
            if (gameState.trumpOrder.equals("order_up")) {
                trumpImageRes = R.drawable.uptown_heart;
                trumpIconRes = R.drawable.uptown_h;
            } else if (gameState.trumpOrder.equals("order_down")) {
                trumpImageRes = R.drawable.downtown_heart;
                trumpIconRes = R.drawable.downtown_h;
            } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_up")) {
                trumpImageRes = R.drawable.uptown_heart;
                trumpIconRes = R.drawable.uptown_h;
            } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_down")) {
                trumpImageRes = R.drawable.downtown_heart;
                trumpIconRes = R.drawable.downtown_h;
            }
        } else if (gameState.trumpSuit.equalsIgnoreCase("S")) {
            // Diamonds suit.
            if (gameState.trumpOrder.equals("order_up")) {
                trumpImageRes = R.drawable.uptown_diamond;
                trumpIconRes = R.drawable.uptown_d;
            } else if (gameState.trumpOrder.equals("order_down")) {
                trumpImageRes = R.drawable.downtown_diamond;
                trumpIconRes = R.drawable.downtown_d;
            } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_up")) {
                trumpImageRes = R.drawable.uptown_diamond;
                trumpIconRes = R.drawable.uptown_d;
            } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_down")) {
                trumpImageRes = R.drawable.downtown_diamond;
                trumpIconRes = R.drawable.downtown_d;
            }
        } else if (gameState.trumpSuit.equalsIgnoreCase("F")) {
            // Clubs suit.
            if (gameState.trumpOrder.equals("order_up")) {
                trumpImageRes = R.drawable.uptown_club;
                trumpIconRes = R.drawable.uptown_c;
            } else if (gameState.trumpOrder.equals("order_down")) {
                trumpImageRes = R.drawable.downtown_club;
                trumpIconRes = R.drawable.downtown_c;
            } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_up")) {
                trumpImageRes = R.drawable.downtown_club;
                trumpIconRes = R.drawable.downtown_c;
            } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_down")) {
                trumpImageRes = R.drawable.downtown_club;
                trumpIconRes = R.drawable.downtown_c;
            }
        } else {
            // No trump suit.
            if (gameState.noTrumpBid
                    && (gameState.trumpOrder.equals("order_up") || gameState.trumpOrder.equals("order_down"))) {
                if (gameState.trumpOrder.equals("order_up")) {
                    trumpImageRes = R.drawable.nt_uptown;
                    trumpIconRes = R.drawable.nt_uptown_anim;
                } else if (gameState.trumpOrder.equals("order_down")) {
                    trumpImageRes = R.drawable.nt_downtown;
                    trumpIconRes = R.drawable.nt_down_anim;
                }
            } else {
                new StringBuilder("_HUKAM CARD : . . . . ").append(gameState.trumpOrder).append(" . . . . ").append(gameState.noTrumpOrder);
                if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_up")) {
                    trumpImageRes = R.drawable.nt_uptown;
                    trumpIconRes = R.drawable.nt_uptown_anim;
                } else if (gameState.trumpOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_down")) {
                    trumpImageRes = R.drawable.nt_downtown;
                    trumpIconRes = R.drawable.nt_down_anim;
                }
            }
        }

        // Scales from 60% to full size around the view's own centre (type 1 is relative to self).
        // One pass takes 1000 ms and it repeats 6 more times with REVERSE, so the pulse runs for
        // about 7 seconds and the seventh pass ends growing.
        ScaleAnimation animation = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, 1, 0.5f, 1, 0.5f);
        animation.setDuration(1000L);
        animation.setFillAfter(false);
        animation.setRepeatCount(6);
        animation.setRepeatMode(android.view.animation.Animation.REVERSE);
        // 0 is View.VISIBLE and 8 is View.GONE. The badge replaces the card back in the same
        // place.
        trumpIcon.setVisibility(0);
        trumpIcon.startAnimation(animation);
        cardBack1.setVisibility(8);
        trumpIcon.setBackgroundResource(trumpImageRes);
        animating = true;

        // The listener is attached after startAnimation. It still gets every callback, because the
        // animation only begins on a later drawn frame on this same thread.
        animation.setAnimationListener(new TrumpAnimationListener(this));
    }

    /**
     * Builds the seat-1 play message for a hand card and hands it to onCardPlayed as a JSON
     * string.
     */
    private void sendCardTransfer(int cardIndex) {
        Log.e("Bug Finding>>index111>>", "" + String.valueOf(cardIndex));
        String[] codes = cardCodes;
        String cardCode = "";
        int count = codes.length;
        int pos = 0;
        // Every code is tested and the last match decides. If no code matches, an empty card
        // string is still sent.
        while (pos < count) {
            String str = codes[pos];
            if (gameState.handCards.get(cardIndex).contains(str)) {
                cardCode = gameState.handCards.get(cardIndex);
                Log.e("Bug Finding>>Card111>>", cardCode);
            }
            pos++;
        }
        // These are set before the message is built, so no second card can be played while this
        // one is being processed.
        cardPlayPending = true;
        GameState.canPlayCard = false;
        try {
            JSONObject data = new JSONObject();
            data.put("seat", 1);
            data.put("card", cardCode);
            // "N" marks a lead, when no card is on the trick yet. Otherwise the current suit to
            // follow is sent.
            if (gameState.trickCards.size() == 0) {
                data.put("cs", "N");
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
     * Seat 1 also marks the bid as accepted and play as started before its turn begins. Any other
     * value of i is ignored and the turn goes to gameState.turnSeat.
     */
    static void resumeTurn(Playing playing, int i) {
        playing.actionButton.setEnabled(true);
        if (i == 1) {
            playing.bidAccepted = true;
            playing.playStarted = true;
            playing.startTurn(1);
            return;
        }
        playing.startTurn(playing.gameState.turnSeat);
    }

    private void animatePlayedCard(String cardCode) {
        if (avatarBottom.getAnimation() != null) {
            avatarBottom.clearAnimation();
        }
        avatarBottom.setVisibility(View.INVISIBLE);
        avatarExtraOne.setBackgroundResource(R.drawable.back_card);
        avatarBottom.setBackgroundResource(R.drawable.back_card);
        int index = 0;
        // Every code is scanned and the last match sets the face. Trump cards use altResIds and
        // other cards use cardFaceIds. If nothing matches, both views keep back_card.
        while (index < cardCodes.length) {
            if (cardCode.contains(cardCodes[index])) {
                if (cardCode.contains(gameState.trumpSuit)) {
                    avatarExtraOne.setBackgroundResource(altResIds[index]);
                    avatarBottom.setBackgroundResource(altResIds[index]);
                } else {
                    avatarExtraOne.setBackgroundResource(cardFaceIds[index]);
                    avatarBottom.setBackgroundResource(cardFaceIds[index]);
                }
            }
            index++;
        }
        boolean won = true;
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        rotate.setStartOffset(50L);
        // The rotation starts 50 ms in and stops when the translation stops. With
        // animationDuration 400 it spins from 50 to 400 ms. animationDuration must stay above 50,
        // because Animation rejects a negative duration.
        rotate.setDuration(animationDuration - 50);
        set.addAnimation(rotate);

        // TranslateAnimation deltas are relative to the view's own position. Taking destination
        // minus origin moves the card from the seat's origin onto its table slot.
        float xOffset = destX1 - originX1;
        float yOffset = destY1 - originY1;

        // Works out whether this card would take the trick; only used for the trace text.
        StringBuilder sb = new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.....W HHHHHHHHHHHHHHH:: ");
        boolean w1;
        // With one card already down, a card of the lead suit wins when its numeric suffix is at
        // least the lead card's suffix. Any other card wins only if it is trump.
        if (gameState.trickCards.size() == 1) {
            w1 = cardCode.contains(getLeadSuit())
                    ? parseIndexSuffix(cardCode) >= parseIndexSuffix(gameState.trickCards.get(0))
                    : cardCode.contains(gameState.trumpSuit);
            // The J-15/J-16 pair overrides the suffix comparison. J-15 played on a J-16 lead
            // loses. J-16 played on a J-15 lead skips the test and keeps the initial true.
            if ((!cardCode.contains("J-15") || gameState.trickCards.get(0).contains("J-16"))
                    && (!cardCode.contains("J-16") || !gameState.trickCards.get(0).contains("J-15"))) {
                if (cardCode.contains("J-15") && gameState.trickCards.get(0).contains("J-16")) {
                    won = false;
                } else {
                    won = w1;
                }
            }
        } else if (gameState.trickCards.size() == 2) {
            // When trump was led, the card must follow suit and reach the highest trump value so
            // far.
            if (isLeadTrump()) {
                if (!cardCode.contains(getLeadSuit()) || parseIndexSuffix(cardCode) < getHighestTrumpValue()) {
                    won = false;
                }
            } else if (cardCode.contains(getLeadSuit())) {
                // A lead-suit card wins only if no trump is on the trick and it reaches the
                // highest lead value.
                if (hasTrumpCards() || parseIndexSuffix(cardCode) < getHighestLeadValue()) {
                    won = false;
                }
            } else if (!cardCode.contains(gameState.trumpSuit)) {
                won = false;
            } else {
                // An off-suit trump wins when no trump is down yet or it reaches the highest trump
                // value. The J-15/J-16 pair is then checked against each earlier card in turn, and
                // a later check overrides an earlier one.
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
        avatarExtraOne.bringToFront();
        avatarExtraOne.setVisibility(0);
        // Without animation the flying copy is hidden at once and the table slot shows the card
        // directly.
        if (animationEnabled) {
            avatarExtraOne.startAnimation(set);
        } else {
            avatarExtraOne.setVisibility(View.INVISIBLE);
            avatarBottom.setVisibility(View.VISIBLE);
            avatarBottom.bringToFront();
            bringTurnCardsToFront();
        }
        // The card is removed and the board refreshed straight away, not when the animation ends.
        removeCard(cardCode, gameState.firstOpponentSeat);
        refreshBoard();
        set.setAnimationListener(new PlayedCardAnimationListener(this));
    }

    /**
     * Shuffles the stored list in place. If getAllUsers throws, dealtCards2 keeps its previous
     * list.
     */
    private void shuffleDeck() {
        try {
            dealtCards2 = deck.getAllUsers();
            Collections.shuffle(dealtCards2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flies the hand card at index to the avatarLeft slot. The first card of a trick also fixes
     * the suit to follow.
     */
    private void animatePlayerCard(int index) {
        if (cardViews[index].getAnimation() != null) {
            cardViews[index].clearAnimation();
        }
        // Clears any rotation left on this view from an earlier play before the new spin starts.
        cardViews[index].setRotation(0.0f);
        cardAnimating = true;
        avatarLeft.setVisibility(View.INVISIBLE);
        int i = 0;
        while (i < cardCodes.length) {
            if (gameState.handCards.get(index).contains(cardCodes[i])) {
                if (gameState.handCards.get(index).contains(gameState.trumpSuit)) {
                    cardViews[index].setImageResource(altResIds[i]);
                    avatarLeft.setBackgroundResource(altResIds[i]);
                } else {
                    cardViews[index].setImageResource(cardFaceIds[i]);
                    avatarLeft.setBackgroundResource(cardFaceIds[i]);
                }
                // Only the first matching code while the colour is still "N" sets it, taking the
                // text before the first '-'. Later matches see a colour that is already set.
                if (gameState.currentColor.equals("N")) {
                    String[] parts = cardCodes[i].split("-");
                    gameState.currentColor = parts[0];
                    new StringBuilder(">>>>> new current color assingned = sosyo.currentColor").append(gameState.currentColor);
                }
            }
            i++;
        }
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        rotate.setStartOffset(50L);
        rotate.setDuration(animationDuration - 50);
        set.addAnimation(rotate);
        // Offsets use absolute screen positions, so the card reaches the slot even when the two
        // views sit in different parents.
        float xOffset = getAbsoluteLeft(avatarLeft) - getAbsoluteLeft(cardViews[index]);
        float yOffset = getAbsoluteTop(avatarLeft) - getAbsoluteTop(cardViews[index]);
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
        set.setAnimationListener(new HandCardAnimationListener(this, index));
    }

    /**
     * Only seats 2, 3 and 4 have kitty panels. Any other value, seat 1 included, changes nothing.
     */
    static void applyPanelModeVisuals(Playing playing, int i) {
        if (i == 4) {
            playing.kittyPanel4.setVisibility(View.VISIBLE);
            playing.seatIcon4.setVisibility(View.GONE);
            playing.kittyText4.setText("Choosing\nkitty cards...");
        } else if (i == 2) {
            playing.kittyPanel2.setVisibility(View.VISIBLE);
            playing.seatIcon2.setVisibility(View.GONE);
            playing.kittyText2.setText("Choosing\nkitty cards... ");
        } else if (i == 3) {
            playing.kittyPanel3.setVisibility(View.VISIBLE);
            playing.seatIcon3.setVisibility(View.GONE);
            playing.kittyText3.setText("Choosing\nkitty cards...");
        }
    }

    /**
     * Same flight as animatePlayedCard, but for the second opponent. avatarRight flies into
     * cardSlot4.
     */
    private void animateTrickCard(String cardCode) {
        if (cardSlot4.getAnimation() != null) {
            cardSlot4.clearAnimation();
        }
        cardSlot4.setVisibility(View.INVISIBLE);
        avatarRight.setBackgroundResource(R.drawable.back_card);
        cardSlot4.setBackgroundResource(R.drawable.back_card);
        int index = 0;
        while (index < cardCodes.length) {
            if (cardCode.contains(cardCodes[index])) {
                if (cardCode.contains(gameState.trumpSuit)) {
                    avatarRight.setBackgroundResource(altResIds[index]);
                    cardSlot4.setBackgroundResource(altResIds[index]);
                } else {
                    avatarRight.setBackgroundResource(cardFaceIds[index]);
                    cardSlot4.setBackgroundResource(cardFaceIds[index]);
                }
            }
            index++;
        }
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        rotate.setStartOffset(50L);
        rotate.setDuration(animationDuration - 50);
        set.addAnimation(rotate);
        float xOffset = destX2 - originX2;
        float yOffset = destY2 - originY2;
        TranslateAnimation translate = new TranslateAnimation(0.0f, xOffset, 0.0f, yOffset);
        translate.setDuration(animationDuration);
        set.addAnimation(translate);
        set.setFillAfter(false);
        tableLayout.invalidate();
        avatarRight.bringToFront();
        avatarRight.setVisibility(View.VISIBLE);
        if (animationEnabled) {
            avatarRight.startAnimation(set);
        } else {
            avatarRight.setVisibility(View.INVISIBLE);
            cardSlot4.setVisibility(View.VISIBLE);
            cardSlot4.bringToFront();
            bringTurnCardsToFront();
        }
        removeCard(cardCode, gameState.secondOpponentSeat);
        refreshBoard();
        set.setAnimationListener(new TrickCardAnimationListener(this));
    }

    /**
     * Returns the table to a pre-deal state. An exception part way through leaves the remaining
     * views as they were.
     */
    final void resetTable() {
        try {
            deckGreenCounterWinner.setText("0");
            bidCountTop.setText("0");
            bidCountLeft.setText("0");
            bidCountRight.setText("0");
            bidLabel1.setText("0");
            bottomStatusLabel.setText("0");
            bidCount = 0;
            leaderSeat = 0;
            cardsDealt = 0;
            // "N" is the no-colour marker that sendCardTransfer and animatePlayerCard test for.
            gameState.currentColor = "N";
            gameState.trumpSuit = "N";
            bottomUserInfoImage.setVisibility(View.GONE);
            cardPlayPending = true;
            bidPanelBottom.setVisibility(View.GONE);
            bidPanelLeft.setVisibility(View.GONE);
            bidPanelTop.setVisibility(View.GONE);
            bidPanelRight.setVisibility(View.GONE);
            adMap.clear();
            playedCards.clear();
            bidWinner = 0;
            // gameMode is static, so this reset is seen by every instance.
            gameMode = 0;
            int i = 0;
            // flipImages2.length bounds all five arrays, so the others must be at least as long.
            while (i < flipImages2.length) {
                cardViews[i].setVisibility(View.GONE);
                flipImages2[i].setVisibility(View.GONE);
                bottomCards[i].setVisibility(View.GONE);
                flipImages3[i].setVisibility(View.GONE);
                flipImages4[i].setVisibility(View.GONE);
                i++;
            }
            // Running animations are cleared before the backgrounds are emptied.
            if (cardSlot4.getAnimation() != null) {
                cardSlot4.clearAnimation();
            }
            if (cardSlot2.getAnimation() != null) {
                cardSlot2.clearAnimation();
            }
            if (avatarBottom.getAnimation() != null) {
                avatarBottom.clearAnimation();
            }
            if (avatarLeft.getAnimation() != null) {
                avatarLeft.clearAnimation();
            }
            // Resource 0 removes the background image.
            extraCardImage.setBackgroundResource(0);
            cardSlot4.setBackgroundResource(0);
            cardSlot2.setBackgroundResource(0);
            avatarBottom.setBackgroundResource(0);
            avatarLeft.setBackgroundResource(0);

            if (avatarRight.getAnimation() != null) {
                avatarRight.clearAnimation();
            }
            if (avatarExtraOne.getAnimation() != null) {
                avatarExtraOne.clearAnimation();
            }
            if (avatarExtraTwo.getAnimation() != null) {
                avatarExtraTwo.clearAnimation();
            }
            avatarRight.setBackgroundResource(0);
            avatarExtraOne.setBackgroundResource(0);
            avatarExtraTwo.setBackgroundResource(0);

            bidIcon1.setVisibility(View.GONE);
            bidIcon4.setVisibility(View.GONE);
            bidIcon2.setVisibility(View.GONE);
            bidIcon3.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the played card in the avatarLeft slot, then drops it from the hand. Later cards shift
     * down one index, so any index held past cardIndex is stale after this.
     */
    private void removeCardFromHand(int cardIndex) {
        avatarLeft.setVisibility(View.VISIBLE);
        avatarLeft.bringToFront();
        refreshBoard();
        // refreshBoard runs before the removal and layoutHandCards after it. The hand is laid out
        // again only once the list has shrunk.
        gameState.handCards.remove(cardIndex);
        layoutHandCards();
    }

    /**
     * i is not used. The whole hand is laid out again.
     */
    static void relayoutHand(Playing playing, int i) {
        playing.layoutHandCards();
    }
}
