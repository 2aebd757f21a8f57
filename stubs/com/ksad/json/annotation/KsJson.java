// Stand-in for the Kwad (Kuaishou) ad SDK: its JSON annotation.
package com.ksad.json.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface KsJson {
}
