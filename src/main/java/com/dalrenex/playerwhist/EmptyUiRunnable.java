package com.dalrenex.playerwhist;

final class EmptyUiRunnable implements Runnable {
    private EmptyRunnable2 source;

    EmptyUiRunnable(EmptyRunnable2 source) {
        this.source = source;
    }

    /**
     * Has no body, so posting it changes no state.
     */
    public final void run() {
    }
}
