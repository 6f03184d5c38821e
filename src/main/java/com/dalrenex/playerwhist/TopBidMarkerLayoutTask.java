package com.dalrenex.playerwhist;

final class TopBidMarkerLayoutTask implements Runnable {
    private Playing playing;

    TopBidMarkerLayoutTask(Playing playing) {
        this.playing = playing;
    }

    /**
     * Fills partnerSeat and bidIndex from avatarBottom through Playing.access$2800 and
     * access$3700.
     */
    public final void run() {
        this.playing.partnerSeat = Playing.access$2800(this.playing, this.playing.avatarBottom);
        this.playing.bidIndex = Playing.access$3700(this.playing, this.playing.avatarBottom);
    }
}
