/*
 * When the animation it listens to ends, moves arrowImage to the given layout params and starts
 * the game's fadeAnimation on it. The start and repeat callbacks do nothing.
 */
package com.dalrenex.playerwhist;

import android.view.animation.Animation;
import android.widget.FrameLayout;

final class BottomAnimationListener implements Animation.AnimationListener {
    private Playingtwo game;
    private FrameLayout.LayoutParams layoutParams;

    BottomAnimationListener(final Playingtwo game, final FrameLayout.LayoutParams layoutParams) {
        super();
        this.game = game;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        try {
            // Any animation still attached to the arrow is cleared before the move.
            if (this.game.arrowImage.getAnimation() != null) {
                this.game.arrowImage.clearAnimation();
            }
            // The params are applied before the fade starts, so the fade plays at the new
            // position.
            this.game.arrowImage.setLayoutParams(this.layoutParams);
            this.game.arrowImage.startAnimation(this.game.fadeAnimation);
        }
        catch (Exception ex) {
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
