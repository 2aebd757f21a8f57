/*
 * Fills one row per BaseFileInfo with the file name and its length in megabytes.
 */
package com.zy.device.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.R;

import java.util.List;

public class FileListAdapter extends BaseQuickAdapter<BaseFileInfo, BaseViewHolder> {

   public final Activity activity;

    public FileListAdapter(int layoutResId, @Nullable List<BaseFileInfo> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override public void convert(BaseViewHolder helper, BaseFileInfo item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvIp = helper.getView(R.id.tvIp);
        TextView tv = helper.getView(R.id.tv);
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        // A null name shows as the text "null" through the string concatenation.
        tvTitle.setText(""+item.getName());
        // getLength is taken as bytes and divided by 1024 twice; 1,572,864 gives 1.50MB.
        double size=(double)item.getLength()/1024/1024;
        tvIp.setText(String.format("%.2f",size)+"MB");
    }
}
