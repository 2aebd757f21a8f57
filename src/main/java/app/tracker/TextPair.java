/*
 * Pair of nullable strings, read back as first and second.
 */
package app.tracker;

import androidx.annotation.Nullable;

public interface TextPair {

    @Nullable
    String getSecond();

    @Nullable
    String getFirst();
}
