package com.dalrenex.playerwhist;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrenex.model.GameState;
import com.dalrenex.model.UserDatabase;
import com.utils.BaseActivity;
import com.utils.SoundPlayer;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Playingtwo extends BaseActivity implements OnClickListener {

    Button confirmButton;
    ImageView[] cardImages, cardViews, cardViews2;
    FrameLayout buttonFrame, trumpFrame, bottomFrame2;
    ImageView trumpBackground, cardBackB, suitIcon;
    FrameLayout tableFrame;
    int[] cardDeck;
    TextView bidLabelTwo, trumpLabel, bidPromptText;
    boolean flipPending, hasPlayed2, isHintShown2, isBidding, autoPlay, bidsLocked;
    ArrayList<String> selectedCards;
    private ImageView actionImage;
    private RelativeLayout bottomUserFrame;
    private FrameLayout actionFrame;
    private TextView bottomText;
    private boolean animationsEnabled;
    private String[] suitCodes2 = {"L", "K", "S", "F", "NT"};
    float targetX, targetY;
    int[][] cardRotations, bidHistory, cardPositions;
    int offsetX, baseY, cardDelay, hoverIndex, highlightColor, dimColor;
    String[] cardCodes, cardStrings;
    int[] cardFaceResIds, selectedCardImageIds, trumpCardImageIds;
    GameState gameState;
    UserDatabase statsStore;

    SoundPlayer dealer;
    ArrayList<HashMap<String, String>> historyEntries;

    public static boolean paused, isPaused, biddingActive, isRunning;
    public static int currentPlayer, bidStep;
    public static long delayMillis2 = 100;
    public static Handler handler;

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
                    if (game.gameState.hand.get(index).contains(game.cardCodes[i]))
                        game.cardViews[index].setImageResource(game.selectedCardImageIds[i]);
                }
                return;
            }
            try {
                for (int card = 0; card < game.gameState.hand.size(); card++) {
                    for (int code = 0; code < game.cardCodes.length; code++) {
                        if (game.gameState.hand.get(card).contains(game.cardCodes[code]))
                            game.cardViews[card].setImageResource(game.cardFaceResIds[code]);
                    }
                }

                // Trump cards get their own face images, overriding the plain faces set above. A
                // trump of "N" skips this step.
                if (!game.gameState.trump.equals("N")) {
                    for (int card = 0; card < game.gameState.hand.size(); card++) {
                        for (int code = 0; code < game.cardCodes.length; code++) {
                            if (game.gameState.hand.get(card).contains(game.gameState.trump)
                                    && game.gameState.hand.get(card).contains(game.cardCodes[code]))
                                game.cardViews[card].setImageResource(game.trumpCardImageIds[code]);
                        }
                    }
                }

                // Dim the cards that may not follow the led suit
                if (!game.gameState.currentSuit.equals("N")) {
                    for (int card = 0; card < game.gameState.hand.size(); card++) {
                        String cardCode = game.gameState.hand.get(card);
                        // A card counts as following when it holds the led suit, when trump is led
                        // and it holds "J", or when "J" is led and it holds trump. Dimming applies
                        // only if hasLeadSuit() is true; otherwise every card is highlighted.
                        boolean offSuit = !cardCode.contains(game.gameState.currentSuit)
                                && (!game.gameState.currentSuit.equals(game.gameState.trump) || !cardCode.contains("J"))
                                && (!game.gameState.currentSuit.equals("J") || !cardCode.contains(game.gameState.trump))
                                && game.hasLeadSuit();
                        game.cardViews[card].setColorFilter(offSuit ? game.dimColor : game.highlightColor);
                    }
                }

                // Before bids are locked, this pass overrides the suit filter above so that only
                // trump cards are highlighted.
                if (!game.bidsLocked) {
                    for (int card = 0; card < game.gameState.hand.size(); card++) {
                        if (game.gameState.hand.get(card).contains(game.gameState.trump))
                            game.cardViews[card].setColorFilter(game.highlightColor);
                        else
                            game.cardViews[card].setColorFilter(game.dimColor);
                    }
                }

                // Index -1 means nothing is raised, so every card just gets the overlapping
                // layout. Each card after the first overlaps its neighbour by width/2.5; for
                // example, a width of 132 gives a left margin of -52 (52.8 truncated).
                if (index != -1) {
                    for (int card = 0; card < game.gameState.hand.size(); card++) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(game.scaleWidth(132),
                                game.scaleHeight(182, 132, 182));
                        if (card > 0)
                            params.leftMargin = (int) -(game.scaleWidth(132) / 2.5F);
                        else
                            params.leftMargin = 0;
                        game.cardViews[card].setLayoutParams(params);
                    }
                    for (; i < game.cardCodes.length; i++) {
                        if (game.gameState.hand.get(index).contains(game.cardCodes[i])) {
                            game.cardViews[index].setImageResource(game.selectedCardImageIds[i]);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(game.scaleWidth(132),
                                    game.scaleHeight(182, 132, 182));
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
            game.playCard(index);
            game.dealer.play();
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
                    game.targetY - game.baseY);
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
                            game.baseY - startY);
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
            game.selectedCards.add(game.gameState.hand.get(index));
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
                game.gameState.hand.set(index, game.cardStrings[slot]);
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

        game.refreshHand();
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

    private void onServerMessage(String jsonMessage) {
        try {
            // This check must come before "cs" is read, since that overwrites currentSuit. "N"
            // means no suit is led yet, so the round is reset before the first card of a trick.
            if (gameState.currentSuit.equals("N"))
                resetRound();

            gameState.waitingForCard = false;
            JSONObject root = new JSONObject(jsonMessage);
            JSONObject dataObj = root.getJSONObject("data");

            int seat = dataObj.getInt("seat");
            String cardCode = dataObj.getString("card");
            gameState.currentSuit  = dataObj.getString("cs");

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
                    for (int i = 0; i < gameState.hand.size(); i++) {
                        if (cardCode.equals(gameState.hand.get(i))) {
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
                animateBottomPlayedCard(cardCode);
                gameState.seat4Card = cardCode;
                gameState.trickCards.add(cardCode);


            } else if (seat == 2) {
                animateTopPlayedCard(cardCode);
                gameState.seat2Card = cardCode;
                gameState.trickCards.add(cardCode);


            } else if (seat == 3) {
                animateLeftPlayedCard(cardCode);
                gameState.seat3Card = cardCode;
                gameState.trickCards.add(cardCode);

            }


            if (!isFinishing()) {
                if (animationsEnabled)
                    dealer.play();
                // In autoPlay the card is not added to playedCards and no last-turn check is
                // scheduled.
                if (autoPlay) {
                    return;
                } else {
                    gameState.playedCards.add(cardCode);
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

    private void setButtonsEnabled(boolean enabled) {
        new StringBuilder(">>>,,,,,,cli>cked  = ").append(enabled);

        bottomUserFrame.setEnabled(enabled);
        actionFrame.setEnabled(enabled);
        actionImage.setEnabled(enabled);
    }

    private void updateHandImages(boolean showCards, boolean faceDown) {
        if (showCards) {
            // Face-down shows a back on every view, whatever the hand size.
            if (faceDown) {
                for (ImageView iv : cardViews)
                    iv.setImageResource(R.drawable.back_card);
            } else {
                // Sorting before the images are set keeps view i in step with hand entry i.
                gameState.hand = sortCardsBySuit(gameState.hand);
                for (int i = 0; i < gameState.hand.size(); i++) {
                    for (int j = 0; j < cardCodes.length; j++) {
                        if (gameState.hand.get(i).contains(cardCodes[j]))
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

    private int getAbsoluteTop(View v) {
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
            switch (gameState.trump) {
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
}
