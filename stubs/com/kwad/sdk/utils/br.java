// Stand-in for the Kwad (Kuaishou) ad SDK: build and screen values.
package com.kwad.sdk.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class br {
    public static String Rh() { return Build.MANUFACTURER; }
    public static String QX() { return Build.MODEL; }
    public static String QZ() { return Build.BRAND; }
    public static String getOsVersion() { return Build.VERSION.RELEASE; }
    public static int Rk() { return Runtime.getRuntime().availableProcessors(); }
    public static String getLanguage() { return Locale.getDefault().getLanguage(); }
    public static String getLocale() { return Locale.getDefault().toString(); }
    public static int getScreenWidth(Context c) { return c.getResources().getDisplayMetrics().widthPixels; }
    public static int getScreenHeight(Context c) { return c.getResources().getDisplayMetrics().heightPixels; }
}
