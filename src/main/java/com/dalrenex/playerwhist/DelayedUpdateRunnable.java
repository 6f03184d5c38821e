/*
 * Starts a new game for the held Playing; any exception is printed rather than propagated out of
 * run.
 */
package com.dalrenex.playerwhist;

final class DelayedUpdateRunnable implements Runnable {
    private Playing playing;

    DelayedUpdateRunnable(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void run() {
        try {
            Playing.startNewGame(playing);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
