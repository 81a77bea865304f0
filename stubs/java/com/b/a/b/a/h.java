package com.b.a.b.a;

/**
 * Stand-in for the image loader the app calls by these short names: the order load tasks are taken in.
 */
public final class h {
    public static final int a = 0; // first in, first out
    public static final int b = 1; // last in, first out
}
