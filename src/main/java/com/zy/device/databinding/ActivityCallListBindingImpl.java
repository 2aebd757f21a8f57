/*
 * Builds the call-list screen's binding by mapping the inflated views into ten slots and passing
 * nine of them to the generated base class. No variables are declared, so setVariable stores
 * nothing and executeBindings only clears the dirty flags. mDirtyFlags tracks pending work:
 * invalidateAll sets one bit and requests a rebind, and hasPendingBindings reports whether any bit
 * is still set.
 */
package com.zy.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zy.device.R;

/** Data binding of activity_call_list; nothing is bound from data, it only finds the views. */
public class ActivityCallListBindingImpl extends ActivityCallListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the ids take slots 1..9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTop, 1);
        sViewsWithIds.put(R.id.ivL, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvAll, 4);
        sViewsWithIds.put(R.id.rely, 5);
        sViewsWithIds.put(R.id.tvCount, 6);
        sViewsWithIds.put(R.id.tvSize, 7);
        sViewsWithIds.put(R.id.tvSure, 8);
        sViewsWithIds.put(R.id.rvList, 9);
    }

    public ActivityCallListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 10 entries: the root at slot 0 and
        // each id at its slot from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityCallListBindingImpl(@Nullable DataBindingComponent component, @NonNull View root,
            Object[] bindings) {
        // The 0 is the count of observed fields. Each cast must match the view type in the layout:
        // slot 2 is an ImageView, slot 5 a RelativeLayout, slot 9 a RecyclerView, and the rest are
        // TextViews.
        super(component, root, 0
            , (android.widget.ImageView) bindings[2]
            , (RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tags the root with this binding, so a later lookup on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, nothing is stored and every id is reported as accepted.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. The initializer runs before the constructor body, so the
     * constructor's invalidateAll then narrows it to one bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
