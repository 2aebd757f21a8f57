/*
 * Groups image rows from a MediaStore cursor into one PhotoDirBean per containing directory,
 * taking each directory's qualifying images from a disk listing rather than from the cursor. The
 * grouping runs on an io thread, and the list arrives on the main thread. isImageFile decides
 * which files count as images. loadPhotoCount sums the image counts of the resulting directories
 * on the same schedulers.
 */
package app.share;

import android.database.Cursor;
import android.provider.MediaStore;

import com.zy.device.file.PhotoDirBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotoDirLoader {

    public PhotoDirLoader() {
        // The class is used only through its static methods; constructing it throws Error.
        throw new Error("Do not need instantiate!");
    }


    public static Observable<List<PhotoDirBean>> loadPhotoDirs(Cursor cursor) {
        return Observable
                .just(cursor)
                .map(new Function<Cursor, List<PhotoDirBean>>() {
                    @Override
                    public List<PhotoDirBean> apply(Cursor cursor) throws Exception {
                        List<PhotoDirBean> photoDirs = new ArrayList<>();
                        // An empty cursor yields an empty list without touching the filesystem.
                        if (cursor.getCount() > 0) {
                            // Records the parent paths already handled, so each directory is
                            // listed only once however many rows point into it; for example, 50
                            // photos in one folder cause a single listFiles call.
                            Set<String> checkedDirs = new HashSet<>();
                            cursor.moveToPosition(-1);
                            while (cursor.moveToNext()) {
                                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                                File file = new File(path);
                                String parentName = file.getParent();
                                if (!checkedDirs.contains(parentName)) {
                                    file = file.getParentFile();
                                    //过滤文件
                                    File[] files = file.listFiles(new FilenameFilter() {
                                        @Override
                                        public boolean accept(File dir, String name) {
                                            return isImageFile(new File(dir, name));
                                        }
                                    });
                                    // listFiles returns null when the path is not a readable
                                    // directory. Such directories, and those with no qualifying
                                    // images, produce no entry but are still marked as checked.
                                    if (files != null && files.length > 0) {
                                        PhotoDirBean photoDir = new PhotoDirBean();
                                        // The cover is the last entry returned by listFiles, whose
                                        // order File does not guarantee, so it is not necessarily
                                        // the newest image.
                                        photoDir.setCoverImg(files[files.length - 1].getPath());
                                        photoDir.setName(file.getName());
                                        photoDir.setImageList(files);
                                        photoDirs.add(photoDir);
                                    }
                                    checkedDirs.add(parentName);
                                }
                                // Stops early if the cursor is closed while this loop runs on the
                                // io thread.
                                if (cursor.isClosed()) break;
                            }
                        }
                        return photoDirs;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 检测有效图片
     */
    public static boolean isImageFile(File file) {
        // Rejects files with no extension and files of 20 KiB (20,480 bytes) or less. The
        // extension is lower-cased first, so a 20,481-byte "x.PNG" passes.
        String extension = FileUtils.getExtension(file.getPath()).toLowerCase();
        if ("".equals(extension) || file.length() <= 20 * 1024)
            return false;
        return "jpg".equals(extension)
                || "jpeg".equals(extension)
                || "gif".equals(extension)
                || "png".equals(extension)
                || "bmp".equals(extension)
                || "webp".equals(extension);
    }

    /**
     * 加载图片数量
     */
    public static Observable<Integer> loadPhotoCount(List<PhotoDirBean> photoDirs) {
        return Observable
                .just(photoDirs)
                .map(new Function<List<PhotoDirBean>, Integer>() {
                    @Override
                    public Integer apply(List<PhotoDirBean> photoDirs) throws Exception {
                        // The total is the sum of every directory's image list size, so an empty
                        // input list gives 0.
                        int count = 0;
                        for (PhotoDirBean photoDir : photoDirs) {
                            count += photoDir.getImageList().size();
                        }
                        return count;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
