package com.dalrenex.playerwhist;

// Schedules the next bid turn on the UI thread.
final class TrickRunnable implements Runnable {
    final Playing playing;

    TrickRunnable(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void run() {
        playing.runOnUiThread(new TrickInnerRunnable(this));
    }
}
