// Stand-in for AndroidAutoSize (me.jessyan:autosize), not served here. It takes the settings and
// rescales nothing: screens are laid out at the device's own density.
package me.jessyan.autosize;

/** The screen-adaptation settings. */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        // The listener is dropped and never called, unlike AndroidAutoSize.
        return this;
    }
}
