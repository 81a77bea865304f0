// Stand-in for the image loader's core, which the app reaches into and Universal Image Loader 1.9.5
// keeps private; it hands on to that library's public classes.
package com.b.a.b;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.InputStream;

/**
 * Loads an image (memory cache, else disk cache, else download) and has it shown.
 */
public final class LoadAndDisplayImageTask implements Runnable {
    private final ImageLoaderEngine engine;
    final ImageLoadingInfo info;
    private final Handler handler;
    private LoadedFrom loadedFrom = LoadedFrom.MEMORY_CACHE;

    public LoadAndDisplayImageTask(ImageLoaderEngine engine, ImageLoadingInfo info, Handler handler) {
        this.engine = engine;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (engine.isViewReused(info)) {
            return;
        }
        Bitmap bitmap = null;
        info.loadFromUriLock.lock();
        try {
            bitmap = engine.configuration.memoryCache.get(info.memoryCacheKey);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = decode();
                if (bitmap != null && info.options.cacheInMemory) {
                    engine.configuration.memoryCache.put(info.memoryCacheKey, bitmap);
                }
            }
        } catch (Exception e) {
            // The library also reports such a failure to the load's listener; this stub only logs
            // it.
            L.e("Can't load image [%s]: %s", info.uri, e);
        } finally {
            info.loadFromUriLock.unlock();
        }
        ProcessAndDisplayImageTask task = new ProcessAndDisplayImageTask(engine, bitmap, info, handler);
        task.loadedFrom = loadedFrom;
        task.run();
    }

    private Bitmap decode() throws Exception {
        ImageLoaderConfiguration configuration = engine.configuration;
        String uri = info.uri;
        loadedFrom = LoadedFrom.NETWORK;
        // Unlike Universal Image Loader, which first decodes any non-empty disk-cached file
        // whatever the options, this stub skips the disk cache when cacheOnDisk is false.
        if (info.options.cacheOnDisk) {
            File file = configuration.diskCache.get(uri);
            if (file == null || !file.exists()) {
                L.d("Load image from network [%s]", uri);
                InputStream in = configuration.downloader.getStream(uri, null);
                try {
                    configuration.diskCache.save(uri, in, null);
                } finally {
                    in.close();
                }
                file = configuration.diskCache.get(uri);
            } else {
                loadedFrom = LoadedFrom.DISC_CACHE;
            }
            uri = "file://" + file.getAbsolutePath();
        }
        return configuration.decoder.decode(new ImageDecodingInfo(info.memoryCacheKey, uri, info.uri, info.targetSize,
                info.imageAware.getScaleType(), configuration.downloader, info.options.decoderOptions));
    }
}
