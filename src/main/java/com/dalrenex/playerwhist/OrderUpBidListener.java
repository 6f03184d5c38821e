package com.dalrenex.playerwhist;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Selects the up order for the entry at key 1 and shows the high-to-low card ranking.
 */
final class OrderUpBidListener implements android.view.View.OnClickListener
{
    private Playing playing;
    
    OrderUpBidListener(Playing activity)
    {
        playing = activity;
    }
    
    public final void onClick(View view)
    {
        // Runs before the guard, so the bid state is reset even without an entry at key 1.
        playing.setButtonsEnabled2(true);
        if (playing.adMap.containsKey(1)
                && playing.adMap.get(1) != null)
        {
            playing.soundPlayer.playClickSound();
            playing.bidButton4.setEnabled(true);
            playing.bidButton4.setBackgroundResource(R.drawable.btn);
            playing.messageText.bringToFront();
            playing.messageText.setBackgroundResource(R.drawable.tool1);
            playing.messageText.setVisibility(RelativeLayout.VISIBLE);
            playing.messageText.setText(String.valueOf(
                    "Card Ranking (High to Low): Big joker, little joker, A, K, Q, J, 10, 9, 8, 7, 6, 5, 4, 3, 2"));
            playing.adMap.get(1).noTrump = false;
            playing.isBidding = false;
            playing.adMap.get(1).order = "order_up";
            playing.bidButton.setBackgroundResource(R.drawable.btn);
            // bidButton2's background is changed only while it is enabled.
            if (playing.bidButton2.isEnabled())
            {
                playing.bidButton2.setBackgroundResource(R.drawable.btn);
            }
            playing.bidButton3.setBackgroundResource(R.drawable.btn);
        }
    }
}
