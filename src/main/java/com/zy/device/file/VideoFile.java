package com.zy.device.file;

import com.lorrovik.transfermanager.entity.BaseFileInfo;

import java.io.File;

import app.share.StorageUtils;

/**
 * File entry for videos, adding the album id and a duration to the base file info.
 */
public class VideoFile extends BaseFileInfo {

    private String albumId;
    //文件总时长
    private long duration;

    public String getAlbumId() {
        return albumId;
    }

    public long getDuration() {
        return duration;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** The first frame VideoFileUtils.prepare caches, sent as the thumbnail. */
    protected File getThumbFile() {
        return albumId == null ? null : StorageUtils.getVideoThumbFile(albumId);
    }
}
