/*
 * Copies an APK file chunk by chunk into a SavedAPKs folder in public Downloads, falling back to
 * the app-specific Downloads directory. A partial copy is removed on any error.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.share.AppConfig;

/** Saves a copy of an installed app's APK where the user can see it. */
public class ApkExporter {

    /**
     * Copies sourcePath to Download/SavedAPKs/fileName (the app's external Download folder when the
     * public one cannot be written). Returns the copy, or null on failure.
     */
    public static File exportApk(Context context, String sourcePath, String fileName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SavedAPKs");
        // The fallback is used only when the folder neither exists nor can be created.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            // Files here belong to the app and need no storage permission.
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }
        // An existing file with the same name is overwritten.
        File out = new File(dir, fileName);
        try (InputStream in = new FileInputStream(sourcePath); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[AppConfig.BUFFER_SIZE_LARGE];
            // The loop copies chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (Exception e) {
            // This also runs when the source could not be opened. Then the copy was never created,
            // and delete just returns false.
            out.delete();
            return null;
        }
    }
}
