/*
 * Shows the button frame and a winner message saying the player may decide RUNG, enables the exit
 * button and sets hintTarget to 11. Any exception is printed and ignored.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class WinnerDecisionTask implements Runnable {
    private Playingtwo activity;

    WinnerDecisionTask(Playingtwo main) {
        activity = main;
    }

    public final void run() {
        try {
            activity.buttonFrame.setVisibility(View.VISIBLE);
            // The exit button is hidden and then shown again in this same call, so it ends up
            // visible and enabled.
            activity.exitButton.setVisibility(View.GONE);
            activity.bidInfoText.setText(String.valueOf("Congratulation! You are the winner! You get a chance to decide RUNG."));
            activity.exitButton.setVisibility(View.VISIBLE);
            activity.exitButton.setEnabled(true);
            activity.hintTarget = 11;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
