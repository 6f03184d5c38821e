package com.dalrenex.playerwhist;

import android.os.Handler;
import android.os.Message;

/**
 * Messages from the game to a scoreboard opened over it: 770077 when a seat is down to its last
 * card and 2012 when the turn changes. Either closes the scoreboard, so the table is seen again.
 */
final class ScoreMessageCallback implements Handler.Callback {
    private Scoreboard scoreboard;

    ScoreMessageCallback(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if ((msg.what == 770077 || msg.what == 2012) && !scoreboard.isFinishing()) {
            scoreboard.finish();
            scoreboard.overridePendingTransition(R.anim.none, R.anim.to_top);
        }
        return false;
    }
}
