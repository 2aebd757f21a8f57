/*
 * Fragment base that inflates its ViewBinding by reflection from the subclass's type argument,
 * then calls init and shows a native ad once the view exists. loadData runs from onActivityCreated
 * unless setLazyLoad(true) was called first. It also keeps one reusable progress dialog, which
 * onDestroy dismisses before dropping the binding.
 */
package com.zy.device.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import ad.NativeAdHelper;

/**
 * 包含懒加载机制的Fragment
 */
public abstract class BaseLazyFragment<T extends ViewBinding> extends Fragment {
    public T viewBinding;
    public Context mContext;
    public View contentView;
    private ProgressDialog progressDialog;
    private boolean isLazyLoad;
    /**
     * Holds the last value passed to setUserVisibleHint; it is false until that method is called.
     */
    public boolean isVisibleToUser;

    public abstract void loadData();

    public abstract void init(View view);

    public void checkNativeAd() {
        if (getNativeView() == null) {
            return;
        }
        // The placement key is always the fixed text fragment.
        NativeAdHelper.show(getActivity(), getNativeView(), "fragment");
    }

    /**
     * Returns null, so no native ad is shown; a subclass returns its ad container to get one.
     */
    public FrameLayout getNativeView() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setLazyLoad must be called before this point for loadData to be skipped.
        if (!isLazyLoad) {
            loadData();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // The concrete class must extend BaseLazyFragment<SomeBinding> directly; a deeper subclass
        // or a raw type makes this cast or index fail.
        Class<T> cls = (Class<T>) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            Method method = cls.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            viewBinding = (T) method.invoke(null, getLayoutInflater(), container, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException r) {
            r.printStackTrace();
        }
        return viewBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dissmissLoading();
        viewBinding = null;
    }

    public void dissmissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        checkNativeAd();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * The dialog is built once and reused; the user cannot cancel it, so it stays open until
     * dissmissLoading is called.
     */
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void setLazyLoad(boolean isLazyLoad) {
        this.isLazyLoad = isLazyLoad;
    }
}
