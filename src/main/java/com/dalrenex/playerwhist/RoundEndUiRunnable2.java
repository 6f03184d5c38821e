package com.dalrenex.playerwhist;

import android.view.View;

import com.utils.PreferenceManager;

final class RoundEndUiRunnable2 implements Runnable {
    private RoundEndRunnable2 source;

    RoundEndUiRunnable2(RoundEndRunnable2 source) {
        this.source = source;
    }

    public final void run() {
        try {
            if (!this.source.playing.isFinishing()) {
                this.source.playing.showHand(false, false);
                this.source.playing.winnerFrame.setVisibility(View.INVISIBLE);
                // The whole condition reduces to bidCount == 13. Only then is the result recorded
                // and tableBet chips deducted.
                if ((this.source.playing.leaderSeat == 13 || this.source.playing.bidCount == 13) && this.source.playing.bidCount == 13) {
                    this.source.playing.userDatabase.updateChips(PreferenceManager.getStoredUserId(), Playing.tableBet, false);
                    Playing.sendDashboardRefresh(this.source.playing);
                    // Deducts Playing.tableBet from the stored chip balance. For example,
                    // 500 chips and 50 leave 450.
                    PreferenceManager.setChips(PreferenceManager.getChips() - Playing.tableBet);
                }
                Playing.showGameResult(this.source.playing);
                Playing.notifyScoreboard();
                // Set only after the scores are updated.
                this.source.playing.awaitingKitty = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
