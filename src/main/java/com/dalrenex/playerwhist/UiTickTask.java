package com.dalrenex.playerwhist;

final class UiTickTask implements Runnable {
    private UiTickPoster poster;
    
    UiTickTask(UiTickPoster paramPoster) { this.poster = paramPoster; }
    
    /**
     * Runs on the UI thread after UiTickPoster posts it, and begins a trick.
     */
    public final void run() { this.poster.activity.beginTrick(); }
}
