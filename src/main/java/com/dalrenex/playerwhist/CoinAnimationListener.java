/*
 * Ends the fly animation of one coin icon in Playingtwo's coinIcons by hiding the icon at index
 * with GONE. Only the listener built with index 0 goes on to post the next turn and notify the
 * dashboard, so that follow-up runs once however many coins fly. Any exception is printed and
 * swallowed.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;

import com.utils.PreferenceManager;

final class CoinAnimationListener implements Animation.AnimationListener {
    private Playingtwo activity;
    
    private int index;
    
    CoinAnimationListener(Playingtwo paramView, int paramInt) {
        this.activity = paramView;
        this.index = paramInt;
    }
    
    public final void onAnimationEnd(Animation paramAnimation) {
        try {
            this.activity.coinIcons[this.index].setVisibility(View.GONE);
            if (this.index == 0) {
                Playingtwo.postNextTurn(this.activity);
                // The first value is the stored chips plus tableBet, and the second is the
                // stored chips alone.
                Playingtwo.notifyDashboard();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
    
    public final void onAnimationRepeat(Animation paramAnimation) {}
    
    public final void onAnimationStart(Animation paramAnimation) {}
}
