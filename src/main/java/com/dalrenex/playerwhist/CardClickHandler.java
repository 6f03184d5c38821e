/*
 * Handles a tap on a trump-suit choice. The tapped view's tag becomes gameState.trumpSuit, the
 * overlay closes, a click sounds, and the bottom info panel shows the trump label and suit icon.
 * The suit then sets the images of trumpBackground, suitIcon, trumpFrame and hukamMiddleIcon.
 * After that, hukamMiddleBack slides for 500 ms toward suitIcon, showTrumpSuit runs and the
 * buttons are disabled.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.TranslateAnimation;

final class CardClickHandler implements View.OnClickListener {
    private Playingtwo activity;
    
    CardClickHandler(Playingtwo paramView) { this.activity = paramView; }
    
    public final void onClick(View paramView) {
        // The view's tag must be non-null; a view without one throws here before anything else
        // changes.
        this.activity.gameState.trumpSuit = paramView.getTag().toString();
        this.activity.overlayLayout.setVisibility(View.GONE);
        this.activity.soundPlayer.playClickSound();
        this.activity.bottomInfoText.setText(R.string.trump);
        // Suit codes: K = spade, L = heart, S = diamond, F = club
        String str = this.activity.gameState.trumpSuit;
        switch (str) {
            case "K":
                this.activity.bottomInfoImage.setImageResource(R.drawable.icn_spade);
                break;
            case "L":
                this.activity.bottomInfoImage.setImageResource(R.drawable.icn_heart);
                break;
            case "S":
                this.activity.bottomInfoImage.setImageResource(R.drawable.icn_diamond);
                break;
            case "F":
                this.activity.bottomInfoImage.setImageResource(R.drawable.icn_club);
                break;
            // Any other tag leaves bottomInfoImage as it was.
            default:
                break;
        }
        str = this.activity.gameState.trumpSuit;
        switch (str) {
            case "L":
                this.activity.trumpBackground.setBackgroundResource(R.drawable.trump_heart);
                this.activity.suitIcon.setBackgroundResource(R.drawable.icn_heart_color);
                this.activity.trumpFrame.setBackgroundResource(R.drawable.trump_heart);
                this.activity.hukamMiddleIcon.setImageResource(R.drawable.icn_heart_color);
                break;
            case "K":
                this.activity.trumpBackground.setBackgroundResource(R.drawable.trump_spade);
                this.activity.suitIcon.setBackgroundResource(R.drawable.icn_spade_color);
                this.activity.trumpFrame.setBackgroundResource(R.drawable.trump_spade);
                this.activity.hukamMiddleIcon.setImageResource(R.drawable.icn_spade_color);
                break;
            case "S":
                this.activity.trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
                this.activity.suitIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                this.activity.trumpFrame.setBackgroundResource(R.drawable.trump_diamond);
                this.activity.hukamMiddleIcon.setImageResource(R.drawable.icn_diamond_color);
                break;
            case "F":
                this.activity.trumpBackground.setBackgroundResource(R.drawable.trump_club);
                this.activity.suitIcon.setBackgroundResource(R.drawable.icn_club_color);
                this.activity.trumpFrame.setBackgroundResource(R.drawable.trump_club);
                this.activity.hukamMiddleIcon.setImageResource(R.drawable.icn_club_color);
                break;
            // An unknown code leaves all four trump visuals unchanged, but the slide below still
            // runs.
            default:
                break;
        }
        // The deltas are the offset from hukamMiddleBack's absolute position to suitIcon's. For
        // example, suitIcon left 300 and hukamMiddleBack left 120 give deltaX 180.
        float deltaX = this.activity.getAbsoluteLeft(this.activity.suitIcon) - this.activity.getAbsoluteLeft(this.activity.hukamMiddleBack);
        float deltaY = this.activity.getAbsoluteTop(this.activity.suitIcon) - this.activity.getAbsoluteTop(this.activity.hukamMiddleBack);
        TranslateAnimation localTranslateAnimation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
        localTranslateAnimation.setDuration(500L);
        // With fillAfter false, the view returns to its laid-out place when the 500 ms slide ends.
        localTranslateAnimation.setFillAfter(false);
        this.activity.hiddenPanel.setVisibility(View.GONE);
        // Earlier animations on both views are cleared before the new slide starts.
        if (this.activity.hukamMiddleBack.getAnimation() != null)
            this.activity.hukamMiddleBack.clearAnimation();
        if (this.activity.arrowImage.getAnimation() != null)
            this.activity.arrowImage.clearAnimation();
        this.activity.hukamMiddleBack.startAnimation(localTranslateAnimation);
        this.activity.showTrumpSuit();
        // Disabling the buttons is wrapped in its own try, so a failure there is only printed
        // after the trump has already been set and shown.
        try {
            this.activity.setButtonsEnabled(false);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
