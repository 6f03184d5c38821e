package com.dalrenex.playerwhist;

import android.view.View;

/**
 * Toggles the score panel handLayout. Any state other than VISIBLE, including INVISIBLE, shows it.
 */
final class DetailButtonClickListener implements View.OnClickListener {
    private Playingtwo game;

    DetailButtonClickListener(Playingtwo game) {
        this.game = game;
    }

    public final void onClick(View view) {
        this.game.soundPlayer.playClickSound();
        if (this.game.handLayout.getVisibility() == View.VISIBLE) {
            this.game.handLayout.setVisibility(View.GONE);
        } else {
            // It is brought to front only when shown, so it draws over its siblings.
            this.game.handLayout.setVisibility(View.VISIBLE);
            this.game.handLayout.bringToFront();
        }
    }
}
