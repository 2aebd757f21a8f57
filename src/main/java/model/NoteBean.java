/*
 * Holds one calendar note: its text, an optional image path and the day it belongs to.
 */
package model;

/** A calendar note, kept in the "noteList" list through SpHelper. imagePath may be null. */
public class NoteBean {
    public String title;
    public String content;
    public String imagePath;
    /**
     * The month runs from 1 to 12; CalendarView.setNoteList joins these three fields as "y.M.d" to
     * match its cell tags.
     */
    public int year;
    public int month;
    public int day;

    public NoteBean(String title, String content, String imagePath, int year, int month, int day) {
        this.title = title;
        this.content = content;
        this.imagePath = imagePath;
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
