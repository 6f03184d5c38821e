/*
 * Moves a tapped card image into the first free slot of the row in cardViews2. The slot is sized
 * and shown, and cardStrings records which card now fills it. The card image flies from its place
 * in bidHistory to the slot's place in cardPositions. CardMoveAnimationListener then gets the slot
 * and card indexes to finish the move. Taps are gated by the startTime shared with the other
 * Playingtwo click handlers.
 */
package com.dalrenex.playerwhist;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

final class SecondBidClickHandler implements android.view.View.OnClickListener
{
    final Playingtwo activity;

    SecondBidClickHandler(Playingtwo mainActivity)
    {
        this.activity = mainActivity;
    }

    public final void onClick(View view)
    {
        // Every clicked view needs a tag, since toString() is called on it; a view tagged "empty"
        // holds no card and is ignored.
        if (view.getTag().toString().equals("empty"))
        {
            return;
        }

        for (int i2 = 0; i2 < activity.cardImages.length; i2++)
        {
            if (view != activity.cardImages[i2])
            {
                continue;
            }

            // Ignore clicks arriving within 500 ms of the previous one
            if (SystemClock.elapsedRealtime() - activity.startTime < 500L)
            {
                return;
            }

            // startTime is shared with the other Playingtwo click handlers, so this stamp also
            // blocks their taps for 500 ms. It is set even when no slot turns out to be free.
            activity.startTime = SystemClock.elapsedRealtime();
            for (int j = 0; j < activity.cardViews2.length; j++)
            {
                // A null entry marks a free slot. The first free one takes the card and the loop
                // breaks, so one tap fills at most one slot. If every slot is taken, nothing
                // moves.
                if (activity.cardStrings[j] == null)
                {
                    LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)activity.cardViews2[j].getLayoutParams();
                    layoutparams.width = (int)activity.cardWidth;
                    layoutparams.height = (int)activity.bottomSpace;
                    if (j > 0)
                    {
                        // Each slot after the first is pulled back by half a card. With cardWidth
                        // 100, leftMargin is -50, so each slot overlaps half of the one before it.
                        layoutparams.leftMargin = (int)(-activity.cardWidth / 2);
                    }
                    activity.cardViews2[j].setVisibility(View.VISIBLE);
                    activity.soundPlayer.onCardSelected();
                    activity.targetX = activity.cardPositions[j][0];
                    activity.targetY = activity.cardPositions[j][1];
                    // The offset runs from the card's stored position in bidHistory[i2] to the
                    // slot's position. With fillAfter false, the image does not stay at the end
                    // point once the 350 ms move is over.
                    TranslateAnimation translateanimation = new TranslateAnimation(0.0F, activity.targetX - activity.bidHistory[i2][0], 0.0F, activity.targetY - activity.bidHistory[i2][1]);
                    translateanimation.setDuration(350L);
                    translateanimation.setFillAfter(false);
                    activity.cardImages[i2].startAnimation(translateanimation);
                    // Tags have the form "name@resId". A tag like "c@42" gives the slot drawable
                    // 42 here, and "c" is stored in cardStrings[j] two lines down.
                    activity.cardViews2[j].setImageResource(java.lang.Integer.parseInt(activity.cardImages[i2].getTag().toString().split("@")[1]));
                    activity.cardViews2[j].setTag(null);
                    activity.cardStrings[j] = activity.cardImages[i2].getTag().toString().split("@")[0];
                    translateanimation.setAnimationListener(new CardMoveAnimationListener(this, j, i2));
                    break;
                }
            }
        }
    }
}
