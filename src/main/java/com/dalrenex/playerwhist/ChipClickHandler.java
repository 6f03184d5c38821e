/*
 * Handles taps on the four trump buttons of the Playingtwo screen. A tap within 1000 ms of the
 * last accepted one is dropped; otherwise startTime is reset, onBidTapped runs, and the tapped
 * view picks the branch. Unless autoPlay is on, each branch plays a click, animates and disables
 * its button, stores its one-letter code in gameState.trumpSuit and gameConfig.gender, shows
 * hiddenPanel and calls sendDeclareHukam.
 */
package com.dalrenex.playerwhist;

import android.os.SystemClock;
import android.view.View;

final class ChipClickHandler implements View.OnClickListener {
    private Playingtwo activity;
    
    ChipClickHandler(Playingtwo paramView) { this.activity = paramView; }
    
    public final void onClick(View paramView) {
        long l = SystemClock.elapsedRealtime();
        // With startTime at 5000, a tap at 5600 gives 600 < 1000 and is ignored, while a tap at
        // 6000 passes.
        if (l - this.activity.startTime < 1000L)
            return;
        // Reset before the button checks, so a tap that autoPlay later swallows still starts a new
        // 1000 ms window.
        this.activity.startTime = SystemClock.elapsedRealtime();
        // Runs for every accepted tap, whichever view was tapped and even under autoPlay.
        Playingtwo.onBidTapped(this.activity);
        if (paramView == this.activity.circuitButton) {
            if (this.activity.autoPlay)
                return;
            this.activity.soundPlayer.playClickSound();
            this.activity.circuitButton.startAnimation(this.activity.buttonClickAnim);
            // Disabled so a second tap cannot declare again; the other three buttons are left as
            // they are here.
            this.activity.circuitButton.setEnabled(false);
            // trumpSuit and gender get the same code. S is the code that CardClickHandler
            // shows as diamond.
            this.activity.gameState.trumpSuit = "S";
            this.activity.gameConfig.gender = "S";
            this.activity.hiddenPanel.setVisibility(View.VISIBLE);
            Playingtwo.sendDeclareHukam(this.activity);
        } else if (paramView == this.activity.fullyButton) {
            if (this.activity.autoPlay)
                return;
            this.activity.soundPlayer.playClickSound();
            this.activity.fullyButton.startAnimation(this.activity.buttonClickAnim);
            this.activity.fullyButton.setEnabled(false);
            this.activity.gameState.trumpSuit = "F";
            this.activity.gameConfig.gender = "F";
            this.activity.hiddenPanel.setVisibility(View.VISIBLE);
            Playingtwo.sendDeclareHukam(this.activity);
        } else if (paramView == this.activity.lalButton) {
            // Unlike the other three buttons, this one animates even under autoPlay, and then only
            // shows hiddenPanel without storing a code or declaring.
            this.activity.lalButton.startAnimation(this.activity.buttonClickAnim);
            if (this.activity.autoPlay) {
                this.activity.hiddenPanel.setVisibility(View.VISIBLE);
                return;
            }
            this.activity.soundPlayer.playClickSound();
            this.activity.lalButton.setEnabled(false);
            this.activity.gameState.trumpSuit = "L";
            this.activity.gameConfig.gender = "L";
            this.activity.hiddenPanel.setVisibility(View.VISIBLE);
            Playingtwo.sendDeclareHukam(this.activity);
        } else if (paramView == this.activity.kaaliButton) {
            if (this.activity.autoPlay)
                return;
            this.activity.soundPlayer.playClickSound();
            this.activity.kaaliButton.startAnimation(this.activity.buttonClickAnim);
            this.activity.kaaliButton.setEnabled(false);
            this.activity.gameState.trumpSuit = "K";
            this.activity.gameConfig.gender = "K";
            this.activity.hiddenPanel.setVisibility(View.VISIBLE);
            Playingtwo.sendDeclareHukam(this.activity);
        }
    }
}
