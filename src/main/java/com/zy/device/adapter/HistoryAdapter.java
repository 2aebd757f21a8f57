/*
 * Fills one row per FileGroup: its date, a line with the file count and their total size on disk,
 * and a nested RecyclerView listing the group's files through HistoryItemAdapter. Sizes are read
 * from the file system on every bind, so the total reflects the files as they are at bind time.
 */
package com.zy.device.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.R;

import model.FileGroup;

import java.io.File;
import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<FileGroup, BaseViewHolder> {

   public final Activity activity;

    public HistoryAdapter(int layoutResId, @Nullable List<FileGroup> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    /**
     * Returns the byte length of a regular file, or 0 for a missing path or a directory.
     */
    public static long getFileSize(String filePath) {

        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.length();
        }
        return 0;
    }

    @Override public void convert(BaseViewHolder helper, FileGroup item) {
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tv_size = helper.getView(R.id.tvSize);
        RecyclerView rvList = helper.getView(R.id.rvList);

        tvDate.setText(item.date);

        List<BaseFileInfo> data = item.files;
        long totalSize=0;
        // Files with an empty path, or missing on disk, are left out of the total.
        for(int i=0;i<data.size();i++){
            BaseFileInfo fileInfo = data.get(i);
            String path = fileInfo.getPath();
            if(!TextUtils.isEmpty(path)){
                long fileSize = getFileSize(path);
                totalSize+=fileSize;
            }
        }
        // Bytes to megabytes; three files totalling 5,242,880 bytes show as 3个文件/5.00MB.
        double size=(double)totalSize/1024/1024;
        String sizeText=String.format("%.2f",size);
        tv_size.setText(""+data.size()+"个文件/"+sizeText+"MB");

        // A new layout manager and HistoryItemAdapter are built on each bind, both over this
        // group's list, so a recycled row never lists the previous group's files.
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        HistoryItemAdapter historyItemAdapter = new HistoryItemAdapter(data, activity);
        rvList.setAdapter(historyItemAdapter);
    }
}
