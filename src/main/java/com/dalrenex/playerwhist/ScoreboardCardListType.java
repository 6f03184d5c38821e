package com.dalrenex.playerwhist;

import java.util.ArrayList;

/**
 * Gives the type argument ArrayList of android.support.constraint.g. Its b() result is the Type
 * used for the scoreboard extra.
 */
final class ScoreboardCardListType
        extends com.google.a.c.a_2<ArrayList<android.support.constraint.g>>
{
    private ScoreboardLaunchListener owner;
    
    ScoreboardCardListType(ScoreboardLaunchListener listener)
    {
        super();
        owner = listener;
    }
}
