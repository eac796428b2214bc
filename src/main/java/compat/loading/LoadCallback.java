package compat.loading;

import java.nio.ByteBuffer;

/** Told the outcome of loading the emoji font. */
public interface LoadCallback {
    /**
     * Given the font file's bytes as read from the provider.
     */
    void onLoaded(ByteBuffer font);

    /**
     * Called instead of onLoaded, for example when no font provider exists.
     */
    void onFailed(Throwable error);
}
