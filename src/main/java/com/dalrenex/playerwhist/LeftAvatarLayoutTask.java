package com.dalrenex.playerwhist;

final class LeftAvatarLayoutTask implements Runnable {
    private Playing playing = null;

    LeftAvatarLayoutTask(Playing playing2) {
        this.playing = playing2;
    }

    /**
     * Stores leftUserImage's screen x in bidCount1 and its y in bidCount4. DealFirstCardTask aims
     * at this point, so this must run first.
     */
    public final void run() {
        int[] iArr = new int[2];
        this.playing.leftUserImage.getLocationOnScreen(iArr);
        this.playing.bidCount1 = iArr[0];
        this.playing.bidCount4 = iArr[1];
    }
}
