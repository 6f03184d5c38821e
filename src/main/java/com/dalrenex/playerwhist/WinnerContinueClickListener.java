/*
 * Handles a button on the winner dialog. Unless the activity is finishing, it plays a click and
 * dismisses the dialog. Only for button type 1 does it also return to the Dashboard, finish the
 * winner screen, log a select-content event and apply the none and to_top transition.
 */
package com.dalrenex.playerwhist;

import android.content.Intent;
import android.view.View;

final class WinnerContinueClickListener implements View.OnClickListener {
    private Winner winner;
    private int buttonType;

    WinnerContinueClickListener(Winner winner, int buttonType) {
        this.winner = winner;
        this.buttonType = buttonType;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (!(this.winner.isFinishing())) {
                this.winner.soundPlayer.playClickSound();
                this.winner.dialog.dismiss();
                if (buttonType == 1) {
                    Intent firstIntent = new Intent(this.winner.getApplicationContext(), Dashboard.class);
                    // CLEAR_TOP removes any activities above an existing Dashboard in the task
                    // instead of stacking a new one on top.
                    firstIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.winner.startActivity(firstIntent);
                    this.winner.finish();
                    this.winner.appState.logSelectContent("GAME STATUS", "On Click", "CONTINUE CLICK");
                    this.winner.overridePendingTransition(R.anim.none, R.anim.to_top);
                }
            }
        } catch (Exception e) {
            // Any failure while dismissing or navigating is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

}
