/*
 * Finishes a center-card move on Playing's table: when the animation ends, any animation still on
 * centerCard is cleared and the given ConstraintSet is applied to tableLayout, so the card's final
 * place comes from layout rather than from the animation. Exceptions are printed and swallowed.
 */
package com.dalrenex.playerwhist;

import android.support.constraint.ConstraintSet;
import android.view.animation.Animation;

final class FromRightAnimationListener implements Animation.AnimationListener
{
    private Playing playing;
    private ConstraintSet constraints;
    
    FromRightAnimationListener(Playing activity, ConstraintSet constraints)
    {
        playing = activity;
        this.constraints = constraints;
    }
    
    public final void onAnimationEnd(Animation animation)
    {
        try
        {
            if (playing.centerCard.getAnimation() != null)
            {
                playing.centerCard.clearAnimation();
            }
            constraints.applyTo(playing.tableLayout);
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
