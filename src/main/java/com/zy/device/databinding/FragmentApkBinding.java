/*
 * Binds the APK tab layout, a FrameLayout root holding one RecyclerView. inflate inflates against
 * the given parent without attaching and adds the root itself when asked. The constructor then
 * casts the root and looks up the list.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zy.device.R;

/** View binding of fragment_apk, the APK tab: one grid list. */
public final class FragmentApkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  private FragmentApkBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.rvList = rootView.findViewById(R.id.rvList);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout_ attributes resolve, while the returned
    // view stays the layout's own FrameLayout, which the cast below needs.
    View root = inflater.inflate(R.layout.fragment_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentApkBinding((FrameLayout) root);
  }
}
