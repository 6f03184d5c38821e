package com.dalrenex.playerwhist;

final class LeftPassMarkerLayoutTask implements Runnable {
    private Playing playing;

    LeftPassMarkerLayoutTask(Playing playing) {
        this.playing = playing;
    }

    /**
     * Fills originX1 and originY1 from avatarExtraOne through Playing.access$2800 and access$3700.
     */
    public final void run() {
        this.playing.originX1 = Playing.access$2800(this.playing, this.playing.avatarExtraOne);
        this.playing.originY1 = Playing.access$3700(this.playing, this.playing.avatarExtraOne);
    }
}
