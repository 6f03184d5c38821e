package com.dalrenex.playerwhist;

final class UiStartTask implements Runnable {
    private ResultDelayTask poster;
    
    UiStartTask(ResultDelayTask paramPoster) { this.poster = paramPoster; }
    
    /**
     * Runs on the UI thread after ResultDelayTask posts it, and starts a new round.
     */
    public final void run() { Playingtwo.startNewRoundCountdown(this.poster.activity); }
}
