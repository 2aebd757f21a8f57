/*
 * Fills one list row per ApkFile: its name, a version line, its size in megabytes, a selected or
 * unselected mark and an app icon. The library calls convert for each row it binds, so every view
 * but the title is rewritten from the item on each bind.
 */
package com.zy.device.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zy.device.R;
import com.zy.device.base.BaseApplication;
import com.zy.device.file.ApkFile;

import java.util.List;

public class ApkListAdapter extends BaseQuickAdapter<ApkFile, BaseViewHolder> {

   public final Activity activity;

    public ApkListAdapter(int layoutResId, @Nullable List<ApkFile> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override public void convert(BaseViewHolder helper, ApkFile item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tv_version = helper.getView(R.id.tvVersion);
        TextView tv_ip = helper.getView(R.id.tvIp);

        ImageView iv = helper.getView(R.id.iv);
        ImageView ivType = helper.getView(R.id.ivType);
        ImageView ivSelect = helper.getView(R.id.ivSelect);

        // An empty name leaves tvTitle as it was.
        if (!TextUtils.isEmpty(item.getName()))
            tvTitle.setText(item.getName());

        // Bytes to megabytes by dividing by 1024 twice; 3,145,728 bytes gives 3.0, shown below as
        // 3.00MB.
        double size=(double)item.getSize()/1024/1024;
        tv_version.setText("版本："+item.getVersion());
        tv_ip.setText(String.format("%.2f",size)+"MB");
        if(item.isSelect){
            ivSelect.setBackgroundResource(R.mipmap.icon_se);
        }else{
            ivSelect.setBackgroundResource(R.mipmap.icon_se1);
        }
        // Glide loads the drawable through the application context with icon_file as placeholder;
        // with no drawable the same icon is set directly.
        if(item.getApkDrawable()!=null) {
           Glide.with(BaseApplication.appContext).load(item.getApkDrawable()).placeholder(R.mipmap.icon_file).into(iv);
        }else{
            iv.setImageResource(R.mipmap.icon_file);
        }
    }
}
