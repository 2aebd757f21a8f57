/*
 * Binds the web page layout that WebActivity shows: a LinearLayout root with a back icon, a title
 * and a WebView. inflate creates the tree with no parent, and the constructor casts the root and
 * finds the children once.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zy.device.R;

/** View binding of activity_web. */
public final class ActivityWebBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivL;
    public final TextView tvTitle;
    public final WebView webView;

    private ActivityWebBinding(View root) {
        rootView = (LinearLayout) root;
        ivL = root.findViewById(R.id.ivL);
        tvTitle = root.findViewById(R.id.tvTitle);
        webView = root.findViewById(R.id.webView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are left to whoever adds getRoot() to a
     * window.
     */
    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        return new ActivityWebBinding(inflater.inflate(R.layout.activity_web, null, false));
    }
}
