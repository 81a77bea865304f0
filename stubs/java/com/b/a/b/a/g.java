package com.b.a.b.a;

/**
 * Stand-in for the image loader the app calls by these short names: where a shown image came from.
 */
public enum g {
    MEMORY_CACHE
}
