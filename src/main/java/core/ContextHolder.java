/*
 * Declares the single method through which the application gives out its Context.
 */
package core;

import android.content.Context;

/** Implemented by the application: gives the ad module its context. */
public interface ContextHolder {
    Context getContext();
}
