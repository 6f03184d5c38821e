package com.dalrenex.playerwhist;

final class LeftAvatarLayoutTask implements Runnable {
    private Playing playing = null;

    LeftAvatarLayoutTask(Playing playing2) {
        this.playing = playing2;
    }

    /**
     * Stores leftUserImage's screen x in leftAvatarX and its y in leftAvatarY. DealFirstCardTask aims
     * at this point, so this must run first.
     */
    public final void run() {
        int[] iArr = new int[2];
        this.playing.leftUserImage.getLocationOnScreen(iArr);
        this.playing.leftAvatarX = iArr[0];
        this.playing.leftAvatarY = iArr[1];
    }
}
