/*
 * Typed holder for the eight views of the activity_call_list layout, among them the RecyclerView
 * rvList, each kept in a public final field. Static inflate overloads build the views through
 * ViewDataBinding.inflateInternal and bind overloads wrap views that already exist; the shorter
 * forms supply the default binding component and delegate.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zy.device.R;

public abstract class ActivityCallListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivL;

  @NonNull
  public final RelativeLayout rely;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each view argument as given; the order matches the field names, and _localFieldCount
   * goes straight to ViewDataBinding.
   */
  public ActivityCallListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivL, RelativeLayout rely, RecyclerView rvList, TextView tvAll, TextView tvCount,
      TextView tvSize, TextView tvSure, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivL = ivL;
    this.rely = rely;
    this.rvList = rvList;
    this.tvAll = tvAll;
    this.tvCount = tvCount;
    this.tvSize = tvSize;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityCallListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root that comes back is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass a parent as root when its layout parameters should apply; attachToRoot controls whether
    // the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCallListBinding>inflateInternal(inflater, R.layout.activity_call_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false; component may be null.
    return ViewDataBinding.<ActivityCallListBinding>inflateInternal(inflater, R.layout.activity_call_list, null, false, component);
  }

  public static ActivityCallListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCallListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_call_list, because the binding found for it is cast to this
    // type.
    return (ActivityCallListBinding)bind(component, view, R.layout.activity_call_list);
  }
}
