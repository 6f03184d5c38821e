/*
 * Cancel button of the scoreboard's exit dialog: plays a click and closes the dialog without
 * finishing the scoreboard.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class ExitCancelListener implements View.OnClickListener {
    private Scoreboard scoreboard;

    ExitCancelListener(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    @Override
    public final void onClick(View v) {
        scoreboard.soundPlayer.playClickSound();
        scoreboard.exitDialog.dismiss();
    }
}
