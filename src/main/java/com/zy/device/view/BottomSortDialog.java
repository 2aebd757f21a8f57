/*
 * Offers a choice between two fixed labels in a wheel picker inside a bottom-docked dialog,
 * reporting the confirmed one through OnViewClickListener. Construction only stores the activity
 * and listener; onCreate, run by Dialog on the first show(), builds the list and wires the
 * buttons. setData depends on those fields, so it must come after show(). The confirm button
 * passes the current label on and dismisses, while cancel and an outside touch simply dismiss.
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

public class BottomSortDialog extends Dialog {

    /**
     * The confirm handler checks this for null before calling it.
     */
    private final OnViewClickListener onViewClickListener;
    private WheelPicker tvWheelPicker1;
    /**
     * Assigned only in onCreate; setData uses it to turn a label into a wheel index.
     */
    private List<String> types;
    private  Activity activity;

    public BottomSortDialog(Activity context, OnViewClickListener onViewClickListener) {
        super(context, R.style.pop_product_detail_pop);
        this.activity = context;
        this.onViewClickListener = onViewClickListener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_dialog_time_type);
        setCanceledOnTouchOutside(true);

        TextView tvC = findViewById(R.id.tvC);
        TextView tvQ = findViewById(R.id.tvQ);

        tvWheelPicker1 = findViewById(R.id.tvWheelPicker1);
        tvWheelPicker1.setItemTextSize(50);
        // Unselected rows use the grey color and the centered row uses black.
        tvWheelPicker1.setItemTextColor(ContextCompat.getColor(activity,R.color.color_ffbfbfbf));
        tvWheelPicker1.setSelectedItemTextColor(ContextCompat.getColor(activity,R.color.color_000000));
        tvWheelPicker1.setVisibleItemCount(5);
        tvWheelPicker1.setItemSpace(40);
        types = new ArrayList<>();
        types.add("按创建时间");
        types.add("按事件时间");
        tvWheelPicker1.setData(types);

        tvC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the item under the wheel's current position; getData yields Objects, so it
                // is cast back to String.
                String type = (String) tvWheelPicker1.getData().get(tvWheelPicker1.getCurrentItemPosition());
                if(onViewClickListener !=null){
                    onViewClickListener.setData(type);
                }
                dismiss();
            }
        });
    }

    /**
     * Scans for an exact match and keeps the last one, defaulting to 0: the first label or unknown
     * text selects 0 and the second selects 1. Null or empty does nothing.
     */
    public void setData(String dataValue){
        if(!TextUtils.isEmpty(dataValue)){
            int hoIndex = 0;
            for (int i = 0; i < types.size(); i++) {
                if(dataValue.equals(types.get(i))){
                    hoIndex = i;
                }
            }
            int finalHoIndex = hoIndex;
            // Run later on the wheel's queue rather than inline, so the selection is applied after
            // pending view work.
            tvWheelPicker1.post(new Runnable() {
                @Override
                public void run() {
                    tvWheelPicker1.setSelectedItemPosition(finalHoIndex);
                }
            });
        }
    }


    @Override
    public void show() {
        // Must precede the window setup because it triggers onCreate on the first call; the window
        // then fills the width at the bottom.
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Replaces all other flags with dim-behind only; 0.5 is the dim strength.
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.dimAmount = 0.5f;
        window.setAttributes(attributes);
        WindowManager.LayoutParams attributes1 = getWindow().getAttributes();
        getWindow().setAttributes(attributes1);
    }

    /**
     * Invoked with the confirmed label before dismissal.
     */
    public interface OnViewClickListener {
        void setData(String type);
    }

}
