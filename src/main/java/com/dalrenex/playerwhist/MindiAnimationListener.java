/*
 * When the arrow's animation ends, hides arrowImage and gives it fresh FrameLayout params sized
 * from the screen height.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

final class MindiAnimationListener implements Animation.AnimationListener {
    private Playingtwo activity;
    
    MindiAnimationListener(Playingtwo paramView) { this.activity = paramView; }
    
    public final void onAnimationEnd(Animation paramAnimation) {
        try {
            if (this.activity.arrowImage.getAnimation() != null)
                this.activity.arrowImage.clearAnimation();
            this.activity.arrowImage.setVisibility(View.GONE);
            // Width is 514/1280 of the screen height and height keeps a 514:265 ratio, with
            // integer division: a height of 1280 gives 514 by 265, and 720 gives 289 by 148.
            int width = this.activity.gameConfig.screenHeight * 514 / 1280;
            int height = width * 265 / 514;
            // New params carry no margins or gravity, so any earlier placement is dropped.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            this.activity.arrowImage.setLayoutParams(params);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
    
    public final void onAnimationRepeat(Animation paramAnimation) {}
    
    public final void onAnimationStart(Animation paramAnimation) {}
}
