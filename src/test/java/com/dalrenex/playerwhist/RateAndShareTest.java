/*
 * Checks the intents that the Dashboard's rate and share buttons start. The share test registers
 * two text/plain send targets before the app starts. It also builds the Dashboard itself rather
 * than through startApp, so it keeps the controller and can pause and resume the screen after the
 * share.
 */
package com.dalrenex.playerwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class RateAndShareTest {

    @Test
    public void rateUsOpensTheStorePage() {
        Dashboard dashboard = ScreensTestSupport.startApp();
        // Startup may already have queued intents. Clearing them makes the next started activity
        // the one the rate tap fires.
        shadowOf(dashboard).clearNextStartedActivities();
        dashboard.findViewById(R.id.rate_bg).performClick();

        Intent page = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dalrenex.playerwhist", page.getDataString());
    }

    @Test
    public void shareListsOnlyTheMessagingAppsAndSendsTheText() {
        // Two send targets are registered, but the chooser is expected to list one and send to the
        // first package, so not every resolved app is offered.
        installSharingApp("com.whatsapp", "WhatsApp");
        installSharingApp("com.example.notes", "Notes");
        Splash splash = ScreensTestSupport.launch();
        ScreensTestSupport.idle(5);
        // Keeping the ActivityController here is what allows the pause and resume below.
        ActivityController<Dashboard> screen =
                Robolectric.buildActivity(Dashboard.class, ScreensTestSupport.next(splash, Dashboard.class)).setup();
        Dashboard dashboard = screen.get();
        shadowOf(dashboard).clearNextStartedActivities();

        dashboard.findViewById(R.id.share_bg).performClick();
        AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListAdapter apps = chooser.getListView().getAdapter();
        assertEquals(1, apps.getCount());
        shadowOf(chooser).clickOnItem(0);

        // The share is read from the for-result queue, because it is started for a result rather
        // than as a plain activity.
        Intent sent = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Join me on 2 Player Whist", sent.getStringExtra(Intent.EXTRA_TEXT));
        // back from the messaging app
        screen.pause().resume();
        // After the pause and resume, the Dashboard's timer flag must be off.
        assertFalse(dashboard.timerRunning);
    }

    /**
     * Makes a Share activity answer ACTION_SEND of text/plain. The same label is set on the
     * resolve info, the activity and the application, so any label lookup finds it.
     */
    private static void installSharingApp(String packageName, String label) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = packageName + ".Share";
        app.activityInfo.nonLocalizedLabel = label;
        app.activityInfo.applicationInfo = new ApplicationInfo();
        app.activityInfo.applicationInfo.packageName = packageName;
        app.activityInfo.applicationInfo.nonLocalizedLabel = label;
        app.nonLocalizedLabel = label;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addResolveInfoForIntent(send, app);
    }
}
