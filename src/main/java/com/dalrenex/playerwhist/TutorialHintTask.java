/*
 * Shows the tutorial hint for the current hintStage in the centered button frame, enables the exit
 * button and sets hintTarget. Stages 1, 2 and 4 each have their own message and a hintTarget of 3,
 * 9 and 12. Any other stage, or a finishing activity, changes nothing.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.widget.FrameLayout;

final class TutorialHintTask implements Runnable {
    private PausedContinueTask dispatcher;

    TutorialHintTask(final PausedContinueTask dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        try {
            if (!this.dispatcher.game.isFinishing()) {
                if (this.dispatcher.game.hintStage == 1) {
                    // n scales 227 by screenHeight/1280, and the frame is 2n wide and twice
                    // n*146/227 high, using integer division. For example, screenHeight 1280 gives
                    // 454 by 292, centered by gravity 17.
                    final int n = 227 * this.dispatcher.game.gameConfig.screenHeight / 1280;
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(n * 2, 2 * (n * 146 / 227), 17);
                    this.dispatcher.game.buttonFrame.setLayoutParams(layoutParams);
                    // The frame and exit button are made visible and enabled on every shown stage,
                    // so a hint can always be dismissed through them.
                    this.dispatcher.game.buttonFrame.setVisibility(View.VISIBLE);
                    this.dispatcher.game.exitButton.setVisibility(View.VISIBLE);
                    this.dispatcher.game.exitButton.setEnabled(true);
                    this.dispatcher.game.bidInfoText.setText(String.valueOf("Keep your eyes on MINDI. Always try to win Hands with MINDI. Opponent team gets their first MINDI."));
                    this.dispatcher.game.hintTarget = 3;
                }
                else if (this.dispatcher.game.hintStage == 2) {
                    // Same layout as stage 1, recomputed from the current screen height. Only the
                    // message and hintTarget differ.
                    final int n2 = 227 * this.dispatcher.game.gameConfig.screenHeight / 1280;
                    final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(n2 * 2, 2 * (n2 * 146 / 227), 17);
                    this.dispatcher.game.buttonFrame.setLayoutParams(layoutParams2);
                    this.dispatcher.game.buttonFrame.setVisibility(View.VISIBLE);
                    this.dispatcher.game.exitButton.setVisibility(View.VISIBLE);
                    this.dispatcher.game.exitButton.setEnabled(true);
                    this.dispatcher.game.bidInfoText.setText(String.valueOf("Congratulation! You have won your first MINDI."));
                    this.dispatcher.game.hintTarget = 9;
                }
                else if (this.dispatcher.game.hintStage == 4) {
                    // Stage 4 repeats the layout with its own message. Stage 3 and higher stages
                    // other than 4 fall through with no change here.
                    final int n3 = 227 * this.dispatcher.game.gameConfig.screenHeight / 1280;
                    final FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(n3 * 2, 2 * (n3 * 146 / 227), 17);
                    this.dispatcher.game.buttonFrame.setLayoutParams(layoutParams3);
                    this.dispatcher.game.buttonFrame.setVisibility(View.VISIBLE);
                    this.dispatcher.game.exitButton.setVisibility(View.VISIBLE);
                    this.dispatcher.game.exitButton.setEnabled(true);
                    this.dispatcher.game.bidInfoText.setText(String.valueOf("In case of Katte HUKAM, you will be able to declare HUKAM of your choice when you're out of current suite being played."));
                    this.dispatcher.game.hintTarget = 12;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
