/*
 * Stops, hides and resizes the arrow image, then shows hukamMiddleBack and grows it from nothing
 * to full size about its centre over half a second, with hiddenPanel hidden.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

final class PlayedCardScaleTask implements Runnable
{
    private HukamSendTask parent;

    PlayedCardScaleTask(HukamSendTask asd)
    {
        parent = asd;
    }

    public final void run()
    {
        if (parent.activity.arrowImage.getAnimation() != null)
        {
            parent.activity.arrowImage.clearAnimation();
        }

        parent.activity.arrowImage.setVisibility(View.GONE);
        // Width is 370/1280 of the screen width and height keeps a 370 by 110 ratio. A 1280-wide
        // screen gives 370 by 110, and a 640-wide screen gives 185 by 55.
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams((parent.activity.gameConfig.screenWidth * 370) / 1280, ((370 * parent.activity.gameConfig.screenWidth / 1280) * 110) / 370);
        parent.activity.arrowImage.setLayoutParams(layoutparams);

        ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleanimation.setDuration(500L);
        scaleanimation.setFillAfter(false);
        parent.activity.hukamMiddleBack.setVisibility(View.VISIBLE);
        parent.activity.hiddenPanel.setVisibility(View.GONE);
        parent.activity.hukamMiddleBack.startAnimation(scaleanimation);
    }
}
