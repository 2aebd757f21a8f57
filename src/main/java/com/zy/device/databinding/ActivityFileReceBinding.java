/*
 * Finds the receive screen's views once from the inflated root: a back image, the list and three
 * texts named tvEmpty, tvRefresh and tvTip.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zy.device.R;

/** View binding of activity_file_rece.xml. */
public final class ActivityFileReceBinding implements ViewBinding {
    /**
     * Kept as a plain View, so the root needs no cast and can be any layout type.
     */
    private final View root;
    public final ImageView ivL;
    public final RecyclerView rvList;
    public final TextView tvEmpty, tvRefresh, tvTip;

    private ActivityFileReceBinding(View root) {
        this.root = root;
        ivL = root.findViewById(R.id.ivL);
        rvList = root.findViewById(R.id.rvList);
        tvEmpty = root.findViewById(R.id.tvEmpty);
        tvRefresh = root.findViewById(R.id.tvRefresh);
        tvTip = root.findViewById(R.id.tvTip);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityFileReceBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the caller attaches the returned root.
        return new ActivityFileReceBinding(inflater.inflate(R.layout.activity_file_rece, null, false));
    }
}
