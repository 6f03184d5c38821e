/*
 * Closes the store's session, then dismisses the dialog given at construction. The session must be
 * non-null, since it is closed without a check.
 */
package com.dalrenex.playerwhist;

import android.app.Dialog;
import android.view.View;

final class StoreDialogDismissListener implements View.OnClickListener {
    private Store store;
    private Dialog dialog;
    StoreDialogDismissListener(Store store2, Dialog dialog1) {
        this.store = store2;
        this.dialog = dialog1;
    }

    @Override
    public final void onClick(View v) {
        this.store.session.close();
        this.dialog.dismiss();
    }
}
