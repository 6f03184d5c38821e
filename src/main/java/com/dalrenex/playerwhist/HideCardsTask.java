package com.dalrenex.playerwhist;

final class HideCardsTask implements Runnable {
    private HideCardsUiPoster parent;

    HideCardsTask(HideCardsUiPoster asd) {
        parent = asd;
    }

    public final void run() {
        // Clears a running animation if one is attached, then hides the card back and hands the
        // turn to the player.
        if (parent.activity.cardBackC.getAnimation() != null) {
            parent.activity.cardBackC.clearAnimation();
        }

        parent.activity.cardBackC.setVisibility(8);
        parent.activity.bottomSeatImage.setVisibility(8);
        parent.activity.isPlayerTurn = true;
        parent.activity.bigCardImage.setEnabled(true);
    }
}
