// Stand-in for Universal Image Loader's ImageLoader under the obfuscated name com.f.a.b.c_2 that
// the dashboard code calls: it hands on to the real ImageLoader singleton.
package com.f.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class c_2 {
    private static final c_2 instance = new c_2();

    private c_2() {
    }

    public static c_2 a() {
        return instance;
    }

    public void a(d_2 configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }
}
