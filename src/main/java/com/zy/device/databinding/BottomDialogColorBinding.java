/*
 * Binds the views of the bottom_dialog_color layout to typed fields so callers reach its controls
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds the nineteen required children under that root, in field order, and hands them
 * with the root to the private constructor. A missing child stops binding with a
 * NullPointerException naming its resource, so every returned instance has all twenty fields set.
 * It carries the same seven fields as the color1 binding, plus eight RelativeLayouts and the tvBg,
 * viewBg, viewBgType and viewBgType1 views.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.device.R;

public final class BottomDialogColorBinding implements ViewBinding {
  /**
   * Top LinearLayout of the inflated tree; it is private, so callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llBg;

  /**
   * rlColor0 through rlColor7 are eight RelativeLayouts, each bound from its own ID. bind looks
   * them up in index order, so when several are missing the lowest index is reported.
   */
  @NonNull
  public final RelativeLayout rlColor0;

  @NonNull
  public final RelativeLayout rlColor1;

  @NonNull
  public final RelativeLayout rlColor2;

  @NonNull
  public final RelativeLayout rlColor3;

  @NonNull
  public final RelativeLayout rlColor4;

  @NonNull
  public final RelativeLayout rlColor5;

  @NonNull
  public final RelativeLayout rlColor6;

  @NonNull
  public final RelativeLayout rlColor7;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvQ;

  /**
   * viewBg, viewBgType and viewBgType1 are typed as plain View, so any view class under those IDs
   * satisfies the lookup without a failing cast.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewBgType;

  @NonNull
  public final View viewBgType1;

  private BottomDialogColorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull ImageView ivBg, @NonNull LinearLayout llBg,
      @NonNull RelativeLayout rlColor0, @NonNull RelativeLayout rlColor1,
      @NonNull RelativeLayout rlColor2, @NonNull RelativeLayout rlColor3,
      @NonNull RelativeLayout rlColor4, @NonNull RelativeLayout rlColor5,
      @NonNull RelativeLayout rlColor6, @NonNull RelativeLayout rlColor7, @NonNull SeekBar seekBar,
      @NonNull TextView tv1, @NonNull TextView tvBg, @NonNull TextView tvC, @NonNull TextView tvQ,
      @NonNull View viewBg, @NonNull View viewBgType, @NonNull View viewBgType1) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.ivBg = ivBg;
    this.llBg = llBg;
    this.rlColor0 = rlColor0;
    this.rlColor1 = rlColor1;
    this.rlColor2 = rlColor2;
    this.rlColor3 = rlColor3;
    this.rlColor4 = rlColor4;
    this.rlColor5 = rlColor5;
    this.rlColor6 = rlColor6;
    this.rlColor7 = rlColor7;
    this.seekBar = seekBar;
    this.tv1 = tv1;
    this.tvBg = tvBg;
    this.tvC = tvC;
    this.tvQ = tvQ;
    this.viewBg = viewBg;
    this.viewBgType = viewBgType;
    this.viewBgType1 = viewBgType1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and the caller must add it to a
   * container itself.
   */
  @NonNull
  public static BottomDialogColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while the attaching is left to the check below.
    View root = inflater.inflate(R.layout.bottom_dialog_color, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogColorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      // Assigning the generic lookup result to a typed local means a view of the wrong class fails
      // here with ClassCastException rather than later.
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

      id = R.id.rlColor0;
      RelativeLayout rlColor0 = ViewBindings.findChildViewById(rootView, id);
      if (rlColor0 == null) {
        break missingId;
      }

      id = R.id.rlColor1;
      RelativeLayout rlColor1 = ViewBindings.findChildViewById(rootView, id);
      if (rlColor1 == null) {
        break missingId;
      }

      id = R.id.rlColor2;
      RelativeLayout rlColor2 = ViewBindings.findChildViewById(rootView, id);
      if (rlColor2 == null) {
        break missingId;
      }

      id = R.id.rlColor3;
      RelativeLayout rlColor3 = ViewBindings.findChildViewById(rootView, id);
      if (rlColor3 == null) {
        break missingId;
      }

      id = R.id.rlColor4;
      RelativeLayout rlColor4 = ViewBindings.findChildViewById(rootView, id);
      if (rlColor4 == null) {
        break missingId;
      }

      id = R.id.rlColor5;
      RelativeLayout rlColor5 = ViewBindings.findChildViewById(rootView, id);
      if (rlColor5 == null) {
        break missingId;
      }

      id = R.id.rlColor6;
      RelativeLayout rlColor6 = ViewBindings.findChildViewById(rootView, id);
      if (rlColor6 == null) {
        break missingId;
      }

      id = R.id.rlColor7;
      RelativeLayout rlColor7 = ViewBindings.findChildViewById(rootView, id);
      if (rlColor7 == null) {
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

      id = R.id.tvBg;
      TextView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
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

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewBgType;
      View viewBgType = ViewBindings.findChildViewById(rootView, id);
      if (viewBgType == null) {
        break missingId;
      }

      id = R.id.viewBgType1;
      View viewBgType1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBgType1 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast fails with ClassCastException
      // if the view given to bind is not a LinearLayout.
      return new BottomDialogColorBinding((LinearLayout) rootView, bottomSheet, ivBg, llBg,
          rlColor0, rlColor1, rlColor2, rlColor3, rlColor4, rlColor5, rlColor6, rlColor7, seekBar,
          tv1, tvBg, tvC, tvQ, viewBg, viewBgType, viewBgType1);
    }
    // After a break, id holds the last ID assigned, which is the first one whose view was missing.
    // For example, with every rlColor present but seekBar absent, the message ends with seekBar's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
