/*
 * Reports a tapped day and its cell view.
 */
package q6;

import android.view.View;

import p6.DateBean;

/** Told when the user taps a day; the calendar's selection has already moved to it. */
public interface OnSingleChooseListener {
    void onSingleChoose(View view, DateBean date);
}
