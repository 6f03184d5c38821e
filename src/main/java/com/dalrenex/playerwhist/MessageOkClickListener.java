/*
 * OK button of a message dialog opened from Profile: clicking it only dismisses the dialog.
 */
package com.dalrenex.playerwhist;

import android.app.Dialog;
import android.view.View;

final class MessageOkClickListener implements View.OnClickListener {
    private Profile profile;
    private Dialog dialog;

    MessageOkClickListener(Profile profile, Dialog dialog) {
        this.profile = profile;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // No click sound is played, unlike the exit dialog buttons.
        dialog.dismiss();
    }
}
