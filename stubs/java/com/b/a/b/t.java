// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Post-processes a loaded image when the options ask for it and shows it on the handler's thread,
 * or the failure image when there is none. A view bound to another image meanwhile keeps that.
 */
public final class t implements Runnable {
    private final l engine;
    private Bitmap bitmap;
    private final n info;
    private final Handler handler;
    /** Where the image came from; an image the app takes from the memory cache keeps the default. */
    LoadedFrom loadedFrom = LoadedFrom.MEMORY_CACHE;

    public t(l engine, Bitmap bitmap, n info, Handler handler) {
        this.engine = engine;
        this.bitmap = bitmap;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (bitmap != null && info.e.a()) {
            bitmap = info.e.p.process(bitmap);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (engine.c(info)) {
                    return;
                }
                engine.b(info.b);
                if (bitmap != null) {
                    info.e.q.display(bitmap, info.b, loadedFrom);
                } else if (info.e.c != 0) {
                    info.b.setImageDrawable(engine.config.a.getDrawable(info.e.c));
                }
            }
        });
    }
}
