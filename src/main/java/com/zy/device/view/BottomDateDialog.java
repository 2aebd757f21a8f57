/*
 * Shows a bottom sheet where the user picks a date on three wheels (year, month and day) in either
 * the Gregorian solar calendar or the Chinese lunar calendar, and hands the chosen numbers to a
 * listener. onCreate styles the wheels, wires the two tabs and the confirm view, then calls
 * setData. setData fills the wheels for the current type and preselects today's year, and in solar
 * mode also today's month and day. Selecting a row on the year or month wheel rebuilds the day
 * wheel through setDays or setLunarDate, so the day count follows the other two wheels. On
 * confirm, the visible labels are turned back into numbers and passed to
 * OnViewClickListener.setData, and then the dialog closes.
 */
package com.zy.device.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aigestudio.wheelpicker.WheelPicker;
import com.nlf.calendar.util.SolarUtil;
import com.zy.device.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.nlf.calendar.Solar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;

public class BottomDateDialog extends Dialog {

    /**
     * May be null. In that case confirming does nothing and the dialog stays open.
     */
    private final OnViewClickListener onViewClickListener;
    /**
     * Used only as the Context for resolving colours.
     */
    private Activity activity;
    private WheelPicker tvWheelPicker1;
    private WheelPicker tvWheelPicker2;
    private WheelPicker tvWheelPicker3;
    /**
     * Decides which branch setData and the confirm handler take. The tab listeners set it before
     * they call setData.
     */
    private int type = 0;//0公历 1农历
    /**
     * Rebuilt by every setData call with the labels 1900年 to 2100年 in order, so an index equals
     * the year minus 1900.
     */
    private List<String> years = new ArrayList<>();
    /**
     * Solar month labels 1月 to 12月. The index is the month minus 1.
     */
    private List<String> months = new ArrayList<>();
    /**
     * Lunar month labels for one lunar year, one entry per month including any leap month, rebuilt
     * by setLunarDate.
     */
    private List<String> lunarMonths = new ArrayList<>();
    /**
     * Solar day labels 1日 to n日, owned by setDays, which the solar year and month listeners call.
     */
    private List<String> days = new ArrayList<>();
    private List<String> lunarDays = new ArrayList<>();

    public BottomDateDialog(Activity activity, OnViewClickListener onViewClickListener) {
        // The dialog theme comes from this style. The window's placement and dimming are set later
        // in show().
        super(activity, R.style.pop_product_detail_pop);
        this.activity = activity;
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_dialog_date);
        setCanceledOnTouchOutside(true);
        LinearLayout linearTab1 = findViewById(R.id.linearTab1);
        LinearLayout linearTab2 = findViewById(R.id.linearTab2);
        TextView tvTab1 = findViewById(R.id.tvTab1);
        TextView tvTab2 = findViewById(R.id.tvTab2);
        View viewTab1 = findViewById(R.id.viewTab1);
        View viewTab2 = findViewById(R.id.viewTab2);
        View tvQ = findViewById(R.id.tvQ);
        tvWheelPicker1 = findViewById(R.id.tvWheelPicker1);
        tvWheelPicker2 = findViewById(R.id.tvWheelPicker2);
        tvWheelPicker3 = findViewById(R.id.tvWheelPicker3);
        // Gives all three wheels the same text size, colours, five visible rows and item spacing.
        // Unselected rows use the grey colour and the centred row uses black.
        tvWheelPicker1.setItemTextSize(50);
        tvWheelPicker2.setItemTextSize(50);
        tvWheelPicker3.setItemTextSize(50);
        tvWheelPicker1.setItemTextColor(ContextCompat.getColor(activity, R.color.color_ffbfbfbf));
        tvWheelPicker2.setItemTextColor(ContextCompat.getColor(activity, R.color.color_ffbfbfbf));
        tvWheelPicker3.setItemTextColor(ContextCompat.getColor(activity, R.color.color_ffbfbfbf));
        tvWheelPicker1.setSelectedItemTextColor(ContextCompat.getColor(activity, R.color.color_000000));
        tvWheelPicker2.setSelectedItemTextColor(ContextCompat.getColor(activity, R.color.color_000000));
        tvWheelPicker3.setSelectedItemTextColor(ContextCompat.getColor(activity, R.color.color_000000));
        tvWheelPicker1.setVisibleItemCount(5);
        tvWheelPicker2.setVisibleItemCount(5);
        tvWheelPicker3.setVisibleItemCount(5);
        tvWheelPicker1.setItemSpace(40);
        tvWheelPicker2.setItemSpace(40);
        tvWheelPicker3.setItemSpace(40);

        // Solar tab: highlights it, hides the other tab's indicator, switches type and rebuilds
        // all three wheels. type must be set before setData, because setData reads it to choose
        // its branch.
        linearTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTab1.setTextColor(ContextCompat.getColor(activity, R.color.color_000000));
                tvTab2.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                viewTab1.setVisibility(View.VISIBLE);
                viewTab2.setVisibility(View.INVISIBLE);
                type = 0;
                setData();
            }
        });
        // Lunar tab, the mirror of the solar tab with type 1.
        linearTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTab2.setTextColor(ContextCompat.getColor(activity, R.color.color_000000));
                tvTab1.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                viewTab2.setVisibility(View.VISIBLE);
                viewTab1.setVisibility(View.INVISIBLE);
                type = 1;
                setData();
            }
        });
        // The first fill is in solar mode, since type starts at 0 and no tab has been clicked yet.
        setData();
        tvQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Everything, including dismiss(), is inside this check, so without a listener the
                // confirm view has no effect.
                if (onViewClickListener != null) {
                    // Reads the label under each wheel's centre. For the year, for example, 2024年
                    // becomes 2024 once the suffix is dropped.
                    int currentItemPosition1 = tvWheelPicker1.getCurrentItemPosition();
                    String yearText = tvWheelPicker1.getData().get(currentItemPosition1).toString().replace("年", "");
                    int year = Integer.parseInt(yearText);
                    if (type == 0) {
                        // Solar labels are plain numbers with a suffix, so 3月 and 15日 give month 3
                        // and day 15.
                        int currentItemPosition2 = tvWheelPicker2.getCurrentItemPosition();
                        String monthText = tvWheelPicker2.getData().get(currentItemPosition2).toString().replace("月", "");
                        int month = Integer.parseInt(monthText);
                        int currentItemPosition3 = tvWheelPicker3.getCurrentItemPosition();
                        String dayText = tvWheelPicker3.getData().get(currentItemPosition3).toString().replace("日", "");
                        int day = Integer.parseInt(dayText);
                        onViewClickListener.setData(type, year, month, day);
                    } else {
                        // Lunar month labels come from setLunarDate. Matching is by containment,
                        // so a label with extra text around one of these names gets the same
                        // number. A leap month is then made negative, as lunar numbers it (闰六月
                        // is -6). An unmatched label leaves month 0.
                        int currentItemPosition2 = tvWheelPicker2.getCurrentItemPosition();
                        String monthText = (String) tvWheelPicker2.getData().get(currentItemPosition2);
                        int month = 0;
                        if (monthText.contains("正月")) {
                            month = 1;
                        } else if (monthText.contains("二月")) {
                            month = 2;
                        } else if (monthText.contains("三月")) {
                            month = 3;
                        } else if (monthText.contains("四月")) {
                            month = 4;
                        } else if (monthText.contains("五月")) {
                            month = 5;
                        } else if (monthText.contains("六月")) {
                            month = 6;
                        } else if (monthText.contains("七月")) {
                            month = 7;
                        } else if (monthText.contains("八月")) {
                            month = 8;
                        } else if (monthText.contains("九月")) {
                            month = 9;
                        } else if (monthText.contains("十月")) {
                            month = 10;
                        } else if (monthText.contains("冬月")) {
                            month = 11;
                        } else if (monthText.contains("腊月")) {
                            month = 12;
                        }
                        if (monthText.startsWith("闰")) {
                            month = -month;
                        }
                        int currentItemPosition3 = tvWheelPicker3.getCurrentItemPosition();
                        String dayText = (String) tvWheelPicker3.getData().get(currentItemPosition3);
                        // These day names must stay identical to the ones setLunarDate builds. Any
                        // other label leaves day 0.
                        int day = 0;
                        if (dayText.equals("初一")) {
                            day = 1;
                        } else if (dayText.equals("初二")) {
                            day = 2;
                        } else if (dayText.equals("初三")) {
                            day = 3;
                        } else if (dayText.equals("初四")) {
                            day = 4;
                        } else if (dayText.equals("初五")) {
                            day = 5;
                        } else if (dayText.equals("初六")) {
                            day = 6;
                        } else if (dayText.equals("初七")) {
                            day = 7;
                        } else if (dayText.equals("初八")) {
                            day = 8;
                        } else if (dayText.equals("初九")) {
                            day = 9;
                        } else if (dayText.equals("初十")) {
                            day = 10;
                        } else if (dayText.equals("十一")) {
                            day = 11;
                        } else if (dayText.equals("十二")) {
                            day = 12;
                        } else if (dayText.equals("十三")) {
                            day = 13;
                        } else if (dayText.equals("十四")) {
                            day = 14;
                        } else if (dayText.equals("十五")) {
                            day = 15;
                        } else if (dayText.equals("十六")) {
                            day = 16;
                        } else if (dayText.equals("十七")) {
                            day = 17;
                        } else if (dayText.equals("十八")) {
                            day = 18;
                        } else if (dayText.equals("十九")) {
                            day = 19;
                        } else if (dayText.equals("二十")) {
                            day = 20;
                        } else if (dayText.equals("廿一")) {
                            day = 21;
                        } else if (dayText.equals("廿二")) {
                            day = 22;
                        } else if (dayText.equals("廿三")) {
                            day = 23;
                        } else if (dayText.equals("廿四")) {
                            day = 24;
                        } else if (dayText.equals("廿五")) {
                            day = 25;
                        } else if (dayText.equals("廿六")) {
                            day = 26;
                        } else if (dayText.equals("廿七")) {
                            day = 27;
                        } else if (dayText.equals("廿八")) {
                            day = 28;
                        } else if (dayText.equals("廿九")) {
                            day = 29;
                        } else if (dayText.equals("三十")) {
                            day = 30;
                        }
                        // Lunar results are sent with type 1. The year comes from the year wheel,
                        // read the same way as in solar mode.
                        onViewClickListener.setData(type, year, month, day);
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Rebuilds the wheels for the current type. It always resets the year wheel. Then it either
     * builds solar months and days with today preselected, or hands the lunar months and days to
     * setLunarDate. It also sets the year and month wheels' selection listeners again, so after a
     * tab switch they recompute the days by the rules of the new type.
     */
    private void setData() {
        years.clear();
        // Today's date from the device clock. Its year, month and day drive the preselection.
        Solar currentDate = Solar.fromDate(new Date());
        // Fixed range of 201 entries. If the current year falls outside it, yearPos stays 0 and
        // 1900 is selected.
        for (int i = 1900; i <= 2100; i++) {
            years.add(i + "年");
        }
        // Linear search for today's year label. In 2024, for example, the match is at index 124.
        int yearPos = 0;
        for (int i = 0; i < years.size(); i++) {
            if (years.get(i).equals(currentDate.getYear() + "年")) {
                yearPos = i;
            }
        }
        tvWheelPicker1.setData(years);
        int finalYearPos = yearPos;
        // The selection is posted to the wheel's message queue instead of being set directly, so
        // it runs after this method and the data change above have finished. The month and day
        // wheels are handled the same way.
        tvWheelPicker1.post(new Runnable() {
            @Override
            public void run() {
                tvWheelPicker1.setSelectedItemPosition(finalYearPos);
            }
        });
        if (type == 0) {
            months.clear();
            days.clear();
            for (int i = 1; i <= 12; i++) {
                months.add(i + "月");
            }
            // Index of today's month. March, for example, gives 2.
            int monthPos = 0;
            for (int i = 0; i < months.size(); i++) {
                if (months.get(i).equals(currentDate.getMonth() + "月")) {
                    monthPos = i;
                }
            }
            tvWheelPicker2.setData(months);
            // The first day list is sized from today's year and month, not from the wheels, whose
            // posted selections have not run yet. In February 2023, for example, this gives 28
            // labels.
            setDays(SolarUtil.getDaysOfMonth(currentDate.getYear(), currentDate.getMonth()));
            int dayPos = 0;
            for (int i = 0; i < days.size(); i++) {
                if (days.get(i).equals(currentDate.getDay() + "日")) {
                    dayPos = i;
                }
            }
            int finalMonthPos = monthPos;
            tvWheelPicker2.post(new Runnable() {
                @Override
                public void run() {
                    tvWheelPicker2.setSelectedItemPosition(finalMonthPos);
                }
            });
            int finalDayPos = dayPos;
            tvWheelPicker3.post(new Runnable() {
                @Override
                public void run() {
                    tvWheelPicker3.setSelectedItemPosition(finalDayPos);
                }
            });
            // Year change in solar mode recomputes the day count for the new year and the month
            // under the month wheel. For example, 2024年 with 2月 gives 29 days and 2023年 with 2月
            // gives 28. The contains check skips any label without the year suffix.
            tvWheelPicker1.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    days.clear();
                    if (data.toString().contains("年")) {
                        int year = Integer.parseInt(data.toString().replace("年", ""));
                        int currentItemPosition = tvWheelPicker2.getCurrentItemPosition();
                        String monthStr = tvWheelPicker2.getData().get(currentItemPosition).toString().replace("月", "");
                        int month = Integer.parseInt(monthStr);
                        int dayCount = SolarUtil.getDaysOfMonth(year, month);
                        setDays(dayCount);
                    }
                }
            });
            // Month change does the same recomputation, using the year under the year wheel. For
            // example, 4月 gives 30 days in any year.
            tvWheelPicker2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    if (data.toString().contains("月")) {
                        int month = Integer.parseInt(data.toString().toString().replace("月", ""));
                        int currentItemPosition = tvWheelPicker1.getCurrentItemPosition();
                        String yearStr = tvWheelPicker1.getData().get(currentItemPosition).toString().replace("年", "");
                        int year = Integer.parseInt(yearStr);
                        int dayCount = SolarUtil.getDaysOfMonth(year, month);
                        setDays(dayCount);
                    }
                }
            });
        } else if (type == 1) {
            lunarMonths.clear();
            lunarDays.clear();
            // The Gregorian year number is passed as the lunar year to build. No month or day is
            // preselected in lunar mode.
            setLunarDate(currentDate.getYear());
            // Year change in lunar mode rebuilds both the month and day wheels for that lunar
            // year, because the month list, including whether a leap month exists, depends on the
            // year.
            tvWheelPicker1.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    lunarDays.clear();
                    if (data.toString().contains("年")) {
                        int year = Integer.parseInt(data.toString().replace("年", ""));
                        setLunarDate(year);
                    }
                }
            });

            // Month change calls setLunarDate with the year under the year wheel. The month list
            // is rebuilt too, and the day count is read for the month wheel's current position.
            tvWheelPicker2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    if (data.toString().contains("月")) {
                        int currentItemPosition = tvWheelPicker1.getCurrentItemPosition();
                        String yearStr = tvWheelPicker1.getData().get(currentItemPosition).toString().replace("年", "");
                        int year = Integer.parseInt(yearStr);
                        setLunarDate(year);
                    }
                }
            });

        }
    }

    /**
     * Fills the day wheel with 1日 to dayCount日. Every caller passes SolarUtil.getDaysOfMonth, so
     * the count is 28 to 31. A count of zero or less would leave the wheel empty.
     */
    private void setDays(int dayCount) {
        days.clear();
        for (int i = 1; i <= dayCount; i++) {
            days.add(i + "日");
        }
        tvWheelPicker3.setData(days);
    }

    /**
     * Builds the lunar month labels for one lunar year and the day labels for the month at the
     * month wheel's current position. First it stores each month's day count in lunarDays. Then it
     * reads the count for the current position, and finally it refills lunarDays with day names
     * from 初一 up to that count.
     */
    private void setLunarDate(int year) {
        lunarMonths.clear();
        lunarDays.clear();
        // lunar's month names read as i18n keys until I18n is initialised; getMonths() would also
        // list the neighbouring years' months, getMonthsInYear() is this lunar year alone.
        com.nlf.calendar.I18n.init();
        LunarYear lunarYear = LunarYear.fromYear(year);
        List<LunarMonth> lunarMonthList = lunarYear.getMonthsInYear();
        for (int i = 0; i < lunarMonthList.size(); i++) {
            // Each month's text has 年, ( and 天 turned into commas and is split. The second piece
            // is kept as the month label, and the third must parse as that month's day count, so
            // this loop depends on the layout of LunarMonth.toString().
            String str = lunarMonthList.get(i).toString();
            String[] re = str.toString().replace("年", ",").replace("(", ",").replace("天", ",").split(",");
            lunarMonths.add(re[1]);
            lunarDays.add(re[2]);
        }
        // The month wheel gets the new list first, so the position read next refers to the rebuilt
        // list and not to the previous year's months.
        tvWheelPicker2.setData(lunarMonths);
        int currentItemPosition2 = tvWheelPicker2.getCurrentItemPosition();
        int day = 0;
        // Same as reading lunarDays at that position. If the position is past the end, day stays 0 and
        // the day wheel is left empty.
        for (int i = 0; i < lunarDays.size(); i++) {
            if (currentItemPosition2 == i) {
                day = Integer.parseInt(lunarDays.get(i));
            }
        }
        // lunarDays is reused. The per-month counts are read before this clear, then replaced by day
        // names.
        lunarDays.clear();
        // Turns the day count into names. A 29-day month stops at 廿九, a 30-day month ends with 三十,
        // and counts above 30 add no more names.
        for (int i = 1; i <= day; i++) {
            if (i == 1) {
                lunarDays.add("初一");
            } else if (i == 2) {
                lunarDays.add("初二");
            } else if (i == 3) {
                lunarDays.add("初三");
            } else if (i == 4) {
                lunarDays.add("初四");
            } else if (i == 5) {
                lunarDays.add("初五");
            } else if (i == 6) {
                lunarDays.add("初六");
            } else if (i == 7) {
                lunarDays.add("初七");
            } else if (i == 8) {
                lunarDays.add("初八");
            } else if (i == 9) {
                lunarDays.add("初九");
            } else if (i == 10) {
                lunarDays.add("初十");
            } else if (i == 11) {
                lunarDays.add("十一");
            } else if (i == 12) {
                lunarDays.add("十二");
            } else if (i == 13) {
                lunarDays.add("十三");
            } else if (i == 14) {
                lunarDays.add("十四");
            } else if (i == 15) {
                lunarDays.add("十五");
            } else if (i == 16) {
                lunarDays.add("十六");
            } else if (i == 17) {
                lunarDays.add("十七");
            } else if (i == 18) {
                lunarDays.add("十八");
            } else if (i == 19) {
                lunarDays.add("十九");
            } else if (i == 20) {
                lunarDays.add("二十");
            } else if (i == 21) {
                lunarDays.add("廿一");
            } else if (i == 22) {
                lunarDays.add("廿二");
            } else if (i == 23) {
                lunarDays.add("廿三");
            } else if (i == 24) {
                lunarDays.add("廿四");
            } else if (i == 25) {
                lunarDays.add("廿五");
            } else if (i == 26) {
                lunarDays.add("廿六");
            } else if (i == 27) {
                lunarDays.add("廿七");
            } else if (i == 28) {
                lunarDays.add("廿八");
            } else if (i == 29) {
                lunarDays.add("廿九");
            } else if (i == 30) {
                lunarDays.add("三十");
            }
        }
        tvWheelPicker3.setData(lunarDays);
    }

    @Override
    public void show() {
        super.show();
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        mWindow.setAttributes(lp);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
    }

    /**
     * type is 0 or 1. month and day are 1-based, and either can be 0 when a lunar label was not
     * matched. A lunar leap month is negative.
     */
    public interface OnViewClickListener {
        void setData(int type, int year, int month, int day);
    }
}
