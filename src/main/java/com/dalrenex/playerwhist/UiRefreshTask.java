package com.dalrenex.playerwhist;

final class UiRefreshTask implements Runnable {
    private Seat3TrickCollectedTask poster;
    
    UiRefreshTask(Seat3TrickCollectedTask paramPoster) { this.poster = paramPoster; }
    
    /**
     * Runs on the UI thread after Seat3TrickCollectedTask posts it, and resets the round.
     */
    public final void run() { this.poster.activity.resetRound(); }
}
