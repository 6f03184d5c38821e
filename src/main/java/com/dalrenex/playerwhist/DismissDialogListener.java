/*
 * Click handler that, while the Playingtwo activity is not finishing, plays the click sound and
 * dismisses its dialog; any exception is printed instead of thrown.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    private Playingtwo activity;
    
    DismissDialogListener(Playingtwo paramView) { this.activity = paramView; }
    
    public final void onClick(View paramView) {
        try {
            if (!this.activity.isFinishing()) {
                this.activity.soundPlayer.playClickSound();
                this.activity.dialog.dismiss();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
