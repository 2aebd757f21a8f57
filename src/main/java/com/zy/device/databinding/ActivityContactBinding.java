/*
 * Looks up the contacts screen's views once, when bind wraps an inflated root, and keeps them in
 * final fields for the activity to use.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zy.device.R;

/** View binding of activity_contact, the contacts picker: back, select all, confirm and the list. */
public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivL;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The layout must contain all four ids, because findViewById returns null for any id it lacks.
   */
  private ActivityContactBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    this.ivL = rootView.findViewById(R.id.ivL);
    this.tvAll = rootView.findViewById(R.id.tvAll);
    this.tvSure = rootView.findViewById(R.id.tvSure);
    this.rvList = rootView.findViewById(R.id.rvList);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller attaches the root itself, for
    // example with setContentView.
    return bind(inflater.inflate(R.layout.activity_contact, null, false));
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // The cast requires the layout root to be a RelativeLayout; any other root type throws
    // ClassCastException.
    return new ActivityContactBinding((RelativeLayout) rootView);
  }
}
