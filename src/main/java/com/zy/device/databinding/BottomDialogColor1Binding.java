/*
 * Binds the views of the bottom_dialog_color1 layout to typed fields so callers reach its controls
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds the seven required children under that root and hands them, with the root, to
 * the private constructor. A missing child stops binding with a NullPointerException naming its
 * resource, so every returned instance has all fields set.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.device.R;

public final class BottomDialogColor1Binding implements ViewBinding {
  /**
   * Top element of the bound tree. bind casts the view it is given to LinearLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvQ;

  private BottomDialogColor1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull ImageView ivBg, @NonNull LinearLayout llBg,
      @NonNull SeekBar seekBar, @NonNull TextView tv1, @NonNull TextView tvC,
      @NonNull TextView tvQ) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.ivBg = ivBg;
    this.llBg = llBg;
    this.seekBar = seekBar;
    this.tv1 = tv1;
    this.tvC = tvC;
    this.tvQ = tvQ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogColor1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogColor1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false here leaves the attaching to the check below.
    View root = inflater.inflate(R.layout.bottom_dialog_color1, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogColor1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.llBg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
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

      // Reached only when all seven lookups returned a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new BottomDialogColor1Binding((LinearLayout) rootView, bottomSheet, ivBg, llBg,
          seekBar, tv1, tvC, tvQ);
    }
    // After a break, id still holds the last ID tried, so the message names the first missing
    // view. For example, if bottomSheet and ivBg exist but llBg does not, the message names llBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
