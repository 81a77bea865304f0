// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.c;

import com.nostra13.universalimageloader.utils.L;

/**
 * The loader's log.
 */
public final class e {
    public static void a(String format, Object... args) {
        L.d(format, args);
    }

    public static void c(String message) {
        L.w(message);
    }
}
