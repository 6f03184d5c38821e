/*
 * Opens the Scoreboard activity. It hides bidLayout if shown, calls addScoreEntry and drops the
 * last row of bidRows. It serializes the remaining rows with Gson into the "DATA" extra and starts
 * the activity with a slide-in transition. After the start it removes one more trailing row if any
 * remain.
 */
package com.dalrenex.playerwhist;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.lang.reflect.Type;

final class ScoreboardLaunchListener implements View.OnClickListener
{
    private Playing playing;
    
    ScoreboardLaunchListener(Playing activity)
    {
        playing = activity;
    }
    
    public final void onClick(View v)
    {
        if (playing.bidLayout.getVisibility() == View.VISIBLE)
        {
            playing.bidLayout.setVisibility(View.GONE);
        }
        Playing.addScoreEntry(playing);
        // addScoreEntry must leave at least one row, or remove(-1) throws.
        playing.bidRows.remove(playing.bidRows.size() - 1);
        playing.soundPlayer.playClickSound();
        Intent scoreboardIntent = new Intent(playing.getApplicationContext(),
                Scoreboard.class);
        // autoPlay is static and is set before the scoreboard starts.
        Playing.autoPlay = true;
        Gson gson = new Gson();
        // The Type from getType() is passed along with bidRows when the extra is packed.
        Type cardListType = new ScoreboardCardListType(this).getType();
        scoreboardIntent.putExtra("DATA", gson.toJson(playing.bidRows,
                cardListType));
        playing.startActivity(scoreboardIntent);
        playing.overridePendingTransition(R.anim.from_righttoleft,
                R.anim.none);
        // With 3 rows after addScoreEntry, 2 are sent and 1 stays afterwards. The check keeps an
        // empty list from calling remove(-1).
        if (playing.bidRows.size() > 0)
        {
            playing.bidRows.remove(playing.bidRows.size() - 1);
        }
    }
}
