/*
 * Records downtown as the order and updates the view. It stores "order_down", runs
 * applyOrderChoice, hides infoLayout, plays the click sound, shows the "DOWNTOWN : " label and
 * down arrows, and finally calls applyTrumpBackground.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class OrderDownListenerAlt2 implements android.view.View.OnClickListener
{
    private Playing playing;
    
    OrderDownListenerAlt2(Playing activity)
    {
        playing = activity;
    }
    
    public final void onClick(View view)
    {
        // The no-trump hand's order, set before applyTrumpBackground reads it.
        playing.gameState.noTrumpOrder = "order_down";
        playing.applyOrderChoice();
        playing.infoLayout.setVisibility(LinearLayout.GONE);
        playing.soundPlayer.playClickSound();
        playing.bottomUserInfoText.setText(String.valueOf("DOWNTOWN : "));
        playing.bottomUserInfoImage.setImageResource(R.drawable.downarrow);
        playing.bottomOrderArrow.setImageResource(R.drawable.downarrow);
        // The order arrow is shown with the down image set just before.
        playing.bottomOrderArrow.setVisibility(RelativeLayout.VISIBLE);
        playing.applyTrumpBackground();
    }
}
