/*
 * Shows the round countdown on the UI thread. Once the count drops below zero it stops the timer.
 * In autoPlay it then shows the turn-deciding hint with the exit button; otherwise, after 1200 ms,
 * it begins the next trick or starts a new game.
 */
package com.dalrenex.playerwhist;

import android.os.Handler;
import android.view.View;

final class RoundCountdownUpdater implements Runnable {
    final RoundCountdownTask timerTask;

    RoundCountdownUpdater(final RoundCountdownTask timerTask) {
        super();
        this.timerTask = timerTask;
    }

    @Override
    public final void run() {
        // The count drops below zero on the tick that goes from 0 to -1, so a start value of 5
        // shows 4, 3, 2, 1 and 0 before this runs.
        if (this.timerTask.game.countdownSeconds < 0) {
            // Nulling the timer after cancel means a later pass below zero finds no timer and
            // skips the cancel.
            if (this.timerTask.game.roundTimer != null) {
                this.timerTask.game.roundTimer.cancel();
                this.timerTask.game.roundTimer = null;
            }
            this.timerTask.game.messageText2.setVisibility(View.GONE);
            if (this.timerTask.game.autoPlay) {
                this.timerTask.game.hintTarget = 1;
                this.timerTask.game.buttonFrame.setVisibility(View.VISIBLE);
                this.timerTask.game.exitButton.setVisibility(View.VISIBLE);
                this.timerTask.game.exitButton.setEnabled(true);
                this.timerTask.game.bidInfoText.setText(String.valueOf("To decide turn, All player will get 1 card."));
            }
            else {
                try {
                    // awaitingPlay, set by RoundEndTask, selects the next-trick path; otherwise a
                    // new game starts.
                    if (this.timerTask.game.awaitingPlay) {
                        new Handler().postDelayed(new NextRoundDelayTask(this), 1200L);
                    }
                    else {
                        new Handler().postDelayed(new NewGameDelayTask(this), 1200L);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // This runs after the branch as well, so the text also receives the negative count even
        // though messageText2 was just hidden.
        this.timerTask.game.messageText2.setText(String.valueOf("New round will start in " + this.timerTask.game.countdownSeconds));
    }
}
