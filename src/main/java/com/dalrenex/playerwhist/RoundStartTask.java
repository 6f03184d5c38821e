/*
 * Starts the spinner, shows the trump display, clears and hides the middle card, and enables the
 * four suit buttons. It then adds one score row to bidEntries and rebuilds the score list adapter.
 * The first row is added when the list is empty; after that, one more row is added only the first
 * time bidCount passes one. Any exception is printed and stops the rest of the update.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import com.dalrenex.model.ScoreRow;

final class RoundStartTask implements Runnable {
    private ShowTableUiPoster parent;

    RoundStartTask(ShowTableUiPoster asd) {
        parent = asd;
    }

    public final void run() {
        try {
            parent.parent.activity.spinAnimator.start();
            parent.parent.activity.dealerImage.setVisibility(View.GONE);
            // The value NT shows centerText instead of hukumIcon, and both branches show
            // trumpFrame. A null trumpSuit throws here, so the catch skips everything after it.
            if (parent.parent.activity.gameState.trumpSuit.equals("NT")) {
                parent.parent.activity.centerText.setVisibility(View.VISIBLE);
                parent.parent.activity.trumpFrame.setVisibility(View.VISIBLE);
            } else {
                parent.parent.activity.hukumIcon.setVisibility(View.VISIBLE);
                parent.parent.activity.trumpFrame.setVisibility(View.VISIBLE);
            }

            // Animations on the middle card and the arrow are cleared before hukamMiddleBack is
            // hidden.
            if (parent.parent.activity.hukamMiddleBack.getAnimation() != null) {
                parent.parent.activity.hukamMiddleBack.clearAnimation();
            }

            if (parent.parent.activity.arrowImage.getAnimation() != null) {
                parent.parent.activity.arrowImage.clearAnimation();
            }

            parent.parent.activity.hukamMiddleBack.setVisibility(View.GONE);
            parent.parent.activity.hiddenPanel.setVisibility(View.GONE);
            parent.parent.activity.circuitButton.setEnabled(true);
            parent.parent.activity.kaaliButton.setEnabled(true);
            parent.parent.activity.fullyButton.setEnabled(true);
            parent.parent.activity.lalButton.setEnabled(true);
            // In whist_mode, bid selection starts at seat 1.
            if (parent.parent.activity.gameConfig.message.equals("whist_mode")) {
                Playingtwo.selectBid(parent.parent.activity, 1);
            }

            // When rows already exist, a row is added only if bidCount exceeds 1 and bidRaised is
            // still false. Setting bidRaised then blocks more rows while it stays true, so
            // bidCount values 2, 3 and 4 add one row in total.
            if (parent.parent.activity.bidEntries.size() != 0) {
                if (parent.parent.activity.bidCount > 1 && !parent.parent.activity.bidRaised) {
                    parent.parent.activity.bidRaised = true;
                    ScoreRow scoreentry;
                    (scoreentry = new ScoreRow()).setTarget(parent.parent.activity.gameConfig.message.equals("bidwhist_mode") ? "(-" + parent.parent.activity.selectedTable.getBidValue() + "/" + parent.parent.activity.selectedTable.getBidValue() + ")" : "(7)");
                    scoreentry.setTrump(parent.parent.activity.gameState.trumpSuit);
                    scoreentry.setMyPoints(0);
                    scoreentry.setOpponentPoints(0);
                    parent.parent.activity.bidEntries.add(scoreentry);
                    // A new BidAdapter is built and set each time a row is added, so the list
                    // redraws with it.
                    parent.parent.activity.scoreAdapter = parent.parent.activity.new BidAdapter();
                    parent.parent.activity.scoreList.setAdapter(parent.parent.activity.scoreAdapter);
                    return;
                }

                return;
            } else {
                // An empty list gets its first row with the same target text and zero points on
                // both sides.
                ScoreRow scoreentry1;
                (scoreentry1 = new ScoreRow()).setTrump(parent.parent.activity.gameState.trumpSuit);
                scoreentry1.setMyPoints(0);
                scoreentry1.setOpponentPoints(0);
                scoreentry1.setTarget(parent.parent.activity.gameConfig.message.equals("bidwhist_mode") ? "(-" + parent.parent.activity.selectedTable.getBidValue() + "/" + parent.parent.activity.selectedTable.getBidValue() + ")" : "(7)");
                parent.parent.activity.bidEntries.add(scoreentry1);
                parent.parent.activity.scoreAdapter = parent.parent.activity.new BidAdapter();
                parent.parent.activity.scoreList.setAdapter(parent.parent.activity.scoreAdapter);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
