package com.dalrenex.playerwhist;

final class TopBidMarkerLayoutTask implements Runnable {
    private Playing playing;

    TopBidMarkerLayoutTask(Playing playing) {
        this.playing = playing;
    }

    /**
     * Fills partnerSeat and bidIndex from avatarBottom through getAbsoluteLeft and
     * getAbsoluteTop.
     */
    public final void run() {
        this.playing.partnerSeat = this.playing.getAbsoluteLeft(this.playing.avatarBottom);
        this.playing.bidIndex = this.playing.getAbsoluteTop(this.playing.avatarBottom);
    }
}
