/*
 * Robolectric tests of the daily bonus screen: each test starts the app through
 * ScreensTestSupport, opens Dailybonus with the intent Dashboard would start, and taps collect.
 * The first test then checks that the balance in PreferenceManager and the user row in
 * UserDatabase rise by a single collect, and that a reward dialog and then a rating dialog follow.
 * The second test writes yesterday's streak into the preferences before the app starts, so that
 * the shown amount and the stored count show that the streak carried on.
 */
package com.dalrenex.playerwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.dalrenex.model.UserDatabase;
import com.utils.PreferenceManager;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyBonusTest {

    @Test
    public void collectAddsTheDaysChipsAndDashboardSaysSo() {
        Dashboard dashboard = ScreensTestSupport.startApp();
        ActivityController<Dailybonus> screen =
                Robolectric.buildActivity(Dailybonus.class, ScreensTestSupport.next(dashboard, Dailybonus.class)).setup();
        Dailybonus bonus = screen.get();
        // A fresh player's first collect shows 1000.
        assertEquals("1000", ((TextView) bonus.findViewById(R.id.tx_collect_1)).getText().toString());

        bonus.findViewById(R.id.btncollect).performClick();
        // a second tap before the screen closes collects nothing more
        bonus.findViewById(R.id.btncollect).performClick();
        // The checks below wait until ScreensTestSupport.idle has let the work queued by the taps
        // run.
        ScreensTestSupport.idle(2);

        // 11000 is the starting 10000 plus exactly one collect of 1000, which proves that the
        // second tap added nothing.
        assertEquals(11000, PreferenceManager.getChips());
        // The SQLite row for "selfID" must hold the same balance as the preference.
        assertEquals("11000", new UserDatabase(dashboard).getUser("selfID").get("chips"));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("You have collected 1000 Chips. Come Back Tomorrow for More..!",
                ((TextView) reward.findViewById(R.id.message)).getText().toString());
        // After collecting, the screen finishes itself, so the test destroys its controller by
        // hand.
        assertTrue(bonus.isFinishing());
        screen.destroy();

        // on the first day of a streak a player who has not rated is asked to
        reward.findViewById(R.id.button1).performClick();
        // Closing the reward dialog leaves the rating dialog as the latest one shown.
        assertEquals("Rate Us", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theStreakGoesOnWhenTheAppOpensTheNextDay() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // The day of the month and the day of the year are stored separately, and both are set to
        // yesterday so that today counts as the next day of a streak that has reached day 2.
        PreferenceManager.setDbDate(yesterday.get(Calendar.DATE));
        PreferenceManager.setDbCollectDay(yesterday.get(Calendar.DAY_OF_YEAR));
        PreferenceManager.setDbCount(2);

        Dashboard dashboard = ScreensTestSupport.startApp();
        ActivityController<Dailybonus> screen =
                Robolectric.buildActivity(Dailybonus.class, ScreensTestSupport.next(dashboard, Dailybonus.class)).setup();
        // On day 2 of the streak the bonus shows 2000.
        assertEquals("2000", ((TextView) screen.get().findViewById(R.id.tx_collect_1)).getText().toString());
        screen.get().findViewById(R.id.btncollect).performClick();
        ScreensTestSupport.idle(2);
        screen.destroy();

        // 10000 plus 2000 is 12000, and the streak count moves from 2 to 3.
        assertEquals(12000, PreferenceManager.getChips());
        assertEquals(3, PreferenceManager.getDbCount());
    }
}
