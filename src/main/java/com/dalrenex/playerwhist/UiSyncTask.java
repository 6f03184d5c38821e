package com.dalrenex.playerwhist;

final class UiSyncTask implements Runnable {
    private Seat4TrickCollectedTask poster;
    
    UiSyncTask(Seat4TrickCollectedTask paramPoster) { this.poster = paramPoster; }
    
    /**
     * Runs on the UI thread after Seat4TrickCollectedTask posts it, and resets the round.
     */
    public final void run() { this.poster.activity.resetRound(); }
}
