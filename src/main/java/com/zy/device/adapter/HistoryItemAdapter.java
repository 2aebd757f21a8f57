/*
 * Lays out the files of one history group, choosing each row's layout by the item's view type:
 * images, audio, video or other files, APK packages, contacts and call records. The constructor
 * maps type numbers to layouts and convert switches on the same numbers, so a new type needs both.
 * Sizes are read from disk, and APK version and icon are parsed from the archive with
 * PackageManager during binding. Contacts and call records arrive as comma-separated text in txt.
 * Each case hides the row's selection mark.
 */
package com.zy.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.R;
import com.zy.device.base.BaseApplication;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.util.DateMath;

public class HistoryItemAdapter extends BaseMultiItemQuickAdapter<BaseFileInfo, BaseViewHolder> {

   public final Activity activity;

    public HistoryItemAdapter(@Nullable List<BaseFileInfo> data,Activity activity) {
        super(data);
        this.activity=activity;
        // Types 4, 7 and 3 share item_video and one case in convert, where getType picks the icon;
        // the view type itself comes from the item's getItemType.
        addItemType(2, R.layout.item_img);
        addItemType(4, R.layout.item_video);
        addItemType(7, R.layout.item_video);
        addItemType(3, R.layout.item_video);
        addItemType(1, R.layout.item_apk);
        addItemType(8, R.layout.item_contact);
        addItemType(9, R.layout.item_call);
    }

    /**
     * Returns 0 for a missing path or a directory.
     */
    public static long getFileSize(String filePath) {

        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.length();
        }
        return 0;
    }

    /**
     * Null when the path does not parse as an APK; an exception from getApplicationIcon is
     * swallowed and also gives null.
     */
    public static Drawable getAppIcon(Context context, String apkPath) {
        PackageInfo info = getPackageInfo(context, apkPath);
        if (info == null) return null;

        // 获取应用图标
        PackageManager pm = context.getPackageManager();
        Drawable icon = null;
        try {
            icon = pm.getApplicationIcon(info.applicationInfo);
        } catch (Exception e) {

        }
        return icon;
    }

    /**
     * versionName from the archive, or null when it does not parse; convert shows that null as
     * text.
     */
    public static String getAppVersion(Context context, String apkPath) {
        PackageInfo info = getPackageInfo(context, apkPath);
        if(info!=null) return info.versionName;
        else return null;
    }

    /**
     * Parses the APK at apkPath without installing it, with no extra flags; an unreadable or
     * non-package file yields null.
     */
    public static PackageInfo getPackageInfo(Context context,String apkPath){
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info == null) {
            return  null;
        }

        final ApplicationInfo appInfo = info.applicationInfo;

        // 必须设置sourceDir和publicSourceDir才能加载图标
        appInfo.sourceDir = apkPath;
        appInfo.publicSourceDir = apkPath;
        return info;
    }

    /**
     * Same result as getFileSize: the byte length of a regular file, else 0.
     */
    public static long getFileLength(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.length();
        }
        return 0;
    }

    @Override
    public void convert(BaseViewHolder helper, final BaseFileInfo item) {
        // Cases match the type numbers registered in the constructor.
        switch (helper.getItemViewType()) {
            case 2:
                ImageView ivBg = helper.getView(R.id.ivBg);
                ImageView ivSelect6 = helper.getView(R.id.ivSelect);
                ivSelect6.setVisibility(View.GONE);
                String path=item.getPath();
                if(!TextUtils.isEmpty(path)) {
                    // Glide decodes the file at path into ivBg; an empty path clears the request
                    // so a recycled row shows no previous image.
                    Glide.with(BaseApplication.appContext).load(new File(path)).into(ivBg);
                }else{
                    Glide.with(BaseApplication.appContext).clear(ivBg);
                }
                break;
            case 4:
            case 7:
            case 3:
                TextView tvTitle2 = helper.getView(R.id.tvTitle);
                TextView tvIp2 = helper.getView(R.id.tvIp);
                ImageView ivBg2 = helper.getView(R.id.ivBg);
                ImageView ivSelect7 = helper.getView(R.id.ivSelect);
                ivSelect7.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getName()))
                    tvTitle2.setText(item.getName());
                else
                    tvTitle2.setText("");

                // Size is read from disk on each bind; 10,485,760 bytes gives 10.00MB.
                if (!TextUtils.isEmpty(item.getPath()))
                    tvIp2.setText(String.format("%.2f",(double)getFileLength(item.getPath())/1024/1024)+"MB");
                else
                    tvIp2.setText("");

                // The icon comes from getType, not the view type: 3 music, 4 video, and 7 or
                // anything else the generic file icon.
                if(item.getType()==3){
                    ivBg2.setBackgroundResource(R.drawable.icon_music);
                }else if(item.getType()==4){
                    ivBg2.setBackgroundResource(R.drawable.icon_video);
                }else{
                    ivBg2.setBackgroundResource(R.mipmap.icon_file);
                }
                break;
            case 1:
                TextView tvTitle = helper.getView(R.id.tvTitle);
                TextView tv_version = helper.getView(R.id.tvVersion);
                TextView tv_ip = helper.getView(R.id.tvIp);
                ImageView iv = helper.getView(R.id.iv);
                ImageView ivSelect = helper.getView(R.id.ivSelect);
                ivSelect.setVisibility(View.GONE);
                // An empty name leaves tvTitle unchanged.
                if (!TextUtils.isEmpty(item.getName()))
                    tvTitle.setText(item.getName());

                // A stored version that is empty or the text "null" is read from the APK instead;
                // if that also fails the row shows 版本：null.
                if(!TextUtils.isEmpty(item.getVersion())&&!item.getVersion().equals("null")){
                    tv_version.setText("版本："+item.getVersion());
                }else{
                    String version = getAppVersion(activity, item.getPath());
                    tv_version.setText("版本："+version);
                }
                // A zero size is filled from the file and written back into the item, so later
                // binds reuse it. A missing file leaves it 0.
                if(item.size==0){
                    long size = getFileSize(item.getPath());
                    item.size=size;
                }
                // For example, 2,621,440 bytes gives 2.50MB.
                double size=(double)item.getSize()/1024/1024;
                tv_ip.setText(String.format("%.2f",size)+"MB");
                // The icon is parsed from the APK on every bind; a null result leaves iv
                // unchanged.
                Drawable drawable = getAppIcon(activity, item.getPath());
                if(drawable!=null){
                    iv.setImageDrawable(drawable);
                }

                break;
            case 8:
                TextView tvTitle3 = helper.getView(R.id.tvTitle);
                TextView tvIp3 = helper.getView(R.id.tvIp);
                TextView tv3 = helper.getView(R.id.tv);
                ImageView ivSelect3 = helper.getView(R.id.ivSelect);
                ivSelect3.setVisibility(View.GONE);
                // txt holds comma-separated fields, name first and number second. "Ann,123" gives
                // title Ann, number 123 and badge A; "Ann" alone gives an empty number.
                if (!TextUtils.isEmpty(item.txt)){
                    // split drops trailing empty strings, so "Ann," yields one field and an empty
                    // number.
                    String[] split = item.txt.split(",");
                    tvTitle3.setText(""+split[0]);
                    tvIp3.setText(split.length>1?split[1]:"");
                    if (!TextUtils.isEmpty(split[0]))
                        tv3.setText(split[0].substring(0,1));
                    else
                        tv3.setText("");
                }
                break;
            case 9:
                TextView tvTitle4 = helper.getView(R.id.tvTitle);
                TextView tvIp4 = helper.getView(R.id.tvIp);
                ImageView tv4 = helper.getView(R.id.tv);
                ImageView ivType4 = helper.getView(R.id.ivType);
                ImageView ivSelect4 = helper.getView(R.id.ivSelect);
                ivSelect4.setVisibility(View.GONE);
                String txt4 = item.txt;
                // A recycled row keeps nothing of the record it showed before.
                tvTitle4.setText("");
                tvIp4.setText("");
                ivType4.setBackgroundResource(0);
                // txt fields are read by index. Field 1 is the number shown as the title, field 2
                // a timestamp, field 3 the call type. A short record is padded, its missing fields
                // empty.
                if(!TextUtils.isEmpty(txt4)&&txt4.contains(",")){
                    // Arrays.copyOf pads with nulls, which TextUtils.isEmpty treats as empty, and
                    // drops fields past four: "x,555,1000" gives x, 555, 1000 and null, so a title
                    // and a time but no direction icon.
                    String[] fields = Arrays.copyOf(txt4.split(","), 4);
                    if (!TextUtils.isEmpty(fields[1]))
                        tvTitle4.setText(fields[1]);
                    if(!TextUtils.isEmpty(fields[2])){
                        // Field 2 must be a decimal number; other text makes Long.parseLong throw
                        // NumberFormatException out of convert.
                        tvIp4.setText(DateMath.formatTimestamp(Long.parseLong(fields[2])));
                    }
                    if(!TextUtils.isEmpty(fields[3])){
                        // The same holds for field 3 and Integer.parseInt.
                        int type = Integer.parseInt(fields[3]);
                        switch (type) {
                            case CallLog.Calls.INCOMING_TYPE:
                                ivType4.setBackgroundResource(R.mipmap.icon_call_type2);
                                break;
                            case CallLog.Calls.OUTGOING_TYPE:
                                ivType4.setBackgroundResource(R.mipmap.icon_call_type1);
                                break;
                            // Other call types keep the background cleared above.
                            default:
                                break;
                        }
                    }
                }
                // The avatar is always icon_call, whatever txt holds.
                tv4.setImageResource(R.mipmap.icon_call);
                break;
        }
    }
}
