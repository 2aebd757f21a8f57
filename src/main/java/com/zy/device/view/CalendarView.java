/*
 * Shows a swipeable month calendar: a ViewPager whose MonthAdapter builds each page on demand as a
 * weekday header row plus six week rows of day cells. The pages come from the start and end range
 * and from the int[] dates that parse produces. Callers set the range and the first month, then
 * call init. init fills in today when no day is selected, installs the adapter and opens the page
 * that index gives. A tap on a cell goes through jumpToDate, which moves the shared selection in
 * single. refresh then re-marks every live cell by comparing its tag with single and with the
 * noted set.
 */
package com.zy.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zy.device.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.NoteBean;
import p6.DateBean;
import q6.OnPagerChangeListener;
import q6.OnSingleChooseListener;

/**
 * Month calendar, one page per month from the start month to the end month. Dates are given and
 * kept as "y.M" / "y.M.d" without zero padding. One day is selected (View state selected); days
 * with notes are marked (View state activated). Each day cell carries its "y.M.d" as tag.
 */
public class CalendarView extends ViewPager {
    private static final String WEEK = "日一二三四五六";
    /**
     * The range is inclusive and held as {year, month}; index and month convert between these and
     * page positions counted from start.
     */
    private int[] start = {1900, 1};
    private int[] end = {2100, 12};
    /**
     * Null unless setInitDate ran; init then opens the month of single instead.
     */
    private int[] initMonth;
    /**
     * The selected {year, month, day}; it stays null until setSingleDate, jumpToDate or init sets
     * it.
     */
    private int[] single;
    /**
     * The keys are built as "y.M.d" exactly like the cell tags, so refresh can test a cell with
     * contains.
     */
    private final Set<String> noted = new HashSet<>();
    private OnPagerChangeListener pagerListener;
    private OnSingleChooseListener chooseListener;

    public CalendarView(@NonNull Context context) {
        this(context, null);
    }

    public CalendarView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before init, because getCount and index read start and end; nothing here tells an
     * installed adapter that the range changed.
     */
    public CalendarView setStartEndDate(String startDate, String endDate) {
        start = parse(startDate);
        end = parse(endDate);
        return this;
    }

    /**
     * index reads only the year and month, so a "y.M.d" string also works and its day is ignored.
     */
    public CalendarView setInitDate(String date) {
        initMonth = parse(date);
        return this;
    }

    /**
     * Needs all three parts, since refresh and getSingleDate read single[2]; unlike jumpToDate,
     * this does not move the pager.
     */
    public CalendarView setSingleDate(String date) {
        single = parse(date);
        refresh();
        return this;
    }

    /** Builds the pages and shows the init month (else the selected one, else today's). */
    public void init() {
        if (single == null) {
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH counts from 0, hence +1 to match the 1-12 months used everywhere
            // else.
            single = new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
        }
        setAdapter(new MonthAdapter());
        // index clamps, so a date outside the range opens the first or last page; false means the
        // page jumps there without scrolling.
        setCurrentItem(index(initMonth != null ? initMonth : single), false);
        // The listener is added after the first setCurrentItem, so opening the initial page does
        // not notify pagerListener.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerListener != null) {
                    int[] ym = month(position);
                    // The selected day is fitted to the new month without changing single: with
                    // {2024,1,31} selected, moving to 2024.2 reports {2024,2,29}.
                    pagerListener.onPagerChanged(new int[]{ym[0], ym[1], Math.min(single[2], daysIn(ym))});
                }
            }
        });
    }

    public void setNoteList(List<NoteBean> notes) {
        // The set is replaced as a whole, so a null list removes every note mark.
        noted.clear();
        if (notes != null) {
            for (NoteBean n : notes) {
                noted.add(n.year + "." + n.month + "." + n.day);
            }
        }
        refresh();
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        chooseListener = listener;
    }

    /** Selects the day and shows its month; the page listener fires only if the month changes. */
    public void jumpToDate(int year, int month, int day) {
        // single is replaced before index runs, so both the page and the marks follow the new day.
        single = new int[]{year, month, day};
        int target = index(single);
        // Before init there is no adapter, so only single changes; init later opens this month
        // unless setInitDate was used.
        if (getAdapter() != null && target != getCurrentItem()) {
            setCurrentItem(target, false);
        }
        refresh();
    }

    public DateBean getSingleDate() {
        return new DateBean(single[0], single[1], single[2]);
    }

    public void lastMonth() {
        // At the first or last page ViewPager clamps the position, so nothing moves.
        setCurrentItem(getCurrentItem() - 1, true);
    }

    public void nextMonth() {
        setCurrentItem(getCurrentItem() + 1, true);
    }

    private static int[] parse(String date) {
        // Splits on literal dots and trims each part, so "2024. 3" gives {2024,3}; a part that is
        // not a number throws NumberFormatException.
        String[] parts = date.split("\\.");
        int[] out = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = Integer.parseInt(parts[i].trim());
        }
        return out;
    }

    private int index(int[] date) {
        // Counts months from start: with start {1900,1}, {2024,3} gives 124*12 + 3 - 1 = 1490. The
        // result is clamped to [0, last], and last is 2411 for the default end {2100,12}.
        int i = (date[0] - start[0]) * 12 + date[1] - start[1];
        return Math.max(0, Math.min(i, (end[0] - start[0]) * 12 + end[1] - start[1]));
    }

    private int[] month(int position) {
        // The inverse of index: for position 1490 and start month 1, m = 1490, which gives year
        // 1900 + 124 = 2024 and month 1490 % 12 + 1 = 3.
        int m = start[1] - 1 + position;
        return new int[]{start[0] + m / 12, m % 12 + 1};
    }

    private static int daysIn(int[] ym) {
        // GregorianCalendar months are zero-based; getActualMaximum takes leap years into account,
        // so {2024,2} gives 29.
        return new GregorianCalendar(ym[0], ym[1] - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Sets the selected and noted states of the day cells of the pages that exist. */
    private void refresh() {
        // A null selected never equals a tag, so no cell is selected until a date is set.
        String selected = single == null ? null : single[0] + "." + single[1] + "." + single[2];
        // The ViewPager's children are only the pages currently instantiated; pages built later
        // are marked by the refresh in instantiateItem.
        for (int p = 0; p < getChildCount(); p++) {
            ViewGroup page = (ViewGroup) getChildAt(p);
            for (int r = 0; r < page.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) page.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    View cell = row.getChildAt(c);
                    // Header cells and the blank cells around the month carry no tag and are
                    // skipped.
                    if (cell.getTag() != null) {
                        cell.setSelected(cell.getTag().equals(selected));
                        cell.setActivated(noted.contains(cell.getTag()));
                    }
                }
            }
        }
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The last index plus one, for example 2412 pages for the default range.
            return index(end) + 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int[] ym = month(position);
            // lead is the number of blank cells before day 1. DAY_OF_WEEK runs from Sunday = 1 to
            // Saturday = 7, so a month that starts on Wednesday (4) gets 3 blanks, matching the
            // Sunday-first columns of WEEK.
            int lead = new GregorianCalendar(ym[0], ym[1] - 1, 1).get(Calendar.DAY_OF_WEEK) - 1;
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            // r = -1 is the header row. Six week rows are always enough, because lead is at most 6
            // and a month has at most 31 days, which needs at most 37 of the 42 cells. Every row
            // has weight 1, so all seven rows share the height equally.
            for (int r = -1; r < 6; r++) {
                LinearLayout row = new LinearLayout(getContext());
                page.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
                for (int c = 0; c < 7; c++) {
                    TextView cell = new TextView(getContext());
                    cell.setGravity(Gravity.CENTER);
                    row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                    // With lead 3: r=0, c=3 gives day 1 and r=1, c=0 gives day 5. Cells outside
                    // 1..daysIn stay blank and untagged.
                    int day = r * 7 + c - lead + 1;
                    if (r < 0) {
                        cell.setText(WEEK.substring(c, c + 1));
                    } else if (day >= 1 && day <= daysIn(ym)) {
                        cell.setText(String.valueOf(day));
                        cell.setTag(ym[0] + "." + ym[1] + "." + day);
                        cell.setBackgroundResource(R.drawable.bg_calendar_day);
                        // jumpToDate runs before the listener, so getSingleDate already returns
                        // the tapped day when onSingleChoose is called.
                        cell.setOnClickListener(v -> {
                            jumpToDate(ym[0], ym[1], day);
                            if (chooseListener != null) {
                                chooseListener.onSingleChoose(v, getSingleDate());
                            }
                        });
                    }
                }
            }
            container.addView(page);
            // Runs after addView so that the new page's cells receive the selection and note
            // marks; it also walks the other live pages again.
            refresh();
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
