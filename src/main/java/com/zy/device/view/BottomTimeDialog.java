/*
 * Lets the user pick an hour, minute and second on three wheel pickers in a bottom-docked dialog
 * and reports them as two-digit strings through OnViewClickListener. onCreate, run by Dialog on
 * the first show(), fills the wheels with zero-padded labels that carry a suffix character. The
 * confirm handler strips that suffix before calling back. setData goes the other way: it parses an
 * "h:m:s" string, finds the matching label on each wheel and posts the selections. setData reads
 * the lists and wheels built in onCreate, so it must follow show().
 */
package com.zy.device.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zy.device.R;

import java.util.ArrayList;
import java.util.List;

public class BottomTimeDialog extends Dialog {

    /**
     * When null, confirming only dismisses without reporting the time.
     */
    private final OnViewClickListener onViewClickListener;
    private WheelPicker tvWheelPicker1;
    private WheelPicker tvWheelPicker2;
    private WheelPicker tvWheelPicker3;
    private  Activity activity;

    public BottomTimeDialog(Activity context, OnViewClickListener onViewClickListener) {
        super(context, R.style.pop_product_detail_pop);
        this.activity = context;
        this.onViewClickListener = onViewClickListener;
    }


    /**
     * Wheel labels in index order: hours 00 to 23, minutes and seconds 00 to 59, each followed by
     * a suffix character.
     */
    private List<String> listHour;
    private List<String> listMin;
    private List<String> listSecond;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout has three wheels, unlike the single-wheel dialogs.
        setContentView(R.layout.bottom_dialog_time);
        setCanceledOnTouchOutside(true);

        TextView tvC = findViewById(R.id.tvC);
        TextView tvQ = findViewById(R.id.tvQ);

        tvWheelPicker1 = findViewById(R.id.tvWheelPicker1);
        tvWheelPicker2 = findViewById(R.id.tvWheelPicker2);
        tvWheelPicker3 = findViewById(R.id.tvWheelPicker3);

        tvWheelPicker1.setItemTextSize(50);
        tvWheelPicker2.setItemTextSize(50);
        tvWheelPicker3.setItemTextSize(50);

        tvWheelPicker1.setItemTextColor(ContextCompat.getColor(activity,R.color.color_ffbfbfbf));
        tvWheelPicker2.setItemTextColor(ContextCompat.getColor(activity,R.color.color_ffbfbfbf));
        tvWheelPicker3.setItemTextColor(ContextCompat.getColor(activity,R.color.color_ffbfbfbf));

        tvWheelPicker1.setSelectedItemTextColor(ContextCompat.getColor(activity,R.color.color_000000));
        tvWheelPicker2.setSelectedItemTextColor(ContextCompat.getColor(activity,R.color.color_000000));
        tvWheelPicker3.setSelectedItemTextColor(ContextCompat.getColor(activity,R.color.color_000000));

        tvWheelPicker1.setVisibleItemCount(5);
        tvWheelPicker2.setVisibleItemCount(5);
        tvWheelPicker3.setVisibleItemCount(5);

        tvWheelPicker1.setItemSpace(40);
        tvWheelPicker2.setItemSpace(40);
        tvWheelPicker3.setItemSpace(40);

        listHour = new ArrayList<>();
        listMin = new ArrayList<>();
        listSecond = new ArrayList<>();
        // Index equals the hour, so position i is hour i; values below 10 get a leading zero, e.g.
        // 7 becomes "07" plus the suffix.
        for (int i = 0; i < 24; i++) {
            if(i < 10){
                listHour.add("0"+ i +"时");
            }else{
                listHour.add( i +"时");
            }
        }
        for (int i = 0; i < 60; i++) {
            if(i < 10){
                listMin.add("0"+ i +"分");
            }else{
                listMin.add(i +"分");
            }
        }
        for (int i = 0; i < 60; i++) {
            if(i < 10){
                listSecond.add("0"+ i +"秒");
            }else{
                listSecond.add( i +"秒");
            }
        }
        tvWheelPicker1.setData(listHour);
        tvWheelPicker2.setData(listMin);
        tvWheelPicker3.setData(listSecond);

        tvC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each cast is to String because getData yields untyped items, and these lists
                // hold only strings.
                String hour = (String) tvWheelPicker1.getData().get(tvWheelPicker1.getCurrentItemPosition());
                String min = (String) tvWheelPicker2.getData().get(tvWheelPicker2.getCurrentItemPosition());
                String second = (String) tvWheelPicker3.getData().get(tvWheelPicker3.getCurrentItemPosition());
                // Drops the one-character suffix, so "07时" becomes "07". The callback therefore
                // always receives zero-padded two-digit values.
                if(hour.endsWith("时")){
                    hour = hour.substring(0, hour.length()-1);
                }
                if(min.endsWith("分")){
                    min = min.substring(0, min.length()-1);
                }
                if(second.endsWith("秒")){
                    second = second.substring(0, second.length()-1);
                }
                // The three parts are reported together only when a listener exists; the dialog
                // dismisses either way.
                if(onViewClickListener !=null){
                    onViewClickListener.setData(hour,min,second);
                }
                dismiss();
            }
        });
    }

    /**
     * Preselects the wheels from a string such as "08:30:05". Null or empty input does nothing;
     * otherwise all three wheels are always repositioned.
     */
    public void setData(String dataValue){
        if(!TextUtils.isEmpty(dataValue)){
            int hoIndex = 0;
            int miIndex = 0;
            int secIndex = 0;
            // Input without a colon, or that does not split into exactly three parts, leaves every
            // index at 0, so the wheels reset to 00.
            if(dataValue.contains(":")){
                String[] split = dataValue.split(":");
                if(split.length == 3){
                    String hour = split[0];
                    String min = split[1];
                    String second = split[2];

                    // Matching uses contains and keeps the last hit, so a two-digit part like "08"
                    // hits only "08时" and gives index 8. Parts that match no label leave that
                    // wheel at 0.
                    for (int i = 0; i < listHour.size(); i++) {
                        if(listHour.get(i).contains(hour)){
                            hoIndex = i;
                        }
                    }
                    for (int i = 0; i < listMin.size(); i++) {
                        if(listMin.get(i).contains(min)){
                            miIndex = i;
                        }
                    }
                    for (int i = 0; i < listSecond.size(); i++) {
                        if(listSecond.get(i).contains(second)){
                            secIndex = i;
                        }
                    }
                }
            }

            // Each index is copied to an effectively final local so the posted Runnable can
            // capture it.
            int finalHoIndex = hoIndex;
            // Posted to each wheel's queue so the positions apply after pending layout rather than
            // immediately.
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
            int finalSecIndex = secIndex;
            tvWheelPicker3.post(new Runnable() {
                @Override
                public void run() {
                    tvWheelPicker3.setSelectedItemPosition(finalSecIndex);
                }
            });
        }
    }


    @Override
    public void show() {
        // The first call runs onCreate; after it, the window is docked to the bottom at full width
        // and content height.
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Assigning flags keeps only dim-behind and drops any others; the background is dimmed at
        // 0.5.
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.dimAmount = 0.5f;
        window.setAttributes(attributes);
        WindowManager.LayoutParams attributes1 = getWindow().getAttributes();
        getWindow().setAttributes(attributes1);
    }

    /**
     * Receives hour, minute and second as suffix-free strings such as "08", "30", "05".
     */
    public interface OnViewClickListener {
        void setData(String hour,String min,String second);
    }

}
