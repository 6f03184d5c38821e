/*
 * Records order_down as the trump order, calls the no-argument showBidResult and hides the board
 * layout. It labels the strip "DOWNTOWN : " and puts the down arrow on bottomInfoImage and on
 * bottomArrow, which it shows.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class DowntownTwoClickListener implements View.OnClickListener {
    private Playingtwo game;

    DowntownTwoClickListener(Playingtwo game) {
        this.game = game;
    }

    @Override
    public final void onClick(View v) {
        this.game.gameState.trumpOrder = "order_down";
        this.game.showBidResult();
        this.game.boardLayout.setVisibility(View.GONE);
        this.game.soundPlayer.playClickSound();
        this.game.bottomInfoText.setText(String.valueOf("DOWNTOWN : "));
        this.game.bottomInfoImage.setImageResource(R.drawable.downarrow);
        this.game.bottomArrow.setImageResource(R.drawable.downarrow);
        this.game.bottomArrow.setVisibility(View.VISIBLE);
        // The turn moves on last, once the downtown label and arrows are set.
        Playingtwo.postNextTurn(this.game);
    }
}
