// Stand-in for androidx.emoji2's font request loader: reads the font from its provider.
package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class p_2 {
    public final Context context;
    public final String authority;
    public final Object d = new Object();
    public Executor f;

    public p_2(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    public void p(k_2 callback) {
        Executor executor;
        synchronized (this.d) {
            executor = this.f;
        }
        // Needs f set first; a null executor throws here, whereas androidx's font request loader
        // creates a background executor when none was given.
        executor.execute(() -> {
            ByteBuffer font;
            try (InputStream in = this.context.getContentResolver().openInputStream(Uri.parse("content://" + this.authority))) {
                font = ByteBuffer.wrap(in.readAllBytes());
            } catch (Throwable e) {
                callback.onFailed(e);
                return;
            }
            callback.onLoaded(font);
        });
    }
}
