// Stand-in for the ad SDK's splash ad: shows nothing and reports the ad finished at once.
package ad;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.SplashAdListener;

public class SplashAdHelper {
    public static void show(Activity activity, ViewGroup container, SplashAdListener listener) {
        listener.onAdFinished();
    }
}
