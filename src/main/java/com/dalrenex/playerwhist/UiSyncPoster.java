package com.dalrenex.playerwhist;

/**
 * Callable from any thread, because runOnUiThread moves resetRound onto the UI thread.
 */
final class UiSyncPoster implements Runnable {
    final Playingtwo activity;
    
    UiSyncPoster(Playingtwo paramView) { this.activity = paramView; }
    
    public final void run() {
        try {
            this.activity.runOnUiThread(new UiSyncTask(this));
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
