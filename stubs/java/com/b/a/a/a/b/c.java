// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Disk cache file names from the uri's MD5.
 */
public class c extends Md5FileNameGenerator {
}
