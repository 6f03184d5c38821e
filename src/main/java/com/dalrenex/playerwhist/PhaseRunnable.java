package com.dalrenex.playerwhist;

final class PhaseRunnable implements Runnable {
    private UiPostRunnable parent = null;

    PhaseRunnable(UiPostRunnable uiPostRunnable) {
        this.parent = uiPostRunnable;
    }

    /**
     * Runs on the UI thread through UiPostRunnable and passes 4 to access$6200.
     */
    public final void run() {
        Playing.access$6200(this.parent.playing, 4);
    }
}
