/*
 * Shows the app package entries found by ApkSelectionLoader in a tickable list, keeps a count
 * label on the confirm button, and on confirm syncs the ticks into BaseApplication's shared file
 * list. The "from" extra picks the mode. With 1, the screen returns RESULT_OK to its caller. With
 * any other value, it opens FileSendActivity when the shared list is non-empty. initData builds
 * the adapter with an empty list before starting the loader, because ApkSelectionUpdater later
 * calls setNewData and updateSelectionCount on that adapter.
 */
package com.zy.device.page;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.share.MediaLoader;
import app.widget.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.R;
import com.zy.device.adapter.ApkListAdapter;
import com.zy.device.base.BaseApplication;
import com.zy.device.base.BasicBaseActivity;
import com.zy.device.bean.ContactBean;
import com.zy.device.databinding.ActivityPhotoListBinding;
import com.zy.device.file.ApkFile;

import java.util.ArrayList;
import java.util.List;

public class ApkListActivity extends BasicBaseActivity<ActivityPhotoListBinding> {
    public static final int REQUEST_CODE = 100;
    /**
     * Read by ApkSelectionUpdater on the UI thread, so it must exist before the loader publishes.
     * initData assigns it before calling startSelectionTask.
     */
    public ApkListAdapter apkAdapter;
    public MediaLoader task;
    /**
     * 1 selects return-to-caller mode. Any other value, including the default 0, selects send
     * mode.
     */
    public int from;


    /**
     * Reads each phone row, sorted by display name, into an unticked ContactBean. A
     * SecurityException shows a toast, and the method returns whatever was gathered, which is
     * empty if the query itself was refused.
     */
    public final List<ContactBean> loadContacts() {
        List<ContactBean> contactList = new ArrayList<>();
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI
        };

        try (Cursor cursor = this.getContentResolver()
                .query(uri, projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {

            // A null cursor yields an empty list.
            if (cursor != null) {
                int idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
                int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int photoUriIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI);

                while (cursor.moveToNext()) {
                    String id = cursor.getString(idIndex);
                    String name = cursor.getString(nameIndex);
                    String number = cursor.getString(numberIndex);
                    String photoUri = cursor.getString(photoUriIndex);

                    contactList.add(new ContactBean(id, name, number, photoUri, false));
                }
            }
        } catch (SecurityException e) {
            // 捕获未授权的权限异常
            Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
        }

        return contactList;
    }

    @Override
    public void initData() {
        from = getIntent().getIntExtra("from", 0);
        if (from == 1){
            // The label here has no count yet. updateSelectionCount appends "(selected/total)"
            // once data or ticks change.
            viewBinding.tvSure.setText("确定");
        }else {
            viewBinding.tvSure.setText("立即传送");
        }
        // The list starts empty, and the loader replaces it through setNewData.
        ArrayList<ApkFile> data = new ArrayList<>();
        viewBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        apkAdapter = new ApkListAdapter(R.layout.item_apk, data, this);
        viewBinding.rvList.setAdapter(apkAdapter);
        apkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles one entry and redraws only that row, then recounts.
                apkAdapter.getData().get(position).isSelect = !apkAdapter.getData().get(position).isSelect;
                apkAdapter.notifyItemChanged(position);
                updateSelectionCount();
            }
        });
        startSelectionTask();
    }


    /**
     * Returns true only when both hold: no rationale should be shown, and the permission is
     * currently denied.
     */
    public final boolean isPermissionPermanentlyDenied(String permission) {
        return !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                && ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Counts ticks with a full scan. For example, 3 of 10 ticked in send mode gives "立即传送（3/10）",
     * and in mode 1 the same prefix is "确定".
     */
    public final void updateSelectionCount() {
        int selectedCount = 0;
        for (int i = 0; i < apkAdapter.getData().size(); i++) {
            if (apkAdapter.getData().get(i).isSelect) {
                selectedCount++;
            }
        }
        String sureStr = "立即传送";
        if (from == 1){
            sureStr = "确定";
        }
        // 确保 viewBinding 和 tvSure 不为空
        if (viewBinding != null && viewBinding.tvSure != null) {
            viewBinding.tvSure.setText(sureStr + "（" + selectedCount + "/" + apkAdapter.getData().size() + "）");
        }
    }

    @Override
    public void setListener() {
        viewBinding.tvTitle.setText("选择安装包");
        viewBinding.ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewBinding.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticks every entry. No control in this screen clears all ticks.
                for (int i = 0; i < apkAdapter.getData().size(); i++) {
                    apkAdapter.getData().get(i).isSelect = true;
                }
                apkAdapter.notifyDataSetChanged();
                updateSelectionCount();
            }
        });

        if (viewBinding != null && viewBinding.tvSure != null) {
            viewBinding.tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Splits the list into ticked and unticked entries, so that both can be
                    // reconciled with the shared list.
                    List<BaseFileInfo> filesList = new ArrayList<>();
                    List<BaseFileInfo> unselectedFiles = new ArrayList<>();
                    for (int i = 0; i < apkAdapter.getData().size(); i++) {
                        if (apkAdapter.getData().get(i).isSelect) {
                            filesList.add(apkAdapter.getData().get(i));
                        } else {
                            unselectedFiles.add(apkAdapter.getData().get(i));
                        }
                    }
                    // Apps un-ticked here leave the shared list; the selected files are added
                    // before branching. The send path then checks BaseApplication.getFiles().
                    BaseApplication.removeFiles(unselectedFiles);
                    BaseApplication.addFiles(filesList);
                    // Mode 1 returns the original intent and finishes even when nothing is ticked.
                    if (from == 1){
                        Intent i = getIntent();
                        setResult(RESULT_OK, i);
                    }else {
                        // This checks the whole shared list, which can also hold entries added by
                        // other screens such as the call-log picker, so sending can proceed with
                        // no app ticked.
                        if (!BaseApplication.getFiles().isEmpty()) {
                            Intent i = new Intent(ApkListActivity.this, FileSendActivity.class);
                            startActivity(i);
                        } else {
                            ToastUtils.showShortToastText(ApkListActivity.this, "请选择文件");
                            // Returning here skips finish, so the user stays on the list.
                            return;
                        }
                    }
                    finish();
                }
            });
        }
    }

    public final void startSelectionTask() {
        // The activity is passed both as the result receiver and as MediaLoader's activity, with
        // media type 1. This line only constructs the loader; the scan and the publish call are
        // driven by MediaLoader.
        task = new ApkSelectionLoader(this, this, 1);
    }
}
