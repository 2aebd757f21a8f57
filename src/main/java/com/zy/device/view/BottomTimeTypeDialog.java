/*
 * Bottom-anchored picker dialog that lets the user pick one label from a wheel and passes it back
 * through OnViewClickListener. onCreate builds the label list from the constructor's type and
 * loads it into the wheel. setData preselects a label, but it only works once onCreate has filled
 * types, which Dialog runs on the first show(). Confirming sends the wheel's current label to the
 * listener, while cancel or an outside tap closes the dialog with no callback.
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

public class BottomTimeTypeDialog extends Dialog {

    private WheelPicker tvWheelPicker1;
    private final OnViewClickListener onViewClickListener;
    private List<String> types;
    private Activity activity;
    /**
     * Read only in onCreate: 0 gives the six time-unit labels, and any other value (1, -1, …)
     * gives the three-label list.
     */
    private final int type;

    public BottomTimeTypeDialog(Activity activity, int type, OnViewClickListener onViewClickListener) {
        super(activity, R.style.pop_product_detail_pop);
        this.activity = activity;
        this.type = type;
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bottom_dialog_time_type);
        this.setCanceledOnTouchOutside(true);
        final TextView tvC = findViewById(R.id.tvC);
        final TextView tvQ = findViewById(R.id.tvQ);
        tvWheelPicker1 = findViewById(R.id.tvWheelPicker1);
        tvWheelPicker1.setItemTextSize(50);
        tvWheelPicker1.setItemTextColor(ContextCompat.getColor(activity, R.color.color_ffbfbfbf));
        tvWheelPicker1.setSelectedItemTextColor(ContextCompat.getColor(activity, R.color.color_000000));
        tvWheelPicker1.setVisibleItemCount(5);
        tvWheelPicker1.setItemSpace(40);
        // Rebuilt on each onCreate and also searched by setData, so strings passed to setData must
        // match these labels exactly.
        types = new ArrayList<>();
        if (type == 0) {
            types.add("年");
            types.add("月");
            types.add("日");
            types.add("时");
            types.add("分");
            types.add("秒");
        } else {
            types.add("年");
            types.add("月");
            types.add("天");
        }
        tvWheelPicker1.setData(types);
        tvC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel's data is the types list, so the current position indexes a String;
                // e.g. type 0 with the wheel on position 2 delivers the third label.
                String state = (String) tvWheelPicker1.getData().get(tvWheelPicker1.getCurrentItemPosition());
                if (onViewClickListener != null) {
                    onViewClickListener.setData(state);
                }
                dismiss();
            }
        });
    }

    /**
     * Call only after the dialog is created, because types stays null until onCreate. A label not
     * in the list leaves the index at 0, so the first label is selected, and a null or empty
     * string changes nothing. Posting defers the selection until the wheel's queued work runs.
     */
    public void setData(String states) {
        if (!TextUtils.isEmpty(states)) {
            int hoIndex = 0;
            for (int i = 0; i < types.size(); i++) {
                if (states.equals(types.get(i))) {
                    hoIndex = i;
                }
            }
            int finalHoIndex = hoIndex;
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
        super.show();
        Window window = this.getWindow();
        // super.show() comes first because it creates the dialog and its window, and the layout
        // params below then pin it full width to the bottom.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Assigning replaces the window's existing flags with dim-behind alone, and 0.5 darkens
        // the screen behind to half.
        lps.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lps.dimAmount = 0.5f;
        window.setAttributes(lps);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
    }

    public interface OnViewClickListener {
        void setData(String state);
    }
}
