/*
 * Turns a video cursor into a list of VideoFile entries on the io scheduler and delivers the list
 * on the main thread. Columns are read by position, so the cursor must come from the projection
 * listed below, in that order. The cursor is not closed here.
 */
package app.share;

import android.database.Cursor;

import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.file.VideoFile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VideoLoader {

    /**
     * Reads MediaLoader's video projection by position: _ID 0, TITLE 1, DURATION 2, DATA 3, SIZE
     * 4, DATE_ADDED 5. Each row becomes a type-4 VideoFile whose album id is the media id.
     */
    public static Observable<List<BaseFileInfo>> loadVideoList(Cursor cursor) {
        // The Observable is cold: nothing is read until subscribe, and each subscription reads the
        // cursor again from its start.
        return Observable.just(cursor)
                .map(c -> {
                    List<BaseFileInfo> videos = new ArrayList<>();
                    // Rewinding to before the first row means reading always starts at row one,
                    // even if the cursor was moved earlier.
                    c.moveToPosition(-1);
                    while (c.moveToNext()) {
                        VideoFile video = new VideoFile();
                        video.setAlbumId(c.getString(0));
                        video.setName(c.getString(1));
                        video.setDuration(c.getLong(2));
                        video.setPath(c.getString(3));
                        video.setLength(c.getLong(4));
                        // The SIZE column fills both length and size.
                        video.setSize(c.getLong(4));
                        // The extension comes from the DATA path, so "/x/clip.mp4" gives "mp4".
                        video.setSuffix(FileUtils.getExtension(c.getString(3)));
                        video.setType(4);
                        videos.add(video);
                    }
                    return videos;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
