/*
 * Slides hukamMiddleBack from its laid-out place onto suitIcon over half a second. The offset is
 * the difference between the two views' absolute left and top positions. Because fill-after is
 * off, the view snaps back to its own place once the animation finishes.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.TranslateAnimation;

final class CardTranslateTask implements Runnable
{
    private TranslateCardPoster parent;

    CardTranslateTask(TranslateCardPoster asd)
    {
        parent = asd;
    }

    public final void run()
    {
        // For example, suitIcon at left 300 and hukamMiddleBack at left 100 give a move of 200
        // pixels to the right.
        float f = parent.parent.activity.getAbsoluteLeft(parent.parent.activity.suitIcon) - parent.parent.activity.getAbsoluteLeft(parent.parent.activity.hukamMiddleBack);
        float f1 = parent.parent.activity.getAbsoluteTop(parent.parent.activity.suitIcon) - parent.parent.activity.getAbsoluteTop(parent.parent.activity.hukamMiddleBack);
        TranslateAnimation translateanimation = new TranslateAnimation(0.0F, f, 0.0F, f1);
        translateanimation.setDuration(500L);
        translateanimation.setFillAfter(false);
        parent.parent.activity.hiddenPanel.setVisibility(View.GONE);
        // Running animations on both views are cleared first, so the new translation starts from
        // the laid-out position.
        if (parent.parent.activity.hukamMiddleBack.getAnimation() != null)
        {
            parent.parent.activity.hukamMiddleBack.clearAnimation();
        }

        if (parent.parent.activity.arrowImage.getAnimation() != null)
        {
            parent.parent.activity.arrowImage.clearAnimation();
        }

        parent.parent.activity.hukamMiddleBack.startAnimation(translateanimation);
    }
}
