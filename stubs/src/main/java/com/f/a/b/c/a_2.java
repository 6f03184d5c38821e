// Stand-in for Universal Image Loader's FadeInBitmapDisplayer under the obfuscated name
// com.f.a.b.c.a_2 that the dashboard code calls: it is the real displayer.
package com.f.a.b.c;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class a_2 extends FadeInBitmapDisplayer {
    public a_2(int durationMillis) {
        super(durationMillis);
    }
}
