/*
 * Captures the generic type ArrayList<ScoreRow> as a Gson TypeToken subclass and holds the given
 * Playing instance.
 */
package com.dalrenex.playerwhist;

import com.dalrenex.model.ScoreRow;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

final class CardListTypeToken extends TypeToken<ArrayList<ScoreRow>> {
    private Playing playing;

    CardListTypeToken(Playing playing) {
        this.playing = playing;
    }
}
