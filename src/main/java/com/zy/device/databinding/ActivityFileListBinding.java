/*
 * Finds the file-list screen's views once, on inflation: the back and add images, the select-all
 * and confirm texts, and the list.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.zy.device.R;

/** View binding of activity_file_list. */
public final class ActivityFileListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivL;
    public final TextView tvAll;
    public final RecyclerView rvList;
    public final ImageView ivAdd;
    public final TextView tvSure;

    private ActivityFileListBinding(View root) {
        // The cast requires the layout root to be a LinearLayout.
        rootView = (LinearLayout) root;
        ivL = root.findViewById(R.id.ivL);
        tvAll = root.findViewById(R.id.tvAll);
        rvList = root.findViewById(R.id.rvList);
        ivAdd = root.findViewById(R.id.ivAdd);
        tvSure = root.findViewById(R.id.tvSure);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFileListBinding inflate(LayoutInflater inflater) {
        // Only this method creates the binding. The constructor is private and there is no bind
        // method, so an existing view cannot be wrapped.
        return new ActivityFileListBinding(inflater.inflate(R.layout.activity_file_list, null, false));
    }
}
