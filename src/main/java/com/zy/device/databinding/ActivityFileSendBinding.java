/*
 * Finds the send screen's views once from the inflated root: a back image, the list, an
 * empty-state text, and a progress area with a file text, a progress bar and a speed text.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zy.device.R;

/** View binding of activity_file_send.xml. */
public final class ActivityFileSendBinding implements ViewBinding {
    /**
     * Typed as View, so no cast is needed and any root layout works.
     */
    private final View root;
    public final ImageView ivL;
    public final RecyclerView rvList;
    public final TextView tvEmpty;
    public final LinearLayout llProgress;
    public final TextView tvFile;
    /**
     * Only the lookup happens here; the bar's range and value come from the layout or from
     * callers.
     */
    public final ProgressBar pbFile;
    public final TextView tvSpeed;

    private ActivityFileSendBinding(View root) {
        this.root = root;
        ivL = root.findViewById(R.id.ivL);
        rvList = root.findViewById(R.id.rvList);
        tvEmpty = root.findViewById(R.id.tvEmpty);
        llProgress = root.findViewById(R.id.llProgress);
        tvFile = root.findViewById(R.id.tvFile);
        pbFile = root.findViewById(R.id.pbFile);
        tvSpeed = root.findViewById(R.id.tvSpeed);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityFileSendBinding inflate(LayoutInflater inflater) {
        // There is no bind method, so a binding is only made from a new inflation with no parent.
        return new ActivityFileSendBinding(inflater.inflate(R.layout.activity_file_send, null, false));
    }
}
