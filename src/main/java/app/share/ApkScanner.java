/*
 * Collects user-installed apps as ApkFile records and caches their icons as PNG files on local
 * storage. loadApkList wraps getInstalledApks in an Observable that runs the package queries on
 * the io scheduler and delivers the single resulting list on the main thread. cacheApkIcons takes
 * such a list and keeps only the entries for which shouldSaveIcon finds a writable icon directory
 * holding no file named after the MD5 of the app name. It then writes each remaining icon with
 * saveApkIcon on the io scheduler. containsIcon is static synchronized, so concurrent callers
 * check the directory listing one at a time.
 */
package app.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.zy.device.R;
import com.zy.device.file.ApkFile;

import io.CloseUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ApkScanner {

    /**
     * 保存尚未缓存的apk图标
     */
    @SuppressLint("CheckResult")
    public static void cacheApkIcons(final Context context, List<ApkFile> apkInfos) {
        // The returned Disposable is not kept, which is what the CheckResult suppression covers,
        // so the caller cannot cancel the chain. Because of subscribeOn, both the filtering (a
        // directory listing per entry) and the saving run on an io thread.
        Observable.fromIterable(apkInfos)
                .filter(new Predicate<ApkFile>() {
                    @Override
                    public boolean test(ApkFile apkInfo) throws Exception {
                        // 检测是否有存储卡并且是否存在该文件
                        return shouldSaveIcon(apkInfo);
                    }
                })
                .flatMap(new Function<ApkFile, ObservableSource<ApkFile>>() {
                    @Override
                    public ObservableSource<ApkFile> apply(ApkFile apkInfo) throws Exception {
                        // Re-wraps each entry unchanged, so the filtered entries pass through as
                        // they are.
                        return Observable.just(apkInfo);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ApkFile>() {
                    @Override
                    public void accept(@NonNull ApkFile apkInfo) throws Exception {
                        // Runs once per entry on the io thread; an exception thrown here ends the
                        // stream, and the remaining entries are not saved.
                        saveApkIcon(context, apkInfo);
                    }
                });
    }

    /**
     * 获取文件列表
     */
    public static Observable<List<ApkFile>> loadApkList(final Activity activity) {
        // Each subscription runs the full package scan again on an io thread, and the resulting
        // list arrives on the main thread as a single onNext.
        return Observable
                .create(new ObservableOnSubscribe<List<ApkFile>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<ApkFile>> emitter) throws Exception {
                        PackageManager manager = activity.getPackageManager();
                        // An exception thrown by the scan escapes subscribe and so reaches the
                        // subscriber as onError.
                        emitter.onNext(getInstalledApks(activity, manager));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Resolves an installed package to its APK file path; returns null after printing the stack
     * trace when the package is not installed.
     */
    public static String getApkPath(Context context, String packname) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packname, 0);
            return applicationInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取apk图标
     *
     * @param context 上下文
     * @param path    apk包路径
     */
    public static Drawable loadApkIcon(Context context, String path) {
        // Works on an APK archive that need not be installed. Returns null when the archive can't
        // be parsed or when loading the icon runs out of memory.
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Points both source paths at the archive so that loadIcon reads the icon's resources
            // from this file.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            try {
                return appInfo.loadIcon(pm);
            } catch (OutOfMemoryError error) {
                error.toString();
            }
        }
        return null;
    }

    /**
     * Builds one ApkFile per non-system app. An app whose label, package info or icon lookup
     * throws is skipped by the catch, so the list can be shorter than the number of user apps.
     */
    public static List<ApkFile> getInstalledApks(Activity activity, PackageManager pm) {
        List<ApplicationInfo> installedApplications = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        List<ApkFile> apkInfos = new ArrayList<>();
        for (ApplicationInfo info : installedApplications) {
            //只收集用户安装的应用
            //非系统应用
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                try {
                    ApkFile apkInfo = new ApkFile();
                    String label = pm.getApplicationLabel(info).toString();
                    File file = new File(info.sourceDir);
                    long apkSize = file.length();
                    PackageInfo packageInfo = pm.getPackageInfo(info.packageName, PackageManager.GET_META_DATA);
                    String versionName = packageInfo.versionName;
                    Drawable drawable = pm.getApplicationIcon(info);
                    // Re-resolves the same package's sourceDir, so apkSize and rawSize are
                    // normally read from the same file and carry the same byte count.
                    String rawPath = activity.getApplication().getPackageManager().getApplicationInfo(info.packageName, 0).sourceDir;
                    File rawFile = new File(rawPath);
                    long rawSize = rawFile.length();

                    apkInfo.setApkDrawable(drawable);
                    apkInfo.setName(label);
                    apkInfo.setPath(rawPath);
                    // The int cast keeps the exact size only up to Integer.MAX_VALUE bytes (about
                    // 2 GiB); setSize below keeps the long value.
                    apkInfo.setLength((int) rawSize);
                    apkInfo.setSuffix("apk");
                    // 1 matches AppConfig.TypeCode.TYPE_FILE.
                    apkInfo.setType(1);
                    apkInfo.setSize(apkSize);
                    apkInfo.setVersion(versionName);
                    apkInfo.setPackageName(packageInfo.packageName);
                    apkInfo.setFirstInstallTime(packageInfo.firstInstallTime);
                    apkInfos.add(apkInfo);
                } catch (Exception e) {
                    continue;
                }
            }
        }
        return apkInfos;
    }

    /**
     * 获取drawable大小
     */
    public static int drawableSize(Drawable drawable) {
        // Measures the size of the drawable once encoded: it renders at its intrinsic size,
        // JPEG-encodes at quality 100, and returns the byte count rather than the in-memory pixel
        // size. A drawable with no intrinsic size reports -1, which createBitmap rejects with
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] rawImage = outputStream.toByteArray();
        return rawImage.length;
    }

    /**
     * 检测是否已存在图标
     */
    public static synchronized boolean containsIcon(File file, ApkFile apkInfo) {
        // Icon files are named by the lowercase hex MD5 of the app name, so the check is an exact
        // filename match, and two apps with the same label map to one icon file.
        String[] files = file.list();
        for (int i = 0; i < files.length; i++) {
            if (Md5Utils.stringMd5(apkInfo.getName()).equals(files[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保存apk图标到本地，生成png图片
     */
    public static void saveApkIcon(Context context, ApkFile apkInfo) {
        // The target file is derived from the app name, so saving again for the same name
        // overwrites the earlier icon.
        Bitmap bitmap = FileUtils.drawableToBitmap(apkInfo.getApkDrawable());
        File file = StorageUtils.getIconFile(apkInfo.getName());
        BufferedOutputStream bos = null;
        try {
            // Opening the stream creates or truncates the file before the bitmap is known to
            // exist; if opening fails, the exception is printed and nothing is written.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            if (bitmap == null) {
                // Fallback when the drawable could not be converted: the bundled launcher
                // background image is saved under this app's icon name.
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_background);
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeQuietly(bos);
        }
    }

    /**
     * Saves only when the icon directory is writable and holds no icon for this app name yet.
     */
    public static boolean shouldSaveIcon(ApkFile apkInfo) {
        // Short-circuits, so the directory is listed only when it is writable.
        return StorageUtils.getIconDir().canWrite()
                && !containsIcon(StorageUtils.getIconDir(), apkInfo);
    }
}
