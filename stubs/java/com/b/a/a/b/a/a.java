// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;

import java.util.Comparator;

/**
 * A memory cache that drops the keys the comparator finds equal to a new one.
 */
public class a extends FuzzyKeyMemoryCache implements com.b.a.a.b.b {
    public a(com.b.a.a.b.b cache, Comparator<String> keyComparator) {
        super(cache, keyComparator);
    }
}
