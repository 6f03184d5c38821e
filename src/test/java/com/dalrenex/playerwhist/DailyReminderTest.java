/*
 * Robolectric tests of the daily reminders that are delivered through NotifyUser. Starting the app
 * schedules repeating alarms. The test reads each alarm's saved intent from the alarm shadow and
 * passes it straight to NotifyUser.onReceive through fire. Before each firing, the test sets the
 * preferences (last open date, last collect date, push switch) and the task list that NotifyUser
 * reads, and the notification shadow shows whether a reminder was posted and what it opens. A
 * second test shows that the service started with the app adds two more NotifyUser alarms when its
 * task is removed.
 */
package com.dalrenex.playerwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.service.OnClearFromRecentService;
import com.utils.NotifyUser;
import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DailyReminderTest {

    /**
     * These services come from Robolectric's application, so their shadows record the alarms set,
     * the notifications posted and the tasks reported.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ActivityManager activities = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    @Test
    public void theDailyAlarmsFireNotifyUserWhoseNotificationOpensSplash() {
        ScreensTestSupport.startApp();
        List<ShadowAlarmManager.ScheduledAlarm> daily = shadowOf(alarms).getScheduledAlarms();
        // Starting the app sets exactly two alarms, and each repeats once a day and targets
        // NotifyUser.
        assertEquals(2, daily.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : daily) {
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            assertEquals(NotifyUser.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }

        // a later day: the app was last opened, and the bonus collected, yesterday, and is no longer on top
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        PreferenceManager.setDate(yesterday.get(Calendar.DATE));
        PreferenceManager.setCollectDbDate(yesterday.get(Calendar.DATE));
        // An empty task list means that no task of the app is in front when the alarm fires.
        shadowOf(activities).setTasks(Collections.emptyList());
        fire(daily.get(0));

        // The reminder is read as notification id 0.
        Notification reminder = shadowOf(notifications).getNotification(0);
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        // Tapping the reminder starts Splash, not the screen that was last open.
        assertEquals(Splash.class.getName(), opens.getComponent().getClassName());

        // from Android 5 the app's own task stays listed while it is in the background
        notifications.cancelAll();
        ScreensTestSupport.background();
        fire(daily.get(0));
        // Even with the app's own task listed in the background, exactly one reminder is posted.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        notifications.cancelAll();
        // With push notifications switched off, the second alarm posts nothing.
        PreferenceManager.setPushNotifications(false);
        fire(daily.get(1));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void theServiceStartedWithTheAppSchedulesRemindersWhenTheTaskIsRemoved() {
        ScreensTestSupport.startApp();
        // The first service started at app launch must be OnClearFromRecentService, and it is
        // built from that same intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OnClearFromRecentService.class.getName(), started.getComponent().getClassName());
        OnClearFromRecentService service = Robolectric.buildService(OnClearFromRecentService.class, started).create().startCommand(0, 1).get();
        // The daily alarms already set are counted so that the two added by onTaskRemoved can be
        // told apart.
        int daily = shadowOf(alarms).getScheduledAlarms().size();

        service.onTaskRemoved(new Intent());

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        // Removing the task adds exactly two alarms, and the loop checks that every alarm, old and
        // new, targets NotifyUser.
        assertEquals(daily + 2, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            assertEquals(NotifyUser.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
    }

    /** Robolectric's broadcasts reach no receiver declared in the manifest, so the alarm's intent is handed to NotifyUser as the system does. */
    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        new NotifyUser().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
    }
}
