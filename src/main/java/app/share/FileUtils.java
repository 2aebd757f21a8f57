/*
 * Static helpers for reading a file extension from a path or a name, checking that a file exists
 * in a directory, and rendering a Drawable into a Bitmap.
 */
package app.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

/** File-name and bitmap helpers of the media loaders. */
public class FileUtils {

    /** The text after the last dot of the file name, or "" when it has none (never null). */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        // Only the last path segment is searched, so a dot in a directory name is ignored:
        // "/a.b/clip" gives "".
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Examples: "movie.tar.gz" gives "gz", "notes." gives "", and ".hidden" gives "hidden".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getSuffix(File file) {
        // getName already drops the directory, and getExtension then applies the same rule.
        return getExtension(file.getName());
    }

    public static boolean fileExists(File dir, String name) {
        // A null directory reports false instead of resolving the name against the working
        // directory.
        return dir != null && new File(dir, name).exists();
    }

    /** The drawable drawn at its own size; null when it has none. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // This returns the drawable's own bitmap, so the result is shared with the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // ColorDrawable and other drawables without an intrinsic size report -1, which
        // createBitmap would reject, so they get null.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are stretched to the bitmap, so the drawable fills it completely.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
