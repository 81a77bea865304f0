// Stand-in for the image loader's core, which the app reaches into and Universal Image Loader 1.9.5
// keeps private; it hands on to that library's public classes.
package com.b.a.b;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * How images are shown and cached.
 */
public final class DisplayImageOptions {
    /** Image resources while loading, for an empty uri, on failure (0: none). */
    public int imageResOnLoading, imageResForEmptyUri, imageResOnFail;
    /** Drawables while loading and for an empty uri, when no resource is given. */
    public Drawable imageOnLoading, imageForEmptyUri;
    public boolean resetViewBeforeLoading, cacheInMemory, cacheOnDisk, isSyncLoading;
    public BitmapProcessor postProcessor;
    public BitmapDisplayer displayer;
    /** What the decoder reads: the decoding options, as the library's own options. */
    com.nostra13.universalimageloader.core.DisplayImageOptions decoderOptions;

    public boolean shouldPostProcess() {
        return postProcessor != null;
    }

    public static final class Builder {
        public int imageResOnLoading, imageResOnFail;
        public boolean cacheInMemory, cacheOnDisk;
        public BitmapFactory.Options decodingOptions = new BitmapFactory.Options();

        public DisplayImageOptions build() {
            DisplayImageOptions options = new DisplayImageOptions();
            options.imageResOnLoading = imageResOnLoading;
            options.imageResOnFail = imageResOnFail;
            options.cacheInMemory = cacheInMemory;
            options.cacheOnDisk = cacheOnDisk;
            options.displayer = new SimpleBitmapDisplayer();
            options.decoderOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .decodingOptions(decodingOptions).build();
            return options;
        }
    }
}
