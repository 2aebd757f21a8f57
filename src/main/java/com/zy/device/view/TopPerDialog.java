/*
 * Shows a full-width panel at the top of the screen with a given title and text, and reports which
 * way the user closed it. onCreate wires the cancel path and the sure path to the listener, and
 * show places the window.
 */
package com.zy.device.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zy.device.R;

/**
 * Permission explanation shown at the top of the page before the system prompt. Cancel (or back)
 * calls setOnCancel, sure calls setOnSure; either closes the dialog.
 */
public class TopPerDialog extends Dialog {

    private final String title, content;
    /**
     * Called on every close: setOnCancel for back or tvC, setOnSure for tvQ.
     */
    private final OnViewClickListener listener;

    public TopPerDialog(Activity activity, String title, String content, OnViewClickListener listener) {
        super(activity, R.style.pop_product_detail_pop);
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_dialog_per);
        // An outside touch is ignored, but back still cancels and so reaches setOnCancel.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        // The cancel listener covers both back and tvC, because tvC calls cancel(), so setOnCancel
        // runs exactly once on either path.
        setOnCancelListener(d -> listener.setOnCancel());
        findViewById(R.id.tvC).setOnClickListener(v -> cancel());
        findViewById(R.id.tvQ).setOnClickListener(v -> {
            // dismiss(), unlike cancel(), does not fire the cancel listener, so pressing sure
            // never also reports a cancel; the dialog is already closing when setOnSure runs.
            dismiss();
            listener.setOnSure();
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // Pins the window to the top edge, stretched to full width and as tall as its content.
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lps);
    }

    public interface OnViewClickListener {
        void setOnCancel();

        void setOnSure();
    }
}
