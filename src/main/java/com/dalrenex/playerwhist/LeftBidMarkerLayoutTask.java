package com.dalrenex.playerwhist;

final class LeftBidMarkerLayoutTask implements Runnable {
    private Playing playing;

    LeftBidMarkerLayoutTask(Playing playing) {
        this.playing = playing;
    }

    /**
     * Fills endX and cardOffsetY from avatarTop through getAbsoluteLeft and getAbsoluteTop.
     */
    public final void run() {
        this.playing.endX = this.playing.getAbsoluteLeft(this.playing.avatarTop);
        this.playing.cardOffsetY = this.playing.getAbsoluteTop(this.playing.avatarTop);
    }
}
