/*
 * Binds the bottom_dialog_time_type layout's bottomSheet LinearLayout, two TextViews and one
 * WheelPicker to typed fields. inflate builds the view tree and hands its root to bind. bind looks
 * up those four children in order and passes them, with the root, to the private constructor. A
 * missing child ends binding with a NullPointerException that names it.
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

public final class BottomDialogTimeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvQ;

  @NonNull
  public final WheelPicker tvWheelPicker1;

  private BottomDialogTimeTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull TextView tvC, @NonNull TextView tvQ,
      @NonNull WheelPicker tvWheelPicker1) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.tvC = tvC;
    this.tvQ = tvQ;
    this.tvWheelPicker1 = tvWheelPicker1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogTimeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogTimeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent, when given, only supplies layout params. The
    // addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_time_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogTimeTypeBinding bind(@NonNull View rootView) {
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

      // Reached only when all four lookups succeeded. The cast requires the view passed to bind to
      // be a LinearLayout.
      return new BottomDialogTimeTypeBinding((LinearLayout) rootView, bottomSheet, tvC, tvQ,
          tvWheelPicker1);
    }
    // id holds the first ID not found. For example, if bottomSheet and tvC exist but tvQ does not,
    // the message names tvQ and tvWheelPicker1 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
