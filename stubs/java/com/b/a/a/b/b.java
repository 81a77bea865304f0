package com.b.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

/**
 * Stand-in for the image loader the app calls by these short names: a memory cache of loaded images by key.
 */
public interface b extends MemoryCache {
    default Bitmap a(String key) {
        return get(key);
    }
}
