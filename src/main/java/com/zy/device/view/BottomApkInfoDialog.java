/*
 * A bottom-anchored dialog that shows one installed app's details and offers actions on it. The
 * dialog's views are bound in onCreate, which runs when it is first shown, and setData then fills
 * the texts and wires each button. The buttons copy the package name or APK path, open the system
 * app-details page, share the APK through ApkShareUtil, export it with ApkExporter, or confirm and
 * launch uninstall. show restyles the window to full width with a dimmed background. The static
 * helpers use the application context, so they work without an open dialog.
 */
package com.zy.device.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zy.device.R;
import com.zy.device.base.BaseApplication;
import com.zy.device.file.ApkFile;

import java.io.File;

import app.util.ApkExporter;
import app.util.DateMath;

public class BottomApkInfoDialog extends Dialog {
    private ImageView iv;
    private ImageView ivCopy;
    private ImageView ivCopy1;
    private TextView tvName;
    private TextView tvPackName;
    private TextView tvSize;
    private TextView tvTime;
    private TextView tvPath;
    private TextView tvCheck;

    private TextView tvShare;
    private TextView tvDelete;
    private TextView tvSave;
    private Activity activity;


    public BottomApkInfoDialog(Activity context) {
        // Applies the dialog style as the theme; the Activity is kept to start screens and the
        // confirm dialog from.
        super(context, R.style.pop_product_detail_pop);
        activity = context;
    }


    /**
     * The text is trimmed first, so leading or trailing spaces in a path or package name are not
     * copied.
     */
    public  static void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) BaseApplication.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }

    /**
     * Opens the system details page through a 'package:' URI; NEW_TASK lets this start from any
     * context, and a launch error is silently ignored.
     */
    public static void openAppSettings(Context context, String packageName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + packageName);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Starts the system uninstall flow and closes this dialog only if the launch did not throw.
     */
    private void uninstallApp(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
            intent.setData(Uri.parse("package:" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_dialog_apk);
        // A tap outside the dialog cancels it.
        setCanceledOnTouchOutside(true);

        tvName = findViewById(R.id.tvName);
        tvPackName = findViewById(R.id.tvPackName);
        tvSize = findViewById(R.id.tvSize);
        tvTime = findViewById(R.id.tvTime);
        tvPath = findViewById(R.id.tvPath);
        tvCheck = findViewById(R.id.tvCheck);
        iv = findViewById(R.id.iv);
        ivCopy = findViewById(R.id.ivCopy);
        ivCopy1 = findViewById(R.id.ivCopy1);
        tvShare = findViewById(R.id.tvShare);
        tvDelete = findViewById(R.id.tvDelete);
        tvSave = findViewById(R.id.tvSave);


    }

    /**
     * Reads the views without null checks, so it must run after onCreate has bound them, i.e.
     * after show.
     */
    public void setData(ApkFile item) {

        // Without a name the title keeps its layout text, and the version is shown only with a
        // name.
        if (!TextUtils.isEmpty(item.getName())) {
            tvName.setText(item.getName() + "(" + item.getVersion() + ")");
        }

        // The icon loads only when a drawable exists; otherwise iv keeps its layout image.
        if(item.getApkDrawable()!=null){
            Glide.with(BaseApplication.appContext)
                    .load(item.getApkDrawable())
                    .placeholder(R.mipmap.icon_call)
                    .into(iv);
        }


        tvPackName.setText("包名：" + item.getPackageName());
        // Bytes to megabytes with two decimals, e.g. 5,242,880 bytes gives 5.00; String.format
        // uses the default locale, so the decimal mark may be a comma.
        String size = String.format("%.2f", (double) item.getSize() / (1024 * 1024));
        tvSize.setText("大小：" + size + "MB");
        String time = DateMath.formatTimestamp(item.getFirstInstallTime());
        tvTime.setText("时间：" + time);
        tvPath.setText("安装包路径：" + item.getPath());

        // Each call to setData replaces every listener, so the buttons act on the last item
        // passed.
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the package name alone, without the label prefix.
                copy(item.getPackageName());
            }
        });

        ivCopy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(item.getPath());
            }
        });

        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppSettings(activity,item.getPackageName());
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the static shareApk below, which runs on the application context,
                // not this Activity.
                shareApk(item.getPackageName());

            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exports the file at item.getPath() as '<packageName>.apk'; a null result shows
                // nothing here.
                File exportedFile = ApkExporter.exportApk(activity, item.getPath(), item.getPackageName()+".apk");
                if (exportedFile != null) {
                    Toast.makeText(activity,  "保存成功: " + exportedFile.getPath(), Toast.LENGTH_SHORT).show();
                }

            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uninstall starts only when the confirm dialog calls its setData callback; its
                // two text arguments are passed empty.
                CenterDeleteDialog deleteDialog = new CenterDeleteDialog(activity, "", "", new CenterDeleteDialog.OnViewClickListener() {
                    @Override
                    public void setData() {
                        uninstallApp(item.getPackageName());
                    }
                });
                deleteDialog.show();
            }
        });

    }

    @Override
    public void show() {
        super.show();
        //在window上进行设置
        Window window = this.getWindow();
        // The window is changed after super.show(), once it has been set up.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        //宽度铺满屏幕
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //wrap_content自使用大小
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Assigning flags replaces all window flags with FLAG_DIM_BEHIND alone, which makes
        // dimAmount take effect; 0.5 dims what is behind by half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        // Reads the attributes back and sets them again unchanged.
        WindowManager.LayoutParams params1 = getWindow().getAttributes();
        getWindow().setAttributes(params1);
    }

    public interface OnViewClickListener {
        void setData();
    }


    /**
     * Start and completion are ignored; on failure this toast comes on top of the task's own toast
     * with the same message.
     */
    public static void shareApk(String packageName) {
        // 直接使用Context（避免Activity）
        ApkShareUtil.shareApk(BaseApplication.appContext, packageName, new ApkShareUtil.ShareCallback() {
            @Override
            public void onShareStarted() {
            }

            @Override
            public void onShareCompleted() {
            }

            @Override
            public void onShareFailed(String error) {
                Toast.makeText(BaseApplication.appContext, error, Toast.LENGTH_LONG).show();
            }
        });

    }



}
