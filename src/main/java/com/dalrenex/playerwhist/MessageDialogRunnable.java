/*
 * Shows a plain alert with the given message and an OK button on the store activity. The finishing
 * check skips showing a dialog on an activity that is being closed.
 */
package com.dalrenex.playerwhist;

import android.app.AlertDialog;

final class MessageDialogRunnable implements Runnable {

    private Store store;
    private String message;
    MessageDialogRunnable(Store store, String message2) {
        this.store = store;
        this.message = message2;
    }

    @Override
    public final void run() {
        if (!(this.store.isFinishing())) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.store);
            dialogBuilder.setMessage(this.message);
            dialogBuilder.setNeutralButton("OK", new MessageDialogOkListener(this));
            dialogBuilder.create().show();
        }
    }
}
