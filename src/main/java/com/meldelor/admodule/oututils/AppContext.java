/*
 * Keeps the application in a static field. Both getters return it, and both return null until init
 * has run.
 */
package com.meldelor.admodule.oututils;

import android.app.Application;
import android.content.Context;

/** The ad module's static holder of the application, filled by core.AdSdkInitializer at start-up. */
public class AppContext {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
