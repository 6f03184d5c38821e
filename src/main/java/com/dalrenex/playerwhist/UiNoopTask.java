/*
 * Runnable whose run does nothing; it only holds a reference to its HukamHandlerTask.
 */
package com.dalrenex.playerwhist;

final class UiNoopTask implements Runnable {
    private HukamHandlerTask poster;
    
    UiNoopTask(HukamHandlerTask paramPoster) { this.poster = paramPoster; }
    
    public final void run() {}
}
