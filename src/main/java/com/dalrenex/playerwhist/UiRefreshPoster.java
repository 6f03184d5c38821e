package com.dalrenex.playerwhist;

/**
 * Callable from any thread, because runOnUiThread moves resetRound onto the UI thread.
 */
final class UiRefreshPoster implements Runnable {
    final Playingtwo activity;
    
    UiRefreshPoster(Playingtwo paramView) { this.activity = paramView; }
    
    public final void run() {
        try {
            this.activity.runOnUiThread(new UiRefreshTask(this));
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
