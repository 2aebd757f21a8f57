/*
 * Fills one row per ContactBean with the name, the phone number, a one-letter badge from the name
 * and a selected or unselected mark, all rewritten on each bind.
 */
package com.zy.device.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zy.device.R;
import com.zy.device.bean.ContactBean;

import java.util.List;

public class ContactListAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

   public final Activity activity;

    public ContactListAdapter(int layoutResId, @Nullable List<ContactBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override public void convert(BaseViewHolder helper, ContactBean item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tv_ip = helper.getView(R.id.tvIp);
        TextView tv = helper.getView(R.id.tv);
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        // Concatenating with an empty string shows a null name or phone as the text "null" instead
        // of throwing.
        tvTitle.setText(""+item.name);
        tv_ip.setText(""+item.phone);
        // The badge takes the first character of the name. An empty name leaves it blank.
        if (!TextUtils.isEmpty(item.name))
            tv.setText(item.name.substring(0,1));
        else
            tv.setText("");

        // isSelect picks which mark image ivSelect shows.
        if(item.isSelect){
            ivSelect.setImageResource(R.mipmap.icon_se);
        }else{
            ivSelect.setImageResource(R.mipmap.icon_se1);
        }
    }
}
