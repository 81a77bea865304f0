// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b;

import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Display options, built by e_2.
 */
public final class d_2 {
    /** Image resources while loading, for an empty uri, on failure (0: none). */
    public int a, b, c;
    /** Drawables while loading and for an empty uri, when no resource is given. */
    public Drawable d, e;
    /** g: clear the view before loading; h: keep in memory; i: keep on disk; s: load on the calling thread. */
    public boolean g, h, i, s;
    public BitmapProcessor p;
    public BitmapDisplayer q;
    /** What the decoder reads: the decoding options. */
    DisplayImageOptions k;

    /** Whether a loaded image is post-processed before it shows. */
    public boolean a() {
        return p != null;
    }
}
