// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

/**
 * A memory cache of loaded images by key.
 */
public interface b extends MemoryCache {
    default Bitmap a(String key) {
        return get(key);
    }
}
