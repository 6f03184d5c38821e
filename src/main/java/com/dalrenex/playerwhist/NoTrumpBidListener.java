/*
 * Selects no-trump for seat 1's pending bid. If seat 1 has a bid, it enables the confirm button,
 * marks the bid "order_no_trump" with noTrump true, hides the message text and the bottom arrow
 * image, and resets the order button backgrounds. The first no-trump tap after an order choice
 * copies the bid's earlier noTrump flag into isAnimating. BidConfirmListener applies the choice
 * later.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.widget.RelativeLayout;

final class NoTrumpBidListener implements android.view.View.OnClickListener
{
    private Playing playing;
    
    NoTrumpBidListener(Playing activity)
    {
        playing = activity;
    }
    
    public final void onClick(View view)
    {
        playing.setButtonsEnabled2(true);
        if (playing.seatBids.containsKey(1)
                && playing.seatBids.get(1) != null)
        {
            playing.soundPlayer.playClickSound();
            playing.confirmBidButton.setEnabled(true);
            playing.confirmBidButton.setBackgroundResource(R.drawable.btn);
            // OrderUpBidListener and OrderDownBidListener set isBidding to false. So only the
            // first no-trump tap after them copies the previous flag, and repeated taps keep that
            // first copy.
            if (!playing.isBidding)
            {
                playing.isAnimating = playing.seatBids.get(1).noTrump;
                playing.isBidding = true;
            }
            playing.seatBids.get(1).order = "order_no_trump";
            playing.seatBids.get(1).noTrump = true;
            playing.noTrumpButton.setBackgroundResource(R.drawable.btn);
            playing.messageText.setVisibility(RelativeLayout.GONE);
            playing.messageText.setText(String.valueOf(""));
            if (playing.downtownButton.isEnabled())
            {
                playing.downtownButton.setBackgroundResource(R.drawable.btn);
            }
            else if (!playing.downtownButton.isEnabled())
            {
                playing.downtownButton.setBackgroundResource(R.drawable.btn);
            }
            if (playing.uptownButton.isEnabled())
            {
                playing.uptownButton.setBackgroundResource(R.drawable.btn);
            }
            else if (!playing.uptownButton.isEnabled())
            {
                playing.uptownButton.setBackgroundResource(R.drawable.btn);
            }
            // The arrow is cleared and made invisible, because a no-trump bid shows no direction.
            playing.bottomUserInfoImage.setBackgroundResource(0);
            playing.bottomUserInfoImage.setVisibility(RelativeLayout.INVISIBLE);
        }
    }
}
