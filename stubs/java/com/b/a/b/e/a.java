// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b.e;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * A view that shows a loaded image.
 */
public interface a extends ImageAware {
    default View d() {
        return getWrappedView();
    }

    default boolean a(Drawable drawable) {
        return setImageDrawable(drawable);
    }

    default int f() {
        return getId();
    }
}
