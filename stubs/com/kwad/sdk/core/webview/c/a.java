// Stand-in for the Kwad (Kuaishou) ad SDK: a JS-bridge handler.
package com.kwad.sdk.core.webview.c;

public interface a {
    void a(String data, c callback);

    String getKey();

    void onDestroy();
}
