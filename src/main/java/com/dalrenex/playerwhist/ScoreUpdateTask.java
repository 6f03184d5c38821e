/*
 * Shows a trick's result for one team. It writes the dispatcher's score into that side's counters,
 * plays a ViewEffect on the main counter and adds one to the hand count shown for the team. In the
 * labelled block, teams 1, 3 and 4 each pick a TextView and its new text, which are set once after
 * the block. Any other team sets rightHandsText itself and returns.
 */
package com.dalrenex.playerwhist;

import android.widget.TextView;
import com.effects.anim.ViewEffect;

final class ScoreUpdateTask implements Runnable {
    private TrickResultTask dispatcher;

    ScoreUpdateTask(final TrickResultTask dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        try {
            if (!this.dispatcher.game.isFinishing()) {
                // These remain null only on the early-return path, which never reaches the shared
                // setText.
                TextView textView = null;
                String text = null;
                updateScore: {
                    // Teams 1 and 3 show score on handTextOne and redHathWinnerCounter. Team 1 then bumps
                    // bottomHandsText and team 3 bumps topHandsText.
                    if (this.dispatcher.team == 1 || this.dispatcher.team == 3) {
                        this.dispatcher.game.handTextOne.setText(String.valueOf("" + this.dispatcher.score));
                        this.dispatcher.game.redHathWinnerCounter.setText(String.valueOf("" + this.dispatcher.score));
                        new ViewEffect(this.dispatcher.game.handTextOne).play();
                        if (this.dispatcher.team == 1) {
                            // The hand count is stored only as the label's text: it is parsed,
                            // incremented and written back, so "3" becomes "4". Non-numeric text
                            // throws NumberFormatException, which the catch prints, and the count
                            // stays unchanged.
                            final int value = Integer.parseInt(this.dispatcher.game.bottomHandsText.getText().toString());
                            textView = this.dispatcher.game.bottomHandsText;
                            text = String.valueOf("" + (value + 1));
                            break updateScore;
                        }
                        final int value2 = Integer.parseInt(this.dispatcher.game.topHandsText.getText().toString());
                        textView = this.dispatcher.game.topHandsText;
                        text = String.valueOf("" + (value2 + 1));
                        break updateScore;
                    }
                    else {
                        // Every team other than 1 and 3 writes its score to the green counters.
                        this.dispatcher.game.greenHathCounter.setText(String.valueOf("" + this.dispatcher.score));
                        this.dispatcher.game.greenHathWinnerCounter.setText(String.valueOf("" + this.dispatcher.score));
                        new ViewEffect(this.dispatcher.game.greenHathCounter).play();
                        // Team 4 bumps leftHandsText; every other value bumps rightHandsText and
                        // returns at once.
                        if (this.dispatcher.team != 4) {
                            // Teams 2, 0 and any unlisted value all add to the right-hand count
                            // here.
                            final int value3 = Integer.parseInt(this.dispatcher.game.rightHandsText.getText().toString());
                            this.dispatcher.game.rightHandsText.setText(String.valueOf("" + (value3 + 1)));
                            return;
                        }
                        final int value4 = Integer.parseInt(this.dispatcher.game.leftHandsText.getText().toString());
                        textView = this.dispatcher.game.leftHandsText;
                        text = String.valueOf("" + (value4 + 1));
                    }
                }
                textView.setText(text);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
