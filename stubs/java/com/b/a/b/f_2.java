// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b;

import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

/**
 * The loader, one for the app. The first configuration it gets stays.
 */
public final class f_2 {
    private static f_2 instance;

    public g_2 b;
    public l c;
    /** Listener for load events; the app registers none. */
    public ImageLoadingListener d;

    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    /** The handler that loaded images are shown through, on the main thread. */
    public static Handler a(d_2 options) {
        return new Handler(Looper.getMainLooper());
    }

    public synchronized void a(g_2 config) {
        if (b == null) {
            c = new l(config);
            b = config;
        } else {
            L.w("Try to initialize ImageLoader which had already been initialized before.");
        }
    }
}
