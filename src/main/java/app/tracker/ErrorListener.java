/*
 * Callback taking a non-null error message and, when available, the throwable behind it.
 */
package app.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ErrorListener {

    void onError(@NonNull String message, @Nullable Throwable e);
}
