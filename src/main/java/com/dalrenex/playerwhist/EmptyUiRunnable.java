/*
 * UI-thread step posted by DelayedTurnRunnable, whose run method performs no action.
 */
package com.dalrenex.playerwhist;

final class EmptyUiRunnable implements Runnable {
    private DelayedTurnRunnable source;

    EmptyUiRunnable(DelayedTurnRunnable source) {
        this.source = source;
    }

    public final void run() {
    }
}
