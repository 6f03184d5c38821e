/*
 * Last step of the trump reveal, run on the UI thread. It clears the animations left on centerCard
 * and frameSlot2, hides both views, shows trumpInfoFrame and records the trump in a new ScoreRow
 * added to bidRows. A row is added when bidRows is empty, or once more when bidsPlaced is above 1
 * and hasShownSummary is still false. After each add, cardListView gets a new RoundAdapter.
 * Exceptions are printed and swallowed.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import com.dalrenex.model.ScoreRow;

final class AddBidRowRunnable implements Runnable {
    /**
     * Reaches Playing through ShowBidRunnable and then HukamRunnable, as parent.parent.playing.
     */
    private ShowBidRunnable parent = null;

    AddBidRowRunnable(ShowBidRunnable showBidRunnable) {
        this.parent = showBidRunnable;
    }

    public final void run() {
        try {
            this.parent.parent.playing.gameState.trumpSuit.equals("NT");
            this.parent.parent.playing.trumpInfoFrame.setVisibility(View.VISIBLE);
            // Animations are cleared before the views are set GONE so that neither view is still
            // animating when hidden. TrumpTranslateRunnable's 500 ms slide on frameSlot2 starts
            // 500 ms before this step.
            if (this.parent.parent.playing.frameSlot2.getAnimation() != null) {
                this.parent.parent.playing.frameSlot2.clearAnimation();
            }
            if (this.parent.parent.playing.centerCard.getAnimation() != null) {
                this.parent.parent.playing.centerCard.clearAnimation();
            }
            this.parent.parent.playing.centerCard.setVisibility(View.GONE);
            this.parent.parent.playing.frameSlot2.setVisibility(View.GONE);
            // Only in "whist_mode" is resumeTurn called with 1, before any row is added.
            if (this.parent.parent.playing.gameSettings.message.equals("whist_mode")) {
                Playing.resumeTurn(this.parent.parent.playing, 1);
            }
            // The first row of the list is made here. The return skips the second check, so one
            // call adds at most one row.
            if (this.parent.parent.playing.bidRows.size() == 0) {
                ScoreRow scoreEntry = new ScoreRow();
                scoreEntry.setTrump(this.parent.parent.playing.gameState.trumpSuit);
                scoreEntry.setMyPoints(0);
                scoreEntry.setOpponentPoints(0);
                if (this.parent.parent.playing.gameSettings.message.equals("bidwhist_mode")) {
                    // In bidwhist_mode the target shows both signs, e.g. points 7 gives "(-7/7)";
                    // other modes show just "7".
                    scoreEntry.setTarget("(-" + this.parent.parent.playing.selectedTable.getPoints() + "/" + this.parent.parent.playing.selectedTable.getPoints() + ")");
                } else {
                    scoreEntry.setTarget(String.valueOf(this.parent.parent.playing.selectedTable.getPoints()));
                }
                this.parent.parent.playing.bidRows.add(scoreEntry);
                this.parent.parent.playing.cardAdapter = this.parent.parent.playing.new RoundAdapter();
                this.parent.parent.playing.cardListView.setAdapter(this.parent.parent.playing.cardAdapter);
                return;
            }
            // The flag is set before the row is added, so this second row appears only once until
            // GameMessageHandler's 22222 path clears hasShownSummary.
            if (this.parent.parent.playing.bidsPlaced > 1 && !this.parent.parent.playing.hasShownSummary) {
                this.parent.parent.playing.hasShownSummary = true;
                ScoreRow scoreEntry2 = new ScoreRow();
                if (this.parent.parent.playing.gameSettings.message.equals("bidwhist_mode")) {
                    scoreEntry2.setTarget("(-" + this.parent.parent.playing.selectedTable.getPoints() + "/" + this.parent.parent.playing.selectedTable.getPoints() + ")");
                } else {
                    scoreEntry2.setTarget(String.valueOf(this.parent.parent.playing.selectedTable.getPoints()));
                }
                scoreEntry2.setTrump(this.parent.parent.playing.gameState.trumpSuit);
                scoreEntry2.setMyPoints(0);
                scoreEntry2.setOpponentPoints(0);
                this.parent.parent.playing.bidRows.add(scoreEntry2);
                this.parent.parent.playing.cardAdapter = this.parent.parent.playing.new RoundAdapter();
                this.parent.parent.playing.cardListView.setAdapter(this.parent.parent.playing.cardAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
