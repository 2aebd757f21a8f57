/*
 * Screen with two modes chosen by the "type" extra. With type 1 it receives a serialized list of
 * BaseFileInfo, counts entries per category, totals the bytes of the files that exist and shows a
 * figure derived from whole megabytes; its rows open nothing and its button does nothing.
 * Otherwise it clears BaseApplication's shared file list, opens a picker per category for a
 * result, recounts the shared list after each result and, on confirm, moves to FileSendActivity
 * only when that list is not empty. The mapping from category code to label appears both in the
 * type 1 counts and in onActivityResult.
 */
package com.zy.device.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.base.BaseApplication;
import com.zy.device.base.BasicBaseActivity;
import com.zy.device.databinding.ActivityFileSelectBinding;

import java.io.File;
import java.util.List;

import app.widget.ToastUtils;

public class FileSelectActivity extends BasicBaseActivity<ActivityFileSelectBinding> {


    //获取文件的大小
    public static long getFileLength(String filePath) {
        // Returns 0 for a missing path or a directory, so such entries add nothing to the totals.
        long length = 0;
        File file = new File(filePath);
        if ((file.exists()) && (file.isFile())) {
            length = file.length();
        }
        return length;
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, so any value but 1 gives the sending mode.
        final int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            // Unchecked cast of the serializable extra; FileReceivingActivity puts an ArrayList
            // here.
            final List<BaseFileInfo> apkList = (List<BaseFileInfo>) getIntent().getSerializableExtra("list");
            int contcat = 0;
            int call = 0;
            int photo = 0;
            int apk = 0;
            int other = 0;
            for (int i = 0; i < apkList.size(); i++) {
                BaseFileInfo info = apkList.get(i);
                // Null entries are skipped and counted in no category.
                if (info != null) {
                    // Codes map to labels: 8 contacts, 9 call logs, 2 or 4 photos, 1 apps, any
                    // other code files.
                    if (info.getType() == 8) {
                        contcat++;
                    } else if (info.getType() == 9) {
                        call++;
                    } else if (info.getType() == 2 || info.getType() == 4) {
                        photo++;
                    } else if (info.getType() == 1) {
                        apk++;
                    } else {
                        other++;
                    }

                }
            }

            // The row arrows are hidden, as no row opens anything in this mode.
            viewBinding.ivR1.setVisibility(View.GONE);
            viewBinding.ivR2.setVisibility(View.GONE);
            viewBinding.ivR3.setVisibility(View.GONE);
            viewBinding.ivR4.setVisibility(View.GONE);
            viewBinding.ivR5.setVisibility(View.GONE);

            viewBinding.tvContact.setText("共" + contcat + "个");
            viewBinding.tvCallCount.setText("共" + call + "个");
            viewBinding.tvPhotoCount.setText("共" + photo + "个");
            viewBinding.tvApkCount.setText("共" + apk + "个");
            viewBinding.tvFileCount.setText("共" + other + "个");

            long size = 0;
            for (int i = 0; i < apkList.size(); i++) {
                // Null or empty paths are skipped; paths of missing files add 0 through
                // getFileLength.
                String path = apkList.get(i) == null ? null : apkList.get(i).getPath();
                if (!TextUtils.isEmpty(path)) {
                    size += getFileLength(path);
                }
            }
            viewBinding.tvSize.setText("" + size);
            // Integer division floors to whole MiB: 25,165,824 bytes gives 24, and any total under
            // 1 MiB gives 0.
            long l = size / 1024 / 1024;
            // The cast binds to l before the multiplication, so 24 MiB shows 240.
            int fen = (int) l * 10;
            viewBinding.tvTime.setText("" + fen);

            viewBinding.tvPost.setText("点击保存");

        } else {
            // Entering the sending mode drops any selection left in the shared list.
            BaseApplication.clearFiles();
            viewBinding.tvPost.setText("确认发送");

            viewBinding.rl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FileSelectActivity.this, ContactActivity.class);
                    intent.putExtra("from", 1);
                    // The request codes 100, 200, 400, 500 and 600 pair with the branches of
                    // onActivityResult.
                    startActivityForResult(intent, 100);
                }
            });

            viewBinding.rvCallList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FileSelectActivity.this, CallListActivity.class);
                    startActivityForResult(intent, 200);
                }
            });
            viewBinding.rlPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FileSelectActivity.this, PhotoListActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("from", 1);
                    startActivityForResult(intent, 400);
                }
            });
            viewBinding.rlApk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FileSelectActivity.this, ApkListActivity.class);
                    intent.putExtra("from", 1);
                    startActivityForResult(intent, 500);
                }
            });
            viewBinding.rl5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FileSelectActivity.this, FileListActivity.class);
                    startActivityForResult(intent, 600);
                }
            });
        }
        viewBinding.tvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In type 1 mode the button has no action.
                if (type != 1) {
                    if (!BaseApplication.getFiles().isEmpty()) {
                        Intent in = new Intent(FileSelectActivity.this, FileSendActivity.class);
                        startActivity(in);
                        finish();
                    } else {
                        ToastUtils.showShortToastText(FileSelectActivity.this, "请选择文件");
                    }
                }
            }
        });
        viewBinding.ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {

        super.onResume();


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        // Each branch runs only on RESULT_OK and recounts its category from the whole shared list,
        // not from the returned Intent.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            int contactCount = 0;
            List<BaseFileInfo> allFiles = BaseApplication.getFiles();
            for (int i = 0; i < allFiles.size(); i++) {
                if (allFiles.get(i).getType() == 8) {
                    contactCount++;
                }
            }
            viewBinding.tvContact.setText("共" + contactCount + "个");

        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            long callCount = 0;
            List<BaseFileInfo> allFiles = BaseApplication.getFiles();
            for (int i = 0; i < allFiles.size(); i++) {
                if (allFiles.get(i).getType() == 9) {

                    BaseFileInfo info = allFiles.get(i);
                    if (info != null) {
                        // The shown number is the getSize of the last type 9 entry, assigned
                        // rather than summed: entries sized 3 then 5 show 5.
                        callCount = info.getSize();
                    }

                }
            }

            viewBinding.tvCallCount.setText("共" + callCount + "个");
        } else if (requestCode == 400 && resultCode == RESULT_OK) {
            int photoCount = 0;
            List<BaseFileInfo> allFiles = BaseApplication.getFiles();
            for (int i = 0; i < allFiles.size(); i++) {
                if (allFiles.get(i).getType() == 2 || allFiles.get(i).getType() == 4) {
                    photoCount++;
                }
            }
            viewBinding.tvPhotoCount.setText("共" + photoCount + "个");
        } else if (requestCode == 500 && resultCode == RESULT_OK) {
            int apkCount = 0;
            List<BaseFileInfo> allFiles = BaseApplication.getFiles();
            for (int i = 0; i < allFiles.size(); i++) {
                if (allFiles.get(i).getType() == 1) {
                    apkCount++;
                }
            }
            viewBinding.tvApkCount.setText("共" + apkCount + "个");
        } else if (requestCode == 600 && resultCode == RESULT_OK) {

            int fileCount = 0;
            List<BaseFileInfo> allFiles = BaseApplication.getFiles();
            for (int i = 0; i < allFiles.size(); i++) {
                // Only code 7 counts here, whereas the type 1 mode counts every unmatched code as
                // a file.
                if (allFiles.get(i).getType() == 7) {
                    fileCount++;
                }
            }
            viewBinding.tvFileCount.setText("共" + fileCount + "个");
        }

        // Runs after every result, including cancelled ones and unknown request codes, so the
        // total follows the shared list.
        long size = 0;
        List<BaseFileInfo> allFiles = BaseApplication.getFiles();
        for (int i = 0; i < allFiles.size(); i++) {
            String path = allFiles.get(i).getPath();
            if (!TextUtils.isEmpty(path)) {
                size += getFileLength(path);
            }
        }
        viewBinding.tvSize.setText("" + size);

        // Here the MiB figure is shown without the factor of 10 used in type 1 mode, so 24 MiB
        // shows 24.
        long l = size / 1024 / 1024;
        int fen = (int) l;

        viewBinding.tvTime.setText("" + fen);
    }
}
