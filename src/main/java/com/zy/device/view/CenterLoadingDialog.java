/*
 * Shows a modal loading dialog that only code can close: onCreate sets the layout and blocks
 * cancelling, and show centres the window over a dimmed page.
 */
package com.zy.device.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zy.device.R;

/**
 * Centred loading spinner with "加载中"; neither back nor a touch outside closes it, only dismiss().
 */
public class CenterLoadingDialog extends Dialog {

    public CenterLoadingDialog(Activity activity) {
        super(activity, R.style.pop_product_detail_pop);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.center_dialog_loading);
        // Together with the next line, this blocks both back and outside touches, so dismiss() is
        // the only way to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lps = window.getAttributes();
        // The flags are assigned rather than ORed, so FLAG_DIM_BEHIND becomes the only flag; a
        // dimAmount of 0.3 darkens the page behind the dialog by 30%.
        lps.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lps.dimAmount = 0.3f;
        window.setAttributes(lps);
    }
}
