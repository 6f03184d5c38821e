/*
 * Stops and hides cardBackC and the bottom seat image, then hands the turn to the player by
 * setting isPlayerTurn and enabling bottomUserImage.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class HideCardsTask implements Runnable {
    private HideCardsUiPoster parent;

    HideCardsTask(HideCardsUiPoster asd) {
        parent = asd;
    }

    public final void run() {
        if (parent.activity.cardBackC.getAnimation() != null) {
            parent.activity.cardBackC.clearAnimation();
        }

        parent.activity.cardBackC.setVisibility(View.GONE);
        parent.activity.bottomSeatImage.setVisibility(View.GONE);
        parent.activity.isPlayerTurn = true;
        parent.activity.bottomUserImage.setEnabled(true);
    }
}
