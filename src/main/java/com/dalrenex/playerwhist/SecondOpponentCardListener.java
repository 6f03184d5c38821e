/*
 * Swaps one card view for another on a Playingtwo screen once an animation ends. bottomCardView
 * leaves the layout, and topCard is shown and placed over its siblings. The activity then restacks
 * its cards with bringCardsToFront. The start and repeat events do nothing.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;

final class SecondOpponentCardListener implements Animation.AnimationListener
{
    private Playingtwo activity;

    SecondOpponentCardListener(Playingtwo main)
    {
        activity = main;
    }

    /**
     * The revealed view is raised first, then bringCardsToFront runs so its stacking is applied
     * last. Errors are only printed.
     */
    public final void onAnimationEnd(Animation animation)
    {
        try
        {
            activity.bottomCardView.setVisibility(View.GONE);
            activity.topCard.setVisibility(View.VISIBLE);
            activity.topCard.bringToFront();
            // bottomFrame2 is redrawn so the change in visibility and stacking shows at once.
            activity.bottomFrame2.invalidate();
            activity.bringCardsToFront();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }
}
