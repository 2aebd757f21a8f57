/*
 * Binds the image picker layout: a RelativeLayout root holding a back icon, a title and a
 * RecyclerView grid. inflate builds the tree with no parent and hands it to bind, which casts the
 * root. The constructor then looks up each child once.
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

/** View binding of activity_img, the note image picker: back, title and the grid. */
public final class ActivityImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivL;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvList;

  /**
   * findViewById searches the whole tree under the root, so these ids may be nested at any depth.
   */
  private ActivityImgBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    this.ivL = rootView.findViewById(R.id.ivL);
    this.tvTitle = rootView.findViewById(R.id.tvTitle);
    this.rvList = rootView.findViewById(R.id.rvList);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImgBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_img, null, false));
  }

  /**
   * bind can also wrap a view inflated elsewhere, as long as its root is a RelativeLayout; any
   * other root throws ClassCastException.
   */
  @NonNull
  public static ActivityImgBinding bind(@NonNull View rootView) {
    return new ActivityImgBinding((RelativeLayout) rootView);
  }
}
