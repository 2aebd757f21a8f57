/*
 * Shows a bottom sheet with one wheel offering the units 年, 月 and 天, and returns the chosen label
 * to a listener. onCreate fills the wheel and wires the cancel and confirm views. setData can
 * preselect a unit once the dialog has been created.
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

public class BottomDayShelfLifeDialog extends Dialog {

    /**
     * May be null. Confirming then just closes the dialog.
     */
    private final OnViewClickListener onViewClickListener;
    private Activity activity;
    private WheelPicker tvWheelPicker1;
    /**
     * Created in onCreate, so setData needs onCreate to have run first, for example after show().
     */
    private List<String> types;

    public BottomDayShelfLifeDialog(Activity activity, OnViewClickListener onViewClickListener) {
        super(activity, R.style.pop_product_detail_pop);
        this.activity = activity;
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
        tvWheelPicker1.setItemTextColor(ContextCompat.getColor(activity, R.color.color_ffbfbfbf));
        tvWheelPicker1.setSelectedItemTextColor(ContextCompat.getColor(activity, R.color.color_000000));
        tvWheelPicker1.setVisibleItemCount(5);
        tvWheelPicker1.setItemSpace(40);
        types = new ArrayList<>();
        types.add("年");
        types.add("月");
        types.add("天");
        tvWheelPicker1.setData(types);
        // Cancel closes the dialog without calling the listener.
        tvC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the label itself (年, 月 or 天), not its index, then dismisses whether or not
                // a listener is set.
                int currentItemPosition = tvWheelPicker1.getCurrentItemPosition();
                String type = (String) tvWheelPicker1.getData().get(currentItemPosition);
                if (onViewClickListener != null) {
                    onViewClickListener.setData(type);
                }
                dismiss();
            }
        });
    }

    /**
     * Preselects the wheel row whose label equals type. A null or empty type does nothing, and a
     * label not in the list selects the first row, 年. The selection is posted, so it runs after
     * the current main-thread work.
     */
    public void setData(String type) {
        if (!TextUtils.isEmpty(type)) {
            int currPos = 0;
            for (int i = 0; i < types.size(); i++) {
                if (type.equals(types.get(i))) {
                    currPos = i;
                }
            }
            int finalCurrPos = currPos;
            tvWheelPicker1.post(new Runnable() {
                @Override
                public void run() {
                    tvWheelPicker1.setSelectedItemPosition(finalCurrPos);
                }
            });
        }
    }

    @Override
    public void show() {
        // Same bottom, full-width, half-dimmed placement as the date dialog. All window flags are
        // replaced by FLAG_DIM_BEHIND.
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

    public interface OnViewClickListener {
        void setData(String data);
    }
}
