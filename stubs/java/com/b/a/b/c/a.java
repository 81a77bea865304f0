package com.b.a.b.c;

import android.graphics.Bitmap;

/**
 * Stand-in for the image loader the app calls by these short names: shows a loaded image in its view as it is.
 */
public class a {
    public void a(Bitmap bitmap, com.b.a.b.e.a aware) {
        aware.setImageBitmap(bitmap);
    }
}
