/*
 * Closes the game's exit dialog with a click sound, and does nothing once the activity is
 * finishing. Any exception is printed and dropped, so a tap on a closing screen cannot crash it.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    private Playing game;

    DismissDialogClickListener(final Playing game) {
        super();
        this.game = game;
    }

    @Override
    public final void onClick(final View view) {
        try {
            if (!this.game.isFinishing()) {
                this.game.soundPlayer.playClick();
                this.game.exitDialog.dismiss();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
