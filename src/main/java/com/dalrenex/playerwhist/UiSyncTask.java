package com.dalrenex.playerwhist;

final class UiSyncTask implements Runnable {
    private UiSyncPoster poster;
    
    UiSyncTask(UiSyncPoster paramPoster) { this.poster = paramPoster; }
    
    /**
     * Runs on the UI thread after UiSyncPoster posts it, and resets the round.
     */
    public final void run() { this.poster.activity.resetRound(); }
}
