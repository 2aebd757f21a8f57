/*
 * Base class for screens that each load one media category. Each instance registers one loader id
 * with the Activity's LoaderManager and hands its results to the subclass through publish as an
 * Observable. Id 1 loads the installed-app list directly from ApkScanner. Ids 2, 3 and 4 query
 * MediaStore for images, audio and video, and onLoadFinished turns the finished cursor into an
 * Observable through PhotoDirLoader, MusicLoader or VideoLoader. release destroys the registered
 * loader.
 */
package app.share;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.file.ApkFile;
import com.zy.device.file.PhotoDirBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    public Activity activity;
    public LoaderManager loaderManager;
    public int loaderId;

    /**
     * For id 1, publish is called from inside this constructor, which means a subclass's publish
     * runs before that subclass's own field initializers and constructor body.
     */
    public MediaLoader(Activity activity, int loaderId) {
        this.activity = activity;
        this.loaderId = loaderId;
        initLoader();
        //只有初始化应用信息的时候才需要
        if (this.loaderId == 1) {
            loadData();
        }
    }

    public final void initLoader() {
        loaderManager = activity.getLoaderManager();
        // Id 1 has no case in onCreateLoader, so the app list for that id comes from loadData
        // rather than from a cursor.
        loaderManager.initLoader(loaderId, null, this);
    }

    public final void loadData() {
        Observable<List<ApkFile>> apkObservable = ApkScanner.loadApkList(activity);
        publish(apkObservable);
    }

    /**
     * Receives a raw Observable whose list element type depends on loaderId: ApkFile for 1,
     * PhotoDirBean for 2, and BaseFileInfo for 3 and 4.
     */
    public abstract void publish(Observable publisher);

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Ids without a case, including 1, fall through the switch and return null. Every query
        // sorts by DATE_ADDED descending, so the newest items come first.
        CursorLoader cursorLoader = null;
        switch (id) {
            case 2:
                //图片
                if (id == 2) {
                    Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // Only the file path column is projected, and PhotoDirLoader looks it up by
                    // the DATA column name.
                    String[] projections = new String[]{MediaStore.Images.Media.DATA};
                    String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
                    cursorLoader = new CursorLoader(activity, imageUri, projections, null, null, sortOrder);
                }
                break;
            case 4:
                //视频
                Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String[] videoProjections = new String[]{
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DATE_ADDED};
                String videoSortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";
                cursorLoader = new CursorLoader(activity, videoUri, videoProjections, null, null, videoSortOrder);
                break;
            case 3:
                //音乐
                Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                // MusicLoader reads these columns by position 0 to 5, so this order must stay in
                // step with it.
                String[] musicProjections = new String[]{
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.DURATION};
                String musicSortOrder = MediaStore.Audio.Media.DATE_ADDED + " DESC";
                cursorLoader = new CursorLoader(activity, musicUri, musicProjections, null, null, musicSortOrder);
                break;
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Branches on the field, which matches the loader's id because each instance starts
        // exactly one loader. No cursor (no media provider) reads as an empty list.
        if (data == null) {
            publish(Observable.just(new ArrayList<>()));
        } else if (loaderId == 3) {
            Observable<List<BaseFileInfo>> musicObservable = MusicLoader.loadMusicList(data);
            publish(musicObservable);
        } else if (loaderId == 4) {
            Observable<List<BaseFileInfo>> videoObservable = VideoLoader.loadVideoList(data);
            publish(videoObservable);
        } else if (loaderId == 2) {
            Observable<List<PhotoDirBean>> photoDirObservable = PhotoDirLoader.loadPhotoDirs(data);
            publish(photoDirObservable);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Destroys only this instance's loader; loaderManager is assigned in the constructor, so
     * release can be called at any point after construction.
     */
    public void release() {
        loaderManager.destroyLoader(loaderId);
    }
}
