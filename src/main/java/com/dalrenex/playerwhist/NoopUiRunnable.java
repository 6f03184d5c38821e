/*
 * UI-thread step posted by NextStepRunnable, whose run method takes no action.
 */
package com.dalrenex.playerwhist;

final class NoopUiRunnable implements Runnable {
    private NextStepRunnable source;

    NoopUiRunnable(NextStepRunnable source) {
        this.source = source;
    }

    public final void run() {
    }
}
