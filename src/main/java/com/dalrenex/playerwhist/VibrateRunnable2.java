/*
 * Vibrates the device for a duration fixed at construction, only when the vibrate preference is on
 * and a vibrator service exists.
 */
package com.dalrenex.playerwhist;

import android.content.Context;
import android.os.Vibrator;

import com.utils.PreferenceManager;

final class VibrateRunnable2 implements Runnable {
    private Playingtwo activity;
    
    /**
     * Duration in milliseconds, widened to long when passed to Vibrator.vibrate.
     */
    private int vibrateMillis;
    
    VibrateRunnable2(Playingtwo paramView, int paramInt) {
        this.activity = paramView;
        this.vibrateMillis = paramInt;
    }
    
    public final void run() {
        if (PreferenceManager.isVibrate()) {
            Vibrator localVibrator = (Vibrator)this.activity.getSystemService(Context.VIBRATOR_SERVICE);
            // getSystemService can return null when no vibrator is available, so the call is
            // skipped then.
            if (localVibrator != null)
                localVibrator.vibrate((long)this.vibrateMillis);
        }
    }
}
