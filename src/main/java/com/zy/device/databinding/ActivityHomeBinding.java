/*
 * Holds the views of the home activity layout: a ViewPager plus four tab slots, each made of a
 * LinearLayout and an ImageView. inflate builds the view tree with no parent. The constructor then
 * casts the root and looks up every child once by id, and the public fields never change after
 * that.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import com.zy.device.R;

/** View binding of activity_home. */
public final class ActivityHomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager viewPager;
    public final ImageView ivTab1;
    public final ImageView ivTab2;
    public final ImageView ivTab3;
    public final ImageView ivTab4;
    public final LinearLayout linearTab1;
    public final LinearLayout linearTab2;
    public final LinearLayout linearTab3;
    public final LinearLayout linearTab4;

    /**
     * The layout's top element must be a LinearLayout, or the cast fails. Each lookup searches the
     * whole tree under the root, so a view may sit at any depth.
     */
    private ActivityHomeBinding(View root) {
        rootView = (LinearLayout) root;
        viewPager = root.findViewById(R.id.viewPager);
        ivTab1 = root.findViewById(R.id.ivTab1);
        ivTab2 = root.findViewById(R.id.ivTab2);
        ivTab3 = root.findViewById(R.id.ivTab3);
        ivTab4 = root.findViewById(R.id.ivTab4);
        linearTab1 = root.findViewById(R.id.linearTab1);
        linearTab2 = root.findViewById(R.id.linearTab2);
        linearTab3 = root.findViewById(R.id.linearTab3);
        linearTab4 = root.findViewById(R.id.linearTab4);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes are not applied here. The caller
     * attaches getRoot() itself.
     */
    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return new ActivityHomeBinding(inflater.inflate(R.layout.activity_home, null, false));
    }
}
