package com.dalrenex.playerwhist;

final class LeftPassMarkerLayoutTask implements Runnable {
    private Playing playing;

    LeftPassMarkerLayoutTask(Playing playing) {
        this.playing = playing;
    }

    /**
     * Fills originX1 and originY1 from leftCardLeft through getAbsoluteLeft and getAbsoluteTop.
     */
    public final void run() {
        this.playing.originX1 = this.playing.getAbsoluteLeft(this.playing.leftCardLeft);
        this.playing.originY1 = this.playing.getAbsoluteTop(this.playing.leftCardLeft);
    }
}
