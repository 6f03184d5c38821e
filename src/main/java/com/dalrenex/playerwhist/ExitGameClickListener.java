/*
 * Leaves the game screen from the exit dialog. It plays a click, closes the dialog, marks the game
 * busy, records a nonzero table bet for the interstitial settings, opens Dashboard and finishes
 * this activity.
 */
package com.dalrenex.playerwhist;

import android.content.Intent;
import android.view.View;
import com.utils.GameSettings;

final class ExitGameClickListener implements View.OnClickListener {
    private Playing game;

    ExitGameClickListener(final Playing game) {
        super();
        this.game = game;
    }

    @Override
    public final void onClick(final View view) {
        try {
            if (!this.game.isFinishing()) {
                this.game.soundPlayer.playClick();
                this.game.exitDialog.dismiss();
                this.game.busy = true;
                // A zero tableBet leaves both interstitial settings untouched.
                if (Playing.tableBet != 0L) {
                    GameSettings.interstitialShown = true;
                    GameSettings.lastTableBet = Playing.tableBet;
                }
                // With these flags, an existing Dashboard in the back stack is brought forward and
                // every activity above it, this one included, is cleared.
                final Intent intent = new Intent(this.game.getApplicationContext(), Dashboard.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.game.startActivity(intent);
                // Preferences are saved after the new activity is requested but before finish(),
                // while this activity's fields are still set.
                Playing.savePreferences(this.game);
                this.game.finish();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
