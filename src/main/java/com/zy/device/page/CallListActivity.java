/*
 * Lists the device call log for selection, then stores the ticked records as one text entry of
 * type 9 in BaseApplication's shared file list and returns RESULT_OK. initData builds an empty
 * adapter and then either explains and requests READ_CALL_LOG through TopPerDialog or loads
 * straight away; onRequestPermissionsResult resumes loading after a grant. loadCallLogs queries on
 * a worker thread, re-ticks records named in existing type-9 entries on the UI thread, and then
 * shows them. The confirm click serializes the ticked records, writes them to a temporary file and
 * swaps out any older type-9 entry.
 */
package com.zy.device.page;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.CallLogUtil;
import app.util.TempFileWriter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.lorrovik.transfermanager.entity.StorageFile;
import com.zy.device.R;
import com.zy.device.adapter.CallListAdapter;
import com.zy.device.base.BaseApplication;
import com.zy.device.base.BasicBaseActivity;
import com.zy.device.bean.CallLogBean;
import com.zy.device.bean.ContactBean;
import com.zy.device.databinding.ActivityCallListBinding;
import com.zy.device.view.TopPerDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CallListActivity extends BasicBaseActivity<ActivityCallListBinding> {
    /**
     * Sent with the READ_CALL_LOG request and matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * Created in initData, which must happen before updateSelectionCount reads it.
     */
    public CallListAdapter callAdapter;

    /**
     * FileWriter without the append flag replaces any existing file. Errors are printed and not
     * rethrown, so callers cannot tell success from failure.
     */
    public static void writeTextFile(String filePath, String content) {
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(filePath))) {
            writer.write(content);
            System.out.println("文件保存成功：" + filePath);
        } catch (IOException e) {
            System.err.println("保存文件时出错: " + e.getMessage());
        }
    }

    /**
     * Checks each permission in the array with checkSelfPermission. With the single entry shown,
     * it returns whether READ_CALL_LOG is granted.
     */
    public final boolean hasCallLogPermission() {
        String[] callPermissions = {
                Manifest.permission.READ_CALL_LOG
        };
        boolean result = true;
        for (String per : callPermissions) {
            result = ContextCompat.checkSelfPermission(this, per) == PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }

    /**
     * Reads each phone row, sorted by display name, into an unticked ContactBean. A
     * SecurityException shows a toast and returns whatever was gathered.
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
        // Starting empty means the count label shows "（0/0）" until the records arrive.
        ArrayList<CallLogBean> data = new ArrayList<>();
        viewBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        callAdapter = new CallListAdapter(R.layout.item_call, data, this);
        viewBinding.rvList.setAdapter(callAdapter);
        callAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                callAdapter.getData().get(position).isSelect = !callAdapter.getData().get(position).isSelect;
                callAdapter.notifyDataSetChanged();
                updateSelectionCount();
            }
        });
        //检查权限
        if (!hasCallLogPermission()) {
            // Cancel closes the screen. Confirm asks the system for READ_CALL_LOG, and the answer
            // arrives in onRequestPermissionsResult.
            TopPerDialog dialog = new TopPerDialog(this, "通话记录权限说明", "将获取您的通话记录权限，以便使用获取通话记录功能", new TopPerDialog.OnViewClickListener() {
                @Override
                public void setOnCancel() {
                    finish();
                }

                @Override
                public void setOnSure() {
                    ActivityCompat.requestPermissions(CallListActivity.this,
                            new String[]{
                                    Manifest.permission.READ_CALL_LOG
                            }, REQUEST_CODE);
                }
            });
            dialog.show();
        } else {
            loadCallLogs();
        }
        // Runs before the asynchronous load finishes, so it reflects only the empty list.
        updateSelectionCount();
    }

    public final void loadCallLogs() {
        // Both branches of the UI-thread callback dismiss this loading state.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query runs on the worker thread. Only the adapter work below is posted back
                // to the UI thread.
                List<CallLogBean> callLogBeans = CallLogUtil.queryCallLogs(CallListActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty call log shows a toast and closes the screen, so the user is
                        // never left on an empty list.
                        if (callLogBeans.size() > 0) {
                            dissmissLoading();
                            List<BaseFileInfo> filesList = BaseApplication.getFiles();
                            List<BaseFileInfo> infos = new ArrayList<>();
                            for (int i = 0; i < filesList.size(); i++) {
                                // Type 9 entries hold earlier call-log selections, records joined by
                                // "-". Each is split on commas and compared as name, number and date, e.g.
                                // "A,555,42" re-marks the entry with those three values.
                                if (filesList.get(i).getType() == 9) {
                                    infos.add(filesList.get(i));
                                }
                            }
                            for (int i = 0; i < infos.size(); i++) {
                                for (String record : infos.get(i).getTxt().split("-")) {
                                String[] s = record.split(",");
                                for (int j = 0; j < callLogBeans.size(); j++) {
                                    // The fourth field, the call type written by the confirm
                                    // click, is not compared. getCallDate is turned into text with
                                    // + "", so it must match the saved text exactly.
                                    if (s[0].equals(callLogBeans.get(j).getContactName()) && s[1].equals(callLogBeans.get(j).getPhoneNumber()) && s[2].equals(callLogBeans.get(j).getCallDate() + ""))
                                        callLogBeans.get(j).isSelect = true;
                                }
                                }
                            }
                            // Replaces the adapter's list with the freshly queried records,
                            // including the restored ticks.
                            callAdapter.setNewData(callLogBeans);
                            updateSelectionCount();
                        } else {
                            dissmissLoading();
                            Toast.makeText(CallListActivity.this, "通话记录为空", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Writes "(selected/total)" to tvCount. For example, 2 ticks out of 5 records shows "（2/5）".
     */
    public final void updateSelectionCount() {
        int selectedCount = 0;
        for (int i = 0; i < callAdapter.getData().size(); i++) {
            if (callAdapter.getData().get(i).isSelect) {
                selectedCount++;
            }
        }
        // 确保 viewBinding 和 tvCount 不为空
        if (viewBinding != null && viewBinding.tvCount != null) {
            viewBinding.tvCount.setText("（" + selectedCount + "/" + callAdapter.getData().size() + "）");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored. A denial shows a toast and leaves the empty list on
        // screen.
        if (requestCode == REQUEST_CODE) {
            if (hasCallLogPermission()) {
                loadCallLogs();
            } else {
                Toast.makeText(this, "需要通话记录权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setListener() {
        viewBinding.ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewBinding.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < callAdapter.getData().size(); i++) {
                    callAdapter.getData().get(i).isSelect = true;
                }
                callAdapter.notifyDataSetChanged();
                updateSelectionCount();
            }
        });

        viewBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BaseFileInfo> filesList = new ArrayList<>();
                // Collects one record per ticked entry, and size counts those records.
                StringBuffer sb = new StringBuffer();
                int size = 0;

                for (int i = 0; i < callAdapter.getData().size(); i++) {
                    if (callAdapter.getData().get(i).isSelect) {
                        CallLogBean bean = callAdapter.getData().get(i);
                        // A record is name, number, date and type joined by commas. For example,
                        // A, 555, 42 and 1 gives "A,555,42,1", and each record is followed by "-".
                        String s = bean.getContactName() + "," + bean.getPhoneNumber() + "," + bean.getCallDate() + "," + bean.getCallType();
                        sb = sb.append(s + "-");
                        size += 1;
                    }
                }
                BaseFileInfo file = null;
                // With nothing ticked, the builder stays empty and no file is built. The removal
                // below still drops any earlier type-9 entry, so confirming with no ticks clears
                // the earlier call-log selection.
                if (!TextUtils.isEmpty(sb.toString())) {
                    // Only the single trailing "-" is dropped, so the stored text splits back into
                    // exactly the ticked records.
                    String s = sb.toString().endsWith("-") ? sb.toString().substring(0, sb.toString().length() - 1) : sb.toString();
                    file = new StorageFile();
                    file.setTxt(s);
                    // The size is the record count, while the byte length comes from the written
                    // file below.
                    file.setSize(size);
                    file.setType(9);
                    try {
                        // The file is named after the current time in milliseconds. A write
                        // failure aborts the click with a toast.
                        File f = TempFileWriter.writeToFile(CallListActivity.this, System.currentTimeMillis() + "", sb.toString());
                        // Name, length and path are taken from the file actually written.
                        file.setName(f.getName());
                        file.setLength(f.length());
                        file.setPath(f.getPath());
                    } catch (IOException e) {
                        Toast.makeText(CallListActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    filesList.add(file);
                }
                // The new file holds every ticked record, so it replaces the earlier call-log file.
                BaseApplication.getFiles().removeIf(f -> f.getType() == 9);
                BaseApplication.addFiles(filesList);
                // The launching intent is returned as the result, unchanged.
                Intent i = getIntent();
                setResult(RESULT_OK, i);
                finish();
            }
        });

        viewBinding.tvSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticks the first 200 entries in list order and clears the rest. For example, 250
                // records give 200 ticked and 50 cleared, while fewer than 200 are all ticked.
                for (int i = 0; i < callAdapter.getData().size(); i++) {
                    if (i < 200) {
                        callAdapter.getData().get(i).isSelect = true;
                    } else {
                        callAdapter.getData().get(i).isSelect = false;
                    }
                }
                callAdapter.notifyDataSetChanged();
                updateSelectionCount();
            }
        });
    }


}
