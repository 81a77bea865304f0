// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.concurrent.Executor;

/**
 * The configuration builder. The app fills what it leaves unset; g_2 takes the result.
 */
public final class i {
    public Context b;
    /** Executors: c loads, d loads cached images, e distributes tasks; f and g mark c and d as given. */
    public Executor c, d, e;
    public boolean f, g;
    /** Wrap the memory cache so that one image keeps one size only. */
    public boolean j;
    /** Log the decoder's work. */
    public boolean u;
    /** Pool size and thread priority of the loaders, memory cache bytes (0: pick), disk file count. */
    public int h_2 = 3, i = Thread.NORM_PRIORITY - 2, l, n;
    public QueueProcessingType k = QueueProcessingType.FIFO;
    /** Disk cache bytes. */
    public long m;
    public MemoryCache o;
    public DiskCache p;
    public FileNameGenerator q;
    public ImageDownloader r;
    public ImageDecoder s;
    public d_2 t;

    public i(Context context) {
        b = context.getApplicationContext();
    }
}
