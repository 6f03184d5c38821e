/*
 * Receives alarm broadcasts and posts a daily reminder notification that opens Splash. Only
 * broadcasts without a "for" extra do anything, so the "DailyBonus2hour" and "Quest" alarms from
 * OnClearFromRecentService end with nothing posted. A notification goes out only when today's day
 * of month differs from PreferenceManager.getDate(), isAppInForeground is false, push
 * notifications are on, and getDate() minus getCollectDbDate() is at most 2. Each post raises the
 * daily notification count by one. isAppInForeground combines isProcessInForeground with a scan of
 * the running tasks.
 */
package com.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.dalrenex.playerwhist.R;
import com.dalrenex.playerwhist.Splash;

import java.util.Calendar;
import java.util.List;

public class NotifyUser extends BroadcastReceiver {

    /**
     * True if any running task's top activity is in this package, not only the task in front.
     * getRunningTasks is deprecated since API 21 and returns only the caller's own tasks there,
     * so from API 21 the app process must also run in the foreground.
     */
    /**
     * From API 21 getRunningTasks lists this app's own tasks even in the background, so the
     * app's process must also run in the foreground; below API 21 this is always true.
     */
    public static boolean isProcessInForeground(Context context) {
        // Below API 21, isAppInForeground therefore depends on the task list alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Matches the process whose name equals the package name, which is the app's
                // default process.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && context.getPackageName().equals(process.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * False when the ActivityManager is missing or the process is not in the foreground; otherwise
     * true if any running task's top activity belongs to this package, compared
     * case-insensitively.
     */
    private static boolean isAppInForeground(Context context) {
        Context context_l = context.getApplicationContext();
        ActivityManager mActivityManager = (ActivityManager) context_l.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfoList = null;
        if (mActivityManager != null) {
            // Checked first, so the task list is read only while the process itself is in the
            // foreground.
            if (!isProcessInForeground(context_l)) {
                return false;
            }
            taskInfoList = mActivityManager.getRunningTasks(Integer.MAX_VALUE);
        }
        if (taskInfoList != null) {
            for (int i = 0; i < taskInfoList.size(); i++) {
                if (taskInfoList.get(i).topActivity.getPackageName().equalsIgnoreCase(context_l.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Day of month, 1 to 31; if PreferenceManager.getDate() also holds today's value, e.g. 14
        // and 14, nothing is posted.
        int in_day_Of_Month = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Context context_l = context.getApplicationContext();
        boolean areNotificationsEnabled = PreferenceManager.isPushNotifications();

        Bitmap icon = BitmapFactory.decodeResource(context_l.getResources(),
                R.mipmap.ic_launcher);


        // Broadcasts carrying any "for" extra skip the whole body.
        if (!intent.hasExtra("for")) {
            if (in_day_Of_Month != PreferenceManager.getDate()) {
                NotificationManager notificationManager = (NotificationManager) context_l.getSystemService(Context.NOTIFICATION_SERVICE);

                Notification notification;

                // Both branches build the same object, and it is replaced by
                // builder.getNotification() before anything is posted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    notification = new Notification(R.mipmap.ic_launcher,
                            context_l.getResources().getString(R.string.daily_noti),
                            System.currentTimeMillis());
                } else {
                    notification = new Notification(R.mipmap.ic_launcher,
                            context_l.getResources().getString(R.string.daily_noti),
                            System.currentTimeMillis());
                }


                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                PreferenceManager.isDbCollected();

                boolean is_game_on = isAppInForeground(context_l);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(">>>>>>> is_game_on =")
                        .append(is_game_on)

                        .append(";;get push notification-")
                        .append(areNotificationsEnabled)

                        .append(";;get current date of PreferenceManager.GetDBDate() ")
                        .append(PreferenceManager.getDbDate())

                        .append(";;and current date = ")
                        .append(in_day_Of_Month);

                // Posted only while the app is not in the foreground and push notifications are on.
                if (!is_game_on && areNotificationsEnabled) {
                    Intent in_noti = new Intent(context_l, Splash.class);
                    in_noti.putExtra("msg", context_l.getResources().getString(R.string.daily_noti));
                    in_noti.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // With flags 0, an existing matching PendingIntent is returned as is, keeping
                    // the extras it was first created with.
                    PendingIntent pending = PendingIntent.getActivity(context_l, 0,
                            in_noti, 0);
                    String noti_title = context_l.getResources().getString(
                            com.karumi.dexter.R.string.app_name);
                    Notification.Builder builder = new Notification.Builder(
                            context_l);

                    int hour_Of_Day = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    // The content is the same at 11 and 21 o'clock as at other hours; in each pair
                    // the only difference is the BigTextStyle added from API 21.
                    if (hour_Of_Day == 11 || hour_Of_Day == 21) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            builder.setLargeIcon(icon)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentTitle(noti_title)
                                    .setContentText(context_l.getResources().getString(R.string.daily_noti));
                        } else {
                            builder.setLargeIcon(icon)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentTitle(noti_title)
                                    .setContentText(context_l.getResources().getString(R.string.daily_noti))
                                    .setStyle(new Notification.BigTextStyle().bigText(context_l.getResources().getString(R.string.daily_noti)));
                        }
                    } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            builder.setLargeIcon(icon)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentTitle(noti_title)
                                    .setContentText(context_l.getResources().getString(R.string.daily_noti));
                        } else {
                            builder.setLargeIcon(icon)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentTitle(noti_title)
                                    .setContentText(context_l.getResources().getString(R.string.daily_noti))
                                    .setStyle(new Notification.BigTextStyle().bigText(context_l.getResources().getString(R.string.daily_noti)));
                        }
                    }

                    builder.setContentIntent(pending);
                    // getNotification is the older name for build().
                    notification = builder.getNotification();

                    // Sound and vibration defaults are added to the built notification before it
                    // is posted.
                    notification.defaults |= Notification.DEFAULT_SOUND;
                    notification.defaults |= Notification.DEFAULT_VIBRATE;

                    int lastdayForBonus = PreferenceManager.getCollectDbDate();
                    int mTodaySday = PreferenceManager.getDate();

                    stringBuilder = new StringBuilder();
                    stringBuilder.append("_DAY FOR BONUS  fjnv  lastDay   ").append(lastdayForBonus).append(" ...   todaySDay ").append(mTodaySday);

                    // Posts when getDate() is at most 2 ahead of getCollectDbDate(): 17 and 15
                    // give 2 and post, 18 and 15 give 3 and skip. A negative difference across a
                    // month end, such as 2 - 30, also posts.
                    if (mTodaySday - lastdayForBonus <= 2) {
                        if (notificationManager != null) {
                            // Fixed id 0, so each post replaces the previous notification rather
                            // than adding another.
                            notificationManager.notify(0, notification);
                        }
                        // The count goes up even when notificationManager is null and nothing was
                        // shown.
                        PreferenceManager.setDailyNotiCount(PreferenceManager.getDailyNotiCount() + 1);
                    }
                }
            }
        }
    }
}
