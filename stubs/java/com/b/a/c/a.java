package com.b.a.c;

import com.b.a.b.a.f;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;

/**
 * Stand-in for the image loader the app calls by these short names: the size to load an image at for a view, at most the given size.
 */
public final class a {
    public static f a(com.b.a.b.e.a aware, f maxSize) {
        ImageSize size = ImageSizeUtils.defineTargetSizeForView(aware, new ImageSize(maxSize.a, maxSize.b));
        return new f(size.getWidth(), size.getHeight());
    }
}
