/*
 * Concrete binding for activity_add_event that has no variables and no observed fields. The public
 * constructor has mapBindings walk the root and fill a 30-slot array guided by sViewsWithIds, and
 * the private one passes each slot to the parent in field order. After that only dirty-flag
 * bookkeeping remains: the flag field starts with all bits set, invalidateAll in the constructor
 * sets it to 1, and executeBindings, having no values to push into views, just clears it.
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

public class ActivityAddEventBindingImpl extends ActivityAddEventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: slots 1 to 29 hold the named views
        // and slot 0 is left for the root, giving the 30 slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rely, 1);
        sViewsWithIds.put(R.id.ivL, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.etName, 4);
        sViewsWithIds.put(R.id.rlDate, 5);
        sViewsWithIds.put(R.id.tvDate, 6);
        sViewsWithIds.put(R.id.tvDate1, 7);
        sViewsWithIds.put(R.id.tvG, 8);
        sViewsWithIds.put(R.id.rlDateType, 9);
        sViewsWithIds.put(R.id.viewDateBg, 10);
        sViewsWithIds.put(R.id.viewDateType, 11);
        sViewsWithIds.put(R.id.viewDateType1, 12);
        sViewsWithIds.put(R.id.rlHomeType, 13);
        sViewsWithIds.put(R.id.viewHomeBg, 14);
        sViewsWithIds.put(R.id.viewHomeType, 15);
        sViewsWithIds.put(R.id.viewHomeType1, 16);
        sViewsWithIds.put(R.id.rlTopType, 17);
        sViewsWithIds.put(R.id.viewHomeTopBg, 18);
        sViewsWithIds.put(R.id.viewHomeTopType, 19);
        sViewsWithIds.put(R.id.viewHomeTopType1, 20);
        sViewsWithIds.put(R.id.rlCf, 21);
        sViewsWithIds.put(R.id.tvCf, 22);
        sViewsWithIds.put(R.id.rlNumType, 23);
        sViewsWithIds.put(R.id.viewNumBg, 24);
        sViewsWithIds.put(R.id.viewNumBgType, 25);
        sViewsWithIds.put(R.id.viewNumBgType1, 26);
        sViewsWithIds.put(R.id.rlBg, 27);
        sViewsWithIds.put(R.id.tvBg, 28);
        sViewsWithIds.put(R.id.tvSave, 29);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityAddEventBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The returned array is indexed by the numbers above; for example etName lands in slot 4
        // and rlDate in slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ActivityAddEventBindingImpl(@Nullable DataBindingComponent component, @NonNull View root,
            Object[] bindings) {
        // Passes 0 observed fields, then casts the slots in the parent's parameter order, so slot
        // 4 becomes the first view argument, etName.
        super(component, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            );
        // Slot 0 is the layout's root RelativeLayout, kept privately because no public field
        // exists for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind lets ViewDataBinding schedule executeBindings, which then clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing for any id and still reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
