/*
 * Posts a UiNoopTask built with this task to the activity's UI thread; an exception from posting
 * is printed and not rethrown.
 */
package com.dalrenex.playerwhist;

final class HukamHandlerTask implements Runnable {
    private Playingtwo activity;
    
    HukamHandlerTask(Playingtwo paramView) { this.activity = paramView; }
    
    public final void run() {
        try {
            this.activity.runOnUiThread(new UiNoopTask(this));
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
