// Stand-in for the ad SDK's native (feed) ad: shows no ad, leaves the container empty.
package ad;

import android.app.Activity;
import android.widget.FrameLayout;

public class NativeAdHelper {
    public static void show(Activity activity, FrameLayout container, String placement) {
    }
}
