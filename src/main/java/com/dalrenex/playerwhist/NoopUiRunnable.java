package com.dalrenex.playerwhist;

final class NoopUiRunnable implements Runnable {
    private NoopRunnable source;

    NoopUiRunnable(NoopRunnable source) {
        this.source = source;
    }

    /**
     * Has no body, so posting it changes no state.
     */
    public final void run() {
    }
}
