package com.b.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Stand-in for the image loader the app calls by these short names: disk cache file names from the uri's MD5.
 */
public class c extends Md5FileNameGenerator {
}
