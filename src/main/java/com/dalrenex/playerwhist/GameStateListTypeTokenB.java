package com.dalrenex.playerwhist;

import com.dalrenex.model.ScoreRow;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

/**
 * Gson type token for the same ArrayList<ScoreRow> type as GameStateListTypeToken.
 */
final class GameStateListTypeTokenB extends TypeToken<ArrayList<ScoreRow>> {
    private Playingtwo game;

    GameStateListTypeTokenB(final Playingtwo game) {
        super();
        this.game = game;
    }
}
