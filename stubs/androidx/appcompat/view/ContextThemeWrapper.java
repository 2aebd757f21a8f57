// Stand-in for androidx.appcompat (appcompat's ContextThemeWrapper). Glide's DrawableDecoderCompat
// names this class; without it the JVM cannot load that class and every Glide placeholder fails.
// AppCompatResources stays absent, so Glide falls back to ResourcesCompat as it does without appcompat.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, 0);
        getTheme().setTo(theme);
    }
}
