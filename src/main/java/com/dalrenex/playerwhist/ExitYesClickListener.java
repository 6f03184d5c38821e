/*
 * Yes in the dashboard's exit dialog: plays the click sound, dismisses the dialog, then finishes
 * the dashboard activity, closing it.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class ExitYesClickListener implements View.OnClickListener {
    private ExitDialogRunnable owner;

    ExitYesClickListener(ExitDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.dashboard.soundPlayer.playClick();
        owner.dashboard.exitDialog.dismiss();
        owner.dashboard.finish();
    }
}
