/*
 * Posts a UiStartTask built with this task to Playingtwo's UI thread, so the work can start from
 * any thread; failures are printed.
 */
package com.dalrenex.playerwhist;

final class ResultDelayTask implements Runnable {
    final Playingtwo activity;
    
    ResultDelayTask(Playingtwo paramView) { this.activity = paramView; }
    
    public final void run() {
        try {
            this.activity.runOnUiThread(new UiStartTask(this));
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
