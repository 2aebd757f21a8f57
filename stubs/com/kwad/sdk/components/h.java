// Stand-in for the Kwad (Kuaishou) ad SDK: its host-info component.
package com.kwad.sdk.components;

public interface h {
    String ps();
}
