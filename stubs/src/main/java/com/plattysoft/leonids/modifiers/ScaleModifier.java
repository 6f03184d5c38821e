// Part of the particle stand-in (see com.plattysoft.leonids.ParticleSystem): scales a particle from
// one size to another between two ages, in milliseconds.
package com.plattysoft.leonids.modifiers;

import android.view.View;

public class ScaleModifier implements ParticleModifier {
    private final float initialValue;
    private final float finalValue;
    private final long startMillis;
    private final long endMillis;

    public ScaleModifier(float initialValue, float finalValue, long startMillis, long endMillis) {
        this.initialValue = initialValue;
        this.finalValue = finalValue;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public void apply(View particle, long milliseconds) {
        float scale = ParticleModifier.between(initialValue, finalValue, startMillis, endMillis, milliseconds);
        particle.setScaleX(scale);
        particle.setScaleY(scale);
    }
}
