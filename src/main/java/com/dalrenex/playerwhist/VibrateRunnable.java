/*
 * Vibrates once for duration milliseconds, and only when the vibrate preference is on. If the
 * system returns no Vibrator, nothing happens. The preference is read when the runnable runs, not
 * when it is constructed.
 */
package com.dalrenex.playerwhist;

import android.content.Context;
import android.os.Vibrator;

import com.utils.PreferenceManager;

final class VibrateRunnable implements Runnable {
    private int duration = 0;
    private Playing playing = null;

    VibrateRunnable(Playing playing2, int i) {
        this.playing = playing2;
        this.duration = i;
    }

    public final void run() {
        if (PreferenceManager.isVibrate()) {
            Vibrator vibrator = (Vibrator) this.playing.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate((long) this.duration);
            }
        }
    }
}
