/*
 * Binds the home fragment layout: a ScrollView root holding an ad container, a file entry, two
 * RelativeLayout and six LinearLayout tiles, and five TextView count labels. The constructor casts
 * the root and looks up all fifteen views once. inflate hands attachToParent straight to the
 * inflater instead of attaching by hand as FragmentApkBinding does.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zy.device.R;

/** View binding of fragment_home. */
public final class FragmentHomeBinding implements ViewBinding {
    private final ScrollView rootView;
    public final FrameLayout adContainer;
    public final RelativeLayout relyFile;
    public final RelativeLayout rlTop1;
    public final RelativeLayout rlTop2;
    public final LinearLayout llTop2;
    public final LinearLayout llTop3;
    public final LinearLayout llTop4;
    public final LinearLayout llTop5;
    public final LinearLayout llTop6;
    public final LinearLayout llTop7;
    public final TextView tvPhotoCount;
    public final TextView tvVideoCount;
    public final TextView tvMusicCount;
    public final TextView tvContactCount;
    public final TextView tvApkCount;

    /**
     * Each field comes from a single findViewById over the whole scroll content, so the tiles may
     * be nested at any depth. Each result is stored once and never refreshed.
     */
    private FragmentHomeBinding(View root) {
        rootView = (ScrollView) root;
        adContainer = root.findViewById(R.id.adContainer);
        relyFile = root.findViewById(R.id.relyFile);
        rlTop1 = root.findViewById(R.id.rlTop1);
        rlTop2 = root.findViewById(R.id.rlTop2);
        llTop2 = root.findViewById(R.id.llTop2);
        llTop3 = root.findViewById(R.id.llTop3);
        llTop4 = root.findViewById(R.id.llTop4);
        llTop5 = root.findViewById(R.id.llTop5);
        llTop6 = root.findViewById(R.id.llTop6);
        llTop7 = root.findViewById(R.id.llTop7);
        tvPhotoCount = root.findViewById(R.id.tvPhotoCount);
        tvVideoCount = root.findViewById(R.id.tvVideoCount);
        tvMusicCount = root.findViewById(R.id.tvMusicCount);
        tvContactCount = root.findViewById(R.id.tvContactCount);
        tvApkCount = root.findViewById(R.id.tvApkCount);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Unlike the other fragment bindings, the flag goes straight to LayoutInflater; with false,
     * the returned view is the layout's ScrollView that the constructor casts.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent));
    }
}
