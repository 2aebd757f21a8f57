/*
 * Drives the calendar notes page and the note editor as a user would. Notes live in SpHelper's
 * noteList as NoteBean entries carrying title, content, image path and a year, 1-based month and
 * day; tests either seed that list or save through AddRzActivity. Day cells are found by tags of
 * the form year.month.day: selected marks the chosen day, activated a day with notes. Dates come
 * from the clock at run time, so month steps are computed with their year wrap, and the screen
 * qualifier gives rows room to be laid out.
 */
package com.zy.device.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zy.device.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.util.SpHelper;
import model.NoteBean;

/** The calendar notes page as a user meets it: HomeInfoActivity and AddRzActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CalendarNotesTest {
    private final Calendar today = Calendar.getInstance();
    /**
     * Calendar.MONTH counts from 0, while the titles and tags count from 1.
     */
    private final int y = today.get(Calendar.YEAR), m = today.get(Calendar.MONTH) + 1, d = today.get(Calendar.DAY_OF_MONTH);
    /**
     * Another day of the current month: 1, or 2 when today is the 1st.
     */
    private final int other = d == 1 ? 2 : 1;

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so adapter changes posted to the main looper reach the RecyclerView before its
     * children are read.
     */
    private static RecyclerView list(HomeInfoActivity a) {
        idle();
        return a.viewBinding.rvList;
    }

    /**
     * Reads the row-th child on screen, which matches the adapter position only while the list is
     * not scrolled.
     */
    private static String title(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void opensOnTodayAndMonthsMoveWithTheTitle() {
        HomeInfoActivity a = Robolectric.setupActivity(HomeInfoActivity.class);
        idle();
        assertEquals(y + "年" + m + "月", a.viewBinding.tvDate.getText().toString());
        assertTrue(a.viewBinding.calendar.findViewWithTag(y + "." + m + "." + d).isSelected());
        a.viewBinding.ivRight.performClick();
        // The next month wraps after December: m=12 gives nm=1 and the next year.
        int ny = m == 12 ? y + 1 : y, nm = m % 12 + 1;
        assertEquals(ny + "年" + nm + "月", a.viewBinding.tvDate.getText().toString());
        // Index 1 of getDate() holds the month; below, index 2 holds the day.
        assertEquals(nm, a.viewBinding.calendar.getSingleDate().getDate()[1]);
        a.viewBinding.ivLeft.performClick();
        a.viewBinding.ivLeft.performClick();
        // Two steps back from next month land one month before today: (m+10)%12+1 gives 2 for m=3,
        // and 12 for m=1 with the year stepped back.
        int py = m == 1 ? y - 1 : y, pm = (m + 10) % 12 + 1;
        assertEquals(py + "年" + pm + "月", a.viewBinding.tvDate.getText().toString());
    }

    @Test
    public void addNotesWithAndWithoutPictureShowsThemUnderTheDay() {
        ActivityController<HomeInfoActivity> home = Robolectric.buildActivity(HomeInfoActivity.class).setup();
        HomeInfoActivity a = home.get();
        a.viewBinding.ivAdd.performClick();
        Intent add = Shadows.shadowOf(a).getNextStartedActivity();
        // The same intent starts both editors below, and both notes end up under today.
        assertEquals(AddRzActivity.class.getName(), add.getComponent().getClassName());

        AddRzActivity plain = Robolectric.buildActivity(AddRzActivity.class, add).setup().get();
        plain.viewBinding.tvSave.performClick();
        // The title is checked before the content, and the page stays open until both are filled.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        plain.viewBinding.etTitle.setText("Plain");
        plain.viewBinding.tvSave.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(plain.isFinishing());
        plain.viewBinding.etContent.setText("no picture");
        plain.viewBinding.tvSave.performClick();
        assertTrue(plain.isFinishing());

        AddRzActivity pic = Robolectric.buildActivity(AddRzActivity.class, add).setup().get();
        pic.viewBinding.rlAdd.performClick();
        Intent pick = Shadows.shadowOf(pic).getNextStartedActivity();
        assertEquals(ImgActivity.class.getName(), pick.getComponent().getClassName());
        // Delivers ImgActivity's result with the chosen image path in the path extra.
        Shadows.shadowOf(pic).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", "/sdcard/a.jpg"));
        assertEquals(View.VISIBLE, pic.viewBinding.ivBg.getVisibility());
        pic.viewBinding.etTitle.setText("Pic");
        pic.viewBinding.etContent.setText("with picture");
        pic.viewBinding.tvSave.performClick();

        // Pausing and resuming the home page makes it show the newly saved notes.
        home.pause().resume();
        RecyclerView rv = list(a);
        assertEquals(2, rv.getChildCount());
        assertEquals("Plain", title(rv, 0));
        // Rows follow save order: the note without a picture hides ivBg, and the other shows it
        // and keeps its path.
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.ivBg).getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.ivBg).getVisibility());
        assertEquals("/sdcard/a.jpg", a.noteAdapter.getData().get(1).imagePath);
        // Today's cell has notes and is activated; the other day has none and is not.
        assertTrue(a.viewBinding.calendar.findViewWithTag(y + "." + m + "." + d).isActivated());
        assertFalse(a.viewBinding.calendar.findViewWithTag(y + "." + m + "." + other).isActivated());
    }

    @Test
    public void tappingAnotherDayListsThatDaysNotes() {
        SpHelper.getInstance().putList("noteList", Arrays.asList(
                new NoteBean("Today", "c", null, y, m, d), new NoteBean("Other", "c", null, y, m, other)));
        HomeInfoActivity a = Robolectric.setupActivity(HomeInfoActivity.class);
        assertEquals("Today", title(list(a), 0));
        View day = a.viewBinding.calendar.findViewWithTag(y + "." + m + "." + other);
        // Tapping another day's cell lists only that day's note and moves the selection and
        // getSingleDate's day to it.
        day.performClick();
        RecyclerView rv = list(a);
        assertEquals(1, rv.getChildCount());
        assertEquals("Other", title(rv, 0));
        assertTrue(day.isSelected());
        assertEquals(other, a.viewBinding.calendar.getSingleDate().getDate()[2]);
    }

    /** Both identical notes go (the loop no longer skips one), and the row that now shows the
     * note without a picture no longer shows the deleted note's picture. */
    @Test
    public void deleteRemovesTheNoteFromListAndStorage() {
        NoteBean dup = new NoteBean("Dup", "c", "/sdcard/a.jpg", y, m, d);
        // The same NoteBean twice plus Keep, all under today; deleting the first Dup row must drop
        // both copies.
        SpHelper.getInstance().putList("noteList", Arrays.asList(dup, dup, new NoteBean("Keep", "c", null, y, m, d)));
        HomeInfoActivity a = Robolectric.setupActivity(HomeInfoActivity.class);
        RecyclerView rv = list(a);
        ImageView picture = rv.getChildAt(0).findViewById(R.id.ivBg);
        // A visible marker drawable on the first row's picture, so a picture left behind after
        // rebinding would be detected.
        picture.setImageDrawable(new ColorDrawable(0xFF00FF00));
        rv.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        rv = list(a);
        assertEquals(1, rv.getChildCount());
        assertEquals("Keep", title(rv, 0));
        // Storage is rewritten as well as the adapter.
        List<NoteBean> stored = SpHelper.getInstance().getList("noteList");
        assertEquals(1, stored.size());
        assertEquals("Keep", stored.get(0).title);
        ImageView shown = rv.getChildAt(0).findViewById(R.id.ivBg);
        // The same ImageView is reused for Keep's row, and Keep's null image path must clear the
        // marker.
        assertTrue(shown == picture);
        assertNull(shown.getDrawable());
    }
}
