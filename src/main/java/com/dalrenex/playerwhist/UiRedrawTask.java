package com.dalrenex.playerwhist;

final class UiRedrawTask implements Runnable {
    private Seat2TrickCollectedTask poster;
    
    UiRedrawTask(Seat2TrickCollectedTask paramPoster) { this.poster = paramPoster; }
    
    /**
     * Runs on the UI thread after Seat2TrickCollectedTask posts it, and resets the round.
     */
    public final void run() { this.poster.activity.resetRound(); }
}
