/*
 * Holds the contribution screen's views, found once from the inflated root: a back image and two
 * text views.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zy.device.R;

/** View binding of activity_contribution: the back button and the two texts. */
public final class ActivityContributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivL;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Each lookup runs once here, so the layout must contain ivL, tv1 and tv2.
   */
  private ActivityContributionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ivL = rootView.findViewById(R.id.ivL);
    this.tv1 = rootView.findViewById(R.id.tv1);
    this.tv2 = rootView.findViewById(R.id.tv2);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContributionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout params are not applied until the caller
    // attaches the view.
    return bind(inflater.inflate(R.layout.activity_contribution, null, false));
  }

  @NonNull
  public static ActivityContributionBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ActivityContributionBinding((LinearLayout) rootView);
  }
}
