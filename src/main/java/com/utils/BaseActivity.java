package com.utils;

import android.app.Activity;
import android.view.View;

/**
 * Base of the full-screen screens: keeps the window in immersive sticky mode, and puts it back
 * whenever the system bars come out.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(5894);
        decorView.setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener(this, decorView));
    }
}
