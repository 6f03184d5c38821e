package com.dalrenex.playerwhist;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalrenex.model.GameState;
import com.utils.BaseActivity;
import java.util.HashMap;

public class Playingtwo  extends BaseActivity implements View.OnClickListener {

    /**
     * These static fields are shared by every instance of this activity and live as long as the
     * process, not as long as one screen.
     */
    public static boolean legalMoveAvailable;
    public static Handler handler;
    public static int sourcePosition;
    public static boolean shouldPlay;
    public static boolean isPaused;
    public static int currentPlayer;
    ImageView cardImageLeft;
    ImageView cardBackLeft;
    ImageView trumpImage;
    TextView statusText;
    TextView bidTextBottom;
    ImageView bidArrowBottom;
    ImageView bidArrowTop;
    ImageView bidArrowLeft;
    ImageView bidArrowRight;
    ImageView animatedCardImage;
    TextView callTextTop;
    TextView callTextLeft;
    TextView callTextRight;
    ImageView topCallIcon;
    ImageView leftCallIcon;
    ImageView rightCallIcon;
    FrameLayout trumpFrame;
    FrameLayout flyingTrumpFrame;
    ImageView suitIcon;
    FrameLayout hiddenPanel;
    ImageView trumpTargetIcon;
    LinearLayout bidLayoutBottom;
    LinearLayout bidLayoutTop;
    LinearLayout bidLayoutLeft;
    LinearLayout bidLayoutRight;
    TextView bidTextTop;
    TextView bidTextLeft;
    TextView bidTextRight;
    int roundCount;
    int currentBid;
    ImageView[] arrowViews;
    GameState gameState;
    //bid
    HashMap<Integer, android.support.a.a_2.a_3> bidders;

    // Shows the final bid of a seat (1 bottom, 2 right, 3 top, 4 left) and its trump.
    static void showBidResult(Playingtwo playingtwo, int seat) {
        // Seats 2, 3 and 4 copy their trump into gameState here, but seat 1 never does, so for the
        // bottom seat trumpSuit must already be set. bidders must hold an entry for every seat
        // passed in, or reading c throws NullPointerException. trumpSuit must not be null either,
        // since the switches and equals calls below read it.
        if (seat != 1) {
            playingtwo.gameState.trumpSuit = playingtwo.bidders.get(seat).c;
        }
        TranslateAnimation animation;
        if (seat == 4) {
            playingtwo.bidTextLeft.setText(String.valueOf("Bid " + playingtwo.bidders.get(4).a + " : "));
            // currentBid always holds the bid of the last seat shown, whichever seat that was.
            playingtwo.currentBid = playingtwo.bidders.get(4).a;
            String order = playingtwo.bidders.get(4).b;
            if (order.equals("order_up")) {
                playingtwo.bidArrowLeft.setImageResource(R.drawable.uparrow);
                playingtwo.bidArrowLeft.setTag("up");
            } else if (!order.equals("order_down")) {
                if (playingtwo.bidders.get(4).e) {
                    new StringBuilder("CASE NAI AVTO : LEFT  ").append(playingtwo.bidders.get(4).b);
                    String noTrumpOrder = playingtwo.bidders.get(4).b;
                    if (noTrumpOrder.equals("order_up")) {
                        playingtwo.bidArrowLeft.setImageResource(R.drawable.uparrow);
                        playingtwo.bidArrowLeft.setTag("up");
                    } else if (noTrumpOrder.equals("order_down")) {
                        playingtwo.bidArrowLeft.setImageResource(R.drawable.downarrow);
                        playingtwo.bidArrowLeft.setTag("down");
                    }
                }
                // This "Bid n : " text only lasts when e is set and the order is neither up nor
                // down. In every other case the e block below overwrites callTextLeft with UPTOWN,
                // DOWNTOWN or TRUMP.
                if (playingtwo.bidders.get(4).a != 0) {
                    playingtwo.callTextLeft.setText(String.valueOf("Bid " + playingtwo.bidders.get(4).a + " : "));
                }
            } else {
                playingtwo.bidArrowLeft.setImageResource(R.drawable.downarrow);
                playingtwo.bidArrowLeft.setTag("down");
            }
            playingtwo.bidLayoutLeft.setVisibility(View.VISIBLE);
            // With e set, the call is shown by direction, either UPTOWN or DOWNTOWN. If b is any
            // other value, the call icon keeps its old image and visibility. Without e, the call
            // is shown as TRUMP with a suit icon taken from trumpSuit.
            if (playingtwo.bidders.get(seat).e) {
                String callOrder = playingtwo.bidders.get(seat).b;
                if (callOrder.equals("order_up")) {
                    playingtwo.callTextLeft.setText(String.valueOf("UPTOWN : "));
                    playingtwo.leftCallIcon.setImageResource(R.drawable.uparrow);
                    // Only the image is redrawn here. The tag was already set to "up" by the order
                    // check above, because the same b value is read.
                    playingtwo.bidArrowLeft.setImageResource(R.drawable.uparrow);
                    playingtwo.leftCallIcon.setVisibility(View.VISIBLE);
                } else if (callOrder.equals("order_down")) {
                    playingtwo.callTextLeft.setText(String.valueOf("DOWNTOWN : "));
                    playingtwo.leftCallIcon.setImageResource(R.drawable.downarrow);
                    playingtwo.bidArrowLeft.setImageResource(R.drawable.downarrow);
                    playingtwo.leftCallIcon.setVisibility(View.VISIBLE);
                }
            } else {
                playingtwo.callTextLeft.setText(String.valueOf("TRUMP "));
                // Suit codes used throughout: K spade, L heart, S diamond, F club. Any other code
                // leaves the call icon unchanged.
                switch (playingtwo.gameState.trumpSuit) {
                    case "K":
                        playingtwo.leftCallIcon.setImageResource(R.drawable.icn_spade);
                        break;
                    case "L":
                        playingtwo.leftCallIcon.setImageResource(R.drawable.icn_heart);
                        break;
                    case "S":
                        playingtwo.leftCallIcon.setImageResource(R.drawable.icn_diamond);
                        break;
                    case "F":
                        playingtwo.leftCallIcon.setImageResource(R.drawable.icn_club);
                        break;
                    default:
                        break;
                }
            }
            // This chain sets all four trump views together so they show the same suit.
            // icn_nt_color is used only when trumpSuit matches none of the four codes and noTrump
            // is set. Otherwise the views keep their previous images.
            if (playingtwo.gameState.trumpSuit.equals("L")) {
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_heart);
                playingtwo.trumpTargetIcon.setBackgroundResource(R.drawable.icn_heart_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_heart);
                playingtwo.suitIcon.setImageResource(R.drawable.icn_heart_color);
            } else if (playingtwo.gameState.trumpSuit.equals("K")) {
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_spade);
                playingtwo.trumpTargetIcon.setBackgroundResource(R.drawable.icn_spade_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_spade);
                playingtwo.suitIcon.setImageResource(R.drawable.icn_spade_color);
            } else if (playingtwo.gameState.trumpSuit.equals("S")) {
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_diamond);
                playingtwo.trumpTargetIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_diamond);
                playingtwo.suitIcon.setImageResource(R.drawable.icn_diamond_color);
            } else if (playingtwo.gameState.trumpSuit.equals("F")) {
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_club);
                playingtwo.trumpTargetIcon.setBackgroundResource(R.drawable.icn_club_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_club);
                playingtwo.suitIcon.setImageResource(R.drawable.icn_club_color);
            } else if (playingtwo.gameState.noTrump) {
                playingtwo.suitIcon.setImageResource(R.drawable.icn_nt_color);
            }
            // The deltas are the target's position minus the frame's position, because
            // TranslateAnimation offsets are relative to the view's own place. For example, a
            // target at x=300 and a frame at x=100 give dx=200.
            float dx = playingtwo.getViewX(playingtwo.trumpTargetIcon) - playingtwo.getViewX(playingtwo.flyingTrumpFrame);
            float dy = playingtwo.getViewY(playingtwo.trumpTargetIcon) - playingtwo.getViewY(playingtwo.flyingTrumpFrame);
            animation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
            animation.setDuration(500L);
            // With fillAfter false, the frame snaps back to its layout position when the 500 ms
            // flight ends.
            animation.setFillAfter(false);
            // The panel is hidden before the flight starts, so the two are not seen at once.
            playingtwo.hiddenPanel.setVisibility(View.GONE);
            // Any running animation on either view is cleared first, so the new flight starts from
            // the frame's own position rather than one left over from an earlier animation.
            if (playingtwo.flyingTrumpFrame.getAnimation() != null) {
                playingtwo.flyingTrumpFrame.clearAnimation();
            }
            if (playingtwo.animatedCardImage.getAnimation() != null) {
                playingtwo.animatedCardImage.clearAnimation();
            }
            playingtwo.flyingTrumpFrame.startAnimation(animation);
        } else if (seat == 2) {
            playingtwo.bidTextRight.setText(String.valueOf("Bid " + playingtwo.bidders.get(2).a + " : "));
            // The right layout is made visible before its arrow is set, while the left seat does
            // it after. Both end in the same state.
            playingtwo.currentBid = playingtwo.bidders.get(2).a;
            playingtwo.bidLayoutRight.setVisibility(View.VISIBLE);
            String order = playingtwo.bidders.get(2).b;
            if (order.equals("order_up")) {
                playingtwo.bidArrowRight.setImageResource(R.drawable.uparrow);
                playingtwo.bidArrowRight.setTag("up");
            } else if (!order.equals("order_down")) {
                if (playingtwo.bidders.get(2).e) {
                    new StringBuilder("CASE NAI AVTO : RIGHT  ").append(playingtwo.bidders.get(2).b);
                    String noTrumpOrder = playingtwo.bidders.get(2).b;
                    if (noTrumpOrder.equals("order_up")) {
                        playingtwo.bidArrowRight.setImageResource(R.drawable.uparrow);
                        playingtwo.bidArrowRight.setTag("up");
                    } else if (noTrumpOrder.equals("order_down")) {
                        playingtwo.bidArrowRight.setImageResource(R.drawable.downarrow);
                        playingtwo.bidArrowRight.setTag("down");
                    }
                }
                if (playingtwo.bidders.get(2).a != 0) {
                    playingtwo.callTextRight.setText(String.valueOf("Bid " + playingtwo.bidders.get(2).a + " : "));
                }
            } else {
                playingtwo.bidArrowRight.setImageResource(R.drawable.downarrow);
                playingtwo.bidArrowRight.setTag("down");
            }
            // Same rule as the left seat: without e, callTextRight becomes TRUMP with the suit
            // icon, and any earlier "Bid n : " text is overwritten.
            if (playingtwo.bidders.get(seat).e) {
                String callOrder = playingtwo.bidders.get(seat).b;
                if (callOrder.equals("order_up")) {
                    playingtwo.callTextRight.setText(String.valueOf("UPTOWN : "));
                    playingtwo.rightCallIcon.setImageResource(R.drawable.uparrow);
                    playingtwo.bidArrowRight.setImageResource(R.drawable.uparrow);
                    playingtwo.rightCallIcon.setVisibility(View.VISIBLE);
                } else if (callOrder.equals("order_down")) {
                    playingtwo.callTextRight.setText(String.valueOf("DOWNTOWN : "));
                    playingtwo.rightCallIcon.setImageResource(R.drawable.downarrow);
                    playingtwo.bidArrowRight.setImageResource(R.drawable.downarrow);
                    playingtwo.rightCallIcon.setVisibility(View.VISIBLE);
                }
            } else {
                playingtwo.callTextRight.setText(String.valueOf("TRUMP "));
                switch (playingtwo.gameState.trumpSuit) {
                    case "K":
                        playingtwo.rightCallIcon.setImageResource(R.drawable.icn_spade);
                        break;
                    case "L":
                        playingtwo.rightCallIcon.setImageResource(R.drawable.icn_heart);
                        break;
                    case "S":
                        playingtwo.rightCallIcon.setImageResource(R.drawable.icn_diamond);
                        break;
                    case "F":
                        playingtwo.rightCallIcon.setImageResource(R.drawable.icn_club);
                        break;
                    default:
                        break;
                }
            }
            if (playingtwo.gameState.trumpSuit.equals("L")) {
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_heart);
                playingtwo.trumpTargetIcon.setBackgroundResource(R.drawable.icn_heart_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_heart);
                playingtwo.suitIcon.setImageResource(R.drawable.icn_heart_color);
            } else if (playingtwo.gameState.trumpSuit.equals("K")) {
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_spade);
                playingtwo.trumpTargetIcon.setBackgroundResource(R.drawable.icn_spade_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_spade);
                playingtwo.suitIcon.setImageResource(R.drawable.icn_spade_color);
            } else if (playingtwo.gameState.trumpSuit.equals("S")) {
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_diamond);
                playingtwo.trumpTargetIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_diamond);
                playingtwo.suitIcon.setImageResource(R.drawable.icn_diamond_color);
            } else if (playingtwo.gameState.trumpSuit.equals("F")) {
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_club);
                playingtwo.trumpTargetIcon.setBackgroundResource(R.drawable.icn_club_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_club);
                playingtwo.suitIcon.setImageResource(R.drawable.icn_club_color);
            } else if (playingtwo.gameState.noTrump) {
                playingtwo.suitIcon.setImageResource(R.drawable.icn_nt_color);
            }
            float dx = playingtwo.getViewX(playingtwo.trumpTargetIcon) - playingtwo.getViewX(playingtwo.flyingTrumpFrame);
            float dy = playingtwo.getViewY(playingtwo.trumpTargetIcon) - playingtwo.getViewY(playingtwo.flyingTrumpFrame);
            animation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
            animation.setDuration(500L);
            animation.setFillAfter(false);
            playingtwo.hiddenPanel.setVisibility(View.GONE);
            if (playingtwo.flyingTrumpFrame.getAnimation() != null) {
                playingtwo.flyingTrumpFrame.clearAnimation();
            }
            if (playingtwo.animatedCardImage.getAnimation() != null) {
                playingtwo.animatedCardImage.clearAnimation();
            }
            playingtwo.flyingTrumpFrame.startAnimation(animation);
        } else if (seat != 3) {
            // Seat 1 is handled only inside this branch. Any seat other than 1 to 4 falls through
            // here and changes nothing on screen, but still reaches the round start and
            // BidDoneRunnable below. A bottom bid without the e flag shows its text and arrow but
            // neither updates the trump board nor animates.
            if (seat == 1) {
                playingtwo.bidTextBottom.setText(String.valueOf("Bid " + playingtwo.bidders.get(1).a + " : "));
                playingtwo.currentBid = playingtwo.bidders.get(1).a;
                String order = playingtwo.bidders.get(1).b;
                if (order.equals("order_up")) {
                    playingtwo.bidArrowBottom.setImageResource(R.drawable.uparrow);
                } else if (order.equals("order_down")) {
                    playingtwo.bidArrowBottom.setImageResource(R.drawable.downarrow);
                } else {
                    // Only the bottom arrow is hidden when the order is neither up nor down. The
                    // other seats keep whatever arrow image and tag they already had.
                    playingtwo.bidArrowBottom.setVisibility(View.GONE);
                }
                playingtwo.bidLayoutBottom.setVisibility(View.VISIBLE);
                if (playingtwo.bidders.get(seat).e) {
                    playingtwo.showNoTrumpCall(seat);
                    playingtwo.suitIcon.setImageResource(R.drawable.icn_nt_color);
                    float dx = playingtwo.getViewX(playingtwo.trumpTargetIcon) - playingtwo.getViewX(playingtwo.flyingTrumpFrame);
                    float dy = playingtwo.getViewY(playingtwo.trumpTargetIcon) - playingtwo.getViewY(playingtwo.flyingTrumpFrame);
                    TranslateAnimation noTrumpAnimation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
                    noTrumpAnimation.setDuration(500L);
                    noTrumpAnimation.setFillAfter(false);
                    playingtwo.hiddenPanel.setVisibility(View.GONE);
                    if (playingtwo.flyingTrumpFrame.getAnimation() != null) {
                        playingtwo.flyingTrumpFrame.clearAnimation();
                    }
                    if (playingtwo.animatedCardImage.getAnimation() != null) {
                        playingtwo.animatedCardImage.clearAnimation();
                    }
                    playingtwo.flyingTrumpFrame.startAnimation(noTrumpAnimation);
                    // The 800 ms delay lets the 500 ms flight end before the no-trump step runs.
                    new Handler().postDelayed(new BidNoTrumpRunnable(playingtwo), 800L);
                }
            }
        } else {
            playingtwo.bidTextTop.setText(String.valueOf("Bid " + playingtwo.bidders.get(3).a + " : "));
            playingtwo.currentBid = playingtwo.bidders.get(3).a;
            // The top seat writes its "Bid n : " call text before the order check as well. Either
            // way the e block below decides the final callTextTop text.
            if (playingtwo.bidders.get(3).a != 0) {
                playingtwo.callTextTop.setText(String.valueOf("Bid " + playingtwo.bidders.get(3).a + " : "));
            }
            playingtwo.bidLayoutTop.setVisibility(View.VISIBLE);
            String order = playingtwo.bidders.get(3).b;
            if (order.equals("order_up")) {
                playingtwo.bidArrowTop.setImageResource(R.drawable.uparrow);
                playingtwo.bidArrowTop.setTag("up");
            } else if (!order.equals("order_down")) {
                if (playingtwo.bidders.get(3).e) {
                    new StringBuilder("CASE NAI AVTO : TOP  ").append(playingtwo.bidders.get(3).b);
                    String noTrumpOrder = playingtwo.bidders.get(3).b;
                    if (noTrumpOrder.equals("order_up")) {
                        playingtwo.bidArrowTop.setImageResource(R.drawable.uparrow);
                        playingtwo.bidArrowTop.setTag("up");
                    } else if (noTrumpOrder.equals("order_down")) {
                        playingtwo.bidArrowTop.setImageResource(R.drawable.downarrow);
                        playingtwo.bidArrowTop.setTag("down");
                    }
                }
                if (playingtwo.bidders.get(3).a != 0) {
                    playingtwo.callTextTop.setText(String.valueOf("Bid " + playingtwo.bidders.get(3).a + " : "));
                }
            } else {
                playingtwo.bidArrowTop.setImageResource(R.drawable.downarrow);
                playingtwo.bidArrowTop.setTag("down");
            }
            if (playingtwo.bidders.get(seat).e) {
                String callOrder = playingtwo.bidders.get(seat).b;
                if (callOrder.equals("order_up")) {
                    playingtwo.callTextTop.setText(String.valueOf("UPTOWN : "));
                    playingtwo.topCallIcon.setImageResource(R.drawable.uparrow);
                    playingtwo.bidArrowTop.setImageResource(R.drawable.uparrow);
                    playingtwo.topCallIcon.setVisibility(View.VISIBLE);
                } else if (callOrder.equals("order_down")) {
                    playingtwo.callTextTop.setText(String.valueOf("DOWNTOWN : "));
                    playingtwo.topCallIcon.setImageResource(R.drawable.downarrow);
                    playingtwo.bidArrowTop.setImageResource(R.drawable.downarrow);
                    playingtwo.topCallIcon.setVisibility(View.VISIBLE);
                }
            } else {
                playingtwo.callTextTop.setText(String.valueOf("TRUMP "));
                // The top call icon accepts either letter case. The board chain below matches
                // upper case only, so a lower-case code updates this icon but not the trump board.
                if (playingtwo.gameState.trumpSuit.equalsIgnoreCase("K")) {
                    playingtwo.topCallIcon.setImageResource(R.drawable.icn_spade);
                } else if (playingtwo.gameState.trumpSuit.equalsIgnoreCase("L")) {
                    playingtwo.topCallIcon.setImageResource(R.drawable.icn_heart);
                } else if (playingtwo.gameState.trumpSuit.equalsIgnoreCase("S")) {
                    playingtwo.topCallIcon.setImageResource(R.drawable.icn_diamond);
                } else if (playingtwo.gameState.trumpSuit.equalsIgnoreCase("F")) {
                    playingtwo.topCallIcon.setImageResource(R.drawable.icn_club);
                }
            }
            if (playingtwo.gameState.trumpSuit.equals("L")) {
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_heart);
                playingtwo.trumpTargetIcon.setBackgroundResource(R.drawable.icn_heart_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_heart);
                playingtwo.suitIcon.setImageResource(R.drawable.icn_heart_color);
            } else if (playingtwo.gameState.trumpSuit.equals("K")) {
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_spade);
                playingtwo.trumpTargetIcon.setBackgroundResource(R.drawable.icn_spade_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_spade);
                playingtwo.suitIcon.setImageResource(R.drawable.icn_spade_color);
            } else if (playingtwo.gameState.trumpSuit.equals("S")) {
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_diamond);
                playingtwo.trumpTargetIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_diamond);
                playingtwo.suitIcon.setImageResource(R.drawable.icn_diamond_color);
            } else if (playingtwo.gameState.trumpSuit.equals("F")) {
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_club);
                playingtwo.trumpTargetIcon.setBackgroundResource(R.drawable.icn_club_color);
                playingtwo.trumpFrame.setBackgroundResource(R.drawable.trump_club);
                playingtwo.suitIcon.setImageResource(R.drawable.icn_club_color);
            } else if (playingtwo.gameState.noTrump) {
                playingtwo.suitIcon.setImageResource(R.drawable.icn_nt_color);
            }
            float dx = playingtwo.getViewX(playingtwo.trumpTargetIcon) - playingtwo.getViewX(playingtwo.flyingTrumpFrame);
            float dy = playingtwo.getViewY(playingtwo.trumpTargetIcon) - playingtwo.getViewY(playingtwo.flyingTrumpFrame);
            animation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
            animation.setDuration(500L);
            animation.setFillAfter(false);
            playingtwo.hiddenPanel.setVisibility(View.GONE);
            if (playingtwo.flyingTrumpFrame.getAnimation() != null) {
                playingtwo.flyingTrumpFrame.clearAnimation();
            }
            if (playingtwo.animatedCardImage.getAnimation() != null) {
                playingtwo.animatedCardImage.clearAnimation();
            }
            playingtwo.flyingTrumpFrame.startAnimation(animation);
        }
        // Mode 1 starts no round here. Any other mode picks the round type from whether trumpSuit
        // contains "N" at all, not only whether it equals "N". This runs at once, before either
        // delayed runnable fires.
        if (playingtwo.gameState.gameMode != 1) {
            if (playingtwo.gameState.trumpSuit.contains("N")) {
                playingtwo.startNoTrumpRound();
            } else {
                playingtwo.startSuitRound();
            }
        }
        // BidDoneRunnable is posted for every seat after 2500 ms. That is after the 500 ms flight
        // and after the 800 ms no-trump step for seat 1. The no-argument Handler binds to the
        // calling thread's Looper, so this method must run on a thread that has one, such as the
        // UI thread.
        new Handler().postDelayed(new BidDoneRunnable(playingtwo, seat), 2500L);
    }
}
