/*
 * Finishes moving a card from a table slot back into the hand, an animation that CardTouchListener
 * starts. slot is the hand view index and index is the cardSlots index. The play button is
 * disabled when the animation starts. When it ends, the hand view is shown, trick cards are laid
 * out again, the card's name leaves playedCards and the table slot is cleared.
 */
package com.dalrenex.playerwhist;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

final class CardMoveAnimListener implements Animation.AnimationListener
{
    private CardTouchListener parent;
    private int slot;
    private int index;
    
    CardMoveAnimListener(CardTouchListener parentRef, int slot, int index)
    {
        parent = parentRef;
        this.slot = slot;
        this.index = index;
    }
    
    public final void onAnimationEnd(Animation animation)
    {
        parent.playing.cardViews2[slot].setVisibility(RelativeLayout.VISIBLE);
        parent.playing.layoutTrickCards();
        parent.playing.playedCards
                .remove(parent.playing.cardSlots[index].getTag().toString().split("@")[0]);
        parent.playing.cardSlots[index].setBackgroundResource(0);
        // CardTouchListener ignores taps on slots tagged "empty".
        parent.playing.cardSlots[index].setTag(String.valueOf("empty"));
        // Below six played cards the button is disabled again.
        if (parent.playing.playedCards.size() < 6)
        {
            parent.playing.playButton.setBackgroundResource(R.drawable.btn);
            parent.playing.playButton.setEnabled(false);
        }
    }
    
    public final void onAnimationRepeat(Animation animation)
    {
        
    }
    
    public final void onAnimationStart(Animation animation)
    {
        parent.playing.playButton.setBackgroundResource(R.drawable.btn);
        parent.playing.playButton.setEnabled(false);
    }
}
