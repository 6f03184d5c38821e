// Part of the particle stand-in (see com.plattysoft.leonids.ParticleSystem): changes a particle's
// look with its age, in milliseconds.
package com.plattysoft.leonids.modifiers;

import android.view.View;

public interface ParticleModifier {
    void apply(View particle, long milliseconds);

    /** The value at that age: the initial one before the start, the final one after the end. */
    static float between(float initialValue, float finalValue, long startMillis, long endMillis, long milliseconds) {
        if (milliseconds <= startMillis) {
            return initialValue;
        }
        if (milliseconds >= endMillis) {
            return finalValue;
        }
        return initialValue + (finalValue - initialValue) * (milliseconds - startMillis) / (endMillis - startMillis);
    }
}
