/*
 * Binds the views of the bottom_dialog_date layout, including three imported WheelPicker widgets,
 * to typed fields. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds the twelve required children under that root in field order and hands them, with the root,
 * to the private constructor. A missing child stops binding with a NullPointerException naming its
 * resource, so every returned instance has all fields set.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zy.device.R;

public final class BottomDialogDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout linearTab1;

  @NonNull
  public final LinearLayout linearTab2;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvQ;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  /**
   * The three WheelPicker fields are bound from tvWheelPicker1 to tvWheelPicker3 in order. A view
   * under one of those IDs that is not a WheelPicker fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final WheelPicker tvWheelPicker1;

  @NonNull
  public final WheelPicker tvWheelPicker2;

  @NonNull
  public final WheelPicker tvWheelPicker3;

  /**
   * viewTab1 and viewTab2 are plain Views, so whatever view class carries those IDs is accepted.
   */
  @NonNull
  public final View viewTab1;

  @NonNull
  public final View viewTab2;

  private BottomDialogDateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull LinearLayout linearTab1,
      @NonNull LinearLayout linearTab2, @NonNull TextView tvC, @NonNull TextView tvQ,
      @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull WheelPicker tvWheelPicker1,
      @NonNull WheelPicker tvWheelPicker2, @NonNull WheelPicker tvWheelPicker3,
      @NonNull View viewTab1, @NonNull View viewTab2) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.linearTab1 = linearTab1;
    this.linearTab2 = linearTab2;
    this.tvC = tvC;
    this.tvQ = tvQ;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvWheelPicker1 = tvWheelPicker1;
    this.tvWheelPicker2 = tvWheelPicker2;
    this.tvWheelPicker3 = tvWheelPicker3;
    this.viewTab1 = viewTab1;
    this.viewTab2 = viewTab2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and binds it. parent must be non-null when
   * attachToParent is true, since addView is called on it without a check.
   */
  @NonNull
  public static BottomDialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and the addView below does any attaching.
    View root = inflater.inflate(R.layout.bottom_dialog_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view is reported only after the root has already
    // been attached to parent.
    return bind(root);
  }

  @NonNull
  public static BottomDialogDateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.linearTab1;
      LinearLayout linearTab1 = ViewBindings.findChildViewById(rootView, id);
      if (linearTab1 == null) {
        break missingId;
      }

      id = R.id.linearTab2;
      LinearLayout linearTab2 = ViewBindings.findChildViewById(rootView, id);
      if (linearTab2 == null) {
        break missingId;
      }

      id = R.id.tvC;
      TextView tvC = ViewBindings.findChildViewById(rootView, id);
      if (tvC == null) {
        break missingId;
      }

      id = R.id.tvQ;
      TextView tvQ = ViewBindings.findChildViewById(rootView, id);
      if (tvQ == null) {
        break missingId;
      }

      id = R.id.tvTab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tvTab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tvWheelPicker1;
      WheelPicker tvWheelPicker1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWheelPicker1 == null) {
        break missingId;
      }

      id = R.id.tvWheelPicker2;
      WheelPicker tvWheelPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWheelPicker2 == null) {
        break missingId;
      }

      id = R.id.tvWheelPicker3;
      WheelPicker tvWheelPicker3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWheelPicker3 == null) {
        break missingId;
      }

      id = R.id.viewTab1;
      View viewTab1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab1 == null) {
        break missingId;
      }

      id = R.id.viewTab2;
      View viewTab2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new BottomDialogDateBinding((LinearLayout) rootView, bottomSheet, linearTab1,
          linearTab2, tvC, tvQ, tvTab1, tvTab2, tvWheelPicker1, tvWheelPicker2, tvWheelPicker3,
          viewTab1, viewTab2);
    }
    // id still holds the ID that failed. For example, with tvTab1 present and tvTab2 absent, the
    // message names tvTab2's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
