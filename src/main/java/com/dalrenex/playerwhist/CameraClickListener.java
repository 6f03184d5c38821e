package com.dalrenex.playerwhist;

import android.app.Dialog;
import android.view.View;

/**
 * Takes the new profile picture with the camera, once the permissions are granted.
 */
final class CameraClickListener implements View.OnClickListener {
    private Profile profile;
    private Dialog dialog;

    CameraClickListener(Profile profile, Dialog dialog) {
        this.profile = profile;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        profile.pickFromGallery = false;
        profile.methodRequiresTwoPermission();
    }
}
