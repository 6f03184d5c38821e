/*
 * Passes Playingtwo's shared arrowImage from one animation to the next. This object holds the
 * layout params that decide where the arrow rests once the animation it listens to is over, and
 * the shared fadeAnimation runs from there. Nothing happens on start or repeat.
 */
package com.dalrenex.playerwhist;

import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Same as BottomAnimationListener: on flip end, moves arrowImage to its own layoutParams and starts
 * fadeAnimation.
 */
final class RightAnimationListener implements Animation.AnimationListener {
    private Playingtwo game;
    private FrameLayout.LayoutParams layoutParams;

    RightAnimationListener(final Playingtwo game, final FrameLayout.LayoutParams layoutParams) {
        super();
        this.game = game;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        try {
            if (this.game.arrowImage.getAnimation() != null) {
                this.game.arrowImage.clearAnimation();
            }
            // The params are the object given to the constructor, so the arrow's resting place is
            // fixed when the listener is made.
            this.game.arrowImage.setLayoutParams(this.layoutParams);
            this.game.arrowImage.startAnimation(this.game.fadeAnimation);
        }
        catch (Exception ex) {
            // A failure, such as a missing arrowImage or fadeAnimation, is only printed and the
            // game carries on without the fade.
            ex.printStackTrace();
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
