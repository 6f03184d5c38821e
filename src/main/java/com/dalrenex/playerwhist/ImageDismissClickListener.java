/*
 * Closes a store dialog when an image is tapped. It closes the store's session if one exists,
 * plays the store's button-click animation on the tapped image and dismisses the dialog given at
 * construction.
 */
package com.dalrenex.playerwhist;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

final class ImageDismissClickListener implements View.OnClickListener {
    private Store store;
    private ImageView imageView;
    private Dialog dialog;

    ImageDismissClickListener(Store store2, ImageView imageView1, Dialog dialog) {
        this.store = store2;
        this.imageView = imageView1;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The session can be null here, so closing it is guarded.
        if (this.store.session != null) {
            this.store.session.close();
        }
        this.imageView.startAnimation(this.store.buttonClick);
        this.dialog.dismiss();
    }
}
