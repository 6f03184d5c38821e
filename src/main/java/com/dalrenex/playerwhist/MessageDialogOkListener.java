/*
 * Handles the OK button of the message dialogs built by MessageDialogRunnable by dismissing the
 * dialog that was clicked.
 */
package com.dalrenex.playerwhist;

import android.content.DialogInterface;

final class MessageDialogOkListener implements android.content.DialogInterface.OnClickListener {
    private MessageDialogRunnable messageDialog;

    MessageDialogOkListener(MessageDialogRunnable messageDialog2) {
        this.messageDialog = messageDialog2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
