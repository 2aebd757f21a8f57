/*
 * Typed holder for the seven views of the activity_add_rz layout, each held in a public final
 * field set once by the constructor. The static inflate overloads create the views through
 * inflateInternal and the bind overloads wrap existing ones, with the shorter forms filling in the
 * default binding component before delegating.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zy.device.R;

public abstract class ActivityAddRzBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivL;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvSave;

  /**
   * The view parameters follow field name order; ActivityAddRzBindingImpl passes 0 for
   * _localFieldCount.
   */
  public ActivityAddRzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, EditText etTitle, ImageView ivBg, ImageView ivL, RelativeLayout rlAdd,
      RelativeLayout rlTop, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.ivBg = ivBg;
    this.ivL = ivL;
    this.rlAdd = rlAdd;
    this.rlTop = rlTop;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActivityAddRzBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached; inflation goes through the
    // two-argument component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddRzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddRzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddRzBinding>inflateInternal(inflater, R.layout.activity_add_rz, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddRzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with parent null and attachToRoot false.
    return ViewDataBinding.<ActivityAddRzBinding>inflateInternal(inflater, R.layout.activity_add_rz, null, false, component);
  }

  public static ActivityAddRzBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddRzBinding bind(@NonNull View view, @Nullable Object component) {
    // view must have been inflated from activity_add_rz, since the result is cast to this type.
    return (ActivityAddRzBinding)bind(component, view, R.layout.activity_add_rz);
  }
}
