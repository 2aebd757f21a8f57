/*
 * Formats a byte rate for display, and opens a file in another app by guessing its MIME type from
 * the extension and passing a FileProvider content URI with a read grant.
 */
package fileutil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Speed text for the transfer, and opening a file in another app through the FileProvider.
 */
public class FileOpener {

    /** Bytes moved in one second as "512B/s", "1.5KB/s" or "2.25MB/s". */
    public static String formatSpeed(int bytes) {
        // 1536 gives "1.5KB/s" and 2359296 gives "2.25MB/s"; Locale.US keeps the decimal point
        // whatever the device locale.
        if (bytes < 1024) {
            return bytes + "B/s";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB/s", bytes / 1024f);
        }
        return String.format(Locale.US, "%.2fMB/s", bytes / 1024f / 1024f);
    }

    /** Shows the file in a viewer of its type; says nothing when no app can open it. */
    public static void openFile(Context context, File file) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US));
        // The authority must match a FileProvider declared as package name + ".fileprovider".
        // getUriForFile throws IllegalArgumentException for a file outside that provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only the stack trace is printed, and the user sees nothing.
            e.printStackTrace();
        }
    }
}
