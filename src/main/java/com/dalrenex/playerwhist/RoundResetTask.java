package com.dalrenex.playerwhist;

final class RoundResetTask implements Runnable {
    private RoundResetUiPoster parent;

    RoundResetTask(RoundResetUiPoster poster) {
        parent = poster;
    }

    /**
     * isPlayerTurn is set before anything else. The card back and kitty panels are hidden, and the
     * bid button is left disabled.
     */
    public final void run() {
        parent.activity.isPlayerTurn = true;
        if (parent.activity.cardBackC.getAnimation() != null) {
            parent.activity.cardBackC.clearAnimation();
        }

        parent.activity.cardBackC.setVisibility(8);
        parent.activity.bottomSeatImage.setVisibility(8);
        parent.activity.showSeatIndicator(parent.activity.gameState.currentTurn);
        parent.activity.kittyPanelLeft.setVisibility(8);
        parent.activity.kittyPanelRight.setVisibility(8);
        parent.activity.kittyPanelTop.setVisibility(8);
        parent.activity.bottomUserInfoLinear.setVisibility(8);
        parent.activity.updateHandImages(true, false);
        Playingtwo.showChoosingKitty(parent.activity, 4);
        parent.activity.bigCardImage.setEnabled(true);
        parent.activity.resetBidButtons(true);
        parent.activity.bidButton.setBackgroundResource(R.drawable.btn);
        parent.activity.bidButton.setEnabled(false);
        Playingtwo.selectBid(parent.activity, parent.activity.gameState.currentTurn);
    }
}
