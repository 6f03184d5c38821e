package com.dalrenex.playerwhist;

import android.view.animation.Animation;

final class CardFlipListener implements Animation.AnimationListener
{
    private Playingtwo activity;
    private int seat;

    CardFlipListener(Playingtwo main, int k)
    {
        activity = main;
        seat = k;
    }

    /**
     * flipPending is cleared before the call, so removeHandCard runs at most once per flag, even if
     * it throws.
     */
    public final void onAnimationEnd(Animation animation)
    {
        try
        {
            if (activity.flipPending)
            {
                activity.flipPending = false;
                Playingtwo.removeHandCard(activity, seat);
            }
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
