package com.dalrenex.playerwhist;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gives the type argument ArrayList of android.support.constraint.g. Its getType() result is the Type
 * Scoreboard reads its "DATA" extra with.
 */
final class ScoreListTypeToken
        extends TypeToken<ArrayList<android.support.constraint.g>>
{
    private Scoreboard owner;

    ScoreListTypeToken(Scoreboard scoreboard)
    {
        super();
        owner = scoreboard;
    }
}
