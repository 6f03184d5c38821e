/*
 * Click handler that leaves the game: it closes the dialog, marks the round over, records a
 * nonzero table bet, opens Dashboard, saves preferences and finishes the current activity.
 */
package com.dalrenex.playerwhist;

import android.content.Intent;
import android.view.View;

import com.utils.GameSettings;

final class QuitToDashboardListener implements View.OnClickListener {
    private Playingtwo activity;
    
    QuitToDashboardListener(Playingtwo paramView) { this.activity = paramView; }
    
    public final void onClick(View paramView) {
        try {
            if (!this.activity.isFinishing()) {
                this.activity.soundPlayer.playClickSound();
                this.activity.dialog.dismiss();
                this.activity.isRoundOver = true;
                Intent localIntent;
                // A nonzero tableBet is stored as lastTableBet and marks the interstitial as
                // shown.
                if (Playingtwo.tableBet != 0L) {
                    GameSettings.interstitialShown = true;
                    GameSettings.lastTableBet = Playingtwo.tableBet;
                }
                localIntent = new Intent(this.activity.getApplicationContext(), Dashboard.class);
                // CLEAR_TOP removes any activities above an existing Dashboard in the task, so
                // returning does not stack a second copy.
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(localIntent);
                // Preferences are saved before finish(), while the activity is still running.
                Playingtwo.savePreferences(this.activity);
                this.activity.finish();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
