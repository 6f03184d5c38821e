package com.dalrenex.playerwhist;

final class TopCardTopLayoutTask implements Runnable {
    private Playing playing;

    TopCardTopLayoutTask(Playing playing) {
        this.playing = playing;
    }

    /**
     * Fills topCardTopX and topCardTopY from topCardTop through getAbsoluteLeft and getAbsoluteTop.
     */
    public final void run() {
        this.playing.topCardTopX = this.playing.getAbsoluteLeft(this.playing.topCardTop);
        this.playing.topCardTopY = this.playing.getAbsoluteTop(this.playing.topCardTop);
    }
}
