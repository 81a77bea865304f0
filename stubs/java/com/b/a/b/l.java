// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The engine that runs load tasks and remembers which image each view waits for.
 */
public final class l {
    final g_2 config;
    Executor b;
    public Executor c;
    public final Executor d;
    /** A view's id to the memory-cache key of the image it shows last. */
    public final Map<Integer, String> e = Collections.synchronizedMap(new HashMap<Integer, String>());
    private final Map<String, ReentrantLock> locks = new WeakHashMap<>();

    l(g_2 config) {
        this.config = config;
        d = config.f;
    }

    /** Takes the load executors into use on first need. */
    public synchronized void a() {
        if (b == null) {
            b = config.d;
            c = config.e;
        }
    }

    /** One lock a uri, so that an image is downloaded once however many views ask for it. */
    public ReentrantLock a(String uri) {
        synchronized (locks) {
            ReentrantLock lock = locks.get(uri);
            if (lock == null) {
                lock = new ReentrantLock();
                locks.put(uri, lock);
            }
            return lock;
        }
    }

    public void b(ImageAware aware) {
        e.remove(aware.getId());
    }

    /** Whether the view now waits for another image than this task's. */
    boolean c(n info) {
        return !info.d.equals(e.get(info.b.getId()));
    }
}
