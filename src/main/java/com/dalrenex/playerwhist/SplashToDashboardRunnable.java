/*
 * Leaves the splash screen. It starts the Dashboard activity, applies the from_righttoleft enter
 * animation with no exit animation, and finishes the splash so it does not stay on the back stack.
 */
package com.dalrenex.playerwhist;

import android.content.Intent;

final class SplashToDashboardRunnable implements Runnable {
    private Splash splash;


    SplashToDashboardRunnable(Splash splash2) {
        this.splash = splash2;
    }

    @Override
    public final void run() {

        Intent startGame = new Intent(splash, Dashboard.class);
        splash.startActivity(startGame);
        splash.overridePendingTransition(R.anim.from_righttoleft, 0);
        splash.finish();
    }
}
