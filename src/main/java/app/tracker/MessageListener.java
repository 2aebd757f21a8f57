/*
 * Listener that may be called on any thread with a Payload: an immutable holder of one nullable
 * string value.
 */
package app.tracker;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MessageListener {
    @AnyThread
    void onMessage(@NonNull Payload payload);

    final class Payload {

        @Nullable
        public final String value;

        public Payload(@Nullable String value) {
            this.value = value;
        }
    }
}
