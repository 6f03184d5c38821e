package com.dalrenex.playerwhist;

import android.view.ViewTreeObserver;

final class ViewLocationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private Playing playing;

    ViewLocationListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * Writes cardBack3's screen x and y into deckScreenPos, which needs two entries.
     */
    public final void onGlobalLayout() {
        this.playing.cardBack3.getLocationOnScreen(this.playing.deckScreenPos);
    }
}
