package com.dalrenex.playerwhist;

final class UiStartTask implements Runnable {
    private UiStartPoster poster;
    
    UiStartTask(UiStartPoster paramPoster) { this.poster = paramPoster; }
    
    /**
     * Runs on the UI thread after UiStartPoster posts it, and starts a new round.
     */
    public final void run() { Playingtwo.startNewRound(this.poster.activity); }
}
