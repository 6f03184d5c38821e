/*
 * When an animation ends, hides bottomCardBack, shows and raises rightCardView, and redraws
 * bottomFrame2 before the activity restacks its cards.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;

final class FirstOpponentCardListener implements Animation.AnimationListener
{
    private Playingtwo activity;

    FirstOpponentCardListener(Playingtwo main)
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
            // GONE rather than INVISIBLE, so the back card also gives up its space in the layout.
            activity.bottomCardBack.setVisibility(View.GONE);
            activity.rightCardView.setVisibility(View.VISIBLE);
            activity.rightCardView.bringToFront();
            // Asks bottomFrame2 to redraw with the changed visibility and order.
            activity.bottomFrame2.invalidate();
            activity.bringCardsToFront();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Only the end matters; repeat and start do nothing.
     */
    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }
}
