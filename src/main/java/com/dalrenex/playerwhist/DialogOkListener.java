/*
 * OK button of a settings message dialog: plays a click and closes the dialog, leaving the Setting
 * activity open.
 */
package com.dalrenex.playerwhist;

import android.app.Dialog;
import android.view.View;

final class DialogOkListener implements View.OnClickListener {
    private Setting setting;
    /**
     * Captured at construction, so this listener always dismisses the dialog it was built for.
     */
    private Dialog dialog;

    DialogOkListener(Setting setting, Dialog dialog) {
        this.setting = setting;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        setting.sessionManager.playClick();
        dialog.dismiss();
    }
}
