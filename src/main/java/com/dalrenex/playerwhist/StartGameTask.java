package com.dalrenex.playerwhist;

/**
 * Posts the draw for the first turn to the UI thread through MenuUiRunnable.
 */
final class StartGameTask implements Runnable {
    final Playing playing;

    StartGameTask(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        try {
            this.playing.runOnUiThread(new MenuUiRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
