/*
 * Each click plays the click sound and then toggles the Playing screen's bid panel between shown
 * and gone. Showing the panel also raises it above its sibling views.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.widget.RelativeLayout;

final class ActionButtonClickListener implements View.OnClickListener
{
    private Playing playing;
    
    ActionButtonClickListener(Playing activity)
    {
        playing = activity;
    }
    
    public final void onClick(View view)
    {
        playing.soundPlayer.playClickSound();
        if (playing.bidLayout.getVisibility() == RelativeLayout.VISIBLE)
        {
            playing.bidLayout.setVisibility(RelativeLayout.GONE);
        }
        else
        {
            playing.bidLayout.setVisibility(RelativeLayout.VISIBLE);
            // Raises the panel within its parent so views drawn later do not cover it.
            playing.bidLayout.bringToFront();
        }
    }
}
