package com.b.a.c;

import com.nostra13.universalimageloader.utils.L;

/**
 * Stand-in for the image loader the app calls by these short names: the loader's log.
 */
public final class e {
    public static void a(String format, Object... args) {
        L.d(format, args);
    }

    public static void c(String message) {
        L.w(message);
    }
}
