/*
 * No in the dashboard's exit dialog: plays the click sound and dismisses the dialog, leaving the
 * dashboard open.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class ExitNoClickListener implements View.OnClickListener {
    private ExitDialogRunnable owner;

    ExitNoClickListener(ExitDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.dashboard.soundPlayer.playClick();
        owner.dashboard.exitDialog.dismiss();
    }
}
