/*
 * Robolectric tests of the app's first screens, driven through ScreensTestSupport. The first test
 * follows Splash into Dashboard and checks the guest profile, the starting chips and the stored
 * users. The second checks the cancel and confirm buttons of the exit dialog.
 */
package com.dalrenex.playerwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrenex.model.UserDatabase;
import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: `mvn -B test -Dtest=AppStartTest` runs the launcher activity Splash, which opens Dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensDashboardWhichShowsThePlayerAndSeedsTheRobots() {
        Splash splash = ScreensTestSupport.launch();
        ScreensTestSupport.idle(4);
        // After idle(4) no activity has been started yet; one more idle lets Splash move on to
        // Dashboard.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ScreensTestSupport.idle(1);
        Dashboard dashboard = ScreensTestSupport.open(Dashboard.class, splash);
        assertNotNull(PreferenceManager.getInstallDate());

        assertEquals("Guest", ((TextView) dashboard.findViewById(R.id.profile_name)).getText().toString());
        assertEquals(R.drawable.default_avatar, shadowOf(((ImageView) dashboard.findViewById(R.id.profile_image)).getDrawable()).getCreatedFromResId());
        // The chip button shows the starting amount with a thousands separator, while the database
        // stores it as plain 10000.
        assertEquals("10,000", ((Button) dashboard.findViewById(R.id.chip_btn)).getText().toString());
        UserDatabase users = new UserDatabase(dashboard);
        // More than one user means other users were stored beside the player's own selfID row.
        assertTrue(users.getAllUsers().size() > 1);
        assertEquals("10000", users.getUser("selfID").get("chips"));
    }

    @Test
    public void backOnDashboardAsksToExitAndClosesTheApp() {
        Dashboard dashboard = ScreensTestSupport.startApp();

        dashboard.onBackPressed();
        ScreensTestSupport.idle(1);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure, want to quit game?", ((TextView) exit.findViewById(R.id.message)).getText().toString());
        exit.findViewById(R.id.button2).performClick();
        // button2 closes the dialog and leaves Dashboard running.
        assertTrue(!exit.isShowing() && !dashboard.isFinishing());

        dashboard.onBackPressed();
        // button1 of the same dialog confirms the exit, and Dashboard finishes.
        exit.findViewById(R.id.button1).performClick();
        assertTrue(dashboard.isFinishing());
    }
}
