package com.b.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

/**
 * Stand-in for the image loader the app calls by these short names: disk cache file names from the uri's hash code.
 */
public class b extends HashCodeFileNameGenerator {
}
