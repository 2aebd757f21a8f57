/*
 * Presents a time picker anchored to the bottom of the screen. onCreate builds the three label
 * lists and fills the wheels. setData moves the hour and minute wheels to a given time, and
 * confirm reads the wheels, strips the units and reports to the listener. listHour and listMin are
 * shared between onCreate, which fills them, and setData, which searches them; show fixes the
 * window's size and position each time the dialog appears.
 */
package com.zy.device.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zy.device.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with hour and minute wheels; a third seconds wheel exists but is hidden. Confirm
 * passes the picked values to the listener without their unit suffix, e.g. "07时" and "30分" become
 * "07" and "30".
 */
public class BottomHourMinuteDialog extends Dialog {

    /**
     * Wheels for hours, minutes and seconds, in that order; onCreate fills each with its own list.
     */
    private WheelPicker tvWheelPicker1;
    private WheelPicker tvWheelPicker2;
    private WheelPicker tvWheelPicker3;
    private final OnViewClickListener onViewClickListener;
    private List<String> listHour;
    private List<String> listMin;
    private List<String> listSecond;
    /**
     * Used only to resolve colors; the dialog itself is built on it with the given style.
     */
    private Activity activity;

    public BottomHourMinuteDialog(Activity activity, OnViewClickListener onViewClickListener) {
        // The style resource is applied as the dialog's theme.
        super(activity, R.style.pop_product_detail_pop);
        this.activity = activity;
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bottom_dialog_time);
        // Tapping outside dismisses the dialog the same way the cancel label does, with no
        // listener call.
        this.setCanceledOnTouchOutside(true);
        // tvC only dismisses the dialog; tvQ reads the wheels and reports the values.
        final TextView tvC = findViewById(R.id.tvC);
        final TextView tvQ = findViewById(R.id.tvQ);
        tvWheelPicker1 = findViewById(R.id.tvWheelPicker1);
        tvWheelPicker2 = findViewById(R.id.tvWheelPicker2);
        tvWheelPicker3 = findViewById(R.id.tvWheelPicker3);
        // The seconds wheel is hidden, so its value only changes if code elsewhere moves it;
        // setData never does.
        tvWheelPicker3.setVisibility(View.GONE);
        // All three wheels get the same look: text size 50, grey unselected and black selected
        // text, five visible rows and item spacing 40.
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
        listHour = new ArrayList<>();
        listMin = new ArrayList<>();
        listSecond = new ArrayList<>();
        // Items are zero-padded to two digits plus a unit, 0..23 gives "00时".."23时". setData finds
        // items by substring, so this format must stay in step with it.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                listHour.add("0" + i + "时");
            } else {
                listHour.add(i + "时");
            }
        }
        // Minutes and seconds use the same padding over 0..59, e.g. 5 gives "05分".
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                listMin.add("0" + i + "分");
            } else {
                listMin.add(i + "分");
            }
        }
        // The seconds list is built even though its wheel is hidden, because confirm reads that
        // wheel too and needs items to index.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                listSecond.add("0" + i + "秒");
            } else {
                listSecond.add(i + "秒");
            }
        }
        tvWheelPicker1.setData(listHour);
        tvWheelPicker2.setData(listMin);
        tvWheelPicker3.setData(listSecond);
        tvC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because all three wheels are filled only with String lists.
                String hour = (String) tvWheelPicker1.getData().get(tvWheelPicker1.getCurrentItemPosition());
                String min = (String) tvWheelPicker2.getData().get(tvWheelPicker2.getCurrentItemPosition());
                // The hidden wheel still reports its current item, so second is always one of the
                // padded listSecond values.
                String second = (String) tvWheelPicker3.getData().get(tvWheelPicker3.getCurrentItemPosition());
                // Removes just the one trailing unit character, leaving the padded digits, e.g.
                // "09".
                if (hour.endsWith("时")) {
                    hour = hour.substring(0, hour.length() - 1);
                }
                if (min.endsWith("分")) {
                    min = min.substring(0, min.length() - 1);
                }
                if (second.endsWith("秒")) {
                    second = second.substring(0, second.length() - 1);
                }
                // Without a listener, confirm only closes the dialog.
                if (onViewClickListener != null) {
                    onViewClickListener.setData(hour, min, second);
                }
                // dismiss runs after the listener, so the dialog is still showing while the
                // listener runs.
                dismiss();
            }
        });
    }

    /**
     * Must be called after the dialog is first shown, because the lists are built in onCreate and
     * are null before that. Expects "HH:mm", e.g. "07:30" selects hour index 7 and minute index
     * 30. Any other form, such as "12:30:00" or a value with no colon, moves both wheels to index
     * 0. Null or empty input changes nothing.
     */
    public void setData(String mydate) {
        if (!TextUtils.isEmpty(mydate)) {
            int hoIndex = 0;
            int miIndex = 0;
            if (mydate.contains(":")) {
                String[] mm = mydate.split(":");
                if (mm.length == 2) {
                    String hour = mm[0];
                    String min = mm[1];
                    // Matching is by substring and the last match wins. "7" matches both "07时" and
                    // "17时", so it selects 17, which is why two-digit input is needed.
                    for (int i = 0; i < listHour.size(); i++) {
                        if (listHour.get(i).contains(hour)) {
                            hoIndex = i;
                        }
                    }
                    // The same rule holds for minutes: "3" matches 03, 13, 23, 30 to 39, 43 and
                    // 53, so it ends on index 53, while "30" matches only "30分".
                    for (int i = 0; i < listMin.size(); i++) {
                        if (listMin.get(i).contains(min)) {
                            miIndex = i;
                        }
                    }
                }
            }
            // The copies are needed because the anonymous Runnables may capture only effectively
            // final locals, and hoIndex was reassigned in the loop.
            int finalHoIndex = hoIndex;
            // The new positions are posted to each wheel instead of being set at once, so they run
            // on the UI thread after the current pass.
            tvWheelPicker1.post(new Runnable() {
                @Override
                public void run() {
                    tvWheelPicker1.setSelectedItemPosition(finalHoIndex);
                }
            });
            int finalMiIndex = miIndex;
            tvWheelPicker2.post(new Runnable() {
                @Override
                public void run() {
                    tvWheelPicker2.setSelectedItemPosition(finalMiIndex);
                }
            });
        }
    }

    @Override
    public void show() {
        // super.show runs first; on the first call it triggers onCreate, and only then are the
        // window attributes adjusted.
        super.show();
        Window window = this.getWindow();
        // Pins the dialog to the bottom at full width. Assigning flags replaces every other window
        // flag and keeps only the dim, at half strength.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lps.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lps.dimAmount = 0.5f;
        window.setAttributes(lps);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
    }

    /**
     * Receives the padded digits without units, e.g. "07" and "30". second is whatever the hidden
     * wheel currently holds.
     */
    public interface OnViewClickListener {
        void setData(String hour, String min, String second);
    }
}
