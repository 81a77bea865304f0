package com.b.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

/**
 * Stand-in for the image loader the app calls by these short names: a memory cache of at most the given bytes that drops the least recently used first.
 */
public class b extends LruMemoryCache implements com.b.a.a.b.b {
    public b(int maxSize) {
        super(maxSize);
    }
}
