/*
 * Extends Application so that its onCreate can open the private bidwhistPreference
 * SharedPreferences file into a static field that all the static getters and setters here share.
 * Most getters read one key with a fixed default. Every set method writes through apply, which
 * updates memory at once and saves the file in the background. Dates are saved as Date.toString
 * text and read back with the same US-locale pattern in parseDate. The class also holds string
 * helpers for grouped numbers, short chip amounts and shortened names; these need no stored state.
 */
package com.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalrenex.playerwhist.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PreferenceManager extends Application {
    /**
     * Assigned only in onCreate; each accessor below dereferences it and throws if called before
     * the Application has been created.
     */
    private static SharedPreferences prefs;
    public static Context appContext;
    public static SoundPlayer settings;
    /**
     * The pattern matches Date.toString output in US English, which is the form setInstallDate and
     * setLastRateUsDialogDate store, so parseDate can read those dates back.
     */
    private static DateFormat dateFormat;


    static {
        dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
    }

    public static boolean isPlayFast() {
        return prefs.getBoolean("PlayFast", false);
    }

    public static int getLaunchCount() {
        return prefs.getInt("LAUNCH_COUNT", 0);
    }

    public static int getTotalLaunchCount() {
        return prefs.getInt("TOTAL_LAUNCH_COUNT", 0);
    }

    public static long getGamePlayed() {
        return prefs.getLong("GAME_PLAYED", 0);
    }

    /**
     * Null when no install date is stored or when the stored text does not parse.
     */
    public static Date getInstallDate() {
        String string = prefs.getString("InstallDate", null);
        return PreferenceManager.parseDate(string);
    }

    /**
     * Passes the current time through toString and the shared format. toString has no
     * milliseconds, so the result is cut to the whole second; if parsing fails, the untouched
     * current time is returned.
     */
    public static Date getCurrentDate() {
        Date date = new Date();
        try {
            date = dateFormat.parse(date.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return date;
    }

    public static Date getLastRateUsDialogDate() {
        String string = prefs.getString("LastRateUsDialogDate", null);
        return PreferenceManager.parseDate(string);
    }

    // difference of the day-of-year fields; the year and the third argument are not used
    public static int daysBetween(Calendar calendar, Calendar calendar2, int date) {
        // Field 6 is Calendar.DAY_OF_YEAR. Jan 1 to Jan 10 gives 9, but Dec 31 to Jan 1 of the
        // next year gives 1 - 365 = -364.
        return calendar2.get(6) - calendar.get(6);
    }

    public static long getStartingGameChips() {
        return prefs.getLong("StartingGameChips", 0);
    }

    public static void setDate(int date) {
        prefs.edit().putInt("DATE", date).apply();
    }

    public static void setStartingGameChips(long startingChips) {
        prefs.edit().putLong("StartingGameChips", startingChips).apply();
    }

    public static void setFirstTimeToolTips(Boolean tooltips) {
        prefs.edit().putBoolean("isFirstTime_toolTips", tooltips).apply();
    }

    public static void setUserName(String name) {
        prefs.edit().putString("USER_NAME", name).apply();
    }

    /**
     * A null date throws inside the try, so nothing is written.
     */
    public static void setInstallDate(Date date) {
        try {
            prefs.edit().putString("InstallDate", date.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setRemoveAdClaim(boolean b) {
        prefs.edit().putBoolean("get_remove_ad_claim", true).apply();
    }

    public static long getMagicChips() {
        return prefs.getLong("MagicChips", 0);
    }

    /**
     * The argument is ignored and FIRST_TIME is set to 1.
     */
    public static void markFirstTime(int first_time) {
        prefs.edit().putInt("FIRST_TIME", 1).apply();
    }

    /**
     * The argument is ignored and MagicChips is set to 0.
     */
    public static void clearMagicChips(long val) {
        prefs.edit().putLong("MagicChips", 0).apply();
    }

    public static void setUserPicture(String imageString) {
        prefs.edit().putString("USER_PICTURE", imageString).apply();
    }

    public static void setLastRateUsDialogDate(Date date) {
        try {
            prefs.edit().putString("LastRateUsDialogDate", date.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setVibrate(boolean vibrate) {
        prefs.edit().putBoolean("VIBRATE", vibrate).apply();
    }

    /**
     * An id that was never stored reads as selfID.
     */
    public static String getStoredUserId() {
        return prefs.getString("ID", "selfID");
    }

    /**
     * Null or the text "null" gives "0". Anything else must parse as a long, or Long.valueOf
     * throws NumberFormatException to the caller. "1234567" becomes "1,234,567" with US grouping.
     */
    public static String formatNumber(String number) {
        if(number != null && !number.equals("null"))
            return NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(number));

        return  "0";
    }

    public static void setDailyNotiCount(int count) {
        prefs.edit().putInt("daily_noti_count", count).apply();
    }

    public static void setChips(long chips) {
        prefs.edit().putLong("CHIPS", chips).apply();
    }

    public static void setSound(boolean sound) {
        prefs.edit().putBoolean("SOUND", sound).apply();
    }

    public static String getUserName() {
        return prefs.getString("USER_NAME", "Guest");
    }

    /**
     * Three ranges: under one million as grouped digits through formatNumber, under one billion in
     * millions, and everything above in billions with a space before the unit, so 5 trillion
     * prints as 5000.0 B. Negative values take the first branch.
     */
    public static String formatChipsShort(long value) {
        if (value < 1000000) {
            try {
                return formatNumber(String.valueOf(value));
            } catch (Exception e) {
                e.printStackTrace();
                return String.valueOf(value);
            }
        } else if (value >= 1000000 && value < 1000000000) {

            try {
                DecimalFormat formatter = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
                Double val = Double.valueOf((double) value / 1000000);
                // Whole values keep the double's .0, so 3,000,000 gives 3.0 M. For 2,500,000, 25 %
                // 10 is 5, so it goes through the formatter and gives 2.5 M, and 1,234,567 rounds
                // to 1.23 M.
                if ((10 * val) % 10 == 0)
                    return (10 * val) / 10 + " M";

                return  Double.valueOf(formatter.format(val)) + " M";
            } catch (Exception e) {
                e.printStackTrace();
                return String.valueOf(value);
            }


        } else {
            try {

                DecimalFormat formatter = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
                Double val = Double.valueOf((double) value / 1000000000);
                if ((10 * val) % 10 == 0)
                    return (10 * val) / 10 + " B";
                else
                    return Double.valueOf(formatter.format(val)) + " B";

            } catch (Exception e) {
                e.printStackTrace();
                return String.valueOf(value);
            }
        }

    }

    /**
     * Keeps the first word and the initial of the second, so "first second third" becomes "first
     * s.". Leading whitespace makes the first split element empty, so " ab cd" gives " a.". A null
     * name throws inside the try and is returned unchanged.
     */
    public static String shortenName(String name) {
        try {
            String[] fullName = name.split("\\s+");
            String returnName = fullName[0];

            if (fullName.length >= 2) {
                returnName += " " + fullName[1].charAt(0) + ".";
            }
            return returnName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    public static void setDbDate(int date) {
        prefs.edit().putInt("DB_DATE", date).apply();
    }

    public static void setRated(boolean val) {
        prefs.edit().putBoolean("RATE", true).apply();
    }

    public static String getUserPicture() {
        return prefs.getString("USER_PICTURE", "");
    }

    /**
     * Null input, or text that dateFormat cannot parse, gives null.
     */
    public static Date parseDate(String dateString) {
        if (dateString != null) {
            try {
                Date date = dateFormat.parse(dateString);
                return date;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public static void setCollectDbDate(int date) {
        prefs.edit().putInt("COLLECT_DB_DATE", date).apply();
    }

    public static void setGamePlayed(long val) {
        prefs.edit().putLong("GAME_PLAYED", val).apply();
    }

    public static void setDbCollected(boolean val) {
        prefs.edit().putBoolean("SetDBcollected", true).apply();
    }

    /**
     * When nothing is stored under profilepic, the default_avatar drawable id is returned.
     */
    public static int getProfilePic() {
        return prefs.getInt("profilepic", R.drawable.default_avatar);
    }

    public static void setDbCount(int count) {
        prefs.edit().putInt("DB_COUNT", count).apply();
    }

    public static void setRemoveAdPurchased(boolean val) {
        prefs.edit().putBoolean("removeAdPurchased", true).apply();
    }

    public static void setDbCollectDay(int day) {
        prefs.edit().putInt("DB_COLLECT_DAY", day).apply();
    }

    public static void setRemoveAdPurchased1(boolean val) {
        prefs.edit().putBoolean("removeAdPurchased1", true).apply();
    }

    public static boolean isVibrate() {
        return prefs.getBoolean("VIBRATE", false);
    }

    public static void setInstallDay(int day) {
        prefs.edit().putInt("INSTALL_DAY", day).apply();
    }

    public static void setPushNotifications(boolean val) {
        prefs.edit().putBoolean("PushNotifications", val).apply();
    }

    /**
     * When never set, sound, music and push notifications default to on, and vibration and fast
     * play default to off.
     */
    public static boolean isSound() {
        return prefs.getBoolean("SOUND", true);
    }

    public static void setInstallYear(int year) {
        prefs.edit().putInt("INSTALL_YEAR", year).apply();
    }

    public static boolean isMusic() {
        return prefs.getBoolean("MUSIC", true);
    }

    /**
     * A player with no stored balance starts with 10,000 chips.
     */
    public static long getChips() {
        return prefs.getLong("CHIPS", 10000);
    }

    /**
     * The argument is ignored and PendingChips is set to 0.
     */
    public static void resetPendingChips(int pendingChips) {
         prefs.edit().putInt("PendingChips", 0).apply();
    }

    public static int getDate() {
        return prefs.getInt("DATE", 0);
    }

    public static void setLaunchCount(int count) {
        prefs.edit().putInt("LAUNCH_COUNT", count).apply();
    }

    public static int getFirstTime() {
        return prefs.getInt("FIRST_TIME", 0);
    }

    public static void setTotalLaunchCount(int count) {
        prefs.edit().putInt("TOTAL_LAUNCH_COUNT", count).apply();
    }

    public static Boolean getFirstTimeToolTips() {
        return prefs.getBoolean("isFirstTime_toolTips", true);
    }

    public static boolean isRated() {
        return prefs.getBoolean("RATE", false);
    }

    public static int getDailyNotiCount() {
        return prefs.getInt("daily_noti_count", 0);

    }

    public static boolean isDbCollected() {
        return prefs.getBoolean("SetDBcollected", false);
    }

    public static int getDbDate() {
        return prefs.getInt("DB_DATE", 0);
    }

    public static int getCollectDbDate() {
        return prefs.getInt("COLLECT_DB_DATE", 0);
    }

    public static int getDbCount() {
        return prefs.getInt("DB_COUNT", 0);
    }

    public static int getDbCollectDay() {
        return prefs.getInt("DB_COLLECT_DAY", 0);
    }

    public static int getInstallDay() {
        return prefs.getInt("INSTALL_DAY", 0);
    }

    public static int getInstallYear() {
        return prefs.getInt("INSTALL_YEAR", 0);
    }

    public static int getPendingChips() {
        return prefs.getInt("PendingChips", 0);
    }

    public static boolean isRemoveAdPurchased() {
        return prefs.getBoolean("removeAdPurchased", false);
    }

    public static boolean isRemoveAdPurchased1() {
        return prefs.getBoolean("removeAdPurchased1", false);
    }

    public static boolean isPushNotifications() {
        return prefs.getBoolean("PushNotifications", true);
    }

    public static int getUserStatus() {
        return prefs.getInt("USER_STATUS", 0);
    }

    public static int getLeaderboardLoaded() {
        return prefs.getInt("LEADERBOARD_LOADED", 0);
    }

    public static void setLeaderboardLoaded(int loaded) {
        prefs.edit().putInt("LEADERBOARD_LOADED", loaded).apply();
    }

    /**
     * Reads the count and writes it back plus one, so the first call stores 1 when GAMES_WON has
     * never been set.
     */
    public static void incrementGamesWon() {
        prefs.edit().putInt("GAMES_WON", prefs.getInt("GAMES_WON", 0) + 1).apply();
    }

    public static String getBidPrompt() {
        return prefs.getString("BID_PROMPT", "");
    }

    // writes what the setters have applied to the file at once
    public static void save() {
        prefs.edit().commit();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseAnalytics.getInstance(this);
        appContext = this.getApplicationContext();
        // This must happen before any static accessor runs; every getter and setter uses this file
        // name and private mode.
        prefs = this.getSharedPreferences("bidwhistPreference",
                Context.MODE_PRIVATE);
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        try {
            // A registration failure is printed, and startup continues without the tracker.
            registerActivityLifecycleCallbacks(new LifecycleTracker(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
