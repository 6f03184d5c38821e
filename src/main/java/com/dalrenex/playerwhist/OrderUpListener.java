/*
 * Applies the uptown choice: it stores "order_up", calls applyOrderChoice, hides infoLayout and
 * plays the click sound. It then labels the bottom info "UPTOWN : " with the up arrow, shows the
 * order arrow and ends with applyTrumpBackground.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class OrderUpListener implements android.view.View.OnClickListener
{
    private Playing playing;
    
    OrderUpListener(Playing activity)
    {
        playing = activity;
    }
    
    public final void onClick(View view)
    {
        // The no-trump hand's order, set before applyTrumpBackground reads it.
        playing.gameState.noTrumpOrder = "order_up";
        playing.applyOrderChoice();
        playing.infoLayout.setVisibility(LinearLayout.GONE);
        playing.soundPlayer.playClickSound();
        playing.bottomUserInfoText.setText(String.valueOf("UPTOWN : "));
        playing.bottomUserInfoImage.setImageResource(R.drawable.uparrow);
        playing.bottomOrderArrow.setImageResource(R.drawable.uparrow);
        // The image is set the line before, so the arrow appears already pointing up.
        playing.bottomOrderArrow.setVisibility(RelativeLayout.VISIBLE);
        playing.applyTrumpBackground();
    }
}
