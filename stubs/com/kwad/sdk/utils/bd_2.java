// Stand-in for the Kwad (Kuaishou) ad SDK: device ids (none that need a permission).
package com.kwad.sdk.utils;

import android.content.Context;
import android.provider.Settings;

public class bd_2 {
    public static String getDeviceId() { return ""; }
    public static String getOaid() { return ""; }
    public static String cL(Context c) { return ""; }
    public static String cM(Context c) { return ""; }
    public static String cN(Context c) {
        String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
