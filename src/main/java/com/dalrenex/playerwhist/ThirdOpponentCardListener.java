/*
 * When its animation ends, swaps the card back cardBackB for the face-up rightCard and raises that
 * card above its siblings. It then redraws bottomFrame2 and calls bringCardsToFront so the other
 * cards stay on top. Exceptions are printed and ignored, and the start and repeat callbacks do
 * nothing.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;

final class ThirdOpponentCardListener implements Animation.AnimationListener
{
    private Playingtwo activity;

    ThirdOpponentCardListener(Playingtwo main)
    {
        activity = main;
    }

    public final void onAnimationEnd(Animation animation)
    {
        try
        {
            activity.cardBackB.setVisibility(View.GONE);
            activity.rightCard.setVisibility(View.VISIBLE);
            activity.rightCard.bringToFront();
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
