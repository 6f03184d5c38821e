/*
 * Builds and shows the dashboard's exit confirmation dialog and stores it in the dashboard's
 * exitDialog field. The dialog uses the alert_dialog1 layout and a transparent theme. The
 * dashboard's typeface goes on the title, the message and both buttons, each of which gets fixed
 * text. Its Yes and No buttons get listeners constructed with this runnable. The dialog is shown
 * only while the dashboard is not finishing.
 */
package com.dalrenex.playerwhist;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

final class ExitDialogRunnable implements Runnable {
    final Dashboard dashboard;

    ExitDialogRunnable(Dashboard dashboard2) {
        this.dashboard = dashboard2;
    }

    @Override
    public final void run() {
        // A new dialog replaces any previous one held in exitDialog each time this runs.
        this.dashboard.exitDialog = new Dialog(this.dashboard, R.style.Theme_Transparent);
        this.dashboard.exitDialog.requestWindowFeature(1);
        this.dashboard.exitDialog.setContentView(R.layout.alert_dialog1);
        this.dashboard.exitDialog.setCancelable(true);
        // The window may be null, so the exit animation style is set only when a window exists.
        if (this.dashboard.exitDialog.getWindow() != null) {
            (this.dashboard.exitDialog.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        }
        TextView title = this.dashboard.exitDialog.findViewById(R.id.title);
        TextView description = this.dashboard.exitDialog.findViewById(R.id.message);
        Button positiveButton = this.dashboard.exitDialog.findViewById(R.id.button1);
        Button negativeButton = this.dashboard.exitDialog.findViewById(R.id.button2);
        // The No button is made visible explicitly rather than relying on the layout's own
        // visibility setting.
        negativeButton.setVisibility(View.VISIBLE);
        title.setTypeface(this.dashboard.fontProvider.typeface);
        description.setTypeface(this.dashboard.fontProvider.typeface);
        positiveButton.setTypeface(this.dashboard.fontProvider.typeface);
        negativeButton.setTypeface(this.dashboard.fontProvider.typeface);
        title.setText(String.valueOf("Exit Game"));
        description.setText(String.valueOf("Are you sure, want to quit game?"));
        positiveButton.setText(String.valueOf("Yes"));
        negativeButton.setText(String.valueOf("No"));
        positiveButton.setOnClickListener(new ExitYesClickListener(this));
        negativeButton.setOnClickListener(new ExitNoClickListener(this));
        // If the dashboard is finishing, the dialog is built but never shown.
        if (!this.dashboard.isFinishing()) {
            // The window is made not focusable before show. Afterwards the dialog's decor view
            // copies the activity's current system UI visibility, so the dialog shows the same bar
            // state as the activity.
            this.dashboard.exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.dashboard.exitDialog.show();
            this.dashboard.exitDialog.getWindow().getDecorView().setSystemUiVisibility(this.dashboard.getWindow().getDecorView().getSystemUiVisibility());
            this.dashboard.exitDialog.getWindow().clearFlags(8);
        }
    }


}
