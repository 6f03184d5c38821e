package com.dalrenex.playerwhist;

final class UiTickTask implements Runnable {
    private ResumePlayRunnable poster;
    
    UiTickTask(ResumePlayRunnable paramPoster) { this.poster = paramPoster; }
    
    /**
     * Runs on the UI thread after ResumePlayRunnable posts it, and begins a trick.
     */
    public final void run() { this.poster.activity.beginTrick(); }
}
