/*
 * Resolves cache files under three subfolders of the app's internal files directory. Each folder
 * is created on every lookup, so callers can write to the returned File directly.
 */
package app.share;

import com.zy.device.base.BaseApplication;

import java.io.File;

/** The thumbnail caches in app storage: app icons (named by the MD5 of the app name) and album art. */
public class StorageUtils {

    private static File dir(String name) {
        File dir = new File(BaseApplication.appContext.getFilesDir(), name);
        // The result of mkdirs is ignored; it is false when the folder already exists, which is
        // the usual case.
        dir.mkdirs();
        return dir;
    }

    public static File getIconDir() {
        return dir("icons");
    }

    /** ApkScanner.containsIcon looks for exactly this name. */
    public static File getIconFile(String appName) {
        // A given app name always maps to the same file.
        return new File(getIconDir(), Md5Utils.stringMd5(appName));
    }

    public static File getAlbumArtDir() {
        return dir("album_art");
    }

    public static File getAlbumArtFile(String albumId) {
        // The album id is used unchanged as the file name.
        return new File(getAlbumArtDir(), albumId);
    }

    /** Video first frames, named by the video's media id. */
    public static File getVideoThumbFile(String videoId) {
        return new File(dir("video_thumbs"), videoId);
    }
}
