/*
 * Describes an installable package for transfer: it keeps an icon drawable for display, fixes its
 * suffix to apk, and offers a cached icon file, looked up by the package's name, as its thumbnail.
 */
package com.zy.device.file;

import android.graphics.drawable.Drawable;

import com.lorrovik.transfermanager.entity.BaseFileInfo;

import app.share.StorageUtils;

import java.io.File;

public class ApkFile extends BaseFileInfo {

    /**
     * Marked transient, so Java serialization leaves the drawable out and it comes back null until
     * setApkDrawable is called again.
     */
    private transient Drawable appIcoDrawable;

    public ApkFile(String path, String name, int length, int type, Drawable appIcoDrawable) {
        super(path, name, length, type, "apk");
        this.appIcoDrawable = appIcoDrawable;
    }

    public ApkFile() {
    }

    public Drawable getApkDrawable() {
        return appIcoDrawable;
    }

    public void setApkDrawable(Drawable appIcoDrawable) {
        this.appIcoDrawable = appIcoDrawable;
    }

    /** The icon ApkScanner.cacheApkIcons cached, sent as the thumbnail. */
    @Override
    protected File getThumbFile() {
        return StorageUtils.getIconFile(getName());
    }
}
