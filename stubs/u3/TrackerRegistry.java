// Stand-in for the analytics/attribution SDK (Bytedance AppLog) behind app.tracker: its registry of named instances (in memory).
package u3;

import java.util.HashMap;
import java.util.Map;

import app.tracker.Tracker;

public class TrackerRegistry {
    private static final Map<String, Tracker> INSTANCES = new HashMap<>();

    public static void register(String name, Tracker tracker) {
        INSTANCES.put(name, tracker);
    }

    public static Tracker find(String name) {
        return INSTANCES.get(name);
    }
}
