package com.zy.device.page;

import java.util.List;

/**
 * 在 UI 线程刷新 Apk 列表与选中数量
 */
public class ApkSelectionUpdater implements Runnable {
    public final ApkSelectionLoader loader;
    public final List apks;

    public ApkSelectionUpdater(ApkSelectionLoader loader, List apks) {
        this.loader = loader;
        this.apks = apks;
    }

    /**
     * Posted through runOnUiThread, so the adapter and the label are touched on the UI thread. The
     * count is recomputed after setNewData receives apks.
     */
    @Override
    public void run() {
        loader.activity.apkAdapter.setNewData(apks);
        loader.activity.updateSelectionCount();
    }
}
