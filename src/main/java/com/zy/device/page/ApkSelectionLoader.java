/*
 * Receives the scanned app list from MediaLoader, stores its size, caches each icon, and re-ticks
 * apps already in BaseApplication's shared file list, matching them by package name. It then posts
 * ApkSelectionUpdater to the UI thread to show the list. The activity field is its only link back
 * to ApkListActivity, whose adapter must exist by the time the updater runs.
 */
package com.zy.device.page;

import android.app.Activity;

import app.share.ApkScanner;
import app.share.MediaLoader;
import app.util.SpHelper;

import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.base.BaseApplication;
import com.zy.device.file.ApkFile;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Apk 页面的媒体加载器
 */
public class ApkSelectionLoader extends MediaLoader {
    /**
     * Target of the UI update, and the context used for icon caching.
     */
    public final ApkListActivity activity;

    /**
     * "activity" receives the results, while loaderActivity and mediaType go to MediaLoader.
     */
    public ApkSelectionLoader(ApkListActivity activity, Activity loaderActivity, int mediaType) {
        super(loaderActivity, mediaType);
        this.activity = activity;
    }

    @Override
    public void publish(Observable observable) {
        observable.subscribe((data) -> {
            // The published item is treated as a raw list of ApkFile entries.
            this.applySelection((List) data);
        });
    }

    /**
     * 记录 Apk 数量，按已选文件标记选中的 Apk，然后在 UI 线程刷新列表
     */
    private void applySelection(List data) throws Exception {
        // Stores the size of the full scanned list, not the number of ticked entries.
        SpHelper.getInstance().putInt("apk_count", data.size());
        // Caches each app's icon, which the transfer sends as its thumbnail.
        ApkScanner.cacheApkIcons(activity, data);

        List<BaseFileInfo> allFiles = BaseApplication.getFiles();
        List<ApkFile> filteredFiles = new ArrayList<>();

        // 提取出类型为 1 的 ApkFile
        for (int i = 0; i < allFiles.size(); i++) {
            // The cast assumes every type-1 entry in the shared list is an ApkFile.
            if (allFiles.get(i).getType() == 1) {
                filteredFiles.add((ApkFile) allFiles.get(i));
            }
        }

        // 标记选择过的 Apk
        for (int i = 0; i < filteredFiles.size(); i++) {
            // Ticks are only added here, never cleared, so entries not found in the shared list
            // keep the state the scan gave them.
            for (int j = 0; j < data.size(); j++) {
                // 使用包名进行比较
                if (filteredFiles.get(i).getPackageName().equals(((ApkFile) data.get(j)).getPackageName())) {
                    ((ApkFile) data.get(j)).isSelect = true;
                }
            }
        }

        // The list is modified off the UI thread, then handed over whole, so the adapter only ever
        // sees the finished marks.
        this.activity.runOnUiThread(new ApkSelectionUpdater(this, data));
    }
}
