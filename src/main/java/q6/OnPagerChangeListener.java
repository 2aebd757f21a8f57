/*
 * Reports the month now shown on the calendar.
 */
package q6;

/** Told when the calendar shows another month: {year, month, selected day fitted to that month}. */
public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
