/*
 * Writes the stored chip count, formatted by the activity's gameConfig, into scoreButton; it must
 * run on the UI thread, which ScoreTextPoster arranges.
 */
package com.dalrenex.playerwhist;

import com.utils.PreferenceManager;

final class ScoreTextTask implements Runnable {
    private ScoreTextPoster poster;
    
    ScoreTextTask(ScoreTextPoster paramPoster) { this.poster = paramPoster; }
    
    public final void run() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.poster.activity.gameConfig.formatChips(PreferenceManager.getChips()));
        this.poster.activity.scoreButton.setText(String.valueOf(stringBuilder.toString()));
    }
}
