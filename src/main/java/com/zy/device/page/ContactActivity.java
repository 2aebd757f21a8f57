/*
 * Lets the user tick phone contacts and pass them on as transfer entries. initData sets up the
 * list, then either explains and requests READ_CONTACTS through a notice dialog or loads at once.
 * Loading runs on a worker thread and posts the rows back to the UI thread, where earlier choices
 * are ticked again from the app-wide file list. The confirm button turns ticked rows into type-8
 * entries backed by temp text files and replaces older type-8 entries in that list. It then either
 * returns to the caller or opens FileSendActivity. fromType, read once from the launching intent,
 * picks the button wording and which of those two exits runs.
 */
package com.zy.device.page;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.lorrovik.transfermanager.entity.StorageFile;
import com.zy.device.R;
import com.zy.device.adapter.ContactListAdapter;
import com.zy.device.base.BaseApplication;
import com.zy.device.base.BasicBaseActivity;
import com.zy.device.bean.ContactBean;
import com.zy.device.databinding.ActivityContactBinding;
import com.zy.device.view.TopPerDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util.SpHelper;
import app.util.TempFileWriter;
import app.widget.ToastUtils;

public class ContactActivity extends BasicBaseActivity<ActivityContactBinding> {

    /**
     * Holds the rows shown; updateSureText and every listener read the selection state from its
     * data, so it must exist before updateSureText first runs.
     */
    public ContactListAdapter adapter;
    /**
     * 1 when the launcher passed extra "from" as 1, so confirm returns a result; any other value,
     * including the default 0, means send mode.
     */
    public int fromType;

    @Override
    public void initData() {
        fromType = getIntent().getIntExtra("from", 0);
        if(fromType == 1){
            viewBinding.tvSure.setText("确定");
        }else{
            viewBinding.tvSure.setText("立即传送");
        }
        // Starts empty; loadContactsAsync swaps in the real rows once the contacts are read.
        List<ContactBean> list = new ArrayList<>();
        viewBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactListAdapter(R.layout.item_contact, list,this);
        viewBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Flips the tapped row's mark, then redraws all rows and recounts the button label.
            adapter.getData().get(position).isSelect = !adapter.getData().get(position).isSelect;
            adapter.notifyDataSetChanged();
            updateSureText();
        });

        // Without the permission the dialog explains it first: cancelling closes the screen, and
        // agreeing triggers the system prompt, whose answer arrives in onRequestPermissionsResult
        // with code 100.
        if (!hasContactPermission()) {
            new TopPerDialog(ContactActivity.this, "通讯录权限说明","将获取您的通讯录权限，以便使用获取通讯录功能", new TopPerDialog.OnViewClickListener() {
                @Override
                public void setOnCancel() {
                    finish();
                }

                @Override
                public void setOnSure() {
                    ActivityCompat.requestPermissions(ContactActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACT_PERMISSION);
                }
            }).show();
        } else {
            loadContactsAsync();
        }
        // Runs before any load finishes, so the label first reads, for example, "立即传送（0/0）".
        updateSureText();
    }

    /**
     * True when READ_CONTACTS is granted to this app, checked live on each call.
     */
    public final boolean hasContactPermission() {
        String[] permissions = {Manifest.permission.READ_CONTACTS};
        boolean allGranted = true;
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(this, permission);
            allGranted = result == PackageManager.PERMISSION_GRANTED;
        }
        return allGranted;
    }

    /**
     * Request code shared by the permission request in initData and the check in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CONTACT_PERMISSION = 100;


    /**
     * Reads the provider synchronously and can block, which is why loadContactsAsync runs it on a
     * worker thread. Returns an empty list when the provider gives no cursor.
     */
    public final List<ContactBean> loadContacts() {
        List<ContactBean> contacts = new ArrayList<>();
        // Phone data rows, so a contact with two numbers yields two ContactBeans with the same
        // name.
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI
        };
        // Sorted by display name, ascending; try-with-resources closes the cursor on every path.
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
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
                    // Every row starts unselected; loadContactsAsync restores earlier marks
                    // afterwards.
                    contacts.add(new ContactBean(id, name, number, photoUri, false));
                }
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
        }
        return contacts;
    }

    public final void loadContactsAsync() {
        // The spinner stays up until the worker posts its result back.
        showLoading();
        new Thread(() -> {
            final List<ContactBean> contacts = loadContacts();
            // The adapter and views may only be touched on the UI thread, hence the hop back.
            runOnUiThread(() -> {
                dissmissLoading();
                // The count is saved even when it is zero.
                SpHelper.getInstance().putInt("contact_count",contacts.size());
                if(contacts.size() > 0){
                    // The app-wide list, which other pickers also fill.
                    List<BaseFileInfo> list = BaseApplication.getFiles();
                    // entries of type 8 are previously chosen contacts
                    List<BaseFileInfo> listDb = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if(list.get(i).getType() == 8){
                            listDb.add(list.get(i));
                        }
                    }
                    // Restores earlier choices: each type-8 text must equal "name,phone" as the
                    // confirm wrote it. For example, "Ann,123" selects only the contact named Ann
                    // with phone 123.
                    for (int i = 0; i < listDb.size(); i++) {
                        String temp = listDb.get(i).getTxt();
                        for (int j = 0; j < contacts.size(); j++) {
                            if(temp.equals(contacts.get(j).name + "," + contacts.get(j).phone)){
                                contacts.get(j).isSelect = true;
                            }
                        }
                    }
                    // Replaces the rows as a whole; an empty result skips this and leaves the
                    // previous rows shown.
                    adapter.setNewData(contacts);
                    updateSureText();
                }else{
                    Toast.makeText(this, "联系人为空", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /**
     * Counts the marked rows and writes the label with full-width brackets. For example, 2 of 5
     * marked in mode 1 gives "确定（2/5）".
     */
    public final void updateSureText() {
        int num = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if(adapter.getData().get(i).isSelect){
                num++;
            }
        }
        String text = "";
        if(fromType == 1){
            text = "确定";
        }else{
            text = "立即传送";
        }
        if (viewBinding != null && viewBinding.tvSure != null) {
            viewBinding.tvSure.setText(text+"（"+num+"/"+adapter.getData().size()+"）");
        }
    }


    /**
     * Ignores grantResults and asks hasContactPermission again; only a grant starts loading, while
     * a refusal leaves the empty list and shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CONTACT_PERMISSION) {
            if (hasContactPermission()) {
                loadContactsAsync();
            } else {
                Toast.makeText(this, "需要联系人权限", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void setListener() {
        // The back arrow closes without changing the app-wide list.
        viewBinding.ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Marks every row and never clears marks, so tapping rows one by one is the only way to
        // unselect.
        viewBinding.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).isSelect = true;
                }
                adapter.notifyDataSetChanged();
                updateSureText();
            }
        });
        viewBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds fresh entries from the currently selected rows and appends
                // them to the app-wide list. A failed temp-file write aborts the click with a
                // toast.
                List<BaseFileInfo> list = new ArrayList<>();

                for (int i = 0; i < adapter.getData().size(); i++) {
                    if(adapter.getData().get(i).isSelect){
                        ContactBean itemData = adapter.getData().get(i);
                        String txt = itemData.name +","+itemData.phone;
                        BaseFileInfo info = new StorageFile();
                        info.setTxt(txt);
                        // Type 8 lets loadContactsAsync and the removal below find these entries
                        // again.
                        info.setType(8);
                        File file = null;
                        try {
                            // The returned file gives the entry its name, size and path.
                            file = TempFileWriter.writeTextFile(ContactActivity.this,txt,txt);
                            info.setName(file.getName());
                            info.setLength(file.length());
                            info.setPath(file.getPath());
                        } catch (IOException e) {
                            ToastUtils.showShortToastText(ContactActivity.this, "保存失败");
                            // This return comes before the removal and add below, so a failed
                            // write leaves the app-wide list unchanged.
                            return;
                        }
                        list.add(info);
                    }
                }
                // Every ticked contact is in list, so earlier contact picks (un-ticked ones too) go.
                BaseApplication.getFiles().removeIf(f -> f.getType() == 8);
                BaseApplication.addFiles(list);
                // Mode 1 hands the launching intent back with RESULT_OK. Otherwise the send screen
                // opens only when the app-wide list is non-empty, and that list may hold entries
                // from other pickers. An empty list keeps the screen open to pick from.
                if(fromType == 1){
                    Intent intent1 = getIntent();
                    setResult(RESULT_OK,intent1);
                }else{
                    if(!BaseApplication.getFiles().isEmpty()){
                        Intent intent = new Intent(ContactActivity.this, FileSendActivity.class);
                        startActivity(intent);
                    }else{
                        ToastUtils.showShortToastText(ContactActivity.this,"请选择文件");
                        return;
                    }
                }
                // Reached in mode 1 and after the send screen starts; the empty-list case has
                // already returned above.
                finish();
            }
        });
    }
}
