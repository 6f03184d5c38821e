package com.dalrenex.playerwhist;

/**
 * Second step after the player's bid is sent: shows the trump suit on the table.
 */
final class HukamRevealTask implements Runnable {
    private Playing playing;

    HukamRevealTask(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        playing.showTrumpAnimation();
    }
}
