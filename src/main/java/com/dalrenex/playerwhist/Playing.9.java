package com.dalrenex.playerwhist;

import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.dalrenex.model.GameState;
import com.utils.BaseActivity;
import com.utils.SoundPlayer;
import java.util.HashMap;

/**
 * Game screen; showBid reveals one seat's bid in that seat's panel and, for seats 2 to 4, flies
 * the trump marker toward its target.
 */
public class Playing extends BaseActivity implements View.OnClickListener {

    public static long delayMillis = 100L;
    public static boolean isWinnerSeated;
    public static int lastWinner;
    public static int currentPlayer;
    public static TextView statusText;
    public static TextView statusText2;
    TextView bidTextBottom;
    ImageView bidArrowBottom;
    ImageView bidArrowTop;
    ImageView bidArrowLeft;
    ImageView bidArrowRight;
    ImageView centerCard;
    ConstraintLayout bidLayout;
    TextView bidLabelTop;
    TextView bidLabelLeft;
    TextView bidLabelRight;
    ImageView trumpIconTop;
    ImageView trumpIconLeft;
    ImageView trumpIconRight;
    int partnerSeat;
    int opponentSeat;
    ConstraintLayout bidPanelBottom;
    ConstraintLayout bidPanelTop;
    ConstraintLayout bidPanelLeft;
    ConstraintLayout bidPanelRight;
    TextView bidTextTop;
    TextView bidTextLeft;
    TextView bidTextRight;
    ImageView trumpBackground;
    ImageView trumpBanner;
    ImageView trumpTarget;
    ImageView trumpIcon;
    ImageView flyingCard;
    FrameLayout trumpFrame;
    SoundPlayer soundPlayer;
    GameState gameState;
    /**
     * Keyed by seat number 1 to 4; showBid assumes an entry exists for the seat it is given.
     */
    HashMap<Integer, android.support.a.a_2.a_3> bids;
    /**
     * Overwritten on each showBid call, so it holds the bid of the seat shown most recently.
     */
    int currentBid;

    // Seats: 1 bottom (player), 2 right, 3 top, 4 left.
    static void showBid(Playing playing, int seat) {
        // For seats other than 1, the trump is copied from the bid's c field before anything reads
        // it. A missing map entry fails here, and a null c makes the later equals and switch calls
        // throw. Seat 1 keeps whatever trump was already set. A seat outside 1 to 4 still runs
        // this line, the mode check and the delayed task, but shows no panel.
        if (seat != 1) {
            playing.gameState.trump = playing.bids.get(seat).c;
        }
        // This is the default for the "S" branch, which uses it as is; the club and no-trump
        // branches replace it before use.
        int trumpColorIcon = R.drawable.icn_diamond_color;
        TranslateAnimation animation;
        if (seat == 4) {
            playing.bidTextLeft.setText(String.valueOf("Bid " + playing.bids.get(4).a + " : "));
            // Set from the bid even when the bid is zero, so a zero bid replaces the previous
            // seat's value.
            playing.currentBid = playing.bids.get(4).a;
            if (playing.bids.get(4).b.equals("order_up")) {
                playing.bidArrowLeft.setImageResource(R.drawable.uparrow);
                playing.bidArrowLeft.setTag("up");
            } else if (playing.bids.get(4).b.equals("order_down")) {
                playing.bidArrowLeft.setImageResource(R.drawable.downarrow);
                playing.bidArrowLeft.setTag("down");
            } else {
                if (playing.bids.get(4).e) {
                    new StringBuilder("CASE NAI AVTO : LEFT  ").append(playing.bids.get(4).b);
                    if (playing.bids.get(4).b.equals("order_up")) {
                        playing.bidArrowLeft.setImageResource(R.drawable.uparrow);
                        playing.bidArrowLeft.setTag("up");
                    } else if (playing.bids.get(4).b.equals("order_down")) {
                        playing.bidArrowLeft.setImageResource(R.drawable.downarrow);
                        playing.bidArrowLeft.setTag("down");
                    }
                }
                if (playing.bids.get(4).a != 0) {
                    playing.bidLabelLeft.setText(String.valueOf("Bid " + playing.bids.get(4).a + " : "));
                }
            }
            playing.bidPanelLeft.setVisibility(View.VISIBLE);
            // Runs after the block above, so its label text replaces the "Bid n : " text when e is
            // set.
            if (playing.bids.get(seat).e) {
                if (playing.bids.get(seat).b.equals("order_up")) {
                    playing.bidLabelLeft.setText(String.valueOf("UPTOWN : "));
                    playing.trumpIconLeft.setImageResource(R.drawable.uparrow);
                    playing.bidArrowLeft.setImageResource(R.drawable.uparrow);
                    playing.trumpIconLeft.setVisibility(View.VISIBLE);
                } else if (playing.bids.get(seat).b.equals("order_down")) {
                    playing.bidLabelLeft.setText(String.valueOf("DOWNTOWN : "));
                    playing.trumpIconLeft.setImageResource(R.drawable.downarrow);
                    playing.bidArrowLeft.setImageResource(R.drawable.downarrow);
                    playing.trumpIconLeft.setVisibility(View.VISIBLE);
                }
            } else {
                playing.bidLabelLeft.setText(String.valueOf("TRUMP "));
                // A trump value outside these four letters leaves the small icon showing its
                // previous image.
                switch (playing.gameState.trump) {
                    case "K":
                        playing.trumpIconLeft.setImageResource(R.drawable.icn_spade);
                        break;
                    case "L":
                        playing.trumpIconLeft.setImageResource(R.drawable.icn_heart);
                        break;
                    case "S":
                        playing.trumpIconLeft.setImageResource(R.drawable.icn_diamond);
                        break;
                    case "F":
                        playing.trumpIconLeft.setImageResource(R.drawable.icn_club);
                        break;
                    default:
                        break;
                }
            }
            // The suit letters are tested before isNoTrump. If trump matches no letter and
            // isNoTrump is false, the banner, target and large icon keep their previous images.
            if (playing.gameState.trump.equals("L")) {
                playing.trumpBanner.setBackgroundResource(R.drawable.trump_heart);
                playing.trumpTarget.setBackgroundResource(R.drawable.icn_heart_color);
                playing.trumpBackground.setBackgroundResource(R.drawable.trump_heart);
                playing.trumpIcon.setImageResource(R.drawable.icn_heart_color);
            } else if (playing.gameState.trump.equals("K")) {
                playing.trumpBanner.setBackgroundResource(R.drawable.trump_spade);
                playing.trumpTarget.setBackgroundResource(R.drawable.icn_spade_color);
                playing.trumpBackground.setBackgroundResource(R.drawable.trump_spade);
                playing.trumpIcon.setImageResource(R.drawable.icn_spade_color);
            } else if (playing.gameState.trump.equals("S")) {
                playing.trumpBanner.setBackgroundResource(R.drawable.trump_diamond);
                playing.trumpTarget.setBackgroundResource(R.drawable.icn_diamond_color);
                playing.trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
                playing.trumpIcon.setImageResource(trumpColorIcon);
            } else if (playing.gameState.trump.equals("F")) {
                playing.trumpBanner.setBackgroundResource(R.drawable.trump_club);
                playing.trumpTarget.setBackgroundResource(R.drawable.icn_club_color);
                playing.trumpBackground.setBackgroundResource(R.drawable.trump_club);
                trumpColorIcon = R.drawable.icn_club_color;
                playing.trumpIcon.setImageResource(trumpColorIcon);
            } else if (playing.gameState.isNoTrump) {
                trumpColorIcon = R.drawable.icn_nt_color;
                playing.trumpIcon.setImageResource(trumpColorIcon);
            }
            // The offset is the difference between the target's and the frame's getViewX and
            // getViewY values. For example, a target at 400 and a frame at 100 give deltaX 300, so
            // the frame slides 300 right.
            float deltaX = playing.getViewX(playing.trumpTarget) - playing.getViewX(playing.trumpFrame);
            float deltaY = playing.getViewY(playing.trumpTarget) - playing.getViewY(playing.trumpFrame);
            animation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            animation.setDuration(500L);
            // With fill-after off, the frame snaps back to its laid-out spot once the 500 ms run
            // ends.
            animation.setFillAfter(false);
            // Any animation still attached to the frame is cleared first, so the new one starts
            // from the frame's own position.
            if (playing.trumpFrame.getAnimation() != null) {
                playing.trumpFrame.clearAnimation();
            }
            // The flying card is stopped as well, so it does not keep moving while the trump frame
            // flies.
            if (playing.flyingCard.getAnimation() != null) {
                playing.flyingCard.clearAnimation();
            }
            playing.trumpFrame.startAnimation(animation);
        } else if (seat == 2) {
            playing.bidTextRight.setText(String.valueOf("Bid " + playing.bids.get(2).a + " : "));
            playing.currentBid = playing.bids.get(2).a;
            // The right panel becomes visible before its arrow and label are filled in. The left
            // panel is shown only after its text is set.
            playing.bidPanelRight.setVisibility(View.VISIBLE);
            if (playing.bids.get(2).b.equals("order_up")) {
                playing.bidArrowRight.setImageResource(R.drawable.uparrow);
                playing.bidArrowRight.setTag("up");
            } else if (playing.bids.get(2).b.equals("order_down")) {
                playing.bidArrowRight.setImageResource(R.drawable.downarrow);
                playing.bidArrowRight.setTag("down");
            } else {
                if (playing.bids.get(2).e) {
                    new StringBuilder("CASE NAI AVTO : RIGHT  ").append(playing.bids.get(2).b);
                    if (playing.bids.get(2).b.equals("order_up")) {
                        playing.bidArrowRight.setImageResource(R.drawable.uparrow);
                        playing.bidArrowRight.setTag("up");
                    } else if (playing.bids.get(2).b.equals("order_down")) {
                        playing.bidArrowRight.setImageResource(R.drawable.downarrow);
                        playing.bidArrowRight.setTag("down");
                    }
                }
                if (playing.bids.get(2).a != 0) {
                    playing.bidLabelRight.setText(String.valueOf("Bid " + playing.bids.get(2).a + " : "));
                }
            }
            if (playing.bids.get(seat).e) {
                if (playing.bids.get(seat).b.equals("order_up")) {
                    playing.bidLabelRight.setText(String.valueOf("UPTOWN : "));
                    playing.trumpIconRight.setImageResource(R.drawable.uparrow);
                    playing.bidArrowRight.setImageResource(R.drawable.uparrow);
                    playing.trumpIconRight.setVisibility(View.VISIBLE);
                } else if (playing.bids.get(seat).b.equals("order_down")) {
                    playing.bidLabelRight.setText(String.valueOf("DOWNTOWN : "));
                    playing.trumpIconRight.setImageResource(R.drawable.downarrow);
                    playing.bidArrowRight.setImageResource(R.drawable.downarrow);
                    playing.trumpIconRight.setVisibility(View.VISIBLE);
                }
            } else {
                playing.bidLabelRight.setText(String.valueOf("TRUMP "));
                switch (playing.gameState.trump) {
                    case "K":
                        playing.trumpIconRight.setImageResource(R.drawable.icn_spade);
                        break;
                    case "L":
                        playing.trumpIconRight.setImageResource(R.drawable.icn_heart);
                        break;
                    case "S":
                        playing.trumpIconRight.setImageResource(R.drawable.icn_diamond);
                        break;
                    case "F":
                        playing.trumpIconRight.setImageResource(R.drawable.icn_club);
                        break;
                    default:
                        break;
                }
            }
            if (playing.gameState.trump.equals("L")) {
                playing.trumpBanner.setBackgroundResource(R.drawable.trump_heart);
                playing.trumpTarget.setBackgroundResource(R.drawable.icn_heart_color);
                playing.trumpBackground.setBackgroundResource(R.drawable.trump_heart);
                playing.trumpIcon.setImageResource(R.drawable.icn_heart_color);
            } else if (playing.gameState.trump.equals("K")) {
                playing.trumpBanner.setBackgroundResource(R.drawable.trump_spade);
                playing.trumpTarget.setBackgroundResource(R.drawable.icn_spade_color);
                playing.trumpBackground.setBackgroundResource(R.drawable.trump_spade);
                playing.trumpIcon.setImageResource(R.drawable.icn_spade_color);
            } else if (playing.gameState.trump.equals("S")) {
                playing.trumpBanner.setBackgroundResource(R.drawable.trump_diamond);
                playing.trumpTarget.setBackgroundResource(R.drawable.icn_diamond_color);
                playing.trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
                playing.trumpIcon.setImageResource(trumpColorIcon);
            } else if (playing.gameState.trump.equals("F")) {
                playing.trumpBanner.setBackgroundResource(R.drawable.trump_club);
                playing.trumpTarget.setBackgroundResource(R.drawable.icn_club_color);
                playing.trumpBackground.setBackgroundResource(R.drawable.trump_club);
                trumpColorIcon = R.drawable.icn_club_color;
                playing.trumpIcon.setImageResource(trumpColorIcon);
            } else if (playing.gameState.isNoTrump) {
                trumpColorIcon = R.drawable.icn_nt_color;
                playing.trumpIcon.setImageResource(trumpColorIcon);
            }
            float deltaX = playing.getViewX(playing.trumpTarget) - playing.getViewX(playing.trumpFrame);
            float deltaY = playing.getViewY(playing.trumpTarget) - playing.getViewY(playing.trumpFrame);
            animation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            animation.setDuration(500L);
            animation.setFillAfter(false);
            if (playing.trumpFrame.getAnimation() != null) {
                playing.trumpFrame.clearAnimation();
            }
            if (playing.flyingCard.getAnimation() != null) {
                playing.flyingCard.clearAnimation();
            }
            playing.trumpFrame.startAnimation(animation);
        } else if (seat != 3) {
            if (seat == 1) {
                // The player's seat takes neither trump nor arrow tag from the bid, and it
                // animates the trump frame only when e is set.
                playing.bidTextBottom.setText(String.valueOf("Bid " + playing.bids.get(1).a + " : "));
                playing.currentBid = playing.bids.get(1).a;
                if (playing.bids.get(1).b.equals("order_up")) {
                    playing.bidArrowBottom.setImageResource(R.drawable.uparrow);
                } else if (playing.bids.get(1).b.equals("order_down")) {
                    playing.bidArrowBottom.setImageResource(R.drawable.downarrow);
                } else {
                    // GONE also removes the arrow from layout. Nothing in this method sets it back
                    // to VISIBLE.
                    playing.bidArrowBottom.setVisibility(View.GONE);
                }
                playing.bidPanelBottom.setVisibility(View.VISIBLE);
                if (playing.bids.get(seat).e) {
                    // The no-trump icon is set before the flight starts, so the frame flies with
                    // the right image.
                    playing.markNoTrumpBid(seat);
                    playing.trumpIcon.setImageResource(R.drawable.icn_nt_color);
                    float deltaX = playing.getViewX(playing.trumpTarget) - playing.getViewX(playing.trumpFrame);
                    float deltaY = playing.getViewY(playing.trumpTarget) - playing.getViewY(playing.trumpFrame);
                    TranslateAnimation playerAnimation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
                    playerAnimation.setDuration(500L);
                    playerAnimation.setFillAfter(false);
                    if (playing.trumpFrame.getAnimation() != null) {
                        playing.trumpFrame.clearAnimation();
                    }
                    if (playing.flyingCard.getAnimation() != null) {
                        playing.flyingCard.clearAnimation();
                    }
                    playing.trumpFrame.startAnimation(playerAnimation);
                    // 800 ms is 300 ms after the 500 ms flight ends, so the follow-up starts once
                    // the frame is back in place.
                    new Handler().postDelayed(new PlayerNoTrumpTask(playing), 800L);
                }
            }
        } else {
            playing.bidTextTop.setText(String.valueOf("Bid " + playing.bids.get(3).a + " : "));
            playing.currentBid = playing.bids.get(3).a;
            // The top label gets the bid number before the panel is shown. The else branch below
            // repeats this only when b is neither arrow value.
            if (playing.bids.get(3).a != 0) {
                playing.bidLabelTop.setText(String.valueOf("Bid " + playing.bids.get(3).a + " : "));
            }
            playing.bidPanelTop.setVisibility(View.VISIBLE);
            if (playing.bids.get(3).b.equals("order_up")) {
                playing.bidArrowTop.setImageResource(R.drawable.uparrow);
                playing.bidArrowTop.setTag("up");
            } else if (playing.bids.get(3).b.equals("order_down")) {
                playing.bidArrowTop.setImageResource(R.drawable.downarrow);
                playing.bidArrowTop.setTag("down");
            } else {
                if (playing.bids.get(3).e) {
                    new StringBuilder("CASE NAI AVTO : TOP  ").append(playing.bids.get(3).b);
                    if (playing.bids.get(3).b.equals("order_up")) {
                        playing.bidArrowTop.setImageResource(R.drawable.uparrow);
                        playing.bidArrowTop.setTag("up");
                    } else if (playing.bids.get(3).b.equals("order_down")) {
                        playing.bidArrowTop.setImageResource(R.drawable.downarrow);
                        playing.bidArrowTop.setTag("down");
                    }
                }
                if (playing.bids.get(3).a != 0) {
                    playing.bidLabelTop.setText(String.valueOf("Bid " + playing.bids.get(3).a + " : "));
                }
            }
            if (playing.bids.get(seat).e) {
                if (playing.bids.get(seat).b.equals("order_up")) {
                    playing.bidLabelTop.setText(String.valueOf("UPTOWN : "));
                    playing.trumpIconTop.setImageResource(R.drawable.uparrow);
                    playing.bidArrowTop.setImageResource(R.drawable.uparrow);
                    playing.trumpIconTop.setVisibility(View.VISIBLE);
                } else if (playing.bids.get(seat).b.equals("order_down")) {
                    playing.bidLabelTop.setText(String.valueOf("DOWNTOWN : "));
                    playing.trumpIconTop.setImageResource(R.drawable.downarrow);
                    playing.bidArrowTop.setImageResource(R.drawable.downarrow);
                    playing.trumpIconTop.setVisibility(View.VISIBLE);
                }
            } else {
                playing.bidLabelTop.setText(String.valueOf("TRUMP "));
                // Unlike the banner chain below and the switches for the other seats, these tests
                // ignore case.
                if (playing.gameState.trump.equalsIgnoreCase("K")) {
                    playing.trumpIconTop.setImageResource(R.drawable.icn_spade);
                } else if (playing.gameState.trump.equalsIgnoreCase("L")) {
                    playing.trumpIconTop.setImageResource(R.drawable.icn_heart);
                } else if (playing.gameState.trump.equalsIgnoreCase("S")) {
                    playing.trumpIconTop.setImageResource(R.drawable.icn_diamond);
                } else if (playing.gameState.trump.equalsIgnoreCase("F")) {
                    playing.trumpIconTop.setImageResource(R.drawable.icn_club);
                }
            }
            if (playing.gameState.trump.equals("L")) {
                playing.trumpBanner.setBackgroundResource(R.drawable.trump_heart);
                playing.trumpTarget.setBackgroundResource(R.drawable.icn_heart_color);
                playing.trumpBackground.setBackgroundResource(R.drawable.trump_heart);
                playing.trumpIcon.setImageResource(R.drawable.icn_heart_color);
            } else if (playing.gameState.trump.equals("K")) {
                playing.trumpBanner.setBackgroundResource(R.drawable.trump_spade);
                playing.trumpTarget.setBackgroundResource(R.drawable.icn_spade_color);
                playing.trumpBackground.setBackgroundResource(R.drawable.trump_spade);
                playing.trumpIcon.setImageResource(R.drawable.icn_spade_color);
            } else if (playing.gameState.trump.equals("S")) {
                playing.trumpBanner.setBackgroundResource(R.drawable.trump_diamond);
                playing.trumpTarget.setBackgroundResource(R.drawable.icn_diamond_color);
                playing.trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
                playing.trumpIcon.setImageResource(trumpColorIcon);
            } else if (playing.gameState.trump.equals("F")) {
                playing.trumpBanner.setBackgroundResource(R.drawable.trump_club);
                playing.trumpTarget.setBackgroundResource(R.drawable.icn_club_color);
                playing.trumpBackground.setBackgroundResource(R.drawable.trump_club);
                trumpColorIcon = R.drawable.icn_club_color;
                playing.trumpIcon.setImageResource(trumpColorIcon);
            } else if (playing.gameState.isNoTrump) {
                trumpColorIcon = R.drawable.icn_nt_color;
                playing.trumpIcon.setImageResource(trumpColorIcon);
            }
            float deltaX = playing.getViewX(playing.trumpTarget) - playing.getViewX(playing.trumpFrame);
            float deltaY = playing.getViewY(playing.trumpTarget) - playing.getViewY(playing.trumpFrame);
            animation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            animation.setDuration(500L);
            animation.setFillAfter(false);
            if (playing.trumpFrame.getAnimation() != null) {
                playing.trumpFrame.clearAnimation();
            }
            if (playing.flyingCard.getAnimation() != null) {
                playing.flyingCard.clearAnimation();
            }
            playing.trumpFrame.startAnimation(animation);
        }
        if (playing.gameState.gameMode != 1) {
            // Any trump string containing "N" takes the no-trump display, whatever else it
            // contains.
            if (playing.gameState.trump.contains("N")) {
                playing.showNoTrump();
            } else {
                playing.showTrumpSuit();
            }
        }
        // This runs for every seat value. The no-argument Handler binds to the calling thread's
        // Looper, so showBid must be called on a thread that has one. The 2500 ms delay covers the
        // 500 ms flight, and for seat 1 the 800 ms task as well.
        new Handler().postDelayed(new AfterBidTask(playing, seat), 2500L);
    }
}
