/*
 * Pairs a date string with the BaseFileInfo list stored under it.
 */
package model;

import com.lorrovik.transfermanager.entity.BaseFileInfo;

import java.util.List;

/** One history row: a date and the files stored under it. */
public class FileGroup {
    public String date;
    /**
     * The list is held as given, not copied.
     */
    public List<BaseFileInfo> files;

    public FileGroup(String date, List<BaseFileInfo> files) {
        this.date = date;
        this.files = files;
    }
}
