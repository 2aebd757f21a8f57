/*
 * Binds the history fragment layout: a RelativeLayout root with two tab labels, a RecyclerView and
 * an image for the empty state. inflate inflates against the parent without attaching, adds the
 * root itself when asked, and hands it to bind. bind casts the root, and the constructor looks up
 * the four views once.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zy.device.R;

/** View binding of fragment_history: the two tabs, the grouped list and the empty image. */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ImageView ivEmpty;

  private FragmentHistoryBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    this.tvTab1 = rootView.findViewById(R.id.tvTab1);
    this.tvTab2 = rootView.findViewById(R.id.tvTab2);
    this.rvList = rootView.findViewById(R.id.rvList);
    this.ivEmpty = rootView.findViewById(R.id.ivEmpty);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so that root stays the layout's
    // RelativeLayout; the manual addView then gives the same attachment afterwards.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a RelativeLayout.
   */
  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    return new FragmentHistoryBinding((RelativeLayout) rootView);
  }
}
