// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b;

import android.content.res.Resources;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.concurrent.Executor;

/**
 * The configuration built from i.
 */
public final class g_2 {
    public final Resources a;
    /** Maximum width and height of a loaded image; 0 or less means the screen's. */
    public int b, c;
    /** Executors: loads, loads of cached images, task distribution. */
    final Executor d, e, f;
    public final MemoryCache o;
    final DiskCache p;
    final ImageDownloader r;
    public final d_2 s;
    final ImageDecoder t;

    public g_2(i builder, byte unused) {
        a = builder.b.getResources();
        d = builder.c;
        e = builder.d;
        f = builder.e;
        o = builder.o;
        p = builder.p;
        r = builder.r;
        t = builder.s;
        s = builder.t;
    }
}
