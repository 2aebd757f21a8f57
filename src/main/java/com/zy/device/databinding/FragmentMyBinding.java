/*
 * Binds the fragment_my layout: a LinearLayout root with an ad container, four LinearLayout rows
 * and a TextView named as a button. The constructor casts the root and looks up each child once,
 * and inflate passes attachToParent straight to the inflater.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zy.device.R;

/** View binding of fragment_my. */
public final class FragmentMyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout adContainer;
    public final LinearLayout ll3;
    public final LinearLayout ll4;
    public final LinearLayout ll5;
    public final LinearLayout ll6;
    public final TextView btnIcp;

    private FragmentMyBinding(View root) {
        rootView = (LinearLayout) root;
        adContainer = root.findViewById(R.id.adContainer);
        ll3 = root.findViewById(R.id.ll3);
        ll4 = root.findViewById(R.id.ll4);
        ll5 = root.findViewById(R.id.ll5);
        ll6 = root.findViewById(R.id.ll6);
        btnIcp = root.findViewById(R.id.btnIcp);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent false, the inflater returns the layout root that the constructor casts
     * to LinearLayout.
     */
    public static FragmentMyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentMyBinding(inflater.inflate(R.layout.fragment_my, parent, attachToParent));
    }
}
