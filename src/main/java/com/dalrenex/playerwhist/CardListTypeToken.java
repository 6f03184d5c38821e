package com.dalrenex.playerwhist;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps the generic ArrayList type available to Gson at runtime.
 */
final class CardListTypeToken extends TypeToken<ArrayList<android.support.constraint.g>> {
    private Playing playing;

    CardListTypeToken(Playing playing) {
        this.playing = playing;
    }
}
