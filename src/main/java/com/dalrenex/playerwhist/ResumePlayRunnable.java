/*
 * Posts a UiTickTask built with this task to Playingtwo's UI thread, so the work can start from
 * any thread; failures are printed.
 */
package com.dalrenex.playerwhist;

final class ResumePlayRunnable implements Runnable {
    final Playingtwo activity;
    
    ResumePlayRunnable(Playingtwo paramView) { this.activity = paramView; }
    
    public final void run() {
        try {
            this.activity.runOnUiThread(new UiTickTask(this));
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
