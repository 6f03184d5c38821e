// Stand-in for the ViewEffect text effect, which no served package has: a short pop of the view,
// grown and shrunk back with Android's ObjectAnimator.
package com.effects.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ViewEffect {
    private final View view;

    public ViewEffect(View view) {
        this.view = view;
    }

    public void play() {
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.4f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.4f, 1f)).setDuration(400L).start();
    }
}
