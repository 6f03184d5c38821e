package com.dalrenex.playerwhist;

final class BottomCardLayoutTask implements Runnable {
    private Playing playing;

    BottomCardLayoutTask(Playing playing) {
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
