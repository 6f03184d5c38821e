/*
 * Starts the trump reveal. It reads data.hukam from the JSON, puts the matching suit icon on
 * centerTrumpIcon and slides centerCard in from the side chosen by tab. It then schedules three
 * follow-up steps on Playing.uiHandler, at 1000, 1500 and 2000 ms. Each of those steps reaches
 * Playing through this object's playing field.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import org.json.JSONObject;

final class HukamRunnable implements Runnable {
    final Playing playing;
    private String json = null;
    /**
     * Picks the slide-in animation: 1 uses slideAnimTop, 2 slideAnimBottom, 3 slideAnimRight and 4
     * slideAnimLeft. Any other value slides nothing, but the follow-ups are still scheduled.
     */
    private int tab = 0;

    HukamRunnable(Playing playing2, String str, int i) {
        this.playing = playing2;
        this.json = str;
        this.tab = i;
    }

    public final void run() {
        // Set before the JSON is read, so it stays true even when parsing fails and no follow-up
        // step gets scheduled.
        this.playing.isCollecting = true;
        try {
            String string = new JSONObject(this.json).getJSONObject("data").getString("hukam");
            for (int i = 0; i < this.playing.trumpSuitCodes.length; i++) {
                StringBuilder sb = new StringBuilder("_HUKAM COLCO : ");
                sb.append(string);
                // trumpSuitCodes and suitIconResIds are parallel arrays: the matching label's index
                // picks the drawable id for centerTrumpIcon. "NT" has its own icon.
                if (string.equals(this.playing.trumpSuitCodes[i])) {
                    this.playing.centerTrumpIcon.setImageResource(this.playing.suitIconResIds[i]);
                } else if (string.equals("NT")) {
                    this.playing.centerTrumpIcon.setImageResource(R.drawable.icn_nt_color);
                }
            }
            this.playing.frameSlot2.setVisibility(View.GONE);
            if (this.tab == 4) {
                this.playing.centerCard.setVisibility(View.VISIBLE);
                this.playing.centerCard.startAnimation(this.playing.slideAnimLeft);
            } else if (this.tab == 2) {
                if (this.playing.centerCard != null) {
                    this.playing.centerCard.setVisibility(View.VISIBLE);
                    this.playing.centerCard.startAnimation(this.playing.slideAnimBottom);
                }
            } else if (this.tab == 1) {
                this.playing.centerCard.setVisibility(View.VISIBLE);
                this.playing.centerCard.startAnimation(this.playing.slideAnimTop);
            } else if (this.tab == 3) {
                this.playing.centerCard.setVisibility(View.VISIBLE);
                this.playing.centerCard.startAnimation(this.playing.slideAnimRight);
            }
            // The steps are spaced 500 ms apart. At 1000 ms the card is hidden and frameSlot2
            // zooms in, at 1500 ms frameSlot2 slides toward scoreTrumpIcon, and at 2000 ms the
            // score row is added.
            Playing.uiHandler.postDelayed(new HideTrumpRunnable(this), 1000);
            Playing.uiHandler.postDelayed(new MoveTrumpRunnable(this), 1500);
            Playing.uiHandler.postDelayed(new ShowBidRunnable(this), 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
