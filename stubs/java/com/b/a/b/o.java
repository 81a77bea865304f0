// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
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
public final class o implements Runnable {
    private final l engine;
    final n info;
    private final Handler handler;
    private LoadedFrom loadedFrom = LoadedFrom.MEMORY_CACHE;

    public o(l engine, n info, Handler handler) {
        this.engine = engine;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (engine.c(info)) {
            return;
        }
        Bitmap bitmap = null;
        info.g.lock();
        try {
            bitmap = engine.config.o.get(info.d);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = decode();
                if (bitmap != null && info.e.h) {
                    engine.config.o.put(info.d, bitmap);
                }
            }
        } catch (Exception e) {
            L.e("Can't load image [%s]: %s", info.a, e);
        } finally {
            info.g.unlock();
        }
        t task = new t(engine, bitmap, info, handler);
        task.loadedFrom = loadedFrom;
        task.run();
    }

    private Bitmap decode() throws Exception {
        g_2 config = engine.config;
        String uri = info.a;
        loadedFrom = LoadedFrom.NETWORK;
        if (info.e.i) {
            loadedFrom = LoadedFrom.DISC_CACHE;
            File file = config.p.get(uri);
            if (file == null || !file.exists()) {
                L.d("Load image from network [%s]", uri);
                loadedFrom = LoadedFrom.NETWORK;
                InputStream in = config.r.getStream(uri, null);
                try {
                    config.p.save(uri, in, null);
                } finally {
                    in.close();
                }
                file = config.p.get(uri);
            }
            uri = "file://" + file.getAbsolutePath();
        }
        return config.t.decode(new ImageDecodingInfo(info.d, uri, info.a, info.c,
                info.b.getScaleType(), config.r, info.e.k));
    }
}
