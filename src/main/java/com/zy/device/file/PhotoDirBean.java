/*
 * Holds one photo folder for a picker: a cover image path, a display name, a selection flag and
 * the folder's images in a copy-on-write list. The images arrive either as a ready list or as a
 * File array, which setImageList turns into picture entries sorted newest first by modification
 * time and then installs as a new list.
 */
package com.zy.device.file;

import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.lorrovik.transfermanager.entity.PicFile;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.share.FileUtils;

public class PhotoDirBean implements Serializable {

    private String coverImg;

    private String name;
    private boolean isChecked;
    /**
     * Copy-on-write, so a reader can iterate while another thread replaces or extends it; it stays
     * null until a setter runs, which getImageNumber reports as 0.
     */
    private CopyOnWriteArrayList<BaseFileInfo> imageList;

    public PhotoDirBean(String coverImg, String name, boolean isChecked, CopyOnWriteArrayList<BaseFileInfo> imageList) {
        this.coverImg = coverImg;
        this.name = name;
        this.isChecked = isChecked;
        this.imageList = imageList;
    }

    public int getImageNumber() {
        return imageList == null ? 0 : imageList.size();
    }

    public void setImageList(CopyOnWriteArrayList<BaseFileInfo> imageList) {
        this.imageList = imageList;
    }


    /**
     * Builds one picture entry of type 2 per file, sorts them in a plain list, then replaces
     * imageList with a new copy-on-write list rather than clearing the old one; an empty array
     * yields an empty list, and the array itself must not be null.
     */
    public void setImageList(File[] files) {
        List<BaseFileInfo> photoFiles = new ArrayList<>();

        for (File file : files) {
            BaseFileInfo pic = new PicFile();
            pic.setPath(file.getPath());
            pic.setName(file.getName());
            pic.setLength((int) file.length());
            pic.setSuffix(FileUtils.getSuffix(file));
            pic.setType(2);
            photoFiles.add(pic);
        }

        // newest first by last modification time
        Collections.sort(photoFiles, (o1, o2) -> {

            // Example: files last modified at 200 and 100 compare as -1, so the one at 200 comes
            // first; equal times return 0 and keep their order because Collections.sort is stable.
            File file1 = new File(o1.getPath());
            File file2 = new File(o2.getPath());

            if (file1.lastModified() > file2.lastModified()) {
                return -1;
            } else if (file1.lastModified() < file2.lastModified()) {
                return 1;
            }
            return 0;
        });

        imageList = new CopyOnWriteArrayList<>();
        imageList.addAll(photoFiles);
    }

    /**
     * imageList stays null here, so getImageNumber gives 0 until a setter runs.
     */
    public PhotoDirBean() {
        this.isChecked = false;
    }


    public String getCoverImg() {
        return coverImg;
    }

    public List<BaseFileInfo> getImageList() {
        return imageList;
    }

    public String getName() {
        return name;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setName(String name) {
        this.name = name;
    }
}
