/*
 * Closes the alert dialog whose button was pressed, whichever button it was.
 */
package com.dalrenex.playerwhist;

import android.content.DialogInterface;

final class ErrorDismissListener implements DialogInterface.OnClickListener {
    private Dashboard dashboard;

    ErrorDismissListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Uses the callback's dialog argument, so one listener can serve several dialogs.
        dialog.dismiss();
    }
}
