/*
 * A single-method callback that PermissionHelper calls with no arguments.
 */
package app.callback;

/** Told when the permissions PermissionHelper asked for are held; a refusal tells nothing. */
public interface PermissionCallback {
    void onGranted();
}
