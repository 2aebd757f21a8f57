/*
 * Binds the dialog_policy_new layout, whose root is a ConstraintLayout, to typed fields for its
 * two buttons, title and description texts, and the containers and text views around them. Both
 * inflate overloads inflate without attaching, attach by hand if asked, and pass the root to bind.
 * bind resolves all thirteen views by id in a fixed order and throws a NullPointerException naming
 * the first missing one, so a binding is never returned with a null field.
 */
package com.meldelor.admodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meldelor.admodule.R;

public final class DialogPolicyNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnCancel;

  /**
   * dz1, l48 and the layer_* views are required just like the text fields; removing any of them
   * from the layout makes bind throw even if no caller reads the field.
   */
  @NonNull
  public final LinearLayout dz1;

  @NonNull
  public final ConstraintLayout l48;

  @NonNull
  public final ConstraintLayout layerContent;

  @NonNull
  public final LinearLayout layerLow;

  @NonNull
  public final NestedScrollView layerScroll;

  @NonNull
  public final TextView ocz;

  @NonNull
  public final TextView ocz1;

  @NonNull
  public final TextView refText2;

  @NonNull
  public final TextView refText3;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogPolicyNewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAgree,
      @NonNull TextView btnCancel, @NonNull LinearLayout dz1, @NonNull ConstraintLayout l48,
      @NonNull ConstraintLayout layerContent, @NonNull LinearLayout layerLow,
      @NonNull NestedScrollView layerScroll, @NonNull TextView ocz, @NonNull TextView ocz1,
      @NonNull TextView refText2, @NonNull TextView refText3, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.dz1 = dz1;
    this.l48 = l48;
    this.layerContent = layerContent;
    this.layerLow = layerLow;
    this.layerScroll = layerScroll;
    this.ocz = ocz;
    this.ocz1 = ocz1;
    this.refText2 = refText2;
    this.refText3 = refText3;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolicyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the layout's root is returned; the manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_policy_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order written, and each stores its id first, so when several views are
    // missing only the first one checked is reported; for example, with both ocz and tv_title
    // absent, the message names ocz.
    missingId: {
      id = R.id.btn_agree;
      // findChildViewById searches the descendants of rootView, so nested views such as those
      // inside layerScroll are still found from the root.
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.dz1;
      LinearLayout dz1 = ViewBindings.findChildViewById(rootView, id);
      if (dz1 == null) {
        break missingId;
      }

      id = R.id.l48;
      ConstraintLayout l48 = ViewBindings.findChildViewById(rootView, id);
      if (l48 == null) {
        break missingId;
      }

      id = R.id.layer_content;
      ConstraintLayout layerContent = ViewBindings.findChildViewById(rootView, id);
      if (layerContent == null) {
        break missingId;
      }

      id = R.id.layer_low;
      LinearLayout layerLow = ViewBindings.findChildViewById(rootView, id);
      if (layerLow == null) {
        break missingId;
      }

      id = R.id.layer_scroll;
      NestedScrollView layerScroll = ViewBindings.findChildViewById(rootView, id);
      if (layerScroll == null) {
        break missingId;
      }

      id = R.id.ocz;
      TextView ocz = ViewBindings.findChildViewById(rootView, id);
      if (ocz == null) {
        break missingId;
      }

      id = R.id.ocz1;
      TextView ocz1 = ViewBindings.findChildViewById(rootView, id);
      if (ocz1 == null) {
        break missingId;
      }

      id = R.id.ref_text2;
      TextView refText2 = ViewBindings.findChildViewById(rootView, id);
      if (refText2 == null) {
        break missingId;
      }

      id = R.id.ref_text3;
      TextView refText3 = ViewBindings.findChildViewById(rootView, id);
      if (refText3 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; other root types throw
      // ClassCastException.
      return new DialogPolicyNewBinding((ConstraintLayout) rootView, btnAgree, btnCancel, dz1, l48,
          layerContent, layerLow, layerScroll, ocz, ocz1, refText2, refText3, tvDesc, tvTitle);
    }
    // Only reached by a break, so id is always the id whose lookup failed, and getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
