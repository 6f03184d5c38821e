package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;

/**
 * When an animation ends, resets centerCard's entries in a constraint set built from tableLayout,
 * then hides the card.
 */
final class PopAnimationListener implements Animation.AnimationListener
{
    private Playing playing;
    
    PopAnimationListener(Playing activity)
    {
        playing = activity;
    }
    
    public final void onAnimationEnd(Animation animation)
    {
        try
        {
            if (playing.centerCard.getAnimation() != null)
            {
                playing.centerCard.clearAnimation();
            }
            // Set a fills the set from tableLayout before centerCard's entries are edited, so this
            // order must hold.
            android.support.constraint.c set = new android.support.constraint.c();
            set.a(playing.tableLayout);
            set.a(playing.centerCard.getId(), 3, playing.centerCard.getId(), 3, 0);
            set.a(playing.centerCard.getId(), 1, playing.centerCard.getId(), 1, 0);
            set.a(playing.centerCard.getId(), 0.0f);
            set.b(playing.centerCard.getId(), 0.0f);
            set.b(playing.tableLayout);
            // If any earlier call throws, the card is never set GONE.
            playing.centerCard.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public final void onAnimationRepeat(Animation animation)
    {
        
    }
    
    public final void onAnimationStart(Animation animation)
    {
        
    }
}
