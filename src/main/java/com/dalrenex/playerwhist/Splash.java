/*
 * Acts as the start-up screen. onCreate sets up crash reporting, analytics in the shared
 * GameSettings and fonts. Only when GameSettings.isDebug is still false, it measures the display,
 * starts a background service and stores the install date if none exists. It then posts a runnable
 * that leaves after 5 seconds; otherwise it finishes at once. The static currentActivity holds
 * this instance from onCreate until finish. Both paths end in onDestroy, which releases
 * SoundPlayer and calls GameSettings.init.
 */
package com.dalrenex.playerwhist;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.dalrenex.model.GameTable;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.service.OnClearFromRecentService;
import com.utils.BaseActivity;
import com.utils.DebugLog;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import java.util.Date;

import io.fabric.sdk.android.Fabric;

public class Splash extends BaseActivity {

    private SoundPlayer sessionManager;
    private GameTable.Fonts fonts;
    private GameSettings screenScaler = GameSettings.getInstance();
    /**
     * Set in onCreate and cleared in the finish override, so it is non-null only while a splash is
     * live.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity currentActivity = null;


    @Override
    public void finish() {
        super.finish();
        currentActivity = null;
    }

    @Override
    public void onBackPressed() {
        // back is ignored on the splash screen
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting is registered before the layout and the rest of start-up, so failures in
        // those steps are captured.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.splash);
        currentActivity = this;
        // The analytics instance must sit in GameSettings before logSelectContent uses it on the
        // next lines.
        screenScaler.analytics = FirebaseAnalytics.getInstance(this);
        fonts = new GameTable.Fonts(getAssets());
        screenScaler.logSelectContent("Splash", "Oncreate", "StartScreen");
        try {
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            e.printStackTrace();
        }

    	new StringBuilder("RRRRR: FOR RESUME GAME WHEN GAME IS IN BACKGROUND AND USER OPEN FROM PLAY STORE").append(screenScaler.isDebug);

       if (!screenScaler.isDebug) { // only the first launch in this process runs the start-up
            screenScaler.isDebug = true;
            screenScaler.calculateDisplaySize(this);// function calculate the
            // height and width of device
            // for proper screen of alls
            // device
            getApplicationContext();
            sessionManager = SoundPlayer.getInstance();
            // runs as long as the app does, to schedule the reminders again when its task is removed
            startService(new Intent(getApplicationContext(), OnClearFromRecentService.class));

            // The install date is written only when none is stored, so later launches keep the
            // first date.
            Date date = PreferenceManager.getCurrentDate();
            try {
                if (PreferenceManager.getInstallDate() == null) {
                    PreferenceManager.setInstallDate(date);
                    DebugLog.log("DATE", "SET INSTALL DATE: " + date.toString());
                } else {
                    DebugLog.log("DATE", "GET INSTALL DATE: " + PreferenceManager.getInstallDate());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The Handler binds to the main thread's looper, so the runnable that moves on runs
            // there after 5000 ms.
            new Handler().postDelayed(new SplashToDashboardRunnable(Splash.this), 5000);
        }
        else
       {
        // The immediate finish still passes through onDestroy, which releases SoundPlayer and
        // calls GameSettings.init.
        finish();
       }

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Each cleanup step has its own try block so that one failure does not skip the rest.
            SoundPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            findViewById(R.id.main_frame).setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.main_frame);
        GameSettings.init();

        try {
            onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onStop() {
        super.onStop();
        try {
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
