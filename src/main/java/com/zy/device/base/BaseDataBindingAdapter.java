/*
 * Adapter base that gives each row a data-binding object: createBaseViewHolder binds the inflated
 * row view, and convert passes that binding, cast to V, to convertBinding along with the item and
 * its adapter position.
 */
package com.zy.device.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class BaseDataBindingAdapter<T, V extends ViewDataBinding> extends BaseQuickAdapter<T, BaseDataBindingViewHolder> {

    public BaseDataBindingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseDataBindingViewHolder helper, T item) {
        // Unchecked cast: V must match the binding class generated for layoutResId.
        convertBinding((V) helper.getBinding(), item,helper.getAdapterPosition());
    }

    public abstract void convertBinding(V binding, T t,int position);

    @Override
    public BaseDataBindingViewHolder createBaseViewHolder(View view) {
        ViewDataBinding binding = DataBindingUtil.bind(view);
        return new BaseDataBindingViewHolder(binding);
    }
}
