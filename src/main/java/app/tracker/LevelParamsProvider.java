/*
 * Supplies an optional string map of extra parameters for a given Level.
 */
package app.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.Level;

import java.util.HashMap;

public interface LevelParamsProvider {

    @Nullable
    HashMap<String, String> getLevelParams(@NonNull Level level);

}
