/*
 * Stand-in for the request queue the app calls by this short name: Volley 1.2.1's RequestQueue.
 */
package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class s extends RequestQueue {
    public s(Cache cache, Network network) {
        super(cache, network);
    }

    public <T> Request<T> a(Request<T> request) {
        return add(request);
    }
}
