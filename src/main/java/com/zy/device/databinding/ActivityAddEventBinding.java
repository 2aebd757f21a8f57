/*
 * Typed holder for the views of the activity_add_event layout: each public final field is one view
 * from it, so callers reach views through fields instead of id lookups. Every static inflate and
 * bind overload ends in one of two ViewDataBinding calls, inflateInternal to create new views or
 * bind to wrap existing ones, and both are keyed to that same layout. ActivityAddEventBindingImpl
 * supplies the views to the constructor and does the rebinding bookkeeping.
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

public abstract class ActivityAddEventBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivL;

  @NonNull
  public final RelativeLayout rely;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlCf;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RelativeLayout rlDateType;

  @NonNull
  public final RelativeLayout rlHomeType;

  @NonNull
  public final RelativeLayout rlNumType;

  @NonNull
  public final RelativeLayout rlTopType;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvCf;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvG;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDateBg;

  @NonNull
  public final View viewDateType;

  @NonNull
  public final View viewDateType1;

  @NonNull
  public final View viewHomeBg;

  @NonNull
  public final View viewHomeTopBg;

  @NonNull
  public final View viewHomeTopType;

  @NonNull
  public final View viewHomeTopType1;

  @NonNull
  public final View viewHomeType;

  @NonNull
  public final View viewHomeType1;

  @NonNull
  public final View viewNumBg;

  @NonNull
  public final View viewNumBgType;

  @NonNull
  public final View viewNumBgType1;

  /**
   * Parameters come in the same name order as the fields and are stored without checks;
   * _localFieldCount tells ViewDataBinding how many observed fields to track.
   */
  public ActivityAddEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, ImageView ivL, RelativeLayout rely, RelativeLayout rlBg,
      RelativeLayout rlCf, RelativeLayout rlDate, RelativeLayout rlDateType,
      RelativeLayout rlHomeType, RelativeLayout rlNumType, RelativeLayout rlTopType, TextView tvBg,
      TextView tvCf, TextView tvDate, TextView tvDate1, TextView tvG, TextView tvSave,
      TextView tvTitle, View viewDateBg, View viewDateType, View viewDateType1, View viewHomeBg,
      View viewHomeTopBg, View viewHomeTopType, View viewHomeTopType1, View viewHomeType,
      View viewHomeType1, View viewNumBg, View viewNumBgType, View viewNumBgType1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.ivL = ivL;
    this.rely = rely;
    this.rlBg = rlBg;
    this.rlCf = rlCf;
    this.rlDate = rlDate;
    this.rlDateType = rlDateType;
    this.rlHomeType = rlHomeType;
    this.rlNumType = rlNumType;
    this.rlTopType = rlTopType;
    this.tvBg = tvBg;
    this.tvCf = tvCf;
    this.tvDate = tvDate;
    this.tvDate1 = tvDate1;
    this.tvG = tvG;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.viewDateBg = viewDateBg;
    this.viewDateType = viewDateType;
    this.viewDateType1 = viewDateType1;
    this.viewHomeBg = viewHomeBg;
    this.viewHomeTopBg = viewHomeTopBg;
    this.viewHomeTopType = viewHomeTopType;
    this.viewHomeTopType1 = viewHomeTopType1;
    this.viewHomeType = viewHomeType;
    this.viewHomeType1 = viewHomeType1;
    this.viewNumBg = viewNumBg;
    this.viewNumBgType = viewNumBgType;
    this.viewNumBgType1 = viewNumBgType1;
  }

  @NonNull
  public static ActivityAddEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the returned root view is not attached
    // to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the parent for layout parameters and attachToRoot decides whether the new view
    // is added to it; the default component fills the last argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding made for it; component may be null.
    return ViewDataBinding.<ActivityAddEventBinding>inflateInternal(inflater, R.layout.activity_add_event, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same result as the four-argument form called with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityAddEventBinding>inflateInternal(inflater, R.layout.activity_add_event, null, false, component);
  }

  public static ActivityAddEventBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast means view must come from the activity_add_event layout; the binding
    // ViewDataBinding builds for that layout is returned.
    return (ActivityAddEventBinding)bind(component, view, R.layout.activity_add_event);
  }
}
