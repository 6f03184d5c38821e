package com.dalrenex.playerwhist;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GameHistoryStoreTest {

    private static HashMap<String, String> date(String day, String dayOfYear) {
        HashMap<String, String> map = new HashMap<>();
        map.put("_date", day);
        map.put("_month", "3");
        map.put("_year", "2026");
        map.put("_day", dayOfYear);
        return map;
    }

    @Test
    public void collectedDatesOutliveTheDashboardThatSavedThem() {
        Context context = RuntimeEnvironment.getApplication();
        GameHistoryStore saving = new GameHistoryStore(context);
        saving.saveDate(date("5", "64"));
        saving.saveDate(date("6", "65"));

        ArrayList<HashMap<String, String>> dates = new GameHistoryStore(context).getSavedDates();

        assertEquals(2, dates.size());
        assertEquals(date("5", "64"), dates.get(0));
        assertEquals(date("6", "65"), dates.get(1));
    }
}
