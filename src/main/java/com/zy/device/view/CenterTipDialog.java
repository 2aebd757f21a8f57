/*
 * Centered tip dialog whose content comes entirely from the center_dialog_tip layout. Its single
 * button, tvPost, or a tap outside only dismisses it, and no value is passed back from that
 * button. The window setup in show() matches the other centered dialogs: full width, content
 * height, half dim behind.
 */
package com.zy.device.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zy.device.R;

public class CenterTipDialog extends Dialog {

    private final OnViewClickListener onViewClickListener;
    private Activity activity;

    public CenterTipDialog(Activity activity, OnViewClickListener onViewClickListener) {
        super(activity, R.style.pop_product_detail_pop);
        this.activity = activity;
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is set on the layout at runtime, so the tip text is whatever the layout defines.
        this.setContentView(R.layout.center_dialog_tip);
        this.setCanceledOnTouchOutside(true);
        final TextView tvPost = findViewById(R.id.tvPost);
        tvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // super.show() creates the dialog first, so the window exists before its attributes are
        // changed.
        super.show();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // This assignment drops any flags the window had and leaves only dim-behind.
        lps.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lps.dimAmount = 0.5f;
        window.setAttributes(lps);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
    }

    /**
     * The callback type the constructor takes, carrying two strings.
     */
    public interface OnViewClickListener {
        void setData(String price, String type);
    }
}
