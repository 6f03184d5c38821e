/*
 * Keeps a view in sticky immersive full-screen mode. Whenever the system reports that the
 * fullscreen flag is cleared, it sets the hide-navigation, fullscreen, stable-layout and
 * immersive-sticky flags on the view again.
 */
package com.dalrenex.playerwhist;

import android.view.View;

import com.utils.BaseActivity;

final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener
{
    private BaseActivity activity;
    private View view;
    
    SystemUiVisibilityListener(BaseActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }
    
    public final void onSystemUiVisibilityChange(int visibility)
    {
        // Re-enter immersive mode once the system bars come back
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
        {
            // The LAYOUT_ flags keep the content laid out as if the bars were absent, so it does
            // not shift. IMMERSIVE_STICKY lets bars revealed by a swipe hide again on their own.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
