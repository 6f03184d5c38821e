package com.dalrenex.playerwhist;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

/**
 * Closes the score panel, adds the current round to bidEntries and opens the scoreboard with the
 * entries attached.
 */
final class ScoreButtonClickListener implements View.OnClickListener {
    private Playingtwo game;

    ScoreButtonClickListener(Playingtwo game) {
        this.game = game;
    }

    public final void onClick(View view) {
        this.game.hideHandLayout();
        Playingtwo.addRoundEntry(this.game);
        // addRoundEntry must leave at least one entry, or remove(-1) throws.
        this.game.bidEntries.remove(this.game.bidEntries.size() - 1);
        this.game.soundPlayer.playClickSound();
        Intent scoreboardIntent = new Intent(this.game.getApplicationContext(), Scoreboard.class);
        // Closing this scoreboard deals nothing, and onResume puts the running round's row back.
        Playingtwo.gameOver = true;
        Gson gson = new Gson();
        scoreboardIntent.putExtra("DATA", gson.toJson(this.game.bidEntries,
                new GameStateListTypeToken(this.game).getType()));
        this.game.startActivity(scoreboardIntent);
        this.game.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        // The extra was packed before this removal.
        if (this.game.bidEntries.size() > 0) {
            this.game.bidEntries.remove(this.game.bidEntries.size() - 1);
        }
    }
}
