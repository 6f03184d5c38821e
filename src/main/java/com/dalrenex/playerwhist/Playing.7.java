package com.dalrenex.playerwhist;

import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class Playing extends BaseActivity implements View.OnClickListener {
    public static long animationDelay = 100L;
    public static boolean autoPlay;
    public static int currentTurn;
    public static int dealer;
    public static Handler uiHandler;
    public static int roundCount;
    ImageView playedCardView;
    ImageView leftAvatar;
    ImageView topAvatar;
    ImageView rightAvatar;
    ImageView bottomAvatar;
    ConstraintLayout tableLayout;
    String[] kittyCards;
    int cardHeight;
    int cardWidth;
    Button actionButton;
    ListView roundsListView;
    ImageView dealerMarker;
    ImageView leftBidMarker;
    ImageView topBidMarker;
    ImageView rightBidMarker;
    ImageView bottomBidMarker;
    ImageView leftPassMarker;
    ImageView rightPassMarker;
    FrameLayout tableFrame;
    ImageView[] discardSlots;
    Button kittyDoneButton;
    TranslateAnimation fromLeftAnimation;
    TranslateAnimation fromTopAnimation;
    TranslateAnimation fromBottomAnimation;
    TranslateAnimation fromRightAnimation;
    int leftPlayerX;
    int rightPlayerX;
    int topPlayerX;
    int leftPlayerY;
    int rightPlayerY;
    int topPlayerY;
    int bidLevel;
    int centerX;
    int centerY;
    RoundAdapter roundsAdapter;
    private ImageView bottomTurnIndicator;
    private ImageView topTurnIndicator;
    private ImageView leftTurnIndicator;
    private ImageView rightTurnIndicator;
    private LinearLayout leftFanLayout;
    private LinearLayout topFanLayout;
    private LinearLayout rightFanLayout;
    private LinearLayout bottomFanLayout;
    int teamScore;
    int opponentScore;
    ConstraintLayout rootLayout;
    TextView teamScoreLabel;
    TextView opponentScoreLabel;
    private Animation popAnimation;
    private Animation hideAnimation;
    LinearLayout kittyContainer;
    ImageView trumpBadge;
    ImageView trumpView;
    private ImageView soundButton;
    private ImageView menuButton;
    private ImageView scoreButton;
    ImageView trumpIcon;
    ImageView centerBoard;
    TextView promptText;
    TextView statusText;
    TextView teamScoreText;
    TextView opponentScoreText;
    FrameLayout kittyFrame;
    android.support.b.a_2 bidInfo;
    /**
     * The order sets the cycle in updateTrumpSuit. There L, K, S and F select the heart, spade,
     * diamond and club drawables.
     */
    private String[] bidSuitCodes = {"L", "K", "S", "F", "NT"};
    ArrayList<Integer> bidHistory;
    ArrayList<Integer> dealtCards;
    GameSettings settings;
    GameState gameState;
    ImageView[] kittyDealViews;
    String[] cardNames;
    int[] cardImages;
    int[] trumpCardImages;
    int[][] cardRotations;
    private int[][] cardOffsets;
    ImageView[] handCardViews;
    boolean isAnimating;
    boolean isBidding;
    boolean isPassing;
    boolean isSwapping;
    ArrayList<String> discardedCards;
    ImageView[] kittyCardViews;
    int[] kittyOrigin;
    HashMap<String, String> playerNames;
    ArrayList<android.support.constraint.g> rounds;
    int roundNumber;
    private ImageView[] topFanCards;
    private ImageView[] leftFanCards;
    private ImageView[] rightFanCards;
    private ImageView[] bottomFanCards;
    int suitCodeIndex;
    boolean waitingForHand;
    boolean handReceived;
    int handTint;
    private View.OnClickListener kittyCardClickListener;
    boolean roundEntryAdded;
    private View.OnClickListener handCardClickListener;

    private void setupTable() {
        // Top-left position that centres one card. For example, a table width of 1000 and a card
        // width of 100 give 450.
        centerX = settings.screenWidth / 2 - cardWidth / 2;
        centerY = settings.screenHeight / 2 - cardHeight / 2;
        rightAvatar.post(new RightAvatarLayoutTask(this));
        topBidMarker.post(new TopBidMarkerLayoutTask(this));
        leftPassMarker.post(new LeftPassMarkerLayoutTask(this));
        leftBidMarker.post(new LeftBidMarkerLayoutTask(this));
        rightBidMarker.post(new RightBidMarkerLayoutTask(this));
        rightPassMarker.post(new RightPassMarkerLayoutTask(this));
        dealerMarker.post(new DealerMarkerLayoutTask(this));
        bottomBidMarker.post(new BottomBidMarkerLayoutTask(this));
        bottomAvatar.post(new BottomAvatarLayoutTask(this));
        topAvatar.post(new TopAvatarLayoutTask(this));
        leftAvatar.post(new LeftAvatarLayoutTask(this));
        // Board size scaled from a 1280px wide reference layout
        int boardWidth = settings.screenWidth * 514 / 1280;
        // Keeps the board's 514:265 aspect. For example, a 1920 px screen gives 771 x 397.
        int boardHeight = boardWidth * 265 / 514;
        // The divisions are integer before the float conversion, so half pixels are dropped.
        float fromBottomX = cardHeight / 2 + cardWidth / 10;
        float targetX = settings.screenWidth / 2 - boardWidth / 2;
        float fromBottomY = settings.screenHeight - cardHeight / 2;
        float targetY = settings.screenHeight / 2 - boardHeight / 2;
        android.support.constraint.c constraints = new android.support.constraint.c();
        constraints.a(rootLayout);
        constraints.a(centerBoard.getId(), 3, centerBoard.getId(), 3, 0);
        constraints.a(centerBoard.getId(), 1, centerBoard.getId(), 1, 0);
        constraints.a(centerBoard.getId(), 0.5F);
        constraints.b(centerBoard.getId(), 0.52F);
        try {
            // All four flights end at the same point, the board's top-left, and last 1000 ms each.
            fromBottomAnimation = new TranslateAnimation(fromBottomX, targetX, fromBottomY, targetY);
            fromBottomAnimation.setDuration(1000L);
            float fromTopX = settings.screenWidth / 2 - boardWidth / 2;
            float fromTopY = cardHeight / 2;
            fromTopAnimation = new TranslateAnimation(fromTopX, targetX, fromTopY, targetY);
            fromTopAnimation.setDuration(1000L);
            float fromLeftX = cardHeight / 2 + cardWidth / 2;
            float fromLeftY = settings.screenHeight / 2 - cardHeight / 2;
            fromLeftAnimation = new TranslateAnimation(fromLeftX, targetX, fromLeftY, targetY);
            fromLeftAnimation.setDuration(1000L);
            float fromRightX = settings.screenWidth - boardWidth;
            float fromRightY = settings.screenHeight / 2 - cardHeight / 2;
            fromRightAnimation = new TranslateAnimation(fromRightX, targetX, fromRightY, targetY);
            fromRightAnimation.setDuration(1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fromBottomAnimation.setAnimationListener(new FromBottomAnimationListener(this, constraints));
        fromTopAnimation.setAnimationListener(new FromTopAnimationListener(this, constraints));
        fromLeftAnimation.setAnimationListener(new FromLeftAnimationListener(this, constraints));
        fromRightAnimation.setAnimationListener(new FromRightAnimationListener(this, constraints));
        popAnimation.setAnimationListener(new PopAnimationListener(this));
        // The fan card width is scaled from 45 px at 1280, and the height keeps a 40:70 ratio. For
        // example, 1920 px gives 67 x 117.
        int fanCardWidth = settings.screenWidth * 45 / 1280;
        int fanCardHeight = fanCardWidth * 70 / 40;
        // The other three fan arrays are indexed by leftFanCards.length, so they must be at least
        // as long.
        for (int i = 0; i < leftFanCards.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fanCardWidth, fanCardHeight);
            if (i != 0) {
                // Cards after the first overlap by half a card
                params.leftMargin = -(fanCardWidth / 2);
            }
            params.topMargin = settings.scaleHeightPixels(100);
            leftFanCards[i] = new ImageView(getApplicationContext());
            topFanCards[i] = new ImageView(getApplicationContext());
            rightFanCards[i] = new ImageView(getApplicationContext());
            bottomFanCards[i] = new ImageView(getApplicationContext());
            // Every card but the last gets the half-card overlap here, the first one included. It
            // also gets a rotation and a top margin from cardOffsets[1], scaled from a 720 px
            // reference height, which replaces the scale(100) margin. cardOffsets[1] and
            // cardRotations[1] need at least length-1 entries.
            if (i < leftFanCards.length - 1) {
                params.leftMargin = -(fanCardWidth / 2);
                params.topMargin = cardOffsets[1][i] * fanCardHeight / 720;
                leftFanCards[i].setRotation(cardRotations[1][i]);
                topFanCards[i].setRotation(cardRotations[1][i]);
                rightFanCards[i].setRotation(cardRotations[1][i]);
                bottomFanCards[i].setRotation(cardRotations[1][i]);
            }
            leftFanCards[i].setLayoutParams(params);
            topFanCards[i].setLayoutParams(params);
            rightFanCards[i].setLayoutParams(params);
            bottomFanCards[i].setLayoutParams(params);
            leftFanLayout.addView(leftFanCards[i]);
            topFanLayout.addView(topFanCards[i]);
            rightFanLayout.addView(rightFanCards[i]);
            bottomFanLayout.addView(bottomFanCards[i]);
            // Fan cards start hidden.
            leftFanCards[i].setVisibility(View.GONE);
            topFanCards[i].setVisibility(View.GONE);
            rightFanCards[i].setVisibility(View.GONE);
            bottomFanCards[i].setVisibility(View.GONE);
        }
    }

    // player: 1 = bottom, 2 = right, 3 = top, 4 = left
    private void showTurnIndicator(int player) {
        try {
            // Only the three opponents' fans are hidden. The bottom fan is left as it is.
            for (int i = 0; i < topFanCards.length; i++) {
                topFanCards[i].setVisibility(View.GONE);
                leftFanCards[i].setVisibility(View.GONE);
                rightFanCards[i].setVisibility(View.GONE);
            }
            // Pulses around its centre from 1.3x down to 1.0x and back, 500 ms each way, until
            // cleared.
            ScaleAnimation animation = new ScaleAnimation(1.3F, 1.0F, 1.3F, 1.0F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(500L);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            // Old pulses are cleared first so that only the current seat animates.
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
                // With one card left in this seat, the action button is disabled. If the
                // scoreboard is open, it is sent message 770077.
                if (gameState.bottomHand.size() == 1) {
                    actionButton.setEnabled(false);
                    if (Scoreboard.visible && gameState.bottomHand.size() == 1) {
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
                if (gameState.rightHand.size() == 1) {
                    actionButton.setEnabled(false);
                    if (Scoreboard.visible && gameState.rightHand.size() == 1) {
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
                if (gameState.topHand.size() == 1) {
                    actionButton.setEnabled(false);
                    if (Scoreboard.visible && gameState.topHand.size() == 1) {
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
                if (gameState.leftHand.size() == 1) {
                    actionButton.setEnabled(false);
                    if (Scoreboard.visible && gameState.leftHand.size() == 1) {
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

    static void scheduleNextTurn(Playing playing, long delay) {
        try {
            // Runs DelayedTurnTask after a fixed 600 ms. new Handler() binds to the calling
            // thread's Looper, so this must be called from a thread that has one; otherwise the
            // constructor throws and the catch swallows it, and no turn is scheduled.
            new Handler().postDelayed(new DelayedTurnTask(playing), 600L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void hideKittyCards(Playing playing, boolean show) {
        // Always plays the outbound flight, from the kitty's rest position toward the bid winner's
        // seat, whatever show is.
        playing.animateKittyCards(false);
    }

    // Moves a card into the discard pile, either from the hand (swapping in a kitty card) or from the kitty
    static void onKittyCardChosen(Playing playing, boolean fromHand, int index) {
        if (fromHand) {
            playing.discardedCards.add(playing.gameState.bottomHand.get(index));
            // Only the first kitty card that is still present is swapped into the hand. Its slot
            // is cleared and tagged "empty", and the loop stops.
            for (int k = 0; k < playing.kittyCardViews.length; k++) {
                if (playing.kittyCards[k] == null) {
                    continue;
                }
                playing.kittyCardViews[k].setImageResource(0);
                playing.kittyCardViews[k].setTag("empty");
                playing.gameState.bottomHand.set(index, playing.kittyCards[k]);
                for (int n = 0; n < playing.cardNames.length; n++) {
                    // The match is by substring, and the loop does not stop at the first hit, so
                    // if several names match, the image of the last one stays.
                    if (playing.kittyCards[k].contains(playing.cardNames[n])) {
                        playing.handCardViews[index].setImageResource(playing.cardImages[n]);
                        playing.handCardViews[index].setRotation(playing.cardRotations[0][index]);
                    }
                }
                playing.kittyCards[k] = null;
                break;
            }
            playing.renderHand();
        } else {
            playing.discardedCards.add(playing.kittyCards[index]);
            playing.kittyCards[index] = null;
        }
        playing.refreshDiscards();
        // Done is enabled once six or more cards have been discarded.
        if (playing.discardedCards.size() >= 6) {
            playing.kittyDoneButton.setBackgroundResource(R.drawable.btn);
            playing.kittyDoneButton.setEnabled(true);
        } else {
            playing.kittyDoneButton.setBackgroundResource(R.drawable.btn);
            playing.kittyDoneButton.setEnabled(false);
        }
        // Only the first slot tagged "empty" is filled, and then the method returns. If no slot is
        // empty, the discard is not drawn. Every slot must already have a tag, or toString()
        // throws.
        for (ImageView view : playing.discardSlots) {
            if (view.getTag().toString().equals("empty")) {
                // The list is never empty here, because a card was added above. In the kitty
                // branch the added card may be null, which the check below allows for.
                String lastCard = playing.discardedCards.get(playing.discardedCards.size() - 1);
                for (int i = 0; i < playing.cardNames.length; i++) {
                    if (lastCard != null && lastCard.contains(playing.cardNames[i])) {
                        for (int j = 0; j < playing.discardedCards.size(); j++) {
                            // k indexes both trumpCardImages and cardNames, so cardNames must be
                            // at least as long. The slot ends up with the image from the last
                            // matching pair.
                            for (int k = 0; k < playing.trumpCardImages.length; k++) {
                                if (playing.discardedCards.get(j).contains(playing.cardNames[k])) {
                                    if (playing.discardedCards.get(j).contains(playing.gameState.trumpSuit)) {
                                        try {
                                            view.setTag(playing.discardedCards.get(playing.discardedCards.size() - 1) + "@"
                                                    + playing.trumpCardImages[i]);
                                            view.setBackgroundResource(playing.trumpCardImages[k]);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        view.setTag(playing.discardedCards.get(playing.discardedCards.size() - 1) + "@"
                                                + playing.cardImages[i]);
                                        view.setBackgroundResource(playing.cardImages[i]);
                                    }
                                }
                            }
                        }
                    }
                }
                new StringBuilder("Playing Screen :::: ").append(playing.discardedCards.toString()).append(" **")
                        .append(view.getTag()).append(" :::").append(playing.gameState.trumpSuit);
                return;
            }
        }
    }

    // Flies the kitty cards in from (or back to) the bid winner's seat
    private void animateKittyCards(boolean show) {
        int offsetX;
        int offsetY;
        if (gameState.bidWinner == 4) {
            offsetX = leftPlayerX - kittyOrigin[0];
            offsetY = leftPlayerY - kittyOrigin[1];
            promptText.setText("CHOOSE KITTY CARDS " + playerNames.get("left_user_name"));
        } else if (gameState.bidWinner == 2) {
            offsetX = rightPlayerX - kittyOrigin[0];
            offsetY = rightPlayerY - kittyOrigin[1];
            promptText.setText("CHOOSE KITTY CARDS " + playerNames.get("right_user_name"));
        } else if (gameState.bidWinner != 3) {
            // The bottom seat uses a fixed point 30 px from the left and 100 px above the screen
            // bottom. An unknown bidWinner gets zero offset and no prompt change.
            if (gameState.bidWinner == 1) {
                offsetX = 30 - kittyOrigin[0];
                offsetY = settings.screenHeight - 100 - kittyOrigin[1];
                promptText.setText("CHOOSE KITTY CARDS " + PreferenceManager.getUserName());
            } else {
                offsetX = 0;
                offsetY = 0;
            }
        } else {
            offsetX = topPlayerX - kittyOrigin[0];
            offsetY = topPlayerY - kittyOrigin[1];
            promptText.setText("CHOOSE KITTY CARDS " + playerNames.get("top_user_name"));
        }
        // The first round always gets a scoreboard entry. Later rounds get one only when
        // roundNumber > 1, and roundEntryAdded stops a second entry for the same round.
        if (rounds.size() == 0) {
            android.support.constraint.g round = new android.support.constraint.g();
            round.h(gameState.trumpSuit);
            round.i(0);
            round.j(0);
            // In bidwhist_mode the bid is shown as "(-b/b)". For example, a bid of 4 shows as
            // "(-4/4)".
            round.i(settings.message.equals("bidwhist_mode") ? "(-" + bidInfo.b() + "/" + bidInfo.b() + ")" : String.valueOf(bidInfo.b()));
            rounds.add(round);
            roundsAdapter = new RoundAdapter();
            roundsListView.setAdapter(roundsAdapter);
        } else if (roundNumber > 1 && !roundEntryAdded) {
            roundEntryAdded = true;
            android.support.constraint.g round = new android.support.constraint.g();
            round.i(settings.message.equals("bidwhist_mode") ? "(-" + bidInfo.b() + "/" + bidInfo.b() + ")" : String.valueOf(bidInfo.b()));
            round.h(gameState.trumpSuit);
            round.i(0);
            round.j(0);
            rounds.add(round);
            roundsAdapter = new RoundAdapter();
            roundsListView.setAdapter(roundsAdapter);
        }
        kittyFrame.setVisibility(View.VISIBLE);
        kittyContainer.bringToFront();
        for (int i = 0; i < kittyDealViews.length; i++) {
            kittyDealViews[i].setVisibility(View.VISIBLE);
            TranslateAnimation animation;
            if (show) {
                // show flies the cards in from the seat offset to rest. The other case flies them
                // out from rest to the seat.
                animation = new TranslateAnimation(offsetX, 0.0F, offsetY, 0.0F);
            } else {
                animation = new TranslateAnimation(0.0F, offsetX, 0.0F, offsetY);
            }
            // Cards are staggered by 25 ms each. Each task fires when its card lands: card 3
            // starts at 75 ms and ends at 2075 ms.
            int startOffset = i * 25;
            animation.setStartOffset(startOffset);
            animation.setDuration(2000L);
            kittyDealViews[i].startAnimation(animation);
            new Handler().postDelayed(new KittyCardAnimationTask(this, i, show), startOffset + 2000);
        }
    }

    private int getLeftOnScreen(View view) {
        // Adds up left offsets until it reaches the root's direct child. The view must sit below
        // the root, not be the root, because the root's parent is not a View. Scroll and
        // translation are not counted.
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        }
        return view.getLeft() + getLeftOnScreen((View) view.getParent());
    }

    // mode 0 returns the next bid suit code in turn; mode 1 shows the current trump suit
    private String updateTrumpSuit(int mode) {
        String code = "";
        if (mode == 0) {
            // Cycles L, K, S, F, NT and wraps back to index 0 after the fifth code.
            code = bidSuitCodes[suitCodeIndex];
            suitCodeIndex++;
            if (suitCodeIndex == 5) {
                suitCodeIndex = 0;
            }
        }
        if (mode == 1) {
            trumpIcon.setVisibility(View.VISIBLE);
            // A null trumpSuit throws here. Any value other than L, K, S or F, including "NT",
            // shows the no-trump drawables.
            switch (gameState.trumpSuit) {
                case "L":
                    trumpView.setBackgroundResource(R.drawable.trump_heart);
                    trumpIcon.setBackgroundResource(R.drawable.icn_heart_color);
                    trumpBadge.setBackgroundResource(R.drawable.trump_heart);
                    break;
                case "K":
                    trumpView.setBackgroundResource(R.drawable.trump_spade);
                    trumpIcon.setBackgroundResource(R.drawable.icn_spade_color);
                    trumpBadge.setBackgroundResource(R.drawable.trump_spade);
                    break;
                case "S":
                    trumpView.setBackgroundResource(R.drawable.trump_diamond);
                    trumpIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                    trumpBadge.setBackgroundResource(R.drawable.trump_diamond);
                    break;
                case "F":
                    trumpView.setBackgroundResource(R.drawable.trump_club);
                    trumpIcon.setBackgroundResource(R.drawable.icn_club_color);
                    trumpBadge.setBackgroundResource(R.drawable.trump_club);
                    break;
                default:
                    trumpView.setBackgroundResource(R.drawable.trump_no);
                    trumpIcon.setBackgroundResource(R.drawable.icn_nt_color);
                    trumpBadge.setBackgroundResource(R.drawable.trum_noo);
                    break;
            }
        }
        // Both modes hide the badge and the prompt. Mode 1 and any other mode return "".
        trumpBadge.setVisibility(View.INVISIBLE);
        promptText.setVisibility(View.GONE);
        return code;
    }

    private String findHighestCard(ArrayList<String> list) {
        ArrayList<String> copy = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            copy.add(list.get(i));
        }
        String card;
        // An empty list is handed to findLowestCard as it is.
        if (copy.size() == 0) {
            card = findLowestCard(list);
        } else {
            int highest = cardValue(copy.get(0));
            card = "N";
            for (int i = 0; i < copy.size(); i++) {
                // Because the test is >=, the last card with the highest value wins ties. The
                // first element always passes, so the "N" starting value is always replaced.
                if (cardValue(copy.get(i)) >= highest) {
                    highest = cardValue(copy.get(i));
                    card = copy.get(i);
                }
            }
        }
        return card;
    }

    private void setupListeners() {
        menuButton.setOnClickListener(this);
        try {
            leftAvatar.setOnClickListener(this);
            rightAvatar.setOnClickListener(this);
            topAvatar.setOnClickListener(this);
            bottomAvatar.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (ImageView view : handCardViews) {
            view.setOnClickListener(handCardClickListener);
        }
        for (ImageView view : kittyCardViews) {
            view.setOnClickListener(kittyCardClickListener);
        }
        tableFrame.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        teamScoreText.setText(String.valueOf(teamScore));
        opponentScoreText.setText(String.valueOf(opponentScore));
        teamScoreLabel.setText(String.valueOf(teamScore));
        opponentScoreLabel.setText(String.valueOf(opponentScore));
        scoreButton.setOnClickListener(new ScoreButtonClickListener(this));
        actionButton.setOnClickListener(new ActionButtonClickListener(this));
        // Bid and dealt-card history are cleared each time listeners are set up.
        bidHistory.clear();
        dealtCards.clear();
        new StringBuilder("position of rounds : : : 11111   ").append(rounds.size());
        roundsAdapter = new RoundAdapter();
        roundsListView.setAdapter(roundsAdapter);
    }

    // Replaces the player's hand with the cards sent in the JSON response
    private void onHandReceived(String json) {
        try {
            for (ImageView view : handCardViews) {
                view.setColorFilter(handTint);
            }
            // Expects {"data":{"card":[...]}}. The tint is applied before parsing, so it stays
            // even if parsing fails.
            JSONArray cards = new JSONObject(json).getJSONObject("data").getJSONArray("card");
            gameState.bottomHand.clear();
            for (int i = 0; i < cards.length(); i++) {
                String card = cards.getString(i);
                gameState.bottomHand.add(card);
            }
            // The flags are set only after every card is read. A parse failure therefore leaves
            // waitingForHand as it was, possibly with a partly filled hand.
            handReceived = true;
            waitingForHand = false;
            // A 12-card hand is padded with a placeholder card
            if (gameState.bottomHand.size() == 12) {
                gameState.bottomHand.add("U-0-0");
            }
            renderHand();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
