/*
 * Posts a UiRefreshTask built with this task to Playingtwo's UI thread, so the work can start from
 * any thread; failures are only printed.
 */
package com.dalrenex.playerwhist;

final class Seat3TrickCollectedTask implements Runnable {
    final Playingtwo activity;
    
    Seat3TrickCollectedTask(Playingtwo paramView) { this.activity = paramView; }
    
    public final void run() {
        try {
            this.activity.runOnUiThread(new UiRefreshTask(this));
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
