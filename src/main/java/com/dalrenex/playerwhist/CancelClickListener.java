/*
 * Dismisses the given dialog when the attached view is clicked, and leaves the profile and its
 * state unchanged.
 */
package com.dalrenex.playerwhist;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private Profile profile;
    private Dialog dialog;

    CancelClickListener(Profile profile, Dialog dialog) {
        this.profile = profile;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
