/*
 * Chinese zodiac helpers built on the Solar and Lunar types of the calendar library. getZodiacList
 * pairs the twelve animals, numbered 1 to 12 in their traditional order, with mipmap images named
 * "sx1" to "sx12". getYearZodiac and findYearsOfZodiac both take a year's animal from its 1 June
 * date. By 1 June the lunar new year, which falls in January or February, has always passed.
 */
package app.util;

import android.app.Activity;

import com.nlf.calendar.Solar;

import com.zy.device.bean.SxBean;

import java.util.ArrayList;
import java.util.List;

public class ZodiacUtil {

    public static List<SxBean> getZodiacList(Activity context) {
        List<SxBean> sxBeanList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            String zname = "";
            if (i == 1) {
                zname = "鼠";
            } else if (i == 2) {
                zname = "牛";
            } else if (i == 3) {
                zname = "虎";
            } else if (i == 4) {
                zname = "兔";
            } else if (i == 5) {
                zname = "龙";
            } else if (i == 6) {
                zname = "蛇";
            } else if (i == 7) {
                zname = "马";
            } else if (i == 8) {
                zname = "羊";
            } else if (i == 9) {
                zname = "猴";
            } else if (i == 10) {
                zname = "鸡";
            } else if (i == 11) {
                zname = "狗";
            } else if (i == 12) {
                zname = "猪";
            }
            // getIdentifier returns 0 when no mipmap has that name, and such animals are left out.
            // The list can therefore be shorter than 12, and a list index need not match the
            // animal number.
            int id = context.getResources().getIdentifier("sx" + i, "mipmap", context.getPackageName());
            if (id != 0) {
                sxBeanList.add(new SxBean(id, i, zname));
            }
        }
        return sxBeanList;
    }

    public static String getYearZodiac(int year) {
        try {
            // Any exception from the library gives "" instead of a name.
            return Solar.fromYmd(year, 6, 1).getLunar().getYearShengXiao();
        } catch (Exception e) {
            return "";
        }
    }

    public static List<Integer> findYearsOfZodiac(String zodiac, int startYear, int endYear) {
        List<Integer> matchingYears = new ArrayList<>();

        // Both bounds are inclusive, and a start after the end gives an empty list. Example: "鼠"
        // over 2000–2030 gives 2008 and 2020. A null zodiac throws NullPointerException inside the
        // try, so every year is logged and the list comes back empty.
        for (int year = startYear; year <= endYear; year++) {
            try {
                Object yearZodiac = Solar.fromYmd(year, 6, 1).getLunar().getYearShengXiao();
                if (zodiac.equals(yearZodiac)) {
                    matchingYears.add(year);
                }
            } catch (Exception e) {
                System.err.println("日期转换异常：" + e.getMessage());
            }
        }

        return matchingYears;
    }
}
