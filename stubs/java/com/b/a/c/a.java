// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.c;

import com.b.a.b.a.f;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;

/**
 * The size to load an image at for a view, at most the given size.
 */
public final class a {
    public static f a(com.b.a.b.e.a aware, f maxSize) {
        ImageSize size = ImageSizeUtils.defineTargetSizeForView(aware, new ImageSize(maxSize.a, maxSize.b));
        return new f(size.getWidth(), size.getHeight());
    }
}
