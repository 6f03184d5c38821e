package com.dalrenex.playerwhist;

final class LeftBidMarkerLayoutTask implements Runnable {
    private Playing playing;

    LeftBidMarkerLayoutTask(Playing playing) {
        this.playing = playing;
    }

    /**
     * Fills endX and cardOffsetY from topCardTop through getAbsoluteLeft and getAbsoluteTop.
     */
    public final void run() {
        this.playing.endX = this.playing.getAbsoluteLeft(this.playing.topCardTop);
        this.playing.cardOffsetY = this.playing.getAbsoluteTop(this.playing.topCardTop);
    }
}
