/*
 * Holds a row's binding; each call to getBinding first runs any pending binding updates, then
 * returns the binding.
 */
package com.zy.device.base;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

public class BaseDataBindingViewHolder extends BaseViewHolder {
    public  final ViewDataBinding binding;

    public BaseDataBindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        binding.executePendingBindings();
        return binding;
    }
}
