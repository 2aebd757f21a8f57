// Stand-in for the Kwad (Kuaishou) ad SDK: its component lookup (no components registered).
package com.kwad.sdk.components;

public class d {
    public static <T> T f(Class<T> type) {
        return null;
    }
}
