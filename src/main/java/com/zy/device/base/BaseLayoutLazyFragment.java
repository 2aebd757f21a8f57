/*
 * Base fragment that inflates a subclass's layout, hands the new view to init, then calls loadData
 * once the activity is created, unless lazy loading was switched on. With lazy loading, the
 * subclass decides when to load, and the visibility hint is stored for it in isVisibleToUser. The
 * calls run in this order: onCreateView sets contentView and mContext, onViewCreated runs init,
 * and onActivityCreated runs loadData.
 */
package com.zy.device.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 包含懒加载机制的Fragment
 */
public abstract class BaseLayoutLazyFragment extends Fragment {
    public View contentView;
    public Context mContext;
    public boolean isVisibleToUser;
    /**
     * Must be set through setLazyLoad before onActivityCreated to skip the automatic loadData
     * call.
     */
    public boolean isLazyLoad;

    public abstract int getLayoutId();

    public abstract void loadData();

    public abstract void init(View parentView);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isLazyLoad) {
            loadData();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params on the XML root are not applied.
        contentView = inflater.inflate(getLayoutId(), null);
        // mContext holds the host activity, captured when the view is created.
        mContext = getActivity();
        return contentView;
    }


    /**
     * Valid only after onCreateView has set contentView.
     */
    public View findView(int viewId) {
        return contentView.findViewById(viewId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only records the hint; nothing here loads data when the fragment becomes visible.
        this.isVisibleToUser = isVisibleToUser;
    }

    public void setLazyLoad(boolean isLazyLoad) {
        this.isLazyLoad = isLazyLoad;
    }

}
