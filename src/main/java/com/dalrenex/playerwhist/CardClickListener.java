/*
 * Plays a card from the hand when one of cardViews2 is tapped. The 500 ms debounce stamp
 * lastTapTime2 is shared with CardTouchListener. For the tapped view's index, the click sound
 * plays and moveCardToTable(false, index) is called.
 */
package com.dalrenex.playerwhist;

import android.os.SystemClock;
import android.view.View;

final class CardClickListener implements android.view.View.OnClickListener
{
    private Playing playing;
    
    CardClickListener(Playing activity)
    {
        playing = activity;
    }
    
    public final void onClick(View view)
    {
        // Ignore taps that follow the previous one within 500 ms
        if (SystemClock.elapsedRealtime() - playing.lastTapTime2 < 500L)
        {
            return;
        }
        // The stamp is updated even when the view matches none of cardViews2.
        playing.lastTapTime2 = SystemClock.elapsedRealtime();
        for (int i = 0; i < playing.cardViews2.length; i++)
        {
            if (view == playing.cardViews2[i])
            {
                playing.soundPlayer.playCardSound();
                playing.moveCardToTable(false, i);
            }
        }
    }
}
