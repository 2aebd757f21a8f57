/*
 * Keeps strong references to the live activities in a static, unsynchronized list, so calls must
 * come from one thread, as lifecycle callbacks do on the main thread. remove uses equals and takes
 * out only the first match.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The live pages, oldest first: added in onCreate, removed in onDestroy. */
public class PageLifecycleTracker {

    private static final List<Activity> pages = new ArrayList<>();

    public static void track(Activity activity) {
        pages.add(activity);
    }

    public static void untrack(Activity activity) {
        pages.remove(activity);
    }
}
