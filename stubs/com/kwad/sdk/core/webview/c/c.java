// Stand-in for the Kwad (Kuaishou) ad SDK: the JS callback of a bridge handler.
package com.kwad.sdk.core.webview.c;

public interface c {
    void a(com.kwad.sdk.core.response.a.a result);
}
