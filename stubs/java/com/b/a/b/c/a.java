// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b.c;

import android.graphics.Bitmap;

/**
 * Shows a loaded image in its view as it is.
 */
public class a {
    public void a(Bitmap bitmap, com.b.a.b.e.a aware) {
        aware.setImageBitmap(bitmap);
    }
}
