// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.File;
import java.io.InputStream;

/**
 * Loads an image (memory cache, else disk cache, else download) and has it shown.
 */
public final class o implements Runnable {
    private final l engine;
    final n info;
    private final Handler handler;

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
            bitmap = engine.config.o.a(info.d);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = decode();
                if (bitmap != null && info.e.h) {
                    engine.config.o.put(info.d, bitmap);
                }
            }
        } catch (Exception e) {
            com.b.a.c.e.a("Can't load image [%s]: %s", info.a, e);
        } finally {
            info.g.unlock();
        }
        new t(engine, bitmap, info, handler).run();
    }

    private Bitmap decode() throws Exception {
        g_2 config = engine.config;
        String uri = info.a;
        if (info.e.i) {
            File file = config.p.get(uri);
            if (file == null || !file.exists()) {
                com.b.a.c.e.a("Load image from network [%s]", uri);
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
        return config.t.decode(new ImageDecodingInfo(info.d, uri, info.a, new ImageSize(info.c.a, info.c.b),
                info.b.getScaleType(), config.r, info.e.k));
    }
}
