package com.dalrenex.playerwhist;

final class PhaseRunnable implements Runnable {
    private UiPostRunnable parent = null;

    PhaseRunnable(UiPostRunnable uiPostRunnable) {
        this.parent = uiPostRunnable;
    }

    /**
     * Runs on the UI thread through UiPostRunnable and passes 4 to endRoundDelayed.
     */
    public final void run() {
        Playing.endRoundDelayed(this.parent.playing, 4);
    }
}
