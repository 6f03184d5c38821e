/*
 * Returns a card from a tapped table slot (cardSlots) to the first free hand position. Taps on
 * slots tagged "empty", and taps within 500 ms of the last one, are ignored. For the first j whose
 * handCardNames entry is null, it sizes and shows the hand view and animates the slot toward that
 * position over 350 ms. It copies the card's drawable and name into the hand and attaches a
 * CardMoveAnimListener, which clears the slot when the animation ends. If no hand position is
 * free, only the tap stamp changes.
 */
package com.dalrenex.playerwhist;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class CardTouchListener implements View.OnClickListener
{
    /**
     * This field is package-visible so that CardMoveAnimListener can reach the activity through
     * parent.
     */
    final Playing playing;
    
    CardTouchListener(Playing activity)
    {
        playing = activity;
    }
    
    public final void onClick(View view)
    {
        // Slots tagged "empty" hold no card.
        if ((view.getTag().toString()).equals("empty"))
        {
            return;
        }
        for (int i = 0; i < playing.cardSlots.length; i++)
        {
            if (view == playing.cardSlots[i])
            {
                // Ignore taps that follow the previous one within 500 ms
                if (SystemClock.elapsedRealtime() - playing.lastTapTime2 < 500L)
                {
                    return;
                }
                playing.lastTapTime2 = SystemClock.elapsedRealtime();
                for (int j = 0; j < playing.cardViews2.length; j++)
                {
                    // Only a null name marks a free hand position. The break below stops after one
                    // card is placed.
                    if (playing.handCardNames[j] != null)
                    {
                        continue;
                    }
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) playing.cardViews2[j]
                            .getLayoutParams();
                    lp.width = playing.cardHeightUnit;
                    lp.height = playing.cardHeight;
                    if (j > 0)
                    {
                        // Each view after the first overlaps its neighbour by half a unit: a
                        // cardHeightUnit of 80 gives a leftMargin of -40.
                        lp.leftMargin = -playing.cardHeightUnit / 2;
                    }
                    playing.cardViews2[j].setVisibility(RelativeLayout.VISIBLE);
                    playing.soundPlayer.playCardSound();
                    playing.slotTargetX = playing.extraCardScreenPos[j][0];
                    playing.slotTargetY = playing.extraCardScreenPos[j][1];
                    // Offset is extraCardScreenPos[j] minus slotScreenPos[i] on each axis. Target x 300 from
                    // slot x 120 moves 180 px right.
                    TranslateAnimation anim = new TranslateAnimation(
                            0, playing.slotTargetX - playing.slotScreenPos[i][0], 0,
                            playing.slotTargetY - playing.slotScreenPos[i][1]);
                    anim.setDuration(350);
                    // Without fill-after, the slot view returns to its place after the animation,
                    // and onAnimationEnd then clears its background.
                    anim.setFillAfter(false);
                    playing.cardSlots[i].startAnimation(anim);
                    // Slot tags have the form "<card name>@<drawable id>"
                    playing.cardViews2[j].setImageResource(
                            Integer.parseInt(playing.cardSlots[i].getTag().toString().split("@")[1]));
                    playing.cardViews2[j].setTag(null);
                    playing.handCardNames[j] = playing.cardSlots[i].getTag().toString()
                            .split("@")[0];
                    // The hand index j and the slot index i go to the listener, which clears slot
                    // i and shows view j.
                    anim.setAnimationListener(new CardMoveAnimListener(this, j, i));
                    break;
                }
            }
        }
    }
}
