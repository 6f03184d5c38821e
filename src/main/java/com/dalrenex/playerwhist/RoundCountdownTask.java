/*
 * A timer tick that lowers countdownSeconds by one on the timer thread. It then posts
 * RoundCountdownUpdater to the UI thread to act on the new value.
 */
package com.dalrenex.playerwhist;

import java.util.TimerTask;

final class RoundCountdownTask extends TimerTask {
    final Playingtwo game;

    RoundCountdownTask(final Playingtwo game) {
        super();
        this.game = game;
    }

    @Override
    public final void run() {
        --this.game.countdownSeconds;
        this.game.runOnUiThread(new RoundCountdownUpdater(this));
    }
}
