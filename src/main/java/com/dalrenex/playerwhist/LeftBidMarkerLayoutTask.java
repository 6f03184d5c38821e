package com.dalrenex.playerwhist;

final class LeftBidMarkerLayoutTask implements Runnable {
    private Playing playing;

    LeftBidMarkerLayoutTask(Playing playing) {
        this.playing = playing;
    }

    /**
     * Fills endX and cardOffsetY from avatarTop through Playing.access$2800 and access$3700.
     */
    public final void run() {
        this.playing.endX = Playing.access$2800(this.playing, this.playing.avatarTop);
        this.playing.cardOffsetY = Playing.access$3700(this.playing, this.playing.avatarTop);
    }
}
