package com.dalrenex.playerwhist;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Selects no trump for the entry at key 1, hides the ranking message and hides the bid image.
 */
final class NoTrumpBidListener implements android.view.View.OnClickListener
{
    private Playing playing;
    
    NoTrumpBidListener(Playing activity)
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
            // e is saved into isAnimating only on the first no-trump tap. Later taps would
            // otherwise save the true set below.
            if (!playing.isBidding)
            {
                playing.isAnimating = playing.adMap.get(1).noTrump;
                playing.isBidding = true;
            }
            playing.adMap.get(1).order = "order_no_trump";
            playing.adMap.get(1).noTrump = true;
            playing.bidButton3.setBackgroundResource(R.drawable.btn);
            playing.messageText.setVisibility(RelativeLayout.GONE);
            playing.messageText.setText(String.valueOf(""));
            if (playing.bidButton2.isEnabled())
            {
                playing.bidButton2.setBackgroundResource(R.drawable.btn);
            }
            else if (!playing.bidButton2.isEnabled())
            {
                playing.bidButton2.setBackgroundResource(R.drawable.btn);
            }
            if (playing.bidButton.isEnabled())
            {
                playing.bidButton.setBackgroundResource(R.drawable.btn);
            }
            else if (!playing.bidButton.isEnabled())
            {
                playing.bidButton.setBackgroundResource(R.drawable.btn);
            }
            playing.bottomUserInfoImage.setBackgroundResource(0);
            playing.bottomUserInfoImage.setVisibility(RelativeLayout.INVISIBLE);
        }
    }
}
