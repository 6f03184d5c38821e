package com.dalrenex.playerwhist;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dalrenex.model.GameState;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.SoundPlayer;

public class Playingtwo extends BaseActivity implements View.OnClickListener {
    public static boolean isBidding;
    public static Handler handler;
    static int gameMode;
    public static boolean paused;
    public static boolean biddingActive;
    public static int currentPlayer;
    ImageView trumpBackground;
    ImageView bottomCard;
    ImageView topCard;
    ImageView trumpImage;
    TextView messageText;
    ImageView rightCardView;
    SoundPlayer dealer;
    Button nextButton;
    ImageView topPlayedCard;
    private float cardScale;
    FrameLayout tableFrame;
    LinearLayout handLayout;
    int cardWidth;
    int cardHeight;
    int handX;
    int handY;
    ImageView bottomPlayedCard;
    ImageView rightPlayedCard;
    ImageView leftPlayedCard;
    ImageView[] cardViews;
    ImageView[] cardViews2;
    int seat1Wins;
    int seat3Wins;
    int seat4Wins;
    int seat2Wins;
    boolean allTricksTaken;
    int hoverIndex;
    boolean isBeginTrick;
    boolean hasPlayed2;
    boolean isHintShown;
    long animDuration;
    private String lastMessage;
    boolean trickFinished;
    int hintStage;
    boolean isPaused;
    int roundCount;
    GameSettings gameConfig;
    int teamTricks;
    int opponentTricks;
    GameState gameState;
    int bidLevel;
    boolean gameOver;

    // Records the trick won by the given seat, sweeps the played cards towards the winner
    // and checks whether the hand is decided.
    static void collectTrick(Playingtwo game, int winner) {
        try {
            JSONObject trick = new JSONObject();
            trick.put("w", winner);
            JSONArray moves;
            // Seats 1 and 3 form the player's team and every other seat counts for the opponents;
            // "hc" carries that side's running trick total after this trick.
            if (winner != 1 && winner != 3) {
                game.opponentTricks++;
                trick.put("hc", game.opponentTricks);
                moves = new JSONArray();
            } else {
                game.teamTricks++;
                trick.put("hc", game.teamTricks);
                moves = new JSONArray();
            }
            trick.put("m", moves);
            JSONObject event = new JSONObject();
            event.put("data", trick);
            event.put("en", "WOR");
            // The event is written to text and read back below, so "w" and "hc" arrive unchanged
            // as seat and handCount.
            String eventText = event.toString();
            game.roundCount++;
            // With one card left in seat 1's hand, an open scoreboard gets message 770077; nothing
            // is sent if its handler is still null.
            if (game.gameState.seat1Hand.size() == 1 && Scoreboard.visible) {
                Message message = new Message();
                message.what = 770077;
                if (Scoreboard.uiHandler != null) {
                    Scoreboard.uiHandler.sendMessage(message);
                }
            }
            // All per-trick state is cleared before refreshHand, so the redrawn hand sees an empty
            // trick with no lead suit.
            game.gameState.playedCount = 0;
            game.gameState.trickCards.clear();
            game.trickFinished = false;
            game.isBeginTrick = true;
            game.hasPlayed2 = false;
            game.isHintShown = false;
            game.gameState.leadSuit = "N";
            game.gameState.playedCard1 = "";
            game.gameState.playedCard2 = "";
            game.gameState.playedCard3 = "";
            game.gameState.playedCard4 = "";
            GameState.trickStarted = false;
            if (!game.isPaused) {
                game.refreshHand();
            }
            try {
                JSONObject data = new JSONObject(eventText).getJSONObject("data");
                int seat = data.getInt("w");
                data.getJSONArray("m");
                int handCount = data.getInt("hc");
                game.highlightSeat(0);
                new StringBuilder("...refresh start count  of seat =").append(seat);
                if (seat == 1) {
                    game.seat1Wins++;
                } else if (seat == 2) {
                    game.seat2Wins++;
                } else if (seat == 3) {
                    game.seat3Wins++;
                } else if (seat == 4) {
                    game.seat4Wins++;
                }
                game.hoverIndex = -1;
                game.gameState.playedCount = 0;
                new StringBuilder("_WINNER OF ROUND : ").append(seat);

                // Point on screen the played cards fly to, by winning seat
                int targetX;
                int targetY;
                Runnable onCollected;
                if (seat == 1) {
                    // Card size scales a 132 px card on a 1280 px wide screen, e.g. width 1920
                    // gives 198, so targetX is 132 and, at height 1080, targetY is 816.
                    int cardSize = game.gameConfig.screenWidth * 132 / 1280;
                    targetX = (int) (cardSize / 1.5);
                    targetY = (int) (game.gameConfig.screenHeight - cardSize * 1.33);
                    onCollected = new Seat1TrickCollectedTask(game);
                } else if (seat == 3) {
                    int cardSize = game.gameConfig.screenWidth * 132 / 1280;
                    targetX = game.gameConfig.screenWidth / 2 - cardSize / 2;
                    // A negative y sends the cards up past the top edge of the screen.
                    targetY = (int) -(cardSize / 1.2);
                    onCollected = new Seat3TrickCollectedTask(game);
                } else if (seat == 4) {
                    int cardSize = game.gameConfig.screenWidth * 132 / 1280;
                    targetX = (int) (cardSize / 1.5);
                    targetY = (int) (game.gameConfig.screenHeight / 2 - cardSize * 1.33);
                    onCollected = new Seat4TrickCollectedTask(game);
                } else if (seat == 2) {
                    int cardSize = game.gameConfig.screenWidth * 132 / 1280;
                    // The stack is 182/132 of a card wide, e.g. 198 gives 273, so the cards land
                    // one stack width plus two thirds of a card in from the right edge.
                    int stackWidth = cardSize * 182 / 132;
                    targetX = (int) ((game.gameConfig.screenWidth - stackWidth) - cardSize / 1.5);
                    targetY = (int) (game.gameConfig.screenHeight / 2 - cardSize * 1.33);
                    onCollected = new Seat2TrickCollectedTask(game);
                } else {
                    // An unknown seat gets no sweep animation and no collected task.
                    targetX = 0;
                    targetY = 0;
                    onCollected = null;
                }

                if (onCollected != null) {
                    AnimationSet topSet = new AnimationSet(true);
                    // Type 1 pivots about the card's own centre; rotating starts 50 ms late and
                    // ends with the move, so animDuration must exceed 50 ms.
                    RotateAnimation topRotate = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);
                    topRotate.setStartOffset(50L);
                    topRotate.setDuration(game.animDuration - 50L);
                    topSet.addAnimation(topRotate);
                    // Deltas run from the card's laid-out position to the target, since
                    // translation is relative to the view.
                    float topDx = targetX - game.topPlayedCard.getLeft();
                    float topDy = targetY - game.topPlayedCard.getTop();
                    TranslateAnimation topMove = new TranslateAnimation(0.0F, topDx, 0.0F, topDy);
                    topMove.setDuration(game.animDuration);
                    topSet.addAnimation(topMove);
                    // Without fill-after the card returns to its slot when the animation ends, and
                    // onCollected handles it from there.
                    topSet.setFillAfter(false);

                    AnimationSet leftSet = new AnimationSet(true);
                    RotateAnimation leftRotate = new RotateAnimation(0.0F, 90.0F, 1, 0.5F, 1, 0.5F);
                    leftRotate.setStartOffset(50L);
                    leftRotate.setDuration(game.animDuration - 50L);
                    leftSet.addAnimation(leftRotate);
                    float leftDx = targetX - game.leftPlayedCard.getLeft();
                    float leftDy = targetY - game.leftPlayedCard.getTop();
                    TranslateAnimation leftMove = new TranslateAnimation(0.0F, leftDx, 0.0F, leftDy);
                    leftMove.setDuration(game.animDuration);
                    leftSet.addAnimation(leftMove);
                    leftSet.setFillAfter(false);

                    // The bottom card only slides, with no turn.
                    float bottomDx = targetX - game.bottomPlayedCard.getLeft();
                    float bottomDy = targetY - game.bottomPlayedCard.getTop();
                    TranslateAnimation bottomMove = new TranslateAnimation(0.0F, bottomDx, 0.0F, bottomDy);
                    bottomMove.setDuration(game.animDuration);
                    bottomMove.setFillAfter(false);

                    AnimationSet rightSet = new AnimationSet(true);
                    RotateAnimation rightRotate = new RotateAnimation(0.0F, -90.0F, 1, 0.5F, 1, 0.5F);
                    rightRotate.setStartOffset(50L);
                    rightRotate.setDuration(game.animDuration - 50L);
                    rightSet.addAnimation(rightRotate);
                    float rightDx = targetX - game.rightPlayedCard.getLeft();
                    float rightDy = targetY - game.rightPlayedCard.getTop();
                    TranslateAnimation rightMove = new TranslateAnimation(0.0F, rightDx, 0.0F, rightDy);
                    rightMove.setDuration(game.animDuration);
                    rightSet.addAnimation(rightMove);
                    rightSet.setFillAfter(false);

                    game.topPlayedCard.startAnimation(topSet);
                    game.leftPlayedCard.startAnimation(leftSet);
                    game.bottomPlayedCard.startAnimation(bottomMove);
                    game.rightPlayedCard.startAnimation(rightSet);
                    // The collected task fires when the sweep ends, using the same delay.
                    new Handler().postDelayed(onCollected, game.animDuration);
                }

                game.dealer.playTrickSound();
                // The trick result is posted even when paused; only the end-of-hand checks below
                // are skipped.
                new Handler().postDelayed(new TrickResultTask(game, seat, handCount), 600L);
                if (game.isPaused) {
                    // While paused, PausedContinueTask takes over after 1300 ms and nothing here
                    // schedules the next trick.
                    new Handler().postDelayed(new PausedContinueTask(game), 1300L);
                    return;
                }
                // A hand has 13 tricks, so reaching 13 means every trick went to one side.
                if (game.teamTricks >= 13) {
                    game.allTricksTaken = true;
                }
                if (game.opponentTricks >= 13) {
                    game.allTricksTaken = true;
                }
                new StringBuilder(">>>>>>>>>>.....GAME TYPE::::").append(gameMode);

                boolean handDecided;
                boolean decidedByBooks = false;
                if (game.gameConfig.message.equals("bidwhist_mode")) {
                    // In bid whist, gameMode 1 or 3 means seats 1 and 3 hold the bid; 2 or 4 means
                    // the opponents do. The contract is bidLevel + 6 books, e.g. bidLevel 4 needs
                    // 10 and the defenders set it with 4, more than 13 - 10.
                    if (gameMode != 1 && gameMode != 3) {
                        if (gameMode == 4 || gameMode == 2) {
                            // Making the bid only counts once seats 4 and 2 have no cards, whereas
                            // setting it ends the hand at once.
                            if (game.opponentTricks >= game.bidLevel + 6 && game.gameState.seat4Hand.size() == 0
                                    && game.gameState.seat2Hand.size() == 0) {
                                logState();
                                game.nextButton.setEnabled(false);
                                decidedByBooks = true;
                            } else if (game.teamTricks > 13 - (game.bidLevel + 6)) {
                                logState();
                                game.nextButton.setEnabled(false);
                                game.messageText.setText(String.valueOf(" Your team made \n"
                                        + game.teamTricks + " book(s) Opponents lose! "));
                                decidedByBooks = true;
                            }
                        }
                    } else {
                        StringBuilder trickLog = new StringBuilder(">>>>>>>>>>.....total tricks to be done::::");
                        trickLog.append(game.bidLevel + 6);
                        // For the player's team the same rule applies, with seats 1 and 3 needing
                        // empty hands.
                        if (game.teamTricks >= game.bidLevel + 6 && game.gameState.seat1Hand.size() == 0
                                && game.gameState.seat3Hand.size() == 0) {
                            game.messageText.setText(String.valueOf(" Your team made \n" + game.teamTricks
                                    + " book(s) Opponents lose! "));
                            logState();
                            game.nextButton.setEnabled(false);
                            decidedByBooks = true;
                        } else if (game.opponentTricks > 13 - (game.bidLevel + 6)) {
                            game.messageText.setText(String.valueOf("You lost, bid cannot be\n obtained! Opponents made\n "
                                    + game.opponentTricks + " book(s)\n"));
                            logState();
                            game.nextButton.setEnabled(false);
                            decidedByBooks = true;
                        }
                    }
                } else {
                    // Outside bid whist, both checks also need seats 4 and 2 to have played out
                    // and the losing side to hold at least one trick.
                    if (game.opponentTricks >= 6 && game.teamTricks > 0 && game.gameState.seat4Hand.size() == 0
                            && game.gameState.seat2Hand.size() == 0) {
                        logState();
                        game.nextButton.setEnabled(false);
                        decidedByBooks = true;
                    } else if (game.teamTricks > 6 && game.opponentTricks > 0 && game.gameState.seat4Hand.size() == 0
                            && game.gameState.seat2Hand.size() == 0) {
                        logState();
                        game.nextButton.setEnabled(false);
                        decidedByBooks = true;
                    }
                }

                if (decidedByBooks) {
                    handDecided = true;
                } else if (game.gameState.seat1Hand.size() > 0) {
                    handDecided = false;
                } else {
                    // No cards left: the hand is over
                    logState();
                    handDecided = true;
                }

                if (handDecided) {
                    logState();
                    game.gameOver = true;
                    game.setTouchEnabled(false);
                    // Only bid whist hides the trump and shows all four hands face up before the
                    // game-over screen.
                    if (game.gameConfig.message.equals("bidwhist_mode")) {
                        logState();
                        game.trumpImage.setImageResource(0);
                        game.trumpImage.setVisibility(View.INVISIBLE);
                        game.messageText.bringToFront();
                        game.showHand(4, game.gameState.seat4Hand);
                        game.showHand(3, game.gameState.seat3Hand);
                        game.showHand(2, game.gameState.seat2Hand);
                        game.showHand(1, game.gameState.seat1Hand);
                    }
                    // The game-over task waits 2000 ms, twice the 1000 ms gap before the next
                    // trick, so the shown hands stay on screen longer.
                    new Handler().postDelayed(new GameOverTask(game), 2000L);
                    return;
                }
                new Handler().postDelayed(new NextTrickTask(game), 1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
