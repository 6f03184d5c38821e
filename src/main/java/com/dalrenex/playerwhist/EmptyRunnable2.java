package com.dalrenex.playerwhist;

/**
 * Posts EmptyUiRunnable, whose run has no body, to the UI thread.
 */
final class EmptyRunnable2 implements Runnable {
    private Playing playing;

    EmptyRunnable2(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        try {
            this.playing.runOnUiThread(new EmptyUiRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
