// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b.f;

/**
 * A listener for load events. The app registers none, so it has no calls.
 */
public interface a {
}
