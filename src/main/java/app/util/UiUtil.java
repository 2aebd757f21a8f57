/*
 * Small view helpers: a click throttle, a colour list that gives one colour to every state, and a
 * reader for a LinearLayoutManager's scroll position. The throttle keeps the last click time in a
 * static field, so all callers in the process share one window.
 */
package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

public class UiUtil {

    public static final int MIN_CLICK_INTERVAL = 1000; // 最小点击间隔（毫秒）
    public static long lastClickTime; // 上一次点击的时间戳

    // 判断是否可以响应点击事件（防止快速点击）
    public static boolean isIntervalElapsed() {
        long currentTime = System.currentTimeMillis(); // 获取当前时间戳
        boolean isIntervalElapsed = currentTime - lastClickTime >= MIN_CLICK_INTERVAL; // 判断距上次点击是否已超过间隔
        // The time is recorded even when a click is rejected, so rapid clicks keep extending the
        // block. Calls 600 ms and 1200 ms after an accepted one both return false. The first call
        // ever returns true, because lastClickTime starts at 0.
        lastClickTime = currentTime; // 更新上一次点击时间戳

        return isIntervalElapsed; // 返回判断结果
    }


    public static ColorStateList buildTextColorList(Context context, int colorRes) {
        // States are matched in order and the first match wins. Every view is either enabled or
        // not, so the first two entries always decide, and all four map to the same colour anyway.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // 可用状态
                new int[]{-android.R.attr.state_enabled}, // 不可用状态
                new int[]{-android.R.attr.state_checked}, // 未选中状态
                new int[]{android.R.attr.state_pressed} // 按下状态
        };

        int color = ContextCompat.getColor(context, colorRes);
        int[] colors = new int[]{
                color, // 可用状态颜色
                color, // 不可用状态颜色
                color, // 未选中状态颜色
                color // 按下状态颜色
        };

        return new ColorStateList(states, colors);
    }


    public static int[] getFirstVisiblePosition(LinearLayoutManager layoutManager) {
        // Returns {adapter position, top offset in pixels} of the first attached child. The offset
        // is negative when that item is partly scrolled past the top. At least one child must be
        // laid out: with none, getChildAt returns null and getTop throws.
        int[] result = new int[2];

        // 获取第一个可见item的视图
        View firstVisibleView = layoutManager.getChildAt(0);

        // 视图相对于RecyclerView的top偏移量
        int topOffset = firstVisibleView.getTop();

        // item position
        int position = layoutManager.getPosition(firstVisibleView);

        result[0] = position;
        result[1] = topOffset;

        return result;
    }
}
