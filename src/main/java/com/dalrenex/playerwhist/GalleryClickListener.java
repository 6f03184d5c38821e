package com.dalrenex.playerwhist;

import android.app.Dialog;
import android.view.View;

/**
 * Takes the new profile picture from the gallery, once the permissions are granted.
 */
final class GalleryClickListener implements View.OnClickListener {
    private Profile profile;
    private Dialog dialog;

    GalleryClickListener(Profile profile, Dialog dialog) {
        this.profile = profile;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        profile.pickFromGallery = true;
        profile.methodRequiresTwoPermission();
    }
}
