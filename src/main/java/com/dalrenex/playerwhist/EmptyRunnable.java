package com.dalrenex.playerwhist;

/**
 * Its run method has no effect.
 */
final class EmptyRunnable implements Runnable {
    private Playing playing;

    EmptyRunnable(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void run() {
    }
}
