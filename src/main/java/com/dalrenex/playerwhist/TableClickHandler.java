/*
 * Handles taps on the exchange slots in Playingtwo's cardViews2. After the shared 500 ms gate on
 * startTime, a tapped slot plays the card sound and its index goes to animateToExchangeSlot with
 * false.
 */
package com.dalrenex.playerwhist;

import android.os.SystemClock;
import android.view.View;

final class TableClickHandler implements View.OnClickListener {
    private Playingtwo game;

    TableClickHandler(final Playingtwo game) {
        super();
        this.game = game;
    }

    @Override
    public final void onClick(final View view) {
        // ignore taps that follow the previous one within 500 ms
        if (SystemClock.elapsedRealtime() - this.game.startTime < 500L) {
            return;
        }
        // The stamp is set before the slot search, so even a tap on a view outside cardViews2
        // starts a new 500 ms window.
        this.game.startTime = SystemClock.elapsedRealtime();
        for (int i = 0; i < this.game.cardViews2.length; ++i) {
            if (view == this.game.cardViews2[i]) {
                this.game.soundPlayer.playCardSound();
                Playingtwo.animateToExchangeSlot(this.game, false, i);
            }
        }
    }
}
