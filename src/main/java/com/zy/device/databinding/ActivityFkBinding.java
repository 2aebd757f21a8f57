/*
 * Finds the activity_fk screen's views once: a back image, the tvB text and two edit fields.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zy.device.R;

/** View binding of activity_fk. */
public final class ActivityFkBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivL;
    public final TextView tvB;
    public final EditText et1;
    public final EditText et2;

    private ActivityFkBinding(View root) {
        // The cast requires the root of activity_fk to be a LinearLayout.
        rootView = (LinearLayout) root;
        ivL = root.findViewById(R.id.ivL);
        tvB = root.findViewById(R.id.tvB);
        // et1 and et2 are EditText fields, so callers read their input through getText.
        et1 = root.findViewById(R.id.et1);
        et2 = root.findViewById(R.id.et2);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFkBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached; the caller attaches the root.
        return new ActivityFkBinding(inflater.inflate(R.layout.activity_fk, null, false));
    }
}
