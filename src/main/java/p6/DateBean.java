/*
 * Wraps a chosen day and hands out copies of it.
 */
package p6;

/** A day chosen on the calendar: getDate() gives {year, month 1-12, day}. */
public class DateBean {
    private final int[] date;

    public DateBean(int year, int month, int day) {
        date = new int[]{year, month, day};
    }

    public int[] getDate() {
        // Returns a copy, so a caller cannot change the stored date.
        return date.clone();
    }
}
