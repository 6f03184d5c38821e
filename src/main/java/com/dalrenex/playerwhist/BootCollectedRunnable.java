/*
 * Hides the four boot coin views and calls Playingtwo.decideFirstTurn. Both steps are skipped when
 * the activity is finishing, and any exception is only printed.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class BootCollectedRunnable implements Runnable {
    private Playingtwo activity;
    
    BootCollectedRunnable(Playingtwo paramView) { this.activity = paramView; }
    
    public final void run() {
        try {
            if (!this.activity.isFinishing()) {
                // INVISIBLE rather than GONE keeps each coin's space, so the surrounding layout
                // does not shift.
                this.activity.bottomBootCoin.setVisibility(View.INVISIBLE);
                this.activity.leftBootCoin.setVisibility(View.INVISIBLE);
                this.activity.topBootCoin.setVisibility(View.INVISIBLE);
                this.activity.rightBootCoin.setVisibility(View.INVISIBLE);
                Playingtwo.decideFirstTurn(this.activity);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
