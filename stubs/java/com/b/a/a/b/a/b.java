// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

/**
 * A memory cache of at most the given bytes that drops the least recently used first.
 */
public class b extends LruMemoryCache implements com.b.a.a.b.b {
    public b(int maxSize) {
        super(maxSize);
    }
}
