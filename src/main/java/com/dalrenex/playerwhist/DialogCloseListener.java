/*
 * Closes the private table's dialog on tap, with no sound.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
    private PrivateTable privateTable;

    DialogCloseListener(PrivateTable privateTable) {
        this.privateTable = privateTable;
    }

    @Override
    public final void onClick(View v) {
        // Reads privateTable.dialog at tap time, not at construction.
        privateTable.dialog.dismiss();
    }
}
