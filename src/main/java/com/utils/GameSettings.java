/*
 * Holds game configuration and UI state in one lazily created instance, reached through
 * getInstance, alongside a few static flags that are shared across the process.
 * calculateDisplaySize fills the screen and base sizes from the real display. The scale methods
 * then map sizes laid out for a 720 by 1280 reference onto that area, so they give zero or
 * fallback results until it has run. The per-level tables are parallel arrays indexed by level
 * number, from BEGINNERS at 0 to HIGH ROLLERS at 7. formatChips and formatChipsAbbreviated turn
 * chip counts into grouped digits below one million and into short M, B or T forms at or above it.
 * nextAdPercentage walks a shuffled ten-entry list and rebuilds it once it is used up.
 */
package com.utils;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import com.dalrenex.model.GameTable;
import com.dalrenex.playerwhist.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

@SuppressWarnings("FieldCanBeLocal")
public final class GameSettings {
    /**
     * The one shared object: getInstance creates it on the first call and returns the same object
     * afterwards, so every caller reads and writes the same fields.
     */
    private static GameSettings instance;
    public final static String[] messagingAppNames = {
            "Messaging", "Gmail", "WhatsApp", "Hangouts",
            "Messenger", "Snapchat", "Instagram", "hike messenger", "Facebook"
    };
    public static boolean sharedFlag;
    public static int sessionCount = 0;
    public static boolean interstitialShown = false;
    public static boolean isLoading = false;
    public static long lastTableBet = 0;
    public static String bigWonWhistKey = "big_won_whist";
    public static String bigWonBidwhistKey = "big_won_bidwhist";

    public int levelBonusD;
    public int levelBonusC;
    public int levelBonusB;
    public int levelBonusA;
    public long lastUpdateTime;


    public int screenMarginBottom;
    public int screenMarginTop;
    public Handler handler;
    public boolean isReady;
    public int whistMyScore;
    public int whistOpponentScore;
    public FirebaseAnalytics analytics;
    public Typeface typeface;
    // the daily bonus: the streak day being offered and the balance after collecting it
    public int bonusDay;
    public long chipCount;
    // set when the player leaves the table from the winner board
    public boolean isLeavingTable;

    private int maxRetries = 5;
    public final ArrayList<GameTable> pendingItems = new ArrayList<>();

    /**
     * Index i here names the same level as index i in levelMinChips, levelMaxChips, levelSeats and
     * levelCardsPerHand; those tables have ten entries, and indexes 8 and 9 are zero with no name
     * here.
     */
    public final String[] levelNames = {
            "BEGINNERS",    // level 0
            "ROOKIES",      // level 1
            "SHARKS",       // level 2
            "AMATEARS",     // level 3
            "STARS",        // level 4
            "ELITE",        // level 5
            "PRO",          // level 6
            "HIGH ROLLERS"  // level 7
    };



    /**
     * Each level's lower bound is half its levelMaxChips entry, for example SHARKS at 5,000
     * against 10,000.
     */
    public final long[] levelMinChips = {
            500,         // BEGINNERS
            1L * 1000,   // ROOKIES
            5L * 1000,   // SHARKS
            10L * 1000,  // AMATEAR
            25L * 1000,  // STARS
            50L * 1000,  // ELITE
            100L * 1000, // PRO
            250L * 1000,  // HIGH ROLLER
            0,
            0,
    };

    public final long[] levelMaxChips = {
            1L * 1000,    // BEGINNERS
            2L * 1000,     // ROOKIES
            10L * 1000,    // SHARKS
            20L * 1000,    // AMATEAR
            50L * 1000,    // STARS
            100L * 1000,   // ELITE
            200L * 1000,  // PRO
            500L * 1000,    // HIGH ROLLER
            0,
            0,
    };

    /**
     * Seats rise by one every two levels, from 4 at BEGINNERS to 7 at HIGH ROLLERS.
     */
    public final int[] levelSeats = {
            4, // BEGINNERS
            4, // ROOKIES
            5, // SHARKS
            5, // AMATEAR
            6, // STARS
            6, // ELITE
            7, // PRO
            7, // HIGH ROLLER
            0,
            0
    };

    /**
     * Same values as levelMinChips but held in a separate array, so writing an element of one
     * leaves the other unchanged.
     */
    public final long[] levelMinChipsCopy = {
            500,         // BEGINNERS
            1L * 1000,   // ROOKIES
            5L * 1000,   // SHARKS
            10L * 1000,  // AMATEAR
            25L * 1000,  // STARS
            50L * 1000,  // ELITE
            100L * 1000, // PRO
            250L * 1000,  // HIGH ROLLER
            0,
            0,
    };

    public final long[] levelMaxChipsCopy = {
            1L * 1000,    // BEGINNERS
            2L * 1000,     // ROOKIES
            10L * 1000,    // SHARKS
            20L * 1000,    // AMATEAR
            50L * 1000,    // STARS
            100L * 1000,   // ELITE
            200L * 1000,  // PRO
            500L * 1000,    // HIGH ROLLER
            0,
            0,
    };

    /**
     * Every named level gets 7 cards.
     */
    public final int[] levelCardsPerHand = {
            7, // BEGINNERS
            7, // ROOKIES
            7, // SHARKS
            7, // AMATEAR
            7, // STARS
            7, // ELITE
            7, // PRO
            7, // HIGH ROLLER
            0,
            0
    };

    private String whistModeKey = "whist_mode";
    private String bidwhistModeKey = "bidwhist_mode";

    private int selectedMode = 0;
    public String playerCount = "4";

    public Typeface gameTypeface;
    public boolean isDebug = false;

    public String currentUser = "";

    public String gender = "N";
    public int roundCount = 2;
    public String startingSeat = "H";
    private String trumpSuitCode = "";
    private String lastPlayedCard = "";
    private int dealRound = 1;

    public long minBet = 100;

    public String defaultPlayerName = "Fish";
    private String defaultSuitCode = "H";
    public int screenWidth = 0;
    public int screenHeight = 0;
    public boolean isLandscape = false;
    public String dateSuffix = "_date";
    public String monthSuffix = "_month";
    public int winStreak = 0;
    public String yearSuffix = "_year";
    public String daySuffix = "_day";
    private boolean dataLoaded = false;
    public String idColumn = "_id";
    public String imageColumn = "image";
    public String nameColumn = "name";
    public String chipsColumn = "chips";
    public String playedWhistColumn = "played_whist";
    public String winWhistColumn = "win_whist";
    public String playedBidwhistColumn = "played_bidwhist";
    public String winBidwhistColumn = "win_bidwhist";
    public String message = "";

    /**
     * Fifty drawable ids in order, so index i holds u(i+1) and the valid indexes run from 0 to 49.
     */
    public int[] avatarResIds = {
            R.drawable.u1, R.drawable.u2, R.drawable.u3, R.drawable.u4,
            R.drawable.u5, R.drawable.u6, R.drawable.u7, R.drawable.u8, R.drawable.u9,
            R.drawable.u10, R.drawable.u11, R.drawable.u12, R.drawable.u13, R.drawable.u14,
            R.drawable.u15, R.drawable.u16, R.drawable.u17, R.drawable.u18, R.drawable.u19,
            R.drawable.u20, R.drawable.u21, R.drawable.u22, R.drawable.u23, R.drawable.u24,
            R.drawable.u25, R.drawable.u26, R.drawable.u27, R.drawable.u28, R.drawable.u29,
            R.drawable.u30, R.drawable.u31, R.drawable.u32, R.drawable.u33, R.drawable.u34,
            R.drawable.u35, R.drawable.u36, R.drawable.u37, R.drawable.u38, R.drawable.u39,
            R.drawable.u40, R.drawable.u41, R.drawable.u42, R.drawable.u43, R.drawable.u44,
            R.drawable.u45, R.drawable.u46, R.drawable.u47, R.drawable.u48, R.drawable.u49,
            R.drawable.u50
    };

    /**
     * The pattern only sets three-digit grouping with no decimals, so 1234567 formats as 1,234,567
     * using the default locale's grouping separator.
     */
    private NumberFormat chipFormat = new DecimalFormat(
            "###,###,###,###,###,###,###,###,###,###,###,###,###");

    private String statusText = "";


    public static GameSettings getInstance() {
        if (instance == null) {
            instance = new GameSettings();
        }
        return instance;
    }

    // scales a value laid out for a 1280 px long screen side
    public final float scaleHeight(float defaultHeight) {
        // With no known display size it falls back to the 1280 reference and stores it, so the
        // result equals the input and later scaleHeightPixels calls also scale against 1280.
        if (screenHeight == 0)
            screenHeight = 1280;

        // Float math: with screenHeight 1920, an input of 100 becomes 150.0.
        return screenHeight * defaultHeight / 1280.0F;
    }

    public final int scaleWidthPixels(int defaultWidth) {
        // Integer math that multiplies first so small inputs are not lost: with screenWidth 1080,
        // 40 gives 60. There is no fallback, so it returns 0 while screenWidth is 0.
        return screenWidth * defaultWidth / 720;
    }

    /**
     * Picks a unit by size: below one million the digits are grouped, below one billion the value
     * is shown in millions, below one trillion in billions, and above that in trillions.
     */
    public final String formatChipsAbbreviated(long chips) {
        try {

            double value;
            String suffix;

            if (chips < 1000000000000L) {
                if (chips < 1000000000L) {

                    if (chips < 1000000L) {
                        return chipFormat.format(chips);
                    } else {
                        value = chips;
                        value = value / 1e6;
                        suffix = "M";
                        long i = 1000000000L - chips;

                        // within 10,000 chips of one billion the value is shown in billions
                        if (i < 10000) {
                            StringBuilder valueSb = new StringBuilder();
                            Double places = value * 10.0 / 10.0;
                            if (places < 0.0) {
                                throw new IllegalArgumentException();
                            }
                            double factor = (long) Math.pow(10.0, places);
                            long unscaledval = Math.round(2.0 * factor);

                            valueSb.append(unscaledval / factor);
                            valueSb.append("B");
                            return valueSb.toString();
                        }
                    }

                } else {
                    value = chips;
                    value = value / 1e9;
                    suffix = "B";

                }
            } else {
                value = chips;
                value = value / 1e12;
                suffix = "T";

            }

            // A whole value prints as the double itself, so 2,000,000 gives 2.0M; multiplying by
            // ten and dividing again leaves the value unchanged.
            if ((10 * value) % 10 == 0) {
                String return_val = (10 * value) / 10 + suffix;

                return return_val;
            } else {
                // Other values are rounded to at most two decimals with a '.' separator whatever
                // the locale, then parsed back to a Double, so 1,234,567 becomes 1.23 and prints
                // as 1.23M.
                DecimalFormat formatter = new DecimalFormat("###.##");
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                symbols.setDecimalSeparator('.');
                formatter.setDecimalFormatSymbols(symbols);

               String return_val = Double.valueOf(formatter.format(value)) + suffix;

                return  return_val;
            }
        } catch (Exception exception) {
            // Any failure falls back to the raw digits with no grouping.
            exception.printStackTrace();
            return String.valueOf(chips);
        }
    }

    /**
     * Sends a select_content event carrying the three arguments as group_id, item_location_id and
     * content_type. analytics is not assigned in this class; while it is null the call throws, the
     * catch only prints, and the event is dropped.
     */
    public final void logSelectContent(String str, String str2, String str3) {

        try {
            Bundle bundle = new Bundle();
            bundle.putString("group_id", str);
            bundle.putString("item_location_id", str2);
            bundle.putString("content_type", str3);
            this.analytics.logEvent("select_content", bundle);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public final int scaleHeightPixels(int i) {

        // Integer form of scaleHeight without its fallback: with screenHeight 1920, 40 gives 60,
        // and it returns 0 while screenHeight is 0.
        return (screenHeight * i) / 1280;
    }


    public static void init() {
    }

    /**
     * True only when a context is given and the active network reports CONNECTED; a network that
     * is still connecting, or no active network at all, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * Below one million this matches the first branch of formatChipsAbbreviated; 1,500,000 is
     * handed on and prints as 1.5M.
     */
    public final String formatChips(long chips) {

        if (chips < 1000000) {
            return chipFormat.format(chips);
        } else {
            return formatChipsAbbreviated(chips);
        }
    }


    /**
     * Sets the screen fields to a 16:9 area and the base fields to the full real display size,
     * both in portrait terms with height as the longer side.
     */
    public final void calculateDisplaySize(Context context) {


        Display display = null;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (wm != null)
            display = wm.getDefaultDisplay();

        Point size = new Point();

        // getRealSize includes the system bars; if no window manager or display is found the size
        // stays 0 by 0, and every field set below becomes 0.
        if (display != null)
            display.getRealSize(size);

        // Height takes x and width takes y first; the swap below then makes height the longer side
        // whichever way the device is held.
        screenHeight = size.x;
        screenWidth = size.y;

        baseHeight = size.x;
        baseWidth = size.y;

        if (screenWidth > screenHeight) {
            screenWidth = size.x;
            screenHeight = size.y;

            baseWidth = size.x;
            baseHeight = size.y;
        }

        // keep a 16:9 area inside the real screen size
        double temp = screenHeight * 0.5625;

        // 0.5625 is 9/16. A 1080 by 2340 screen gives 1316, which is more than 1080, so height is
        // cut to 1920. A 1200 by 1920 screen gives 1080, so width is cut to 1080.
        if ((int) (temp) > screenWidth) {
            screenHeight = (int) (screenWidth * 1.7777777777777777);
        } else {
            screenWidth = (int) (temp);
        }
    }

    private int adCounter = 0;

    /**
     * The reference size the scale methods divide by, kept until calculateDisplaySize replaces it
     * with the real display size.
     */
    public int baseWidth = 720;
    public int baseHeight = 1280;
    private ArrayList<Integer> adWeights = new ArrayList<>();
    private int adPosition = -1;
    public boolean adsEnabled = false;



    /**
     * Hands out the entries of a ten-slot list in shuffled order, one per call, and rebuilds the
     * list when it is empty or after the tenth read at adPosition 9. Every slot holds 1, so each
     * call returns 1.
     */
    public final int nextAdPercentage() {
        if (adWeights.size() <= 0 || adPosition >= 9) {
            // Reset to -1 so that the increment below makes the first read index 0.
            adPosition = -1;
            adWeights.clear();
            // The list was just cleared, so the loop adds exactly ten entries.
            for (int i = adWeights.size(); i < 10; i++) {
                adWeights.add(1);
            }
            Collections.shuffle(adWeights);
        }
        adPosition++;
        int tempInt = adWeights.get(adPosition);

        return tempInt;
    }

}
