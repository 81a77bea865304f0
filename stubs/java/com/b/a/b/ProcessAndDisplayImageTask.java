// Stand-in for the image loader's core, which the app reaches into and Universal Image Loader 1.9.5
// keeps private; it hands on to that library's public classes.
package com.b.a.b;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Post-processes a loaded image when the options ask for it and shows it on the handler's thread,
 * or the failure image when there is none. A view bound to another image meanwhile keeps that.
 */
public final class ProcessAndDisplayImageTask implements Runnable {
    private final ImageLoaderEngine engine;
    private Bitmap bitmap;
    private final ImageLoadingInfo info;
    private final Handler handler;
    /** Where the image came from; an image the app takes from the memory cache keeps the default. */
    LoadedFrom loadedFrom = LoadedFrom.MEMORY_CACHE;

    public ProcessAndDisplayImageTask(ImageLoaderEngine engine, Bitmap bitmap, ImageLoadingInfo info, Handler handler) {
        this.engine = engine;
        this.bitmap = bitmap;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (bitmap != null && info.options.shouldPostProcess()) {
            bitmap = info.options.postProcessor.process(bitmap);
        }
        // Always posted; the library runs it at once for synchronous loads and through the engine
        // without a handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (engine.isViewReused(info)) {
                    return;
                }
                engine.cancelDisplayTaskFor(info.imageAware);
                if (bitmap != null) {
                    info.options.displayer.display(bitmap, info.imageAware, loadedFrom);
                } else if (info.options.imageResOnFail != 0) {
                    info.imageAware.setImageDrawable(engine.configuration.resources.getDrawable(info.options.imageResOnFail));
                }
            }
        });
    }
}
