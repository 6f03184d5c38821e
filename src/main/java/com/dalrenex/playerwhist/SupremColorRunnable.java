/*
 * At hintStage 3, shows the frame telling the player to open the Suprem color card. At any other
 * stage, it locks bids and shows the turn hint.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.widget.FrameLayout;

final class SupremColorRunnable implements Runnable {
    private Playingtwo game;

    SupremColorRunnable(final Playingtwo game) {
        super();
        this.game = game;
    }

    @Override
    public final void run() {
        try {
            if (this.game.hintStage != 3) {
                this.game.bidsLocked = true;
                this.game.showTurnHint();
            }
            else {
                // The frame is sized against a 1280-pixel reference height, with integer division
                // at each step. For example, screenHeight 1920 gives n = 340 and a frame of 680 by
                // 436, centered by gravity 17.
                final int n = 227 * this.game.gameConfig.screenHeight / 1280;
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(n * 2, 2 * (n * 146 / 227), 17);
                this.game.buttonFrame.setLayoutParams(layoutParams);
                this.game.messageText2.setVisibility(View.GONE);
                this.game.buttonFrame.setVisibility(View.VISIBLE);
                this.game.bidInfoText.setText(String.valueOf("Oops! You don't have a card of Club. It's times to open Suprem color card."));
                // The frame is raised above the table views and the table is redrawn, so the
                // message is not hidden behind cards.
                this.game.buttonFrame.bringToFront();
                this.game.tableFrame.invalidate();
                this.game.refreshTable();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
