package com.dalrenex.playerwhist;

import android.view.View;

final class BootCollectedRunnable implements Runnable {
    private Playingtwo activity;
    
    BootCollectedRunnable(Playingtwo paramView) { this.activity = paramView; }
    
    /**
     * Hides all four avatars with INVISIBLE, so their layout space is kept, then refreshes. It is
     * skipped once the activity is finishing.
     */
    public final void run() {
        try {
            if (!this.activity.isFinishing()) {
                this.activity.avatarOne.setVisibility(View.INVISIBLE);
                this.activity.avatarThree.setVisibility(View.INVISIBLE);
                this.activity.avatarTwo.setVisibility(View.INVISIBLE);
                this.activity.avatarFour.setVisibility(View.INVISIBLE);
                Playingtwo.decideFirstTurn(this.activity);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
