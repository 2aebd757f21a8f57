// Stand-in for the Kwad (Kuaishou) ad SDK: its host-app service.
package com.kwad.sdk.service.a;

import android.content.Context;

public interface f {
    String getApiVersion();

    int getApiVersionCode();

    Context getContext();

    String getAppName();

    String getAppId();

    boolean Ax();
}
