/*
 * Updates the on-screen trick counts for the team carried by a RoundResultTask. It writes the
 * score into one of two team counters and adds one to the winning seat's hands text. Teams 1 and 3
 * use redHathWinnerCounter with the bottom or top text. Any other team uses deckGreenCounterWinner
 * with the left text for team 4 or the right text otherwise. Nothing runs while the activity is
 * finishing, and parse or view errors are printed.
 */
package com.dalrenex.playerwhist;

import android.widget.TextView;

final class ScoreTextUpdater implements Runnable {
    private RoundResultTask source;

    ScoreTextUpdater(RoundResultTask source) {
        this.source = source;
    }

    public final void run() {
        int current;
        TextView textView;
        try {
            if (!this.source.playing.isFinishing()) {
                // Teams 1 and 3 share redHathWinnerCounter. Every other team value writes
                // deckGreenCounterWinner instead.
                if (this.source.team == 1 || this.source.team == 3) {
                    this.source.playing.redHathWinnerCounter.setText(String.valueOf(new StringBuilder().append(this.source.score)));
                    if (this.source.team == 1) {
                        // Reads the shown count and writes it back plus one, so "2" becomes "3".
                        // Non-numeric text throws NumberFormatException into the catch.
                        current = Integer.parseInt(this.source.playing.bottomHandsText.getText().toString());
                        textView = this.source.playing.bottomHandsText;
                        textView.setText(String.valueOf(new StringBuilder().append(current + 1)));
                    } else {
                        current = Integer.parseInt(this.source.playing.topHandsText.getText().toString());
                        textView = this.source.playing.topHandsText;
                        textView.setText(String.valueOf(new StringBuilder().append(current + 1)));
                    }
                    // This return keeps the team 1 and 3 path from falling into the writes for the
                    // other counter.
                    return;
                }
                this.source.playing.deckGreenCounterWinner.setText(String.valueOf(new StringBuilder().append(this.source.score)));
                if (this.source.team == 4) {
                    current = Integer.parseInt(this.source.playing.leftHandsText.getText().toString());
                    textView = this.source.playing.leftHandsText;
                    textView.setText(String.valueOf(new StringBuilder().append(current + 1)));
                } else {
                    // Team 2 and any value other than 1, 3 or 4 land here and update
                    // rightHandsText.
                    current = Integer.parseInt(this.source.playing.rightHandsText.getText().toString());
                    textView = this.source.playing.rightHandsText;
                    textView.setText(String.valueOf(new StringBuilder().append(current + 1)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
