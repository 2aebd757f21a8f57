/*
 * Copies an installed app's APK into a writable folder and hands it to the system share sheet
 * through a content URI. shareApk starts a ShareApkTask. Its doInBackground finds the package's
 * APK, picks a folder with getBestCacheDir, copies the file and builds the URI, keeping the
 * results in the task's fields. onPostExecute then either opens the chooser and grants read
 * access, or shows the stored error. The callback hears of the start, then of success or failure.
 * clearApkCache empties the same three folders the task may write to.
 */
package com.zy.device.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ApkShareUtil {
    private static final String TAG = "ApkShareUtil";

    // 定义缓存目录常量
    private static final String CACHE_DIR_NAME = "apk_cache";
    /**
     * A subfolder of the public Downloads directory; getBestCacheDir and clearApkCache both build
     * the same path from it, so the two must stay in step.
     */
    private static final String PUBLIC_DIR_NAME = "SharedAPKs";

    /**
     * 分享状态回调接口
     */
    public interface ShareCallback {
        /**
         * Called on the main thread from onPreExecute, before any file work starts.
         */
        void onShareStarted();
        /**
         * Called right after startShareIntent returns; a launch error inside it only shows a toast
         * and does not reach onShareFailed.
         */
        void onShareCompleted();
        /**
         * Receives the same message that the task also shows as a toast.
         */
        void onShareFailed(String errorMessage);
    }

    /**
     * 清理所有缓存的APK文件
     */
    public static void clearApkCache(Context context) {
        // 清理内部缓存
        deleteDirectory(new File(context.getFilesDir(), CACHE_DIR_NAME));

        // 清理外部缓存
        File externalCache = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, so that folder is
        // cleared only when it can be resolved.
        if (externalCache != null) {
            deleteDirectory(new File(externalCache, CACHE_DIR_NAME));
        }

        // 清理公共目录
        File publicDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                PUBLIC_DIR_NAME
        );
        // Cleared on every SDK level, although the task writes here only on Q and above.
        deleteDirectory(publicDir);
    }

    /**
     * Deletes only the regular files directly inside dir; subfolders and dir itself stay, and a
     * missing dir does nothing.
     */
    private static void deleteDirectory(File dir) {
        if (dir.exists() && dir.isDirectory()) {
            // listFiles returns null on an I/O error, hence the check.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        // A failed delete is only logged, and the loop goes on to the next file.
                        boolean deleted = file.delete();
                        Log.d(TAG, "删除文件 " + file.getName() + ": " + (deleted ? "成功" : "失败"));
                    }
                }
            }
        }
    }

    /**
     * 开始分享APK任务
     */
    public static void shareApk(Context context, String packageName, ShareCallback callback) {
        // AsyncTask must be executed from the main thread, and a task instance runs once, so each
        // share builds a new one.
        new ShareApkTask(context, packageName, callback).execute();
    }

    /**
     * doInBackground writes mCachedApk, mContentUri and mError, and onPostExecute reads them;
     * AsyncTask runs those two steps in that order.
     */
    public static class ShareApkTask extends AsyncTask<Void, Void, Boolean> {
        private final Context mContext;
        private final String mPackageName;
        private final ShareCallback mCallback;
        private File mCachedApk;
        private Uri mContentUri;
        private String mError;

        public ShareApkTask(Context context, String packageName, ShareCallback callback) {
            // The application context is kept, not the caller's; it is used for the copy,
            // FileProvider, toasts and startActivity, which is why the chooser needs
            // FLAG_ACTIVITY_NEW_TASK.
            this.mContext = context.getApplicationContext();
            this.mPackageName = packageName;
            this.mCallback = callback;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (mCallback != null) {
                mCallback.onShareStarted();
            }
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            try {
                // 1. 获取原始APK
                PackageManager pm = mContext.getPackageManager();
                // Throws NameNotFoundException for an unknown package, which the first catch turns
                // into the 'not found' message; sourceDir is the path of the base APK.
                ApplicationInfo appInfo = pm.getApplicationInfo(mPackageName, 0);
                File source = new File(appInfo.sourceDir);

                // 添加源文件日志
                Log.d(TAG, "源APK路径: " + source.getAbsolutePath());
                Log.d(TAG, "源APK存在: " + source.exists());
                Log.d(TAG, "源APK大小: " + source.length());

                // 2. 创建缓存目录
                File cacheDir = getBestCacheDir(mContext);
                // The first two folders getBestCacheDir offers are already created there; only the
                // internal fallback can still be missing at this point.
                if (!cacheDir.exists()) {
                    boolean created = cacheDir.mkdirs();
                    if (!created) {
                        mError = "无法创建缓存目录";
                        return false;
                    }
                }
                Log.d(TAG, "缓存目录路径: " + cacheDir.getAbsolutePath());
                Log.d(TAG, "缓存目录存在: " + cacheDir.exists());

                // 3. 复制APK
                mCachedApk = new File(cacheDir, getSafeFileName(mPackageName) + ".apk");
                copyFile(source, mCachedApk);

                // 验证复制结果
                if (!mCachedApk.exists() || mCachedApk.length() == 0) {
                    mError = "APK文件复制失败";
                    return false;
                }

                // 设置文件权限
                mCachedApk.setReadable(true, false);

                // 添加缓存文件日志
                Log.d(TAG, "缓存APK路径: " + mCachedApk.getAbsolutePath());
                Log.d(TAG, "缓存APK大小: " + mCachedApk.length());

                // 4. 使用FileProvider获取Uri
                String authority = mContext.getPackageName() + ".fileprovider";
                Log.d(TAG, "FileProvider authorities: " + authority);

                mContentUri = FileProvider.getUriForFile(mContext, authority, mCachedApk);
                Log.d(TAG, "生成的URI: " + mContentUri);

                return true;

            } catch (PackageManager.NameNotFoundException e) {
                mError = "未找到应用: " + mPackageName;
                return false;
            } catch (IOException e) {
                mError = "文件复制失败: " + e.getMessage();
                return false;
            } catch (Exception e) {
                // Catches any other failure, including the FileProvider path mismatch, and keeps
                // its message.
                mError = "分享失败: " + e.getMessage();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                startShareIntent();
                if (mCallback != null) {
                    mCallback.onShareCompleted();
                }
            } else {
                // Every false return in doInBackground sets mError first, so the toast and
                // callback always get a message.
                Toast.makeText(mContext, mError, Toast.LENGTH_LONG).show();
                if (mCallback != null) {
                    mCallback.onShareFailed(mError);
                }
            }
        }

        private String getSafeFileName(String packageName) {
            // Swaps each character outside letters, digits, '.', '_' and '-' for '_', e.g. 'a b/c'
            // becomes 'a_b_c'.
            return packageName.replaceAll("[^a-zA-Z0-9._-]", "_");
        }

        private void copyFile(File source, File dest) throws IOException {
            try (InputStream is = new FileInputStream(source);
                 OutputStream os = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int length;
                // read returns -1 at end of stream, and the > 0 test stops the loop on that.
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
                os.flush();
            }
        }

        /**
         * Returns the first usable folder among Downloads/SharedAPKs (Q and above only), the
         * external files dir's apk_cache, and the internal files dir's apk_cache. The first two
         * are created here if missing; the last is returned as is.
         */
        private File getBestCacheDir(Context context) {
            // 首选：公共下载目录
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File publicDir = new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        PUBLIC_DIR_NAME
                );

                // exists() || mkdirs() creates the folder on first use; if creation fails, the
                // next candidate is tried.
                if (publicDir.exists() || publicDir.mkdirs()) {
                    return publicDir;
                }
            }

            // 备选1：外部存储私有目录
            File externalDir = context.getExternalFilesDir(null);
            if (externalDir != null) {
                File cacheDir = new File(externalDir, CACHE_DIR_NAME);
                if (cacheDir.exists() || cacheDir.mkdirs()) {
                    return cacheDir;
                }
            }

            // 备选2：内部存储目录
            return new File(context.getFilesDir(), CACHE_DIR_NAME);
        }

        /**
         * Grants read access on mContentUri to one fixed package besides those the query found;
         * any exception here is ignored.
         */
        private void grantPermissionForWeChat() {
            try {
                mContext.grantUriPermission(
                        "com.tencent.mm",
                        mContentUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                );
            } catch(Exception e) {
            }
        }

        private void startShareIntent() {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/vnd.android.package-archive");
                intent.putExtra(Intent.EXTRA_STREAM, mContentUri);
                // Asks the system to grant read access on the URI to the app that handles the
                // send.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                Intent chooser = Intent.createChooser(intent, "分享APK");
                // Needed because mContext is the application context, not an Activity.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // 授予权限给所有可能接收的应用
                grantUriPermissions(chooser);

                mContext.startActivity(chooser);
            } catch (Exception e) {
                Toast.makeText(mContext, "启动分享失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        private void grantUriPermissions(Intent intent) {
            PackageManager pm = mContext.getPackageManager();
            // Every package that resolves the given intent gets its own read grant on mContentUri.
            List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            for(ResolveInfo info : resInfoList) {
                String packageName = info.activityInfo.packageName;
                mContext.grantUriPermission(packageName, mContentUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);

                Log.d(TAG, "已授予权限给: " + packageName);
            }
            // 微信特殊处理
            grantPermissionForWeChat();
        }
    }
}
