/*
 * Fills one call-log row per CallLogBean: phone number, formatted call time, a direction icon
 * chosen by call type, a selected or unselected mark and the contact photo or a default icon.
 * Every view is written on each bind, empty cases included, so a recycled row keeps nothing from
 * the record it showed before.
 */
package com.zy.device.adapter;

import android.app.Activity;
import android.provider.CallLog;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zy.device.R;
import com.zy.device.base.BaseApplication;
import com.zy.device.bean.CallLogBean;

import java.util.List;

import app.util.DateMath;

public class CallListAdapter extends BaseQuickAdapter<CallLogBean, BaseViewHolder> {

   public final Activity activity;

    public CallListAdapter(int layoutResId, @Nullable List<CallLogBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override public void convert(BaseViewHolder helper, CallLogBean item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvIp = helper.getView(R.id.tvIp);
        ImageView tv = helper.getView(R.id.tv);
        ImageView ivType = helper.getView(R.id.ivType);
        ImageView ivSelect = helper.getView(R.id.ivSelect);

        // An empty number blanks the title instead of leaving the old text.
        if (!TextUtils.isEmpty(item.getPhoneNumber()))
            tvTitle.setText(item.getPhoneNumber());
        else
            tvTitle.setText("");
        // The call date goes through DateMath.formatTimestamp for the time text.
        tvIp.setText(DateMath.formatTimestamp(item.getCallDate()));

        int type = item.getCallType();
        // Only incoming and outgoing calls set a direction icon. Other call types clear ivType's
        // background.
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                ivType.setBackgroundResource(R.mipmap.icon_call_type2);
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                ivType.setBackgroundResource(R.mipmap.icon_call_type1);
                break;
            default:
                ivType.setBackgroundResource(0);
                break;
        }
        // Here the mark is the image content, while ApkListAdapter sets it as the background.
        if(item.isSelect){
            ivSelect.setImageResource(R.mipmap.icon_se);
        }else{
            ivSelect.setImageResource(R.mipmap.icon_se1);
        }
        // A photo URI is loaded by Glide with icon_call as placeholder; without one, icon_call is
        // set directly.
        if(item.getPhotoUri()!=null) {
            Glide.with(BaseApplication.appContext).load(item.getPhotoUri()).placeholder(R.mipmap.icon_call).into(tv);
        }else{
            tv.setImageResource(R.mipmap.icon_call);
        }
    }
}
