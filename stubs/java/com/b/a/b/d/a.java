// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b.d;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * The downloader (http, file, ...), Universal Image Loader 1.9.5's own.
 */
public class a extends BaseImageDownloader {
    public a(Context context) {
        super(context);
    }
}
