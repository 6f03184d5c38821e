/*
 * When the card animation it listens to ends, shows hand card cardViews2[cardIndex] again, lays
 * out the hand, drops the card held in slot cardImages[slotIndex] from selectedCards and marks
 * that slot empty. The confirm button is disabled when the animation starts and stays disabled at
 * the end while fewer than six cards remain selected.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;

final class CardMoveAnimationListener implements Animation.AnimationListener
{
    private SecondBidClickHandler parent;
    private int cardIndex;
    private int slotIndex;

    /**
     * cardIndex indexes cardViews2 and slotIndex indexes cardImages, in the order
     * SecondBidClickHandler passes them.
     */
    CardMoveAnimationListener(SecondBidClickHandler asd, int i, int j)
    {
        parent = asd;
        cardIndex = i;
        slotIndex = j;
    }

    public final void onAnimationEnd(Animation animation)
    {
        parent.activity.cardViews2[cardIndex].setVisibility(View.VISIBLE);
        parent.activity.layoutHandCards();
        // Only the text before the first '@' of the slot tag is the key removed from
        // selectedCards, and a tag with no '@' is used whole. The tag must be read here, before
        // the next lines overwrite it with "empty".
        parent.activity.selectedCards.remove(parent.activity.cardImages[slotIndex].getTag().toString().split("@")[0]);
        parent.activity.cardImages[slotIndex].setBackgroundResource(R.drawable.scoreinnerbg);
        parent.activity.cardImages[slotIndex].setTag("empty");
        // Fewer than six selected cards keep the confirm button in its disabled look and state.
        if (parent.activity.selectedCards.size() < 6)
        {
            parent.activity.confirmButton.setBackgroundResource(R.drawable.btn);
            parent.activity.confirmButton.setEnabled(false);
        }
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    /**
     * Confirm is disabled as soon as the move begins, so it cannot be pressed while the animation
     * runs.
     */
    public final void onAnimationStart(Animation animation)
    {
        parent.activity.confirmButton.setBackgroundResource(R.drawable.btn);
        parent.activity.confirmButton.setEnabled(false);
    }
}
