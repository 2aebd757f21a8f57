/*
 * Centered password dialog that checks the code typed into a VerificationCodeView against the
 * password passed to the constructor. On an exact match it calls the listener and closes. On a
 * mismatch it shows a short toast and stays open for another try. Each show() clears the input so
 * an earlier entry does not carry over.
 */
package com.zy.device.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zy.device.R;

import app.widget.ToastUtils;

public class CenterPwdDialog extends Dialog {

    private final OnViewClickListener onViewClickListener;
    /**
     * Compared with equals inside the completion listener, so it must be non-null; the match is
     * exact and case-sensitive.
     */
    private final String pwd;
    private Activity activity;
    private VerificationCodeView codeView;

    public CenterPwdDialog(Activity activity, String pwd, OnViewClickListener onViewClickListener) {
        super(activity, R.style.pop_product_detail_pop);
        this.activity = activity;
        this.pwd = pwd;
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.center_dialog_pwd);
        this.setCanceledOnTouchOutside(true);
        codeView = findViewById(R.id.verificationCodeView);
        // This runs only when the view reports a complete code, not on each keystroke.
        codeView.setOnCodeCompleteListener(code -> {
            if(pwd.equals(code)){
                if (onViewClickListener != null) {
                    onViewClickListener.setData();
                }
                dismiss();
            } else {
                // No callback and no dismiss here, so the user can retry in the same dialog.
                ToastUtils.showShortToastText(activity, "密码错误");
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lps.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lps.dimAmount = 0.5f;
        window.setAttributes(lps);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
        // When the dialog is reshown, the view may still hold the last entry; clearing it here
        // gives an empty field on each show.
        if (codeView != null) {
            codeView.clear();
        }
    }

    public interface OnViewClickListener {
        void setData();
    }
}
