// Stand-in for androidx.emoji2's load callback: passes the result on, then shuts the executor down.
package androidx.emoji2.text;

import compat.loading.LoadCallback;

import java.nio.ByteBuffer;
import java.util.concurrent.ThreadPoolExecutor;

public final class k_2 {
    public final LoadCallback callback;
    public final ThreadPoolExecutor executor;

    public k_2(LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onLoaded(ByteBuffer font) {
        try {
            this.callback.onLoaded(font);
        } finally {
            this.executor.shutdown();
        }
    }

    public void onFailed(Throwable error) {
        try {
            this.callback.onFailed(error);
        } finally {
            this.executor.shutdown();
        }
    }
}
