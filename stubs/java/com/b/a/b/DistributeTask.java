// Stand-in for the image loader's core, which the app reaches into and Universal Image Loader 1.9.5
// keeps private; it hands on to that library's public classes.
package com.b.a.b;

import java.io.File;

/**
 * Hands a load task to the executor for cached images when its image is on disk, else to the
 * loading one.
 */
public final class DistributeTask implements Runnable {
    private final ImageLoaderEngine engine;
    private final LoadAndDisplayImageTask task;

    public DistributeTask(ImageLoaderEngine engine, LoadAndDisplayImageTask task) {
        this.engine = engine;
        this.task = task;
    }

    @Override
    public void run() {
        File file = engine.configuration.diskCache.get(task.info.uri);
        engine.initExecutorsIfNeed();
        (file != null && file.exists() ? engine.taskExecutorForCachedImages : engine.taskExecutor).execute(task);
    }
}
