/*
 * Fires one coin particle burst for each entry in the daily bonus's coinImages, each one placed on
 * the middle chip image at todayIndex.
 */
package com.dalrenex.playerwhist;

import android.view.animation.LinearInterpolator;
import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.ScaleModifier;

final class CoinBurstRunnable implements Runnable {
    private DailyBonusRunnable owner;

    CoinBurstRunnable(final DailyBonusRunnable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.owner.dailyBonus.coinImages.length; ++i) {
            // Each burst emits 10 coins that live 1000 ms, grow from scale 0 to 0.75 over the
            // first 750 ms and fade over the last 250 ms. The anchor does not depend on i, so the
            // length of coinImages only sets how many bursts stack on the same chip.
            new ParticleSystem(this.owner.dailyBonus, 10, R.drawable.coin_icon, 1000L).setSpeedByComponentsRange(-0.2f, 0.2f, -0.2f, 0.04f).setAcceleration(6.0E-5f, 90).setInitialRotationRange(0, 360).setRotationSpeed(150.0f).setFadeOut(250L, new LinearInterpolator()).addModifier(new ScaleModifier(0.0f, 0.75f, 0L, 750L)).oneShot(this.owner.dailyBonus.middleChipImages[this.owner.dailyBonus.todayIndex], 10);
        }
    }
}
