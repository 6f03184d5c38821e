/*
 * Chooses uptown ("order_up") for seat 1's pending bid. If seat 1 has a bid, it enables confirm
 * and shows the uptown card ranking in messageText on the tool1 background, where downtown uses
 * tool2. It clears the bid's noTrump flag and isBidding, then resets the button backgrounds.
 * Without a bid for seat 1, only setButtonsEnabled2 runs.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.widget.RelativeLayout;

final class OrderUpBidListener implements android.view.View.OnClickListener
{
    private Playing playing;
    
    OrderUpBidListener(Playing activity)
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
            playing.messageText.bringToFront();
            playing.messageText.setBackgroundResource(R.drawable.tool1);
            playing.messageText.setVisibility(RelativeLayout.VISIBLE);
            playing.messageText.setText(String.valueOf(
                    "Card Ranking (High to Low): Big joker, little joker, A, K, Q, J, 10, 9, 8, 7, 6, 5, 4, 3, 2"));
            playing.seatBids.get(1).noTrump = false;
            // With isBidding false, the next no-trump tap copies the noTrump flag into isAnimating
            // again.
            playing.isBidding = false;
            playing.seatBids.get(1).order = "order_up";
            playing.uptownButton.setBackgroundResource(R.drawable.btn);
            // downtownButton's background is changed only while it is enabled.
            if (playing.downtownButton.isEnabled())
            {
                playing.downtownButton.setBackgroundResource(R.drawable.btn);
            }
            playing.noTrumpButton.setBackgroundResource(R.drawable.btn);
        }
    }
}
