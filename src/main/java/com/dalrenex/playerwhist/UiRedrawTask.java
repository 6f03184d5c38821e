package com.dalrenex.playerwhist;

final class UiRedrawTask implements Runnable {
    private UiRedrawPoster poster;
    
    UiRedrawTask(UiRedrawPoster paramPoster) { this.poster = paramPoster; }
    
    /**
     * Runs on the UI thread after UiRedrawPoster posts it, and resets the round.
     */
    public final void run() { this.poster.activity.resetRound(); }
}
