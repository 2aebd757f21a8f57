/*
 * Describes one music track for transfer, adding album id, artist and duration to the shared
 * BaseFileInfo fields. Only albumId can change after construction. getThumbFile turns the album id
 * into a cached album art file through StorageUtils.
 */
package com.zy.device.file;

import com.lorrovik.transfermanager.entity.BaseFileInfo;

import java.io.File;

import app.share.StorageUtils;

/** A music track (type 3): its album id (-1 when the album has no art), artist and duration. */
public class MusicFile extends BaseFileInfo {

    private int albumId;
    private final String artist;
    private final long duration;

    /**
     * Artist and duration are stored exactly as passed, with no unit conversion of duration.
     */
    public MusicFile(String name, String path, int type, int size, int albumId, String artist, long duration) {
        super(path, name, size, type, null);
        setSize(size);
        this.albumId = albumId;
        this.artist = artist;
        this.duration = duration;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getArtist() {
        return artist;
    }

    public long getDuration() {
        return duration;
    }

    /** The album art MusicLoader.cacheAlbumArts caches, sent as the thumbnail. */
    protected File getThumbFile() {
        // The file is keyed by the album id as a decimal string, e.g. album 42 maps to the name
        // "42".
        return StorageUtils.getAlbumArtFile(String.valueOf(albumId));
    }
}
