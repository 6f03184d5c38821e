/*
 * Copies leftCardLeft's absolute position into leftOuterCardX and leftOuterCardY on the Playing
 * activity, read fresh each time it runs.
 */
package com.dalrenex.playerwhist;

final class LeftCardLeftLayoutTask implements Runnable {
    private Playing playing;

    LeftCardLeftLayoutTask(Playing playing) {
        this.playing = playing;
    }

    /**
     * Fills leftOuterCardX and leftOuterCardY from leftCardLeft through getAbsoluteLeft and getAbsoluteTop.
     */
    public final void run() {
        // Both fields come from the same view in one run, so they always match.
        this.playing.leftOuterCardX = this.playing.getAbsoluteLeft(this.playing.leftCardLeft);
        this.playing.leftOuterCardY = this.playing.getAbsoluteTop(this.playing.leftCardLeft);
    }
}
