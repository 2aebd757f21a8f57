// Stand-in for the Kwad (Kuaishou) ad SDK: app version.
package com.kwad.sdk.utils;

import android.content.Context;

public class m_2 {
    public static String cb(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
