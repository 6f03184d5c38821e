package com.dalrenex.playerwhist;

import android.content.Intent;
import android.view.View;

/**
 * Yes in the scoreboard's exit dialog: leaves the table for the dashboard, closing the game
 * screens above it.
 */
final class ExitConfirmListener implements View.OnClickListener {
    private Scoreboard scoreboard;

    ExitConfirmListener(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    @Override
    public final void onClick(View v) {
        scoreboard.soundPlayer.playClickSound();
        scoreboard.exitDialog.dismiss();
        Intent intent = new Intent(scoreboard.getApplicationContext(), Dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        scoreboard.startActivity(intent);
        scoreboard.finish();
        scoreboard.overridePendingTransition(R.anim.none, R.anim.to_top);
    }
}
