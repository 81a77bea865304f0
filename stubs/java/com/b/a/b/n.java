// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b;

import java.util.concurrent.locks.ReentrantLock;

/**
 * What one load is about.
 */
public final class n {
    final String a;
    final com.b.a.b.e.a b;
    final com.b.a.b.a.f c;
    final String d;
    final d_2 e;
    final com.b.a.b.f.a f;
    final ReentrantLock g;

    public n(String uri, com.b.a.b.e.a aware, com.b.a.b.a.f size, String memoryCacheKey, d_2 options,
             com.b.a.b.f.a listener, ReentrantLock lock) {
        a = uri;
        b = aware;
        c = size;
        d = memoryCacheKey;
        e = options;
        f = listener;
        g = lock;
    }
}
