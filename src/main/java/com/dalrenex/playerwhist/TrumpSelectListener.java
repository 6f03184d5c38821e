/*
 * The clicked view's tag supplies the suit code, which is stored in gameState.trumpSuit. Two
 * switches then map that code to drawables: one for the bottom player's info image, one for the
 * four trump displays. After that, frameSlot2 slides toward scoreTrumpIcon over 500 ms,
 * showTrumpAnimation starts, and the kitty cards are hidden. The clicked view must carry a
 * non-null tag, since toString is called on it.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.TranslateAnimation;

// Handles the choice of a trump suit.
final class TrumpSelectListener implements View.OnClickListener {
    private Playing playing;

    TrumpSelectListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void onClick(View view) {
        // The codes handled are K, L, S and F; any other tag leaves both image switches without a
        // match, so earlier images stay.
        playing.gameState.trumpSuit = view.getTag().toString();
        playing.boardLayout.setVisibility(View.GONE);
        playing.soundPlayer.playClick();
        playing.bottomUserInfoText.setText(R.string.trump);

        // K maps to spade, L to heart, S to diamond and F to club, in both this switch and the
        // next.
        switch (playing.gameState.trumpSuit) {
            case "K":
                playing.bottomUserInfoImage.setImageResource(R.drawable.icn_spade);
                break;
            case "L":
                playing.bottomUserInfoImage.setImageResource(R.drawable.icn_heart);
                break;
            case "S":
                playing.bottomUserInfoImage.setImageResource(R.drawable.icn_diamond);
                break;
            case "F":
                playing.bottomUserInfoImage.setImageResource(R.drawable.icn_club);
                break;
        }

        // Each case updates trumpIcon, scoreTrumpIcon, trumpInfoFrame and centerTrumpIcon
        // together, so all four show the same suit.
        switch (playing.gameState.trumpSuit) {
            case "L":
                playing.trumpIcon.setBackgroundResource(R.drawable.trump_heart);
                playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_heart_color);
                playing.trumpInfoFrame.setBackgroundResource(R.drawable.trump_heart);
                playing.centerTrumpIcon.setImageResource(R.drawable.icn_heart_color);
                break;
            case "K":
                playing.trumpIcon.setBackgroundResource(R.drawable.trump_spade);
                playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_spade_color);
                playing.trumpInfoFrame.setBackgroundResource(R.drawable.trump_spade);
                playing.centerTrumpIcon.setImageResource(R.drawable.icn_spade_color);
                break;
            case "S":
                playing.trumpIcon.setBackgroundResource(R.drawable.trump_diamond);
                playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                playing.trumpInfoFrame.setBackgroundResource(R.drawable.trump_diamond);
                playing.centerTrumpIcon.setImageResource(R.drawable.icn_diamond_color);
                break;
            case "F":
                playing.trumpIcon.setBackgroundResource(R.drawable.trump_club);
                playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_club_color);
                playing.trumpInfoFrame.setBackgroundResource(R.drawable.trump_club);
                playing.centerTrumpIcon.setImageResource(R.drawable.icn_club_color);
                break;
        }

        // Offset from frameSlot2 to scoreTrumpIcon. For example, scoreTrumpIcon at left 300 and frameSlot2 at
        // left 100 gives dx 200, so the slot slides onto the avatar.
        float dx = playing.getAbsoluteLeft(playing.scoreTrumpIcon) - playing.getAbsoluteLeft(playing.frameSlot2);
        // Same as dx, using top edges; for example, tops of 500 and 350 give dy 150.
        float dy = playing.getAbsoluteTop(playing.scoreTrumpIcon) - playing.getAbsoluteTop(playing.frameSlot2);
        // Deltas run from 0 to (dx, dy) relative to frameSlot2's own position, so the slide ends
        // over scoreTrumpIcon.
        TranslateAnimation animation = new TranslateAnimation(0.0f, dx, 0.0f, dy);
        animation.setDuration(500L);
        // With fillAfter false, frameSlot2 is drawn back at its own position once the 500 ms slide
        // ends.
        animation.setFillAfter(false);
        // Any running animation is cleared first so the new slide starts from the view's resting
        // position; centerCard is cleared too.
        if (playing.frameSlot2.getAnimation() != null) {
            playing.frameSlot2.clearAnimation();
        }
        if (playing.centerCard.getAnimation() != null) {
            playing.centerCard.clearAnimation();
        }
        playing.frameSlot2.startAnimation(animation);
        playing.showTrumpAnimation();
        // Exceptions from hiding the kitty cards are printed so the rest of the click has already
        // taken effect.
        try {
            Playing.hideKittyCards(playing, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
