// Stand-in for the ad SDK's interstitial ad: shows no ad and uses no network.
package ad;

import android.app.Activity;

public class InterstitialAdHelper {
    public static void show(Activity activity, String placement) {
    }
}
