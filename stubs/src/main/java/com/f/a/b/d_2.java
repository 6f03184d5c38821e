// Stand-in for Universal Image Loader's ImageLoaderConfiguration under the obfuscated name
// com.f.a.b.d_2 that the dashboard code calls: it holds the real configuration, and its builder
// hands on to the real one.
package com.f.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class d_2 {
    final ImageLoaderConfiguration configuration;

    d_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class a_2 {
        private final ImageLoaderConfiguration.Builder builder;

        public a_2(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        public a_2 a(b_2 defaultOptions) {
            builder.defaultDisplayImageOptions(defaultOptions.options);
            return this;
        }

        public a_2 a(MemoryCache memoryCache) {
            builder.memoryCache(memoryCache);
            return this;
        }

        public a_2 a() {
            builder.writeDebugLogs();
            return this;
        }

        public d_2 b() {
            return new d_2(builder.build());
        }
    }
}
