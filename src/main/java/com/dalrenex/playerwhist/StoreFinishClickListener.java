/*
 * Finishes the store after closing its session if present. It then sends a message with what set
 * to 2999 to the dashboard's static handler when that handler exists.
 */
package com.dalrenex.playerwhist;

import android.os.Message;
import android.view.View;

final class StoreFinishClickListener implements View.OnClickListener {
    private Store store;

    StoreFinishClickListener(Store store2) {
        this.store = store2;
    }

    @Override
    public final void onClick(View v) {
        if (this.store.session != null) {
            this.store.session.close();
        }
        this.store.finish();
        Message msg = new Message();
        msg.what = 2999;
        // With no handler set, the message is dropped and the store still finishes.
        if (Dashboard.messageHandler != null) {
            Dashboard.messageHandler.sendMessage(msg);
        }
    }
}
