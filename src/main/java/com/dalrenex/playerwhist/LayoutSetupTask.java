/*
 * Sizes every hand card view and places bottomLayout2 for the current screen scale.
 */
package com.dalrenex.playerwhist;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

final class LayoutSetupTask implements Runnable
{
    private Playingtwo activity;

    LayoutSetupTask(Playingtwo main)
    {
        activity = main;
    }

    public final void run()
    {
        for (int i = 0; i < activity.cardViews.length; i++)
        {
            // Width is the height-scaled 132, and height comes from scaleToScreen using the 132 by
            // 182 card shape.
            LinearLayout.LayoutParams layoutparams = new  LinearLayout.LayoutParams(activity.scaleHeight(132), activity.scaleToScreen(182, 132, 182));
            if (i > 0)
            {
                // Each card after the first overlaps its left neighbour by the width divided by
                // 2.5. At scale one this is 132 / 2.5 = 52.8, so the margin becomes -52.
                layoutparams.leftMargin = (int)-(activity.scaleHeight(132) / 2.5F);
            }
            activity.cardViews[i].setLayoutParams(layoutparams);
        }

        // -2 is WRAP_CONTENT and 81 is Gravity.BOTTOM | CENTER_HORIZONTAL; the negative bottom
        // margin pushes the layout partly below its frame.
        FrameLayout.LayoutParams layoutparams1 = new  FrameLayout.LayoutParams(-2, -2, 81);
        layoutparams1.leftMargin = activity.scaleHeight(70);
        layoutparams1.bottomMargin = -activity.scaleWidth(50);
        activity.bottomLayout2.setLayoutParams(layoutparams1);
    }
}
