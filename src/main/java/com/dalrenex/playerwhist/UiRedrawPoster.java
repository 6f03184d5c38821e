package com.dalrenex.playerwhist;

/**
 * Callable from any thread, because runOnUiThread moves resetRound onto the UI thread.
 */
final class UiRedrawPoster implements Runnable {
    final Playingtwo activity;
    
    UiRedrawPoster(Playingtwo paramView) { this.activity = paramView; }
    
    public final void run() {
        try {
            this.activity.runOnUiThread(new UiRedrawTask(this));
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
