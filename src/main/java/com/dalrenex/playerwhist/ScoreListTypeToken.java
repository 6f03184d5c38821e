package com.dalrenex.playerwhist;

import com.dalrenex.model.ScoreRow;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gives the type argument ArrayList of ScoreRow. Its getType() result is the Type
 * Scoreboard reads its "DATA" extra with.
 */
final class ScoreListTypeToken
        extends TypeToken<ArrayList<ScoreRow>>
{
    private Scoreboard owner;

    ScoreListTypeToken(Scoreboard scoreboard)
    {
        super();
        owner = scoreboard;
    }
}
