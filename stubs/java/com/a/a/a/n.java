/*
 * Stand-in for the queue factory the app calls by this short name: a started Volley 1.2.1 queue
 * over HttpURLConnection, with its cache in the app's cache folder.
 */
package com.a.a.a;

import android.content.Context;

import com.a.a.s;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class n {
    public static s a(Context context) {
        s queue = new s(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
