/*
 * When the app's task is swiped out of recents, stops this service and schedules wake-up alarms
 * that broadcast to NotifyUser. One alarm goes off two hours later tagged "DailyBonus2hour"; a
 * second, tagged "Quest", goes off an hour later but only when PreferenceManager reports push
 * notifications as enabled. Each alarm keeps its own request code (14 and 15), so scheduling again
 * reuses the matching PendingIntent and replaces the earlier alarm instead of adding a new one.
 * Binding is not supported.
 */
package com.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.utils.NotifyUser;
import com.utils.PreferenceManager;

import java.util.Calendar;

public class OnClearFromRecentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the system kills the process, the service is not recreated until
        // something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("ClearFromRecentService", "END");

        // stopSelf only asks for the stop, so the alarm scheduling below still runs in this call.
        stopSelf();

        AlarmManager alarmManager;
        PendingIntent intentMdrJob, pendingLocalIntent;
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // two hours from now, rolling over to the next day when needed
        calendar.add(Calendar.HOUR_OF_DAY, 2);
        Intent intent = new Intent(this, NotifyUser.class);
        intent.putExtra("for", "DailyBonus2hour");
        pendingLocalIntent = PendingIntent.getBroadcast(this, 14,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        assert alarmManager != null;

        // FLAG_NO_CREATE only looks up an existing matching PendingIntent and returns null instead
        // of creating one, so cancel runs only when a match is found.
        if (PendingIntent.getBroadcast(this, 14, intent, PendingIntent.FLAG_NO_CREATE) != null) {
            alarmManager.cancel(pendingLocalIntent);
        }
        intentMdrJob = PendingIntent.getBroadcast(this, 14, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 0, intentMdrJob);


        if (PreferenceManager.isPushNotifications()) {

            AlarmManager alarmQuest;
            PendingIntent intentMdrJob2, pendingLocalIntent2;
            alarmQuest = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(System.currentTimeMillis());
            // Moves the hour one past the current hour, e.g. 14:25 becomes 15:25 today; at 23:25
            // it passes 24, which the default lenient Calendar rolls to 00:25 the next day.
            calendar2.set(Calendar.HOUR_OF_DAY, (calendar2.get(Calendar.HOUR_OF_DAY) > 23) ? (calendar2.get(Calendar.HOUR_OF_DAY) + 1) - 24 : (calendar2.get(Calendar.HOUR_OF_DAY) + 1));
            Intent intentQuest = new Intent(this, NotifyUser.class);
            intentQuest.putExtra("for", "Quest");
            pendingLocalIntent2 = PendingIntent.getBroadcast(this, 15,
                    intentQuest, PendingIntent.FLAG_UPDATE_CURRENT);

            assert alarmQuest != null;
            if (PendingIntent.getBroadcast(this, 15, intentQuest, PendingIntent.FLAG_NO_CREATE) != null) {
                alarmQuest.cancel(pendingLocalIntent2);
            }
            intentMdrJob2 = PendingIntent.getBroadcast(this, 15, intentQuest, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmQuest.setRepeating(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), 0, intentMdrJob2);
        }
    }
}
