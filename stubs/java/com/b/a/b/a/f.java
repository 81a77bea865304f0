package com.b.a.b.a;

/**
 * Stand-in for the image loader the app calls by these short names: an image size in pixels.
 */
public final class f {
    public final int a, b;

    public f(int width, int height) {
        a = width;
        b = height;
    }
}
