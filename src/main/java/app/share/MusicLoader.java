/*
 * Turns an audio cursor into MusicFile records and caches album artwork as PNG files.
 * loadMusicList reads the cursor on an io thread, keeps only tracks larger than 1 MiB, and
 * delivers one list on the main thread. saveAlbumArts walks such a list on an io thread, one track
 * at a time. For each track, loadAlbumArt fetches the album image from the media provider and
 * saveAlbumArtFile writes it to a file named after the album id. When no image is found, a bundled
 * music icon is saved under id -1 instead.
 */
package app.share;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.R;
import com.zy.device.file.MusicFile;

import io.CloseUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MusicLoader {

    /**
     * The cursor is read only after subscription, on an io thread, so it must stay open until the
     * list has been built.
     */
    public static Observable<List<BaseFileInfo>> loadMusicList(Cursor cursor) {
        return Observable
                .just(cursor)
                .flatMap(new Function<Cursor, ObservableSource<List<BaseFileInfo>>>() {
                    @Override
                    public ObservableSource<List<BaseFileInfo>> apply(Cursor cursor) throws Exception {
                        List<BaseFileInfo> musicList = new ArrayList<>();
                        // Rewinds to before the first row so that a cursor moved by an earlier
                        // pass is still read from the start.
                        cursor.moveToPosition(-1);
                        while (cursor.moveToNext()) {
                            // The positions follow MediaLoader's audio projection: title, artist,
                            // path, album id, size, duration.
                            String fileTitle = cursor.getString(0);
                            String artist = cursor.getString(1);
                            String filePath = cursor.getString(2);
                            int albumId = cursor.getInt(3);
                            long fileSize = cursor.getLong(4);
                            long duration = cursor.getLong(5);

                            // fileSize keeps its long value for the filter below; only the record
                            // receives the int cast.
                            BaseFileInfo fileInfo = new MusicFile(fileTitle, filePath, 3, (int) fileSize, albumId, artist, duration);
                            String fileSuffix = FileUtils.getExtension(filePath);
                            fileInfo.setSuffix(fileSuffix);
                            // 通过文件大小进行检索，约束
                            if (fileSize > 1024 * 1024) {
                                musicList.add(fileInfo);
                            }
                        }
                        return Observable.just(musicList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存专辑图片
     */
    public static void cacheAlbumArts(Context context, List<BaseFileInfo> musics) {
        // Only delegates to saveAlbumArts.
        saveAlbumArts(context, musics);
    }

    /**
     * 保存专辑图片
     */
    @SuppressLint("CheckResult")
    public static void saveAlbumArts(final Context context, List<BaseFileInfo> musics) {
        // Each element is cast to MusicFile, so the list must hold only MusicFile records. The
        // Disposable is not kept, and the work runs on io until the list is exhausted.
        Observable.fromIterable(musics)
                .flatMap(new Function<BaseFileInfo, ObservableSource<MusicFile>>() {
                    @Override
                    public ObservableSource<MusicFile> apply(BaseFileInfo baseFileInfo) throws Exception {
                        return Observable.just((MusicFile) baseFileInfo);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MusicFile>() {
                    @Override
                    public void accept(MusicFile musicFile) throws Exception {
                        saveAlbumArtFile(context, musicFile);
                    }
                });
    }

    /**
     * 保存专辑图片
     */
    public static void saveAlbumArtFile(Context context, MusicFile musicFile) {
        // When no art can be loaded, the record's album id is switched to -1. All such tracks then
        // share the single fallback file named "-1", and later callers of getAlbumId see -1 for
        // them.
        Bitmap albumArt = loadAlbumArt(context, musicFile.getAlbumId());
        BufferedOutputStream bos = null;
        try {
            if (albumArt == null) {
                musicFile.setAlbumId(-1);
                albumArt = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_music);
            }
            File file = StorageUtils.getAlbumArtFile(String.valueOf(musicFile.getAlbumId()));
            // Writes only when the directory is writable and no file with this name exists yet, so
            // each album's art is written once and tracks that share an album id reuse it.
            if (StorageUtils.getAlbumArtDir().canWrite() && !FileUtils.fileExists(file.getParentFile(), file.getName())) {
                //创建缓存专辑图像的文件
                bos = new BufferedOutputStream(new FileOutputStream(file));
                albumArt.compress(Bitmap.CompressFormat.PNG, 100, bos);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream exists only if the write branch ran, hence the null check before closing.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取专辑图片Uri
     */
    public static Uri getAlbumArtUri(long albumId) {
        Uri artworkUri = Uri.parse("content://media/external/audio/albumart");
        // Appends the album id as the last path segment; for example, id 42 adds the segment "42".
        return ContentUris.withAppendedId(artworkUri, albumId);
    }

    /**
     * 装载专辑图片
     */
    public static Bitmap loadAlbumArt(Context context, long albumId) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri albumArtUri = getAlbumArtUri(albumId);
        InputStream inputStream = null;
        try {
            // Any failure to open the stream, such as an album with no art, returns null, which
            // saveAlbumArtFile treats as the signal to use the fallback icon.
            inputStream = contentResolver.openInputStream(albumArtUri);
        } catch (Exception e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel instead of 4, which halves the memory needed for the
        // decoded image.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            // decodeStream returns null for data it can't decode; the stream is closed in every
            // case.
            return BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            CloseUtils.closeQuietly(inputStream);
        }
    }
}
