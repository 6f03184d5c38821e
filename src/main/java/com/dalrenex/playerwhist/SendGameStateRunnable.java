/*
 * Runnable that passes the code 1017 with the text "GS" to the activity's sendMessageToHandler,
 * printing any exception instead of propagating it.
 */
package com.dalrenex.playerwhist;

final class SendGameStateRunnable implements Runnable {
    private Playingtwo activity;
    
    SendGameStateRunnable(Playingtwo paramView) { this.activity = paramView; }
    
    public final void run() {
        try {
            this.activity.sendMessageToHandler(1017, "GS");
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
