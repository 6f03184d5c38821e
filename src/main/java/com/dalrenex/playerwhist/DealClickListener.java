package com.dalrenex.playerwhist;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

final class DealClickListener implements View.OnClickListener {
    final Playing playing;

    DealClickListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * Shows every hand card, plays the sound and calls revealRemainingCards before the guarded steps.
     */
    public final void onClick(View v) {
        for (ImageView playerCard : this.playing.handCards) {
            playerCard.setVisibility(View.VISIBLE);
        }
        this.playing.soundPlayer.play();
        Playing.revealRemainingCards(this.playing);
        this.playing.hasKitty = false;
        try {
            Playing.resumeTurn(this.playing, 1);
            // After 3500 ms this clears and hides the back card at every hand index.
            new Handler().postDelayed(new ClearCardsRunnable(this), 3500);
            // Reset to 1 after scheduling. If resumeTurn throws, both this reset and the delayed
            // clear are skipped.
            this.playing.bottomHandsText.setText("1");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
