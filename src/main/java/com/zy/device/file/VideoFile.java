/*
 * Describes a video for transfer, adding an album id and a duration, and offers a thumbnail file
 * only after a frame path has been set.
 */
package com.zy.device.file;

import com.lorrovik.transfermanager.entity.BaseFileInfo;

import java.io.File;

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

    /** The first frame VideoFileUtils.prepare cached, sent as the thumbnail; null until then. */
    private String thumbPath;

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    @Override
    protected File getThumbFile() {
        // While no frame path is set this returns null, so no thumbnail file is offered for the
        // video.
        return thumbPath == null ? null : new File(thumbPath);
    }
}
