/*
 * Fills one card per NoteBean with its title, content, a year-month-day date and an optional
 * image, and forwards taps on the delete icon to a listener the owner sets, passing the row's
 * position.
 */
package com.zy.device.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zy.device.R;
import com.zy.device.base.BaseApplication;

import java.util.List;

import model.NoteBean;

public class NoteAdapter extends BaseQuickAdapter<NoteBean, BaseViewHolder> {

  public final Activity activity;
  /**
   * Set through setOnItemDeleteClickListener; while null, delete taps do nothing.
   */
  public OnItemDeleteClickListener deleteListener;

  public NoteAdapter(int layoutResId, @Nullable List<NoteBean> data, Activity activity) {
    super(layoutResId, data);
    this.activity = activity;
  }

  @Override public void convert(final BaseViewHolder holder, NoteBean item) {
    ImageView ivBg = holder.getView(R.id.ivBg);
    ImageView ivDelete = holder.getView(R.id.ivDelete);
    TextView tvTitle = holder.getView(R.id.tvTitle);
    TextView tvContent = holder.getView(R.id.tvContent);
    TextView tvDate = holder.getView(R.id.tvDate);

    // An empty title or content leaves that view's text unchanged.
    if (!TextUtils.isEmpty(item.title)) tvTitle.setText(item.title);

    if (!TextUtils.isEmpty(item.content)) tvContent.setText(item.content);
    // Parts are joined with no zero padding, so month 3 and day 7 end the string as -3-7.
    tvDate.setText(item.year+"-"+item.month+"-"+item.day);
    if (!TextUtils.isEmpty(item.imagePath)) {
      ivBg.setVisibility(View.VISIBLE);
      Glide.with(BaseApplication.appContext).load(item.imagePath).into(ivBg);
    } else {
      // No image path: drop the picture a recycled row may still hold (or be loading) and hide it.
      Glide.with(BaseApplication.appContext).clear(ivBg);
      ivBg.setImageDrawable(null);
      ivBg.setVisibility(View.GONE);
    }

    // A new listener is set on each bind; it reads deleteListener when tapped, so one set later
    // still applies, and getLayoutPosition gives the row's position at tap time rather than at
    // bind time.
    ivDelete.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (null != deleteListener) {
          deleteListener.onItemDelete(holder.getLayoutPosition());
        }
      }
    });
  }

  public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
    this.deleteListener = listener;
  }

  public interface OnItemDeleteClickListener {
    void onItemDelete(int position);
  }
}
