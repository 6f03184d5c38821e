package com.dalrenex.playerwhist;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gives the type argument ArrayList of android.support.constraint.g. Its getType() result is the Type
 * used for the scoreboard extra.
 */
final class ScoreboardCardListType
        extends TypeToken<ArrayList<android.support.constraint.g>>
{
    private ScoreboardLaunchListener owner;
    
    ScoreboardCardListType(ScoreboardLaunchListener listener)
    {
        super();
        owner = listener;
    }
}
