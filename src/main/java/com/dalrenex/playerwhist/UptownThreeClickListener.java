/*
 * Sets gameState.trumpOrder to order_up, calls the no-argument showBidResult and hides the board
 * layout. It then shows "UPTOWN : " with the up arrow on bottomInfoImage and on the now visible
 * bottomArrow.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class UptownThreeClickListener implements View.OnClickListener {
    private Playingtwo game;

    UptownThreeClickListener(Playingtwo game) {
        this.game = game;
    }

    @Override
    public final void onClick(View v) {
        this.game.gameState.trumpOrder = "order_up";
        this.game.showBidResult();
        this.game.boardLayout.setVisibility(View.GONE);
        this.game.soundPlayer.playClickSound();
        this.game.bottomInfoText.setText(String.valueOf("UPTOWN : "));
        this.game.bottomInfoImage.setImageResource(R.drawable.uparrow);
        this.game.bottomArrow.setImageResource(R.drawable.uparrow);
        this.game.bottomArrow.setVisibility(View.VISIBLE);
        // postNextTurn runs only after the label and arrows are in place.
        Playingtwo.postNextTurn(this.game);
    }
}
