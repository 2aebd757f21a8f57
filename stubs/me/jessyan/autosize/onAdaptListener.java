// Stand-in for AndroidAutoSize (me.jessyan:autosize), not served here.
package me.jessyan.autosize;

import android.app.Activity;

/** Told before and after a page's density is adapted. */
public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
