/*
 * Moves a CalendarView one month forward from a selected last-of-month day and checks the page
 * listener. The listener records each call and jumps back into the month it was given, and that
 * jump must not fire it again. The selected day is checked on both the model and the tagged day
 * cell.
 */
package com.zy.device.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    /** The page listener fires once per month change, also when the handler jumps within it. */
    @Test
    public void monthChangeReportsOnceAndJumpWithinMonthDoesNotRefire() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CalendarView calendar = new CalendarView(activity);
        activity.setContentView(calendar);
        // The range runs from 1990.1 to 2100.12, the view opens on January 2024, and the 31st is
        // selected.
        calendar.setStartEndDate("1990.1", "2100.12").setInitDate("2024.1").setSingleDate("2024.1.31").init();
        List<int[]> pages = new ArrayList<>();
        calendar.setOnPagerChangeListener(d -> {
            pages.add(d);
            calendar.jumpToDate(d[0], d[1], d[2]);
        });
        // February 2024 has only 29 days, so the selected 31st is expected to become February 29,
        // both in the listener's array and in getSingleDate.
        calendar.nextMonth();
        assertEquals(1, pages.size());
        assertArrayEquals(new int[]{2024, 2, 29}, pages.get(0));
        assertArrayEquals(new int[]{2024, 2, 29}, calendar.getSingleDate().getDate());
        // Runs pending main-looper work so the cell tagged "2024.2.29" has its selected state
        // before it is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calendar.findViewWithTag("2024.2.29").isSelected());
    }
}
