// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * The display options builder; its fields mean what d_2's do.
 */
public final class e_2 {
    public int a, c;
    public boolean h, i;
    public BitmapFactory.Options k = new BitmapFactory.Options();

    public d_2 a() {
        d_2 options = new d_2();
        options.a = a;
        options.c = c;
        options.h = h;
        options.i = i;
        options.q = new SimpleBitmapDisplayer();
        options.k = new DisplayImageOptions.Builder().decodingOptions(k).build();
        return options;
    }
}
