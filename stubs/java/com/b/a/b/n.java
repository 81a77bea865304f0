// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.concurrent.locks.ReentrantLock;

/**
 * What one load is about.
 */
public final class n {
    final String a;
    final ImageAware b;
    final ImageSize c;
    final String d;
    final d_2 e;
    final ImageLoadingListener f;
    final ReentrantLock g;

    public n(String uri, ImageAware aware, ImageSize size, String memoryCacheKey, d_2 options,
             ImageLoadingListener listener, ReentrantLock lock) {
        a = uri;
        b = aware;
        c = size;
        d = memoryCacheKey;
        e = options;
        f = listener;
        g = lock;
    }
}
