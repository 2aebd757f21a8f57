/*
 * Centered confirm dialog with an optional title and message. Its text is applied in onCreate, and
 * the window is sized and dimmed in show(). The confirm button calls the listener's no-argument
 * setData and then dismisses. The cancel button or an outside tap only dismisses, so the listener
 * runs solely on confirm.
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

import com.zy.device.R;

public class CenterDeleteDialog extends Dialog {

    private final OnViewClickListener onViewClickListener;
    /**
     * Null or empty values keep the text defined in the center_dialog_delete layout, because
     * onCreate only overwrites non-empty ones.
     */
    private String title, content;
    private Activity activity;

    public CenterDeleteDialog(Activity activity, String title, String content, OnViewClickListener onViewClickListener) {
        super(activity, R.style.pop_product_detail_pop);
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.center_dialog_delete);
        this.setCanceledOnTouchOutside(true);
        final TextView tvTitle = findViewById(R.id.tvTitle);
        final TextView tvContent = findViewById(R.id.tvContent);
        final TextView tvC = findViewById(R.id.tvC);
        final TextView tvQ = findViewById(R.id.tvQ);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        // Cancel closes without telling the listener.
        tvC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), so it fires while the dialog is still
                // showing. A null listener just closes the dialog.
                if (onViewClickListener != null) {
                    onViewClickListener.setData();
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // super.show() first runs onCreate on the first call, so the window and content exist
        // before the centered full-width sizing is applied.
        super.show();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Replaces any existing window flags with dim-behind only.
        lps.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lps.dimAmount = 0.5f;
        window.setAttributes(lps);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
    }

    public interface OnViewClickListener {
        void setData();
    }
}
