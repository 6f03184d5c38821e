package com.dalrenex.playerwhist;

import java.util.ArrayList;

/**
 * Gives the type argument ArrayList of android.support.constraint.g. Its b() result is the Type
 * Scoreboard reads its "DATA" extra with.
 */
final class ScoreListTypeToken
        extends com.google.a.c.a_2<ArrayList<android.support.constraint.g>>
{
    private Scoreboard owner;

    ScoreListTypeToken(Scoreboard scoreboard)
    {
        super();
        owner = scoreboard;
    }
}
