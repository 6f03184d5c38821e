package com.dalrenex.playerwhist;

import com.dalrenex.model.ScoreRow;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gives the type argument ArrayList of ScoreRow. Its getType() result is the Type
 * used for the scoreboard extra.
 */
final class ScoreboardCardListType
        extends TypeToken<ArrayList<ScoreRow>>
{
    private ScoreboardLaunchListener owner;
    
    ScoreboardCardListType(ScoreboardLaunchListener listener)
    {
        super();
        owner = listener;
    }
}
