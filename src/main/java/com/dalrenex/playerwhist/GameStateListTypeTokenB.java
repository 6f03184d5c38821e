package com.dalrenex.playerwhist;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

/**
 * Gson type token for the same ArrayList<g> type as GameStateListTypeToken.
 */
final class GameStateListTypeTokenB extends TypeToken<ArrayList<android.support.constraint.g>> {
    private Playingtwo game;

    GameStateListTypeTokenB(final Playingtwo game) {
        super();
        this.game = game;
    }
}
