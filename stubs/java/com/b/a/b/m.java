// Stand-in for the image loader the app calls by short names; it hands on to Universal Image Loader 1.9.5.
package com.b.a.b;

import java.io.File;

/**
 * Hands a load task to the executor for cached images when its image is on disk, else to the
 * loading one.
 */
public final class m implements Runnable {
    private final l engine;
    private final o task;

    public m(l engine, o task) {
        this.engine = engine;
        this.task = task;
    }

    @Override
    public void run() {
        File file = engine.config.p.get(task.info.a);
        engine.a();
        (file != null && file.exists() ? engine.c : engine.b).execute(task);
    }
}
