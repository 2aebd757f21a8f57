/*
 * Binds the picker layout shared by media and app selection: a RelativeLayout root with a back
 * icon, a title, select-all and confirm labels, and a RecyclerView. inflate creates the tree
 * detached and passes it to bind, which casts the root. The constructor then looks up each child
 * once, and the fields stay fixed afterwards.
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

/** View binding of activity_photo_list, the media and apps pickers: back, title, select all, confirm and the list. */
public final class ActivityPhotoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivL;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Each lookup searches the whole subtree, so the views may be nested at any depth. Results are
   * stored once and never refreshed.
   */
  private ActivityPhotoListBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    this.ivL = rootView.findViewById(R.id.ivL);
    this.tvTitle = rootView.findViewById(R.id.tvTitle);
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
  public static ActivityPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_photo_list, null, false));
  }

  /**
   * Any root that is not a RelativeLayout fails here with ClassCastException.
   */
  @NonNull
  public static ActivityPhotoListBinding bind(@NonNull View rootView) {
    return new ActivityPhotoListBinding((RelativeLayout) rootView);
  }
}
