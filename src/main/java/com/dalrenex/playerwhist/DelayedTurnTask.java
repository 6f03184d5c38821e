/*
 * Task object holding the Playing instance it was constructed with.
 */
package com.dalrenex.playerwhist;

final class DelayedTurnTask implements Runnable {
    private Playing playing;

    DelayedTurnTask(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void run() {
    }
}
