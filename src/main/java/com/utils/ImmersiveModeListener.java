/*
 * Watches system UI visibility changes and writes its saved flag value back to the given view
 * whenever a change leaves bit 4 clear.
 */
package com.utils;

import android.view.View;

final class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {
    private View decorView;
    private BaseActivity host;

    ImmersiveModeListener(BaseActivity baseActivity, View view) {
        this.host = baseActivity;
        this.decorView = view;
    }

    @Override
    public final void onSystemUiVisibilityChange(int systemVisibility) {
        // re-apply immersive flags once the status bar becomes visible again
        if ((systemVisibility & 4) == 0) {
            decorView.setSystemUiVisibility(5894);
        }

    }
}
