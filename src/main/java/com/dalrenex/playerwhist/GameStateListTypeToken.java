package com.dalrenex.playerwhist;

import com.dalrenex.model.ScoreRow;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

/**
 * Gson type token that keeps the generic type ArrayList<ScoreRow>, which erasure would otherwise lose.
 */
final class GameStateListTypeToken extends TypeToken<ArrayList<ScoreRow>> {
    private Playingtwo game;

    GameStateListTypeToken(final Playingtwo game) {
        super();
        this.game = game;
    }
}
