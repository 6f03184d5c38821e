package com.dalrenex.playerwhist;

import android.view.ViewTreeObserver;

final class SlotLocationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private Playing playing;
    private int index;

    SlotLocationListener(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    /**
     * Runs on every layout pass, so slotScreenPos[index] always holds the slot's latest screen x and y.
     * It needs two entries.
     */
    public final void onGlobalLayout() {
        this.playing.cardSlots[this.index].getLocationOnScreen(this.playing.slotScreenPos[this.index]);
    }
}
