/*
 * On the UI thread it sets isBidding4 and enables bottomAvatar; GameMessageHandler's round resets
 * set both back to false and disabled.
 */
package com.dalrenex.playerwhist;

final class EnableRunnable implements Runnable {
    private EnableButtonRunnable parent = null;

    EnableRunnable(EnableButtonRunnable enableButtonRunnable) {
        this.parent = enableButtonRunnable;
    }

    public final void run() {
        this.parent.playing.isBidding4 = true;
        this.parent.playing.bottomAvatar.setEnabled(true);
    }
}
