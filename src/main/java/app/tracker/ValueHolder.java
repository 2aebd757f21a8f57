/*
 * Holds one string value, set as non-null and read back as nullable.
 */
package app.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ValueHolder {

    void setValue(@NonNull String value);

    @Nullable
    String getValue();

}
