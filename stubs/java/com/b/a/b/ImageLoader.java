// Stand-in for the image loader's core, which the app reaches into and Universal Image Loader 1.9.5
// keeps private; it hands on to that library's public classes.
package com.b.a.b;

import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

/**
 * The loader, one for the app. The first configuration it gets stays.
 */
public final class ImageLoader {
    private static ImageLoader instance;

    public ImageLoaderConfiguration configuration;
    public ImageLoaderEngine engine;
    /** Listener for load events; the app registers none. */
    public ImageLoadingListener defaultListener;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** The handler that loaded images are shown through, on the main thread. */
    public static Handler defineHandler(DisplayImageOptions options) {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Null fails in the engine constructor here; the library throws IllegalArgumentException
     * first.
     */
    public synchronized void init(ImageLoaderConfiguration configuration) {
        if (this.configuration == null) {
            engine = new ImageLoaderEngine(configuration);
            this.configuration = configuration;
        } else {
            L.w("Try to initialize ImageLoader which had already been initialized before.");
        }
    }
}
