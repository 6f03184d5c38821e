package com.dalrenex.model;

import static org.junit.Assert.assertEquals;

import com.utils.GameSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class UserDatabaseTest {

    @Test
    public void aStoredUserKeepsItsChipsGamesAndWins() {
        GameSettings columns = GameSettings.getInstance();
        UserDatabase database = new UserDatabase(RuntimeEnvironment.getApplication());
        HashMap<String, String> user = new HashMap<>();
        user.put(columns.idColumn, "u7");
        user.put(columns.nameColumn, "Robin");
        user.put(columns.chipsColumn, "1000");
        for (String count : new String[]{columns.playedWhistColumn, columns.winWhistColumn, GameSettings.bigWonWhistKey,
                columns.playedBidwhistColumn, columns.winBidwhistColumn, GameSettings.bigWonBidwhistKey}) {
            user.put(count, "0");
        }
        database.insertUser(user);

        database.updateChips("u7", 250, true);
        database.updateChips("u7", 100, false);
        database.incrementGamesPlayed("u7", true);
        database.incrementGamesPlayed("u7", false);
        database.incrementGamesPlayed("u7", false);
        database.incrementWins("u7", true);

        HashMap<String, String> stored = database.getUser("u7");
        assertEquals("Robin", stored.get(columns.nameColumn));
        assertEquals("1150", stored.get(columns.chipsColumn));
        assertEquals("1", stored.get(columns.playedBidwhistColumn));
        assertEquals("2", stored.get(columns.playedWhistColumn));
        assertEquals("1", stored.get(columns.winBidwhistColumn));
        assertEquals("0", stored.get(columns.winWhistColumn));
    }
}
