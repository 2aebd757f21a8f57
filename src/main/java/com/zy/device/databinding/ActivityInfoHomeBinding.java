/*
 * Binds the calendar notes page: a LinearLayout root with a CalendarView, add, back, left and
 * right icons, a date label and a RecyclerView. Both inflate overloads end in bind, the only place
 * views are looked up; the constructor just stores what bind found. Unlike the sibling bindings,
 * every required view is checked, and a missing one fails at once with its resource name.
 */
package com.zy.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.device.R;
import com.zy.device.view.CalendarView;

/** Views of R.layout.activity_info_home (the calendar notes page). */
public final class ActivityInfoHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivL;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDate;

  /**
   * Receives views that bind has already checked, so every field is non-null once an instance
   * exists.
   */
  private ActivityInfoHomeBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendar,
      @NonNull ImageView ivAdd, @NonNull ImageView ivL, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull RecyclerView rvList, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.ivAdd = ivAdd;
    this.ivL = ivL;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rvList = rvList;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static ActivityInfoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes resolve against it. Attaching is
    // done by hand below, so bind always receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_info_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoHomeBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    // The labeled block lets any failed lookup jump straight to the error path; reaching the
    // return means all seven views were found. Example: if the layout lacks ivLeft, then calendar,
    // ivAdd and ivL are found, id is R.id.ivLeft when the break runs, and the message ends with
    // that full resource name, of the form package:id/ivLeft.
    int id;
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }
      id = R.id.ivL;
      ImageView ivL = ViewBindings.findChildViewById(rootView, id);
      if (ivL == null) {
        break missingId;
      }
      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }
      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }
      // The root is cast only after all children are found, so a root of the wrong type surfaces
      // as ClassCastException rather than as a missing-view error.
      return new ActivityInfoHomeBinding((LinearLayout) rootView, calendar, ivAdd, ivL, ivLeft,
          ivRight, rvList, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
