/*
 * Finds the file selection screen's views once from the inflated root. These are a back image,
 * five right-hand images, five row layouts, counters for contacts, calls, photos, apps and files,
 * and the size, time and send texts.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zy.device.R;

/** View binding of activity_file_select. */
public final class ActivityFileSelectBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivL;
    public final ImageView ivR1;
    public final ImageView ivR2;
    public final ImageView ivR3;
    public final ImageView ivR4;
    public final ImageView ivR5;
    public final RelativeLayout rl1;
    /**
     * rvCallList is a RelativeLayout row, not a RecyclerView.
     */
    public final RelativeLayout rvCallList;
    public final RelativeLayout rlPhoto;
    public final RelativeLayout rlApk;
    public final RelativeLayout rl5;
    public final TextView tvContact;
    public final TextView tvCallCount;
    public final TextView tvPhotoCount;
    public final TextView tvApkCount;
    public final TextView tvFileCount;
    public final TextView tvSize;
    public final TextView tvTime;
    public final TextView tvPost;

    private ActivityFileSelectBinding(View root) {
        // The cast requires a LinearLayout root; any other root type throws ClassCastException
        // here.
        rootView = (LinearLayout) root;
        // All nineteen lookups run once, and an id missing from the layout leaves its field null.
        ivL = root.findViewById(R.id.ivL);
        ivR1 = root.findViewById(R.id.ivR1);
        ivR2 = root.findViewById(R.id.ivR2);
        ivR3 = root.findViewById(R.id.ivR3);
        ivR4 = root.findViewById(R.id.ivR4);
        ivR5 = root.findViewById(R.id.ivR5);
        rl1 = root.findViewById(R.id.rl1);
        rvCallList = root.findViewById(R.id.rvCallList);
        rlPhoto = root.findViewById(R.id.rlPhoto);
        rlApk = root.findViewById(R.id.rlApk);
        rl5 = root.findViewById(R.id.rl5);
        tvContact = root.findViewById(R.id.tvContact);
        tvCallCount = root.findViewById(R.id.tvCallCount);
        tvPhotoCount = root.findViewById(R.id.tvPhotoCount);
        tvApkCount = root.findViewById(R.id.tvApkCount);
        tvFileCount = root.findViewById(R.id.tvFileCount);
        tvSize = root.findViewById(R.id.tvSize);
        tvTime = root.findViewById(R.id.tvTime);
        tvPost = root.findViewById(R.id.tvPost);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFileSelectBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must attach the returned root.
        return new ActivityFileSelectBinding(inflater.inflate(R.layout.activity_file_select, null, false));
    }
}
