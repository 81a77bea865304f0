// Stand-in for the image loader's core, which the app reaches into and Universal Image Loader 1.9.5
// keeps private; it hands on to that library's public classes.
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
public final class ImageLoaderEngine {
    final ImageLoaderConfiguration configuration;
    Executor taskExecutor;
    public Executor taskExecutorForCachedImages;
    public final Executor taskDistributor;
    /** A view's id to the memory-cache key of the image it shows last. */
    public final Map<Integer, String> cacheKeysForImageAwares = Collections.synchronizedMap(new HashMap<Integer, String>());
    private final Map<String, ReentrantLock> uriLocks = new WeakHashMap<>();

    ImageLoaderEngine(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
        taskDistributor = configuration.taskDistributor;
    }

    /** Takes the load executors into use on first need. */
    public synchronized void initExecutorsIfNeed() {
        // Takes the configured executors once; the library makes a new default executor when its
        // own has been shut down.
        if (taskExecutor == null) {
            taskExecutor = configuration.taskExecutor;
            taskExecutorForCachedImages = configuration.taskExecutorForCachedImages;
        }
    }

    /** One lock a uri, so that an image is downloaded once however many views ask for it. */
    public ReentrantLock getLockForUri(String uri) {
        synchronized (uriLocks) {
            ReentrantLock lock = uriLocks.get(uri);
            if (lock == null) {
                lock = new ReentrantLock();
                uriLocks.put(uri, lock);
            }
            return lock;
        }
    }

    public void cancelDisplayTaskFor(ImageAware imageAware) {
        cacheKeysForImageAwares.remove(imageAware.getId());
    }

    /** Whether the view now waits for another image than this load's. */
    boolean isViewReused(ImageLoadingInfo info) {
        return !info.memoryCacheKey.equals(cacheKeysForImageAwares.get(info.imageAware.getId()));
    }
}
