/*
 * Turns a permission-group name into Android permission strings and checks whether all of them are
 * held. If they are not, it shows an explanatory TopPerDialog whose confirm button launches the
 * system request through a one-off ActivityResultRegistry registration. The callback fires
 * synchronously when everything is already held, and otherwise later from the registry result.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.zy.device.view.TopPerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.callback.PermissionCallback;

/**
 * Asks for a group of runtime permissions by name. "file" is read access to the phone's media:
 * READ_MEDIA_IMAGES/VIDEO/AUDIO from Android 13, READ_EXTERNAL_STORAGE before (and
 * WRITE_EXTERNAL_STORAGE up to Android 9). Held: onGranted at once. Else an explanation at the top
 * of the page, then the system prompt; onGranted only if all are granted, a refusal does nothing.
 */
public class PermissionHelper {
    /**
     * Gives each registration its own key across the process, so requests that overlap never share
     * a key.
     */
    private static final AtomicInteger seq = new AtomicInteger();

    /**
     * Unknown types, anything other than "file", yield an empty array.
     */
    public static String[] permissions(String type) {
        List<String> list = new ArrayList<>();
        if ("file".equals(type)) {
            // API 33 split storage read access into separate per-media permissions.
            if (Build.VERSION.SDK_INT >= 33) {
                list.add(Manifest.permission.READ_MEDIA_IMAGES);
                list.add(Manifest.permission.READ_MEDIA_VIDEO);
                list.add(Manifest.permission.READ_MEDIA_AUDIO);
            } else {
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (Build.VERSION.SDK_INT <= 28) list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        return list.toArray(new String[0]);
    }

    public static void requestPermission(Activity activity, String type, PermissionCallback callback) {
        // A null or finishing activity gets neither a dialog nor a callback.
        if (activity == null || activity.isFinishing()) return;
        String[] wanted = permissions(type);
        // This starts true and is ANDed once per permission, so a single missing permission is
        // enough to prompt. An empty list counts as held, so an unknown type calls onGranted at
        // once.
        boolean held = true;
        for (String p : wanted) {
            held &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (held) {
            callback.onGranted();
            return;
        }
        new TopPerDialog(activity, "存储权限使用说明", "用于读取手机中的图片、视频、音乐和文件，以便选择并传给另一台手机。",
                new TopPerDialog.OnViewClickListener() {
                    @Override
                    public void setOnCancel() {
                    }

                    @Override
                    public void setOnSure() {
                        // The activity must be a ComponentActivity, because ask uses its result
                        // registry.
                        ask((ComponentActivity) activity, wanted, callback);
                    }
                }).show();
    }

    private static void ask(ComponentActivity activity, String[] wanted, PermissionCallback callback) {
        // A one-element array lets the result lambda reach the launcher, which register returns
        // only after the lambda has been created.
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        // Registering directly on the registry, without a lifecycle owner, works even after the
        // activity has started. The registration is not removed automatically, so the code
        // unregisters it by hand below.
        launcher[0] = activity.getActivityResultRegistry().register("PermissionHelper#" + seq.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    // Unregistering first frees the key and the callback reference, whatever the
                    // outcome.
                    launcher[0].unregister();
                    // An empty map, as when the request is cancelled, calls nothing, and so does
                    // any false. Only all true calls onGranted.
                    if (!result.isEmpty() && !result.containsValue(false)) callback.onGranted();
                });
        ((ActivityResultLauncher<String[]>) launcher[0]).launch(wanted);
    }
}
