/*
 * Stores consent as the int 1 or 0 under one SpHelper key. Anything other than 1, including the
 * unset default 0, reads as not agreed.
 */
package app.store;

import app.util.SpHelper;

/** Whether the user agreed to the user agreement and privacy policy; kept across starts. */
public class PrivacyStore {
    private static final String KEY_AGREED = "privacy_agreed";

    public static boolean isAgreed() {
        return SpHelper.getInstance().getInt(KEY_AGREED, 0) == 1;
    }

    public static void setAgreed(boolean agreed) {
        SpHelper.getInstance().putInt(KEY_AGREED, agreed ? 1 : 0);
    }
}
