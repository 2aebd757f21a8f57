/*
 * Creates and caches first-frame thumbnails for the VideoFile entries of a file list in the
 * background. An existing cache file is reused, and each video records the path of its file.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.file.VideoFile;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class VideoFileUtils {

    /**
     * Caches each video's first frame as a JPEG in StorageUtils.getVideoThumbFile(albumId), on the
     * io scheduler, and gives the video its path (its thumbnail when sent); frameless videos have none.
     */
    public static void prepare(Context context, List<BaseFileInfo> videos) {
        // ofType skips entries that are not videos. An exception from one video ends the stream,
        // so the videos after it get no thumbnail. The subscription is not kept, so the work
        // cannot be cancelled.
        Observable.fromIterable(videos)
                .ofType(VideoFile.class)
                .subscribeOn(Schedulers.io())
                .subscribe(VideoFileUtils::saveThumb, Throwable::printStackTrace);
    }

    static void saveThumb(VideoFile video) throws Exception {
        File file = StorageUtils.getVideoThumbFile(video.getAlbumId());
        // An existing file is reused without regenerating it. The file is keyed by the album id,
        // which VideoLoader sets to the media id.
        if (!file.exists()) {
            Bitmap frame = ThumbnailUtils.createVideoThumbnail(video.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
            // createVideoThumbnail returns null when no frame can be read. Then no file is written
            // and thumbPath stays unset.
            if (frame == null) {
                return;
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        }
        // This is reached both for a freshly written file and for a cached one.
        video.setThumbPath(file.getPath());
    }
}
