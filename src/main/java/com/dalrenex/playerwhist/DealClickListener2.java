package com.dalrenex.playerwhist;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows and resets the played-card views, then deals and schedules the follow-up step.
 */
final class DealClickListener2 implements View.OnClickListener {
    final Playingtwo game;

    DealClickListener2(Playingtwo game) {
        this.game = game;
    }

    @Override
    public final void onClick(View v) {
        ImageView[] cardViews = this.game.playedCardViews;
        for (ImageView cardView : cardViews) {
            cardView.setVisibility(View.VISIBLE);
        }

        this.game.soundPlayer.playClickSound();
        Playingtwo.revealDiscardedCards(this.game);
        this.game.isPassed = false;

        try {
            // new Handler() binds to the clicking thread's looper, so DealDelayRunnable runs there
            // after 3.5 s. If showBidResult throws, nothing is posted and the countdown text stays
            // unchanged.
            Playingtwo.showBidResult(this.game, 1);
            (new Handler()).postDelayed(new DealDelayRunnable(this), 3500L);
            this.game.messageText2.setText("1");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
