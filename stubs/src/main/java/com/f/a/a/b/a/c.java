// Stand-in for Universal Image Loader's WeakMemoryCache under the obfuscated name com.f.a.a.b.a.c
// that the dashboard code calls: it is the real cache.
package com.f.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

public class c extends WeakMemoryCache {
}
