/*
 * Binds the views of the bottom_dialog_time layout to typed fields: three WheelPicker widgets, two
 * TextViews and a bottomSheet LinearLayout. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up the six required children in field order and passes them, with
 * the root, to the private constructor. Any missing child ends binding with a NullPointerException
 * naming it.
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

public final class BottomDialogTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvQ;

  /**
   * Each picker field must hold a WheelPicker. bind assigns the lookup result to a WheelPicker
   * local, so a different view class under the ID fails there with ClassCastException.
   */
  @NonNull
  public final WheelPicker tvWheelPicker1;

  @NonNull
  public final WheelPicker tvWheelPicker2;

  @NonNull
  public final WheelPicker tvWheelPicker3;

  private BottomDialogTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull TextView tvC, @NonNull TextView tvQ,
      @NonNull WheelPicker tvWheelPicker1, @NonNull WheelPicker tvWheelPicker2,
      @NonNull WheelPicker tvWheelPicker3) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.tvC = tvC;
    this.tvQ = tvQ;
    this.tvWheelPicker1 = tvWheelPicker1;
    this.tvWheelPicker2 = tvWheelPicker2;
    this.tvWheelPicker3 = tvWheelPicker3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_dialog_time, parent, false);
    // Needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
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

      // Reached only after all six lookups return a view. rootView itself must be a LinearLayout
      // for the cast to succeed.
      return new BottomDialogTimeBinding((LinearLayout) rootView, bottomSheet, tvC, tvQ,
          tvWheelPicker1, tvWheelPicker2, tvWheelPicker3);
    }
    // id still holds the first ID not found. For example, if only tvWheelPicker3 is absent, the
    // message names tvWheelPicker3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
