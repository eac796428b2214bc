/*
 * load starts a fresh one-thread executor per call and queues on it a DispatchTask holding this
 * loader, the callback and the executor itself.
 */
package compat.emoji;

import android.content.Context;

import compat.loading.LoadCallback;
import compat.tasks.DispatchTask;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EmojiLoader {
    public final Context context;

    public EmojiLoader(Context context) {
        this.context = context;
    }

    public void load(LoadCallback callback) {
        // Core and maximum size 1 with an unbounded queue; nothing in this method shuts it down.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        executor.execute(new DispatchTask(this, callback, executor, 1));
    }
}
