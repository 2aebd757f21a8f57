/*
 * Saves text under a picked directory in the app's private files directory and returns the File,
 * so callers can hand it on for sending. writeTextFile is a plain alias that behaves exactly like
 * writeToFile.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Writes picked contacts and call records to text files in app storage, for sending. */
public class TempFileWriter {

    /**
     * Writes content (UTF-8) to files/picked/fileName, replacing it, and returns the file. A "/" in
     * fileName becomes "_", so the file stays in files/picked.
     */
    public static File writeToFile(Context context, String fileName, String content) throws IOException {
        File dir = new File(context.getFilesDir(), "picked");
        // The result of mkdirs is ignored. If the directory cannot be made, the FileOutputStream
        // below throws FileNotFoundException, which is an IOException.
        dir.mkdirs();
        File file = new File(dir, fileName.replace('/', '_'));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    public static File writeTextFile(Context context, String fileName, String content) throws IOException {
        return writeToFile(context, fileName, content);
    }
}
