/*
 * Makes messageText2 visible and writes which player takes the first turn, picking the stored user
 * name by seat number.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class FirstTurnTextTask implements Runnable {
    private Playingtwo activity;
    private int seat;

    FirstTurnTextTask(Playingtwo newActivity, int firstSeat) {
        activity = newActivity;
        seat = firstSeat;
    }

    public final void run() {
        try {
            activity.messageText2.setVisibility(View.VISIBLE);
            // Seat 4 is left, 2 is right, 1 is bottom and 3 is top; any other value leaves the
            // text unchanged, though the view is still shown.
            if (seat == 4) {
                // A missing name key prints as "null will take first turn." because string
                // concatenation turns null into text, and any exception is printed and ignored.
                activity.messageText2.setText(String.valueOf((String) activity.userNames.get("left_user_name") + " will take first turn."));
            } else if (seat == 2) {
                activity.messageText2.setText(String.valueOf((String) activity.userNames.get("right_user_name") + " will take first turn."));
            } else if (seat == 1) {
                activity.messageText2.setText(String.valueOf((String) activity.userNames.get("bottom_user_name") + " will take first turn."));
            } else if (seat == 3) {
                activity.messageText2.setText(String.valueOf((String) activity.userNames.get("top_user_name") + " will take first turn."));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
