/*
 * Provides one static helper that closes any number of Closeables without throwing an IOException.
 */
package io;

import java.io.Closeable;
import java.io.IOException;

/** The project's one closeQuietly helper. */
public final class CloseUtils {
    /**
     * A private constructor, so the class is never instantiated.
     */
    private CloseUtils() {
    }

    /** Closes each non-null argument, ignoring IOExceptions, so cleanup in finally blocks never throws. */
    public static void closeQuietly(Closeable... closeables) {
        // A null array is ignored just like null elements.
        if (closeables == null) return;
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                // Only IOException is swallowed; a RuntimeException from close still propagates.
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
