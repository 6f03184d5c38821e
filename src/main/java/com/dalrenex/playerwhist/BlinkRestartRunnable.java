package com.dalrenex.playerwhist;

// Re-applies the trump background after the blink animation ends.
final class BlinkRestartRunnable implements Runnable {
    private TrumpBlinkListener owner;

    BlinkRestartRunnable(TrumpBlinkListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.playing.applyTrumpBackground();
    }
}
