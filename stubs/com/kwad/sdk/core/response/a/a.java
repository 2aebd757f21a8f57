// Stand-in for the Kwad (Kuaishou) ad SDK: base of its JSON beans.
package com.kwad.sdk.core.response.a;

public class a {
}
