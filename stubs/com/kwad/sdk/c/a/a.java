// Stand-in for the Kwad (Kuaishou) ad SDK: status-bar height and dp to px.
package com.kwad.sdk.c.a;

import android.content.Context;

public class a {
    public static int getStatusBarHeight(Context c) {
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int a(Context c, float dp) {
        return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
    }
}
