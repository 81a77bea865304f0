// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b.a;

/**
 * Where a shown image came from.
 */
public enum g {
    MEMORY_CACHE
}
