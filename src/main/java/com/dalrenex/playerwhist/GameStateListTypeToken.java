package com.dalrenex.playerwhist;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

/**
 * Gson type token that keeps the generic type ArrayList<g>, which erasure would otherwise lose.
 */
final class GameStateListTypeToken extends TypeToken<ArrayList<android.support.constraint.g>> {
    private Playingtwo game;

    GameStateListTypeToken(final Playingtwo game) {
        super();
        this.game = game;
    }
}
