// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b.a;

/**
 * The order load tasks are taken in.
 */
public final class h {
    public static final int a = 0; // first in, first out
    public static final int b = 1; // last in, first out
}
