package com.dalrenex.playerwhist;

// Ends the round, then starts a trick from 0.
final class ResetRoundRunnable implements Runnable {
    private Playing playing;

    ResetRoundRunnable(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void run() {
        playing.applyTrumpAndKitty();
        Playing.resumeTurn(playing, 0);
    }
}
