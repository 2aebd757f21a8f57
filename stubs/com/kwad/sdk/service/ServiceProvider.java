// Stand-in for the Kwad (Kuaishou) ad SDK: its service registry; the host-app service answers from
// the application the ad module holds.
package com.kwad.sdk.service;

import android.content.Context;

import com.kwad.sdk.service.a.f;
import com.meldelor.admodule.oututils.AppContext;

import java.util.HashMap;
import java.util.Map;

public class ServiceProvider {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(f.class, new f() {
            public String getApiVersion() { return "1.0"; }
            public int getApiVersionCode() { return 1; }
            public Context getContext() { return AppContext.getContext(); }
            public String getAppName() { return getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString(); }
            public String getAppId() { return getContext().getPackageName(); }
            public boolean Ax() { return false; }
        });
    }

    public static <T> T get(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
