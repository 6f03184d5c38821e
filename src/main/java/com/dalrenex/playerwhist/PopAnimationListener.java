/*
 * Hides the center card once its pop animation ends. Any animation still attached to centerCard is
 * cleared. Its constraints in tableLayout are then rewritten so that its top and left are tied to
 * itself with zero horizontal and vertical bias. Last, the card is set to GONE. An exception
 * anywhere in this is only printed, and nothing happens on start or repeat.
 */
package com.dalrenex.playerwhist;

import android.support.constraint.ConstraintSet;
import android.view.View;
import android.view.animation.Animation;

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
            // The set starts as a copy of tableLayout's current constraints, so applying it
            // changes only the center card's entries.
            ConstraintSet set = new ConstraintSet();
            set.clone(playing.tableLayout);
            set.connect(playing.centerCard.getId(), ConstraintSet.TOP, playing.centerCard.getId(), ConstraintSet.TOP, 0);
            set.connect(playing.centerCard.getId(), ConstraintSet.LEFT, playing.centerCard.getId(), ConstraintSet.LEFT, 0);
            set.setHorizontalBias(playing.centerCard.getId(), 0.0f);
            set.setVerticalBias(playing.centerCard.getId(), 0.0f);
            set.applyTo(playing.tableLayout);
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
