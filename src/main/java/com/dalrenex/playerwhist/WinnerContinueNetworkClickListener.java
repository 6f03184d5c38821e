/*
 * Handles a winner dialog button that asks for a rating. After a one-second debounce on
 * winner.startTime it plays a click, dismisses the dialog and sets rateShown. If any network
 * reports CONNECTED it opens the Play Store page and marks the player as rated. For button type 1
 * it then returns to the Dashboard the way WinnerContinueClickListener does. Exceptions are caught
 * and printed.
 */
package com.dalrenex.playerwhist;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;

import com.utils.PreferenceManager;

final class WinnerContinueNetworkClickListener implements View.OnClickListener {

    private Winner winner;
    private int buttonType;

    WinnerContinueNetworkClickListener(Winner winner, int buttonType) {
        this.winner = winner;
        this.buttonType = buttonType;
    }

    @Override
    public final void onClick(View v) {
        // The flag stays false unless a connected network is found below, so a missing
        // ConnectivityManager or network list counts as offline.
        boolean isNetworkConnected = false;
        try {
            if (!(this.winner.isFinishing())) {
                // Clicks within 1000 ms of the last accepted one are ignored; a tap at 2500 ms
                // after one at 2000 ms is dropped and startTime keeps 2000.
                if (!(SystemClock.elapsedRealtime() - this.winner.startTime < 1000)) {
                    this.winner.startTime = SystemClock.elapsedRealtime();
                    this.winner.soundPlayer.playClickSound();
                    this.winner.dialog.dismiss();
                    this.winner.rateShown = true;
                    ConnectivityManager connectivity = (ConnectivityManager) this.winner.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivity != null) {
                        NetworkInfo[] info = connectivity.getAllNetworkInfo();
                        if (info != null) {
                            // The scan stops at the first network in CONNECTED state. With Wi-Fi
                            // disconnected and mobile connected, for example, it stops at mobile.
                            for (NetworkInfo s : info) {
                                if (s.getState() == NetworkInfo.State.CONNECTED) {
                                    isNetworkConnected = true;
                                    break;

                                }
                            }
                        }
                    }
                    if (isNetworkConnected) {
                        this.winner.openPlayStore();
                        PreferenceManager.setRated(true);
                    }

                    // Navigation does not depend on the network check, so type 1 returns to the
                    // Dashboard even when offline.
                    if (buttonType == 1) {
                        Intent firstIntent = new Intent(this.winner.getApplicationContext(), Dashboard.class);
                        firstIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        this.winner.startActivity(firstIntent);
                        this.winner.finish();
                        this.winner.appState.logSelectContent("GAME STATUS", "On Click", "CONTINUE CLICK");
                        this.winner.overridePendingTransition(R.anim.none, R.anim.to_top);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
