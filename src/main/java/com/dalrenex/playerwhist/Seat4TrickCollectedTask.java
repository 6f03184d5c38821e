/*
 * Posts a UiSyncTask built with this task to Playingtwo's UI thread, so the work can start from
 * any thread; failures are printed.
 */
package com.dalrenex.playerwhist;

final class Seat4TrickCollectedTask implements Runnable {
    final Playingtwo activity;
    
    Seat4TrickCollectedTask(Playingtwo paramView) { this.activity = paramView; }
    
    public final void run() {
        try {
            this.activity.runOnUiThread(new UiSyncTask(this));
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
