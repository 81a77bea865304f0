// Stand-in for the image loader's core, which the app reaches into and Universal Image Loader 1.9.5
// keeps private; it hands on to that library's public classes.
package com.b.a.b;

import android.content.Context;
import android.content.res.Resources;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.concurrent.Executor;

/**
 * The configuration built from a Builder.
 */
public final class ImageLoaderConfiguration {
    public final Resources resources;
    /** Maximum width and height of a loaded image; 0 or less means the screen's. */
    public int maxImageWidthForMemoryCache, maxImageHeightForMemoryCache;
    final Executor taskExecutor, taskExecutorForCachedImages, taskDistributor;
    public final MemoryCache memoryCache;
    final DiskCache diskCache;
    final ImageDownloader downloader;
    public final DisplayImageOptions defaultDisplayImageOptions;
    final ImageDecoder decoder;

    /**
     * Ignores writeLogs, the thread settings and the custom-executor flags; the library's
     * configuration keeps them and sets debug logging from writeLogs.
     */
    public ImageLoaderConfiguration(Builder builder) {
        resources = builder.context.getResources();
        taskExecutor = builder.taskExecutor;
        taskExecutorForCachedImages = builder.taskExecutorForCachedImages;
        taskDistributor = builder.taskDistributor;
        memoryCache = builder.memoryCache;
        diskCache = builder.diskCache;
        downloader = builder.downloader;
        decoder = builder.decoder;
        defaultDisplayImageOptions = builder.defaultDisplayImageOptions;
    }

    /**
     * The app fills what it leaves unset before it builds the configuration.
     */
    public static final class Builder {
        public Context context;
        public Executor taskExecutor, taskExecutorForCachedImages, taskDistributor;
        /** Whether taskExecutor and taskExecutorForCachedImages were given rather than made. */
        public boolean customExecutor, customExecutorForCachedImages;
        /** Keep one size of an image in the memory cache. */
        public boolean denyCacheImageMultipleSizesInMemory;
        /** Log the decoder's work. */
        public boolean writeLogs;
        public int threadPoolSize = 3, threadPriority = Thread.NORM_PRIORITY - 2, diskCacheFileCount;
        /** Memory cache bytes (0: pick from the device). */
        public int memoryCacheSize;
        public QueueProcessingType tasksProcessingType = QueueProcessingType.FIFO;
        public long diskCacheSize;
        public MemoryCache memoryCache;
        public DiskCache diskCache;
        public FileNameGenerator diskCacheFileNameGenerator;
        public ImageDownloader downloader;
        public ImageDecoder decoder;
        public DisplayImageOptions defaultDisplayImageOptions;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
