/*
 * Fills one row of an app list from an ApkFile: a title with name and version, a labelled package
 * name, the size in megabytes and the icon. Rows come from the list given to BaseQuickAdapter, and
 * convert runs for each row as it is bound.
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

/**
 * Binds ApkFile rows with name and version in the title, package name and size.
 */
public class ApkInfoListAdapter extends BaseQuickAdapter<ApkFile, BaseViewHolder> {

   public final Activity activity;

    public ApkInfoListAdapter(int layoutResId, @Nullable List<ApkFile> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override public void convert(BaseViewHolder helper, ApkFile item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvPackName = helper.getView(R.id.tvPackName);
        TextView tvSize = helper.getView(R.id.tvSize);
        ImageView iv = helper.getView(R.id.iv);


        // The version goes in parentheses after the name, as in name(1.2). Nothing is set when the
        // name is empty.
        if (!TextUtils.isEmpty(item.getName()))
            tvTitle.setText(item.getName()+"("+item.getVersion()+")");

        // 1,572,864 bytes gives 1.50 after two divisions by 1024.
        double size=(double)item.getSize()/1024/1024;
        // The fixed prefix is the Chinese label for package name, followed by the raw value.
        tvPackName.setText("包名："+item.getPackageName());

        // Rounded to two decimals using the default locale's decimal mark, e.g. 1.50MB.
        tvSize.setText(String.format("%.2f",size)+"MB");

        // icon_call is used whenever no drawable exists.
        if(item.getApkDrawable()!=null) {
           // Glide is started with the application context, so the request is not tied to an
           // activity's lifecycle. icon_call shows while the drawable loads.
           Glide.with(BaseApplication.appContext).load(item.getApkDrawable()).placeholder(R.mipmap.icon_call).into(iv);

        }else{
            iv.setImageResource(R.mipmap.icon_call);
        }
    }
}
