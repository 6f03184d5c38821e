// Part of the particle stand-in (see com.plattysoft.leonids.ParticleSystem): fades a particle from
// one alpha (0 to 255) to another between two ages, in milliseconds.
package com.plattysoft.leonids.modifiers;

import android.view.View;

public class AlphaModifier implements ParticleModifier {
    private final int initialValue;
    private final int finalValue;
    private final long startMillis;
    private final long endMillis;

    public AlphaModifier(int initialValue, int finalValue, long startMillis, long endMillis) {
        this.initialValue = initialValue;
        this.finalValue = finalValue;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public void apply(View particle, long milliseconds) {
        particle.setAlpha(ParticleModifier.between(initialValue, finalValue, startMillis, endMillis, milliseconds) / 255f);
    }
}
