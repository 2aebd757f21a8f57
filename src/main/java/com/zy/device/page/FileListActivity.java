/*
 * Manages the plain-file entries (type 7) of the app-wide transfer list. initData copies those
 * entries into files, which is handed to the adapter. Picks from the system document picker are
 * copied into the external cache directory and added as new entries, and tapping a row asks before
 * removing it from both lists. Each removal and the confirm button set RESULT_OK so the caller can
 * refresh. Confirm stamps each shown entry as type 7 before adding them all to the app-wide list.
 */
package com.zy.device.page;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.lorrovik.transfermanager.entity.StorageFile;
import com.zy.device.R;
import com.zy.device.adapter.FileListAdapter;
import com.zy.device.base.BaseApplication;
import com.zy.device.base.BasicBaseActivity;
import com.zy.device.databinding.ActivityFileListBinding;
import com.zy.device.view.CenterDeleteDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileListActivity extends BasicBaseActivity<ActivityFileListBinding> {

    public FileListAdapter adapter;
    /**
     * Rows handed to the adapter; each change here is followed by notifyDataSetChanged and
     * updateCountText.
     */
    public List<BaseFileInfo> files;

    @Override
    public void initData() {
        // A separate list holding the same entry objects. Removing or clearing here also takes the
        // entries out of the list returned by getFiles, and the caller is told to recount.
        files = new ArrayList<>();

        // entries of type 7 are plain files
        List<BaseFileInfo> list = BaseApplication.getFiles();
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getType() == 7){
                files.add(list.get(i));
            }
        }

        viewBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileListAdapter(R.layout.item_file_list, files,this);
        viewBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            StorageFile selectFile = (StorageFile) adapter1.getData().get(position);
            new CenterDeleteDialog(this, "确认移除文件？", selectFile.getName(), new CenterDeleteDialog.OnViewClickListener() {
                @Override
                public void setData() {
                    // position is captured when the row is tapped; the same entry leaves files
                    // and, through removeFile, the app-wide list.
                    BaseApplication.removeFile(files.remove(position));
                    setResult(RESULT_OK, getIntent());
                    adapter.notifyDataSetChanged();
                    updateCountText();
                }
            }).show();
        });
    }
    /**
     * Picks the cache target for a URI. The same display name maps to the same file, so a later
     * copy overwrites an earlier one.
     */
    public static File createCacheFile(Context context, Uri uri) {
        String fileName = getDisplayName(context, uri);
        if (fileName == null) {
            // Fallback when the provider reports no name, suffixed with the current millisecond
            // count.
            fileName = "temp_file_" + System.currentTimeMillis();
        }
        // drop any path parts from the provider-supplied name
        fileName = new File(fileName).getName();
        File cacheDir = context.getExternalCacheDir();
        return new File(cacheDir, fileName);
    }

    /**
     * Prefers the provider's DISPLAY_NAME for content URIs. Otherwise, or when that name is
     * missing, it takes the last path segment; for example, /storage/x/report.txt gives
     * report.txt.
     */
    public static String getDisplayName(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    result = index != -1 ? cursor.getString(index) : null;
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Streams the URI's bytes in 4 KB chunks; both streams close even when reading throws, and the
     * IOException reaches the caller.
     */
    public static File copyUriToCache(Context context, Uri uri) throws IOException {
        File cacheFile = createCacheFile(context, uri);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(cacheFile)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        }
        return cacheFile;
    }

    /**
     * Each URI is handled on its own: a failed copy shows a toast and the loop moves on. The size
     * comes from the provider, not the copied file, and the type stays unset until confirm.
     */
    public final void addFiles(List<Uri> uris){
        for (Uri uri : uris) {
            try {
                File cache = copyUriToCache(this, uri);
                BaseFileInfo info = new StorageFile();
                info.setName(cache.getName());
                info.setPath(cache.getPath());
                info.setLength(getFileSize(uri));
                // contains relies on StorageFile's equals to skip an entry that is already listed.
                if (!files.contains(info)) {
                    files.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "文件添加失败", Toast.LENGTH_SHORT).show();
            }
        }
        adapter.notifyDataSetChanged();
        updateCountText();
    }


    /**
     * Returns 0 when the provider has no row or no SIZE column, or when the query throws.
     */
    public final long getFileSize(Uri uri) {
        long size = 0;
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (sizeIndex != -1) {
                    size = cursor.getLong(sizeIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public final void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType("*/*");

        try {
            // Request code 700 is matched in onActivityResult.
            startActivityForResult(Intent.createChooser(intent, "选择文件"), 700);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes do nothing.
        if (requestCode == 700 && resultCode == RESULT_OK && data != null) {
            List<Uri> selectedUris = new ArrayList<>();
            // A single pick arrives in getData and multiple picks in ClipData. ClipData wins when
            // both are present, as it holds the whole pick.
            if (data.getClipData() != null) { //多个文件
                ClipData clipData = data.getClipData();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    selectedUris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) { //单一文件
                selectedUris.add(data.getData());
            }
            addFiles(selectedUris);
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
                // Removes every listed entry from the app-wide list before clearing the local one;
                // clearing first would leave nothing to remove.
                BaseApplication.removeFiles(files);
                setResult(RESULT_OK, getIntent());
                files.clear();
                adapter.notifyDataSetChanged();
                updateCountText();
            }
        });
        viewBinding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilePicker();
            }
        });
        viewBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BaseFileInfo> list = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    BaseFileInfo itemData = (StorageFile) adapter.getData().get(i);
                    // Stamping type 7 here is what lets initData find these entries next time.
                    itemData.setType(7);
                    // Name and path are rebuilt from the stored path, so the name always matches
                    // the file's last path segment.
                    File file = new File(itemData.getPath());
                    itemData.setName(file.getName());
                    itemData.setPath(file.getPath());
                    list.add(itemData);
                }

                BaseApplication.addFiles(list);

                Intent intent = getIntent();
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    public final void updateCountText() {
        // For example, three rows give "确定（3个文件）".
        viewBinding.tvSure.setText("确定（"+adapter.getData().size()+"个文件）");
    }
}
