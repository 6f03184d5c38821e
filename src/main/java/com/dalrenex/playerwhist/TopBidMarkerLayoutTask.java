package com.dalrenex.playerwhist;

final class TopBidMarkerLayoutTask implements Runnable {
    private Playing playing;

    TopBidMarkerLayoutTask(Playing playing) {
        this.playing = playing;
    }

    /**
     * Fills bottomCardX and bottomCardY from bottomCard through getAbsoluteLeft and
     * getAbsoluteTop.
     */
    public final void run() {
        this.playing.bottomCardX = this.playing.getAbsoluteLeft(this.playing.bottomCard);
        this.playing.bottomCardY = this.playing.getAbsoluteTop(this.playing.bottomCard);
    }
}
