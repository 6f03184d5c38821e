/*
 * Chooses downtown ("order_down") for seat 1's pending bid. If seat 1 has a bid, it enables
 * confirm and shows the downtown card ranking in messageText on the tool2 background. It clears
 * the bid's noTrump flag and isBidding, then resets the button backgrounds. Without a bid for seat
 * 1, only setButtonsEnabled2 runs.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.widget.RelativeLayout;

final class OrderDownBidListener implements android.view.View.OnClickListener
{
    private Playing playing;
    
    OrderDownBidListener(Playing activity)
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
            playing.messageText.setBackgroundResource(R.drawable.tool2);
            playing.messageText.bringToFront();
            playing.messageText.setVisibility(RelativeLayout.VISIBLE);
            playing.messageText.setText(String.valueOf(
                    "Card Ranking (High to Low): Big joker, little joker, A, 2, 3, 4, 5, 6, 7, 8, 9, 10, J, Q, K"));
            playing.seatBids.get(1).noTrump = false;
            // Clearing isBidding lets the next no-trump tap record the noTrump flag again.
            playing.isBidding = false;
            playing.seatBids.get(1).order = "order_down";
            playing.downtownButton.setBackgroundResource(R.drawable.btn);
            // The uptown button is changed only while it is enabled.
            if (playing.uptownButton.isEnabled())
            {
                playing.uptownButton.setBackgroundResource(R.drawable.btn);
            }
            playing.noTrumpButton.setBackgroundResource(R.drawable.btn);
        }
    }
}
