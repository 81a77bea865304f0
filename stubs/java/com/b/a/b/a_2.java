// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.concurrent.Executor;

/**
 * The configuration's defaults.
 */
public final class a_2 {

    public static Executor a(int threadPriority, int threadPoolSize, int order) {
        return DefaultConfigurationFactory.createExecutor(threadPoolSize, threadPriority,
                order == com.b.a.b.a.h.b ? QueueProcessingType.LIFO : QueueProcessingType.FIFO);
    }

    public static DiskCache a(Context context, FileNameGenerator generator, long size, int fileCount) {
        return DefaultConfigurationFactory.createDiskCache(context, generator, size, fileCount);
    }
}
