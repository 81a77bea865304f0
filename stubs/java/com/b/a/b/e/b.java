// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b.e;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * An ImageView as a, Universal Image Loader 1.9.5's own.
 */
public class b extends ImageViewAware implements a {
    public b(ImageView imageView) {
        super(imageView);
    }
}
