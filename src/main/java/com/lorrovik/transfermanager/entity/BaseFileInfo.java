/*
 * Models a file-like item that the lists show and select and that the sender turns into a wire
 * header followed by an optional thumbnail. Identity is the path alone, so collections find
 * duplicates by path. Before a send, reset clears the progress fields. generateHeader then reads
 * and caches the thumbnail and writes its length into the header, and getThumbBytes called after
 * it returns those same bytes for the body. Subclasses choose the thumbnail by overriding
 * getThumbFile, while pictures and plain files always report a thumbnail length of 0.
 */
package com.lorrovik.transfermanager.entity;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.share.AppConfig;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

/**
 * One selectable, transferable item. Type codes: 1 APK, 2 picture, 3 music, 4 video, 7 plain file,
 * 8 contact (txt "name,phone"), 9 call-log file (size = record count). The type is the item type of
 * the history lists. Two entries are equal when their paths are.
 */
public class BaseFileInfo implements Serializable, MultiItemEntity {

    /**
     * Fixed at 1, so serialized copies stay readable as long as the field layout remains
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Selection flag of the picker lists; it takes no part in equals or in the header.
     */
    public boolean isSelect;
    /** Date of the history group, "y-M-d". */
    public String time;
    /**
     * Sent as its own header field, separate from the file length that the header measures.
     */
    public long size;
    /**
     * Free text, sent URL-encoded as the last header field.
     */
    public String txt;

    private String path;
    private String name;
    /**
     * The stored length. The header does not use it and instead measures the file at path again.
     */
    private long length;
    private int type;
    private String suffix;
    private String version;
    private String packageName;
    private long firstInstallTime;
    /**
     * Sent in the header as given; reset sets it back to 0.
     */
    private int isLast;
    /** 1 in progress, 2 done. */
    private int fileTransferStatus;
    /**
     * Progress and speed shown during a transfer; reset clears both.
     */
    private float progress;
    private String transferSpeed;

    public BaseFileInfo() {
    }

    public BaseFileInfo(String path, String name, long length, int type, String suffix) {
        this.path = path;
        this.name = name;
        this.length = length;
        this.type = type;
        this.suffix = suffix;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /** Clears the transfer state before a send. */
    public void reset() {
        isLast = 0;
        fileTransferStatus = 0;
        progress = 0;
        transferSpeed = null;
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getLength() { return length; }
    public void setLength(long length) { this.length = length; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getSuffix() { return suffix; }
    public void setSuffix(String suffix) { this.suffix = suffix; }
    public String getTxt() { return txt; }
    public void setTxt(String txt) { this.txt = txt; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public long getFirstInstallTime() { return firstInstallTime; }
    public void setFirstInstallTime(long firstInstallTime) { this.firstInstallTime = firstInstallTime; }
    public int getIsLast() { return isLast; }
    public void setIsLast(int isLast) { this.isLast = isLast; }
    public int getFileTransferStatus() { return fileTransferStatus; }
    public void setFileTransferStatus(int fileTransferStatus) { this.fileTransferStatus = fileTransferStatus; }
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }
    public String getTransferSpeed() { return transferSpeed; }
    public void setTransferSpeed(String transferSpeed) { this.transferSpeed = transferSpeed; }

    @Override
    public boolean equals(Object o) {
        // An object of another type, or a different path, gives false. Two entries with null paths
        // are equal, because Objects.equals treats two nulls as equal.
        return this == o || o instanceof BaseFileInfo && Objects.equals(path, ((BaseFileInfo) o).path);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null path hashes to 0.
        return Objects.hashCode(path);
    }

    /**
     * The transfer header, self-delimiting and ASCII only: PREFIX_CODE, then type, body length (of
     * the file itself), thumbnail length, isLast, size and the URL-encoded name, suffix, version and
     * txt (empty for null), joined by SEPARATOR_COLON and ended by SEPARATOR_NUL. FileReceiver reads
     * it back in this order.
     */
    public String generateHeader(Context context) {
        // Drops any cached thumbnail, so each header reads the current file and the later
        // getThumbBytes call returns the bytes whose length was written.
        thumbBytes = null;
        // Pictures and plain files skip the read and report 0. Every other type reads its
        // thumbnail now, which also caches it for the body.
        int thumb = this instanceof PicFile || this instanceof StorageFile ? 0 : getThumbBytes().length;
        // The body length comes from the file on disk, not from the length field, and a missing
        // file gives 0. Example: type 1, a 2048-byte file, a 512-byte thumbnail, isLast 1, size 0
        // and name "a b" give 1, 2048, 512, 1, 0, "a+b" in that order.
        Object[] fields = {type, new File(path).length(), thumb, isLast, size, encode(name), encode(suffix), encode(version), encode(txt)};
        StringBuilder header = new StringBuilder(AppConfig.PREFIX_CODE);
        for (int i = 0; i < fields.length; i++) {
            // The separator goes before every field except the first, so none follows the prefix
            // and none trails the last field.
            header.append(i == 0 ? "" : AppConfig.SEPARATOR_COLON).append(fields[i]);
        }
        return header.append(AppConfig.SEPARATOR_NUL).toString();
    }

    private static String encode(String s) {
        try {
            // Null becomes an empty field rather than the text "null".
            return s == null ? "" : URLEncoder.encode(s, AppConfig.CHARSET);
        } catch (UnsupportedEncodingException e) {
            // An unsupported CHARSET depends on configuration, not on the input, so it is rethrown
            // unchecked and the method needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The cached thumbnail's file (apps, music, videos override it); null when there is none. */
    protected File getThumbFile() {
        return null;
    }

    /** Read once per header, so the bytes sent are those whose length the header states. */
    private transient byte[] thumbBytes;

    /** The thumbnail sent after the header; empty, never null, when there is none. */
    public byte[] getThumbBytes() {
        // Lazy: the first call reads the file, and later calls return the same array until
        // generateHeader clears it.
        if (thumbBytes == null) {
            thumbBytes = readThumb();
        }
        return thumbBytes;
    }

    private byte[] readThumb() {
        File thumb = getThumbFile();
        // A missing thumbnail file, or a path that is a directory, gives an empty array.
        if (thumb == null || !thumb.isFile()) {
            return new byte[0];
        }
        // The array is sized from the length taken before opening. If the file shrank in the
        // meantime, readFully throws EOFException, which the catch below handles.
        byte[] bytes = new byte[(int) thumb.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(thumb))) {
            in.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            // A read failure sends no thumbnail instead of aborting. The header then states a
            // thumbnail length of 0.
            return new byte[0];
        }
    }
}
