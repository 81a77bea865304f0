package com.b.a.b.f;

/**
 * Stand-in for the image loader the app calls by these short names: a listener for load events. The app registers none, so it has no calls.
 */
public interface a {
}
