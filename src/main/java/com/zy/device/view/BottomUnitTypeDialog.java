/*
 * Bottom-anchored picker dialog for choosing one of five duration-unit labels, which it hands back
 * through OnViewClickListener. It reuses the time-type dialog's layout and view ids, and it fills
 * the wheel in onCreate with a fixed list that takes no constructor switch. setData preselects a
 * label after creation, and confirming passes the wheel's current label to the listener before
 * closing. Cancel or an outside tap closes the dialog without a callback.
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

public class BottomUnitTypeDialog extends Dialog {

    private WheelPicker tvWheelPicker1;
    private final OnViewClickListener onViewClickListener;
    /**
     * Stays null until onCreate, so setData must wait until the dialog has been shown or created.
     */
    private List<String> types;
    private Activity activity;

    public BottomUnitTypeDialog(Activity activity, OnViewClickListener onViewClickListener) {
        super(activity, R.style.pop_product_detail_pop);
        this.activity = activity;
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
        // The order here fixes the wheel positions: position 0 is the first label and position 4
        // the last.
        types = new ArrayList<>();
        types.add("天");
        types.add("小时");
        types.add("分钟");
        types.add("秒");
        types.add("毫秒");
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
                // The current position indexes the same list given to setData above, so the cast
                // to String holds; e.g. position 1 yields the second label.
                String state = (String) tvWheelPicker1.getData().get(tvWheelPicker1.getCurrentItemPosition());
                if (onViewClickListener != null) {
                    onViewClickListener.setData(state);
                }
                dismiss();
            }
        });
    }

    /**
     * The loop keeps the last matching index, and when nothing matches the index stays 0, so an
     * unknown label selects the first entry. Null or empty input leaves the wheel untouched. The
     * selection is posted so it runs after the wheel's pending layout work.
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
        // Creation happens inside super.show(), so the window exists before its attributes are
        // changed.
        super.show();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // This overwrites all previous window flags with only dim-behind, at half strength.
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
