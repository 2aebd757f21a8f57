/*
 * Binds the splash layout: a RelativeLayout root with a progress bar, a device info label and a
 * FrameLayout for ads. inflate builds the tree with no parent, and the constructor casts the root
 * and looks up each view once.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zy.device.R;

/** View binding of activity_splash. */
public final class ActivitySplashBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ProgressBar progressLine;
    public final TextView tvDevInfo;
    public final FrameLayout adContainer;

    /**
     * The three fields are final and set only here, so callers read them without further lookups.
     */
    private ActivitySplashBinding(View root) {
        rootView = (RelativeLayout) root;
        progressLine = root.findViewById(R.id.progressLine);
        tvDevInfo = root.findViewById(R.id.tvDevInfo);
        adContainer = root.findViewById(R.id.adContainer);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return new ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null, false));
    }
}
