/*
 * Fills one row per DeviceInfo with its name, its IP address and an action label that depends on
 * the item's transferring flag.
 */
package com.zy.device.adapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zy.device.R;

import model.DeviceInfo;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

   public final Activity activity;

    public DeviceListAdapter(int layoutResId, @Nullable List<DeviceInfo> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override public void convert(BaseViewHolder helper, DeviceInfo item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tv_ip = helper.getView(R.id.tvIp);
        TextView tv = helper.getView(R.id.tv);

        tvTitle.setText(item.getName());
        tv_ip.setText(item.getIp());
        // transferring false shows 连接 (connect); true shows 传输中 (transferring).
        if(!item.transferring){
            tv.setText("连接");
        }else{
            tv.setText("传输中");
        }
    }


}
