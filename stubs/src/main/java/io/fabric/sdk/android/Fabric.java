// Stand-in for Fabric, which starts outside crash-reporting kits and is not served here: it starts
// nothing, so crashes stay in the device log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Crashlytics... kits) {
        Log.d("Fabric", "No crash reporting service: crashes stay in the device log.");
    }
}
