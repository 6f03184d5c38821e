package com.dalrenex.playerwhist;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The dates on which the daily bonus was collected, each a map of date, month, year and day of
 * year, kept as a JSON list in a preferences file of its own.
 */
final class GameHistoryStore {
    private final SharedPreferences prefs;

    GameHistoryStore(Context context) {
        prefs = context.getSharedPreferences("gameHistory", Context.MODE_PRIVATE);
    }

    synchronized ArrayList<HashMap<String, String>> getSavedDates() {
        ArrayList<HashMap<String, String>> dates = new ArrayList<>();
        try {
            JSONArray saved = new JSONArray(prefs.getString("dates", "[]"));
            for (int i = 0; i < saved.length(); i++) {
                JSONObject entry = saved.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();
                for (Iterator<String> keys = entry.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, entry.getString(key));
                }
                dates.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dates;
    }

    synchronized void saveDate(HashMap<String, String> date) {
        try {
            JSONArray saved = new JSONArray(prefs.getString("dates", "[]"));
            saved.put(new JSONObject(date));
            prefs.edit().putString("dates", saved.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
