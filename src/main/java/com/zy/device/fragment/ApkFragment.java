/*
 * Lists installed packages in a two-column grid and opens a bottom sheet with details for a tapped
 * item. createLoader shows a loading indicator and creates a MediaLoader whose publish callback
 * hides the indicator and pushes each emitted list into the adapter built in init, so init has to
 * run before any list arrives.
 */
package com.zy.device.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zy.device.R;
import com.zy.device.adapter.ApkInfoListAdapter;
import com.zy.device.base.BaseLazyFragment;
import com.zy.device.databinding.FragmentApkBinding;
import com.zy.device.file.ApkFile;
import com.zy.device.view.BottomApkInfoDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.share.MediaLoader;

public class ApkFragment extends BaseLazyFragment<FragmentApkBinding> {
    public MediaLoader loader;
    public BottomApkInfoDialog bottomDialog;
    public ApkInfoListAdapter adapter;


    @Override
    public void loadData() {

    }

    public void createLoader() {
        showLoading();
        // Each value the Observable emits is cast to a list of ApkFile and replaces the adapter's
        // data as a whole.
        loader = new MediaLoader(getActivity(), 1) {
            @Override
            public void publish(Observable observable) {
                ApkFragment.this.dissmissLoading();
                observable.subscribe(object -> dispatchList(object));
            }


            private void dispatchList(Object object) throws Exception {
                List<ApkFile> list = (List<ApkFile>) object;
                adapter.setNewData(list);
            }
        };
    }

    @Override
    public void init(View rootView) {
        //设置 Adapter
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        viewBinding.rvList.setLayoutManager(layoutManager);
        // The grid is attached with an empty list first, so the adapter exists before the loader
        // delivers data.
        List<ApkFile> list = new ArrayList<>();

        adapter = new ApkInfoListAdapter(R.layout.item_apk1, list,getActivity());

        viewBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApkFile apkFile = (ApkFile) adapter.getData().get(position);
                // One dialog is created on the first tap and reused afterwards; each tap shows it
                // and then fills it with the tapped item.
                if(bottomDialog==null){
                    bottomDialog = new BottomApkInfoDialog(getActivity());
                }
                bottomDialog.show();
                bottomDialog.setData(apkFile);
            }
        });

    }


}
