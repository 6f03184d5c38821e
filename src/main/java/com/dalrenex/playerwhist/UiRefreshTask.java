package com.dalrenex.playerwhist;

final class UiRefreshTask implements Runnable {
    private UiRefreshPoster poster;
    
    UiRefreshTask(UiRefreshPoster paramPoster) { this.poster = paramPoster; }
    
    /**
     * Runs on the UI thread after UiRefreshPoster posts it, and resets the round.
     */
    public final void run() { this.poster.activity.resetRound(); }
}
