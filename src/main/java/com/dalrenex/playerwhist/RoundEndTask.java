/*
 * Ends a round on the UI thread. It hides the hand images and the bottom frame, charges the table
 * bet when bidRound is 13, shows the round result, notifies the scoreboard and sets awaitingPlay.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import com.utils.PreferenceManager;

final class RoundEndTask implements Runnable {
    private GameOverTask dispatcher;

    RoundEndTask(final GameOverTask dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        try {
            if (!this.dispatcher.game.isFinishing()) {
                this.dispatcher.game.updateHandImages(false, false);
                this.dispatcher.game.bottomFrame.setVisibility(View.INVISIBLE);
                // Recording the result and deducting tableBet from coins happen only when
                // bidRound is 13.
                if ((this.dispatcher.game.leftBidRound == 13 || this.dispatcher.game.bidRound == 13) && this.dispatcher.game.bidRound == 13) {
                    // The loss is written to statsStore, the dashboard is refreshed, and the
                    // stored chip count drops by tableBet; for example, 5000 chips with a 500 bet
                    // leaves 4500.
                    this.dispatcher.game.statsStore.updateChips(PreferenceManager.getStoredUserId(), Playingtwo.tableBet, false);
                    Playingtwo.sendDashboardRefresh(this.dispatcher.game);
                    PreferenceManager.setChips(PreferenceManager.getChips() - Playingtwo.tableBet);
                }
                Playingtwo.showRoundResult(this.dispatcher.game);
                Playingtwo.notifyScoreboard();
                // With awaitingPlay set, RoundCountdownUpdater takes the next-trick path instead
                // of starting a new game when its countdown runs out.
                this.dispatcher.game.awaitingPlay = true;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
