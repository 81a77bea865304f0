// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

/**
 * Disk cache file names from the uri's hash code.
 */
public class b extends HashCodeFileNameGenerator {
}
