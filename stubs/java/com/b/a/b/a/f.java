// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b.a;

/**
 * An image size in pixels.
 */
public final class f {
    public final int a, b;

    public f(int width, int height) {
        a = width;
        b = height;
    }
}
