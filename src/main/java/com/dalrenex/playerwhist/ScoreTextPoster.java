/*
 * Runnable that may run off the UI thread and hands the score-label update to ScoreTextTask on the
 * activity's UI thread, printing any exception.
 */
package com.dalrenex.playerwhist;

final class ScoreTextPoster implements Runnable {
    final Playingtwo activity;
    
    ScoreTextPoster(Playingtwo paramView) { this.activity = paramView; }
    
    public final void run() {
        try {
            this.activity.runOnUiThread(new ScoreTextTask(this));
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
