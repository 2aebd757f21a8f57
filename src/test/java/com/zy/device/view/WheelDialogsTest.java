/*
 * Drives every bottom wheel dialog the way a user would: pick() drags a wheel until it shows a
 * label, and confirm() presses tvQ. The dialog's callback gathers its arguments in got, which
 * confirm() compares with the expected values and then clears. The date dialog is run on both its
 * solar tab and its lunar tab, including a leap month. Time dialogs report two-digit strings, and
 * single-wheel dialogs report the chosen label.
 */
package com.zy.device.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zy.device.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each wheel dialog, created as its constructor asks, reports the values picked on its wheels. */
@RunWith(RobolectricTestRunner.class)
public class WheelDialogsTest {

    /**
     * Shared by every dialog in a test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Receives the callback arguments in order, and is emptied by confirm() so a reused dialog is
     * checked only on its own values.
     */
    private final List<Object> got = new ArrayList<>();

    /**
     * Runs pending main-looper work, as after show() or a tab switch, before the wheels are read.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a wheel as a user would (so its listener runs) until it shows label. */
    private static void pick(Dialog dialog, int wheelId, String label) {
        WheelPicker wheel = dialog.findViewById(wheelId);
        // indexOf compares with equals, so a label not in the wheel's data gives -1 and fails with
        // the label as message.
        int target = wheel.getData().indexOf(label);
        assertTrue(label, target >= 0);
        // Drags at most five times, stopping once the wheel reaches the target.
        for (int i = 0; i < 5 && wheel.getCurrentItemPosition() != target; i++) {
            // One row is the dialogs' item text size 50 plus item space 40.
            float dy = (wheel.getCurrentItemPosition() - target) * 90f;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000 + dy, 0));
        }
        assertEquals(label, target, wheel.getCurrentItemPosition());
    }

    /**
     * Clicks the confirm view, then checks that exactly the expected values arrived and that the
     * dialog closed.
     */
    private void confirm(Dialog dialog, Object... expected) {
        dialog.findViewById(R.id.tvQ).performClick();
        assertEquals(Arrays.asList(expected), got);
        assertFalse(dialog.isShowing());
        got.clear();
    }

    @Test
    public void dateDialogReportsASolarDate() {
        // Type 0 is the solar tab, the one the dialog opens on.
        BottomDateDialog dialog = new BottomDateDialog(activity, (type, y, m, d) -> got.addAll(Arrays.asList(type, y, m, d)));
        dialog.show();
        idle();
        pick(dialog, R.id.tvWheelPicker1, "2024年");
        pick(dialog, R.id.tvWheelPicker2, "2月");
        pick(dialog, R.id.tvWheelPicker3, "29日");
        confirm(dialog, 0, 2024, 2, 29);
    }

    @Test
    public void dateDialogReportsALeapLunarMonth() {
        BottomDateDialog dialog = new BottomDateDialog(activity, (type, y, m, d) -> got.addAll(Arrays.asList(type, y, m, d)));
        dialog.show();
        idle();
        // linearTab2 switches to lunar months; idling lets the wheels refill before the year is
        // picked.
        dialog.findViewById(R.id.linearTab2).performClick();
        idle();
        pick(dialog, R.id.tvWheelPicker1, "2025年");
        List<?> months = ((WheelPicker) dialog.findViewById(R.id.tvWheelPicker2)).getData();
        // Lunar 2025 has a leap sixth month, listed right after 六月.
        assertEquals(Arrays.asList("正月", "二月", "三月", "四月", "五月", "六月", "闰六月", "七月", "八月",
                "九月", "十月", "冬月", "腊月"), months);
        pick(dialog, R.id.tvWheelPicker2, "闰六月");
        pick(dialog, R.id.tvWheelPicker3, "廿九");
        // A leap month is reported as a negative month, so the leap sixth month gives -6.
        confirm(dialog, 1, 2025, -6, 29);
        // No year is picked on reopening, so the dialog is expected to keep the lunar tab and 2025
        // from the last pick.
        dialog.show();
        pick(dialog, R.id.tvWheelPicker2, "六月");
        pick(dialog, R.id.tvWheelPicker3, "廿九");
        confirm(dialog, 1, 2025, 6, 29);
    }

    @Test
    public void timeDialogsReportTheirWheels() {
        BottomTimeDialog time = new BottomTimeDialog(activity, (h, m, s) -> got.addAll(Arrays.asList(h, m, s)));
        time.show();
        pick(time, R.id.tvWheelPicker1, "07时");
        pick(time, R.id.tvWheelPicker2, "05分");
        pick(time, R.id.tvWheelPicker3, "30秒");
        // Values come back as zero-padded strings, not numbers.
        confirm(time, "07", "05", "30");

        BottomHourMinuteDialog time1 = new BottomHourMinuteDialog(activity, (h, m, s) -> got.addAll(Arrays.asList(h, m, s)));
        time1.show();
        pick(time1, R.id.tvWheelPicker1, "23时");
        pick(time1, R.id.tvWheelPicker2, "59分");
        // The hour-minute dialog has no seconds wheel, yet it reports "00" as the third value.
        confirm(time1, "23", "59", "00");
    }

    @Test
    public void oneWheelDialogsReportTheirPick() {
        // BottomTimeTypeDialog alone takes an extra int (0 here) before its callback.
        Dialog[] dialogs = {
                new BottomDayShelfLifeDialog(activity, got::add),
                new BottomDayTypeDialog(activity, got::add),
                new BottomDayYearDialog(activity, got::add),
                new BottomSortDialog(activity, got::add),
                new BottomTimeTypeDialog(activity, 0, got::add),
                new BottomUnitTypeDialog(activity, got::add),
        };
        // Each label is picked on the dialog at the same index.
        String[] picks = {"月", "单休", "原法定退休年龄50周岁女职工", "按事件时间", "秒", "毫秒"};
        for (int i = 0; i < dialogs.length; i++) {
            dialogs[i].show();
            pick(dialogs[i], R.id.tvWheelPicker1, picks[i]);
            confirm(dialogs[i], picks[i]);
        }
    }
}
