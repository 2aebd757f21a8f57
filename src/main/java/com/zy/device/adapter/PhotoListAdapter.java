/*
 * Fills rows of BaseFileInfo for one media type fixed at construction. Types 1 and 2 show a Glide
 * thumbnail of the path; type 4 shows name, on-disk size and a music icon; type 3 shows the same
 * with a video icon. Every type first sets the selection mark, and any other mediaType sets only
 * that mark. Showing another type means building another adapter, since mediaType is final.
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
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.R;
import com.zy.device.base.BaseApplication;

import java.io.File;
import java.util.List;

public class PhotoListAdapter extends BaseQuickAdapter<BaseFileInfo, BaseViewHolder> {

   public final Activity activity;
    /**
     * Chooses the switch case in convert for every row, whatever each item holds.
     */
    public final int mediaType;

    public PhotoListAdapter(int layoutResId,int mediaType,
      @Nullable List<BaseFileInfo> data, Activity activity) {
        super(layoutResId, data);
        this.mediaType=mediaType;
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

    @Override public void convert(BaseViewHolder helper, BaseFileInfo item) {
        ImageView ivBg = helper.getView(R.id.ivBg);
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        TextView tvTitle=helper.getView(R.id.tvTitle);
        TextView tvIp=helper.getView(R.id.tvIp);

        // The selected or unselected mark is set as the background of ivSelect.
        ivSelect.setBackgroundResource(item.isSelect?R.mipmap.icon_se:R.mipmap.icon_se1);

        switch (mediaType){
            case 1:
            case 2:
                // Glide loads the path string; an empty path clears ivBg so a recycled row loses
                // its old picture. tvTitle and tvIp are not written for these types.
                if(!TextUtils.isEmpty(item.getPath())) {
                        Glide.with(BaseApplication.appContext).load(item.getPath()).into(ivBg);
                }else{
                    Glide.with(BaseApplication.appContext).clear(ivBg);
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(item.getName()))
                    tvTitle.setText(item.getName());
                else
                    tvTitle.setText("");

                // Size is read from disk on each bind; 2,097,152 bytes shows as 2.00MB.
                if (!TextUtils.isEmpty(item.getPath())){
                    tvIp.setText(String.format("%.2f",(double)getFileSize(item.getPath())/1024/1024)+"MB");}
                else
                    tvIp.setText("");
                // Sets the icon as the background; the image content of ivBg is left alone.
                ivBg.setBackgroundResource(R.drawable.icon_music);
                break;
            case 3:
                if (!TextUtils.isEmpty(item.getName()))
                    tvTitle.setText(item.getName());
                else
                    tvTitle.setText("");
                if (!TextUtils.isEmpty(item.getPath())){
                    tvIp.setText(String.format("%.2f",(double)getFileSize(item.getPath())/1024/1024)+"MB");}
                else
                    tvIp.setText("");
                ivBg.setBackgroundResource(R.drawable.icon_video);
                break;
        }
    }
}
