/*
 * Lets the user pick one image from the device's media and hands its path back to the calling
 * screen. Loading starts only once the storage or media read permission is held. Without it, the
 * screen shows an explanatory dialog first and then asks the system. The permission callback
 * checks again and either loads or shows a toast. Loaded photo folders are flattened into one grid
 * of files.
 */
package com.zy.device.page;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.R;
import com.zy.device.adapter.PhotoListAdapter;
import com.zy.device.base.BasicBaseActivity;
import com.zy.device.databinding.ActivityImgBinding;
import com.zy.device.file.PhotoDirBean;
import com.zy.device.view.TopPerDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.share.MediaLoader;

public class ImgActivity extends BasicBaseActivity<ActivityImgBinding> {
    public PhotoListAdapter mPhotoAdapter;
    public List<PhotoDirBean> mImageDirectoryList;
    public MediaLoader mImageLoader;

    @Override
    public void initData() {
        viewBinding.tvTitle.setText("图片选择");
        List<BaseFileInfo> mFileInfoList = new ArrayList<>();
        // Shows the images in a three-column grid.
        viewBinding.rvList.setLayoutManager(new GridLayoutManager(this, 3));
        mPhotoAdapter = new PhotoListAdapter(R.layout.item_img, 1, mFileInfoList, this);
        viewBinding.rvList.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseFileInfo infoBean = mPhotoAdapter.getData().get(position);
                // Reuses the intent that started this screen as the result carrier, so the caller
                // gets back its own extras plus "path".
                Intent intent1 = getIntent();
                intent1.putExtra("path", infoBean.getPath());
                setResult(RESULT_OK, intent1);
                finish();
            }
        });
        checkStoragePermission();
    }

    /**
     * 检查存储权限
     */
    public final void checkStoragePermission() {
        if (hasStoragePermission()) {
            loadImages();
        } else {
            // Explains the request before asking. Cancelling closes the picker, and confirming
            // triggers the system request.
            TopPerDialog perDialog = new TopPerDialog(this, "读取权限说明", "将获取您的读取权限，以便使用获取相册图片和视频功能", new TopPerDialog.OnViewClickListener() {
                @Override
                public void setOnCancel() {
                    finish();
                }

                @Override
                public void setOnSure() {
                    requestStoragePermission();
                }
            });
            perDialog.show();
        }
    }

    /**
     * 获取需要的权限
     */
    public String[] getStoragePermissions() {
        // On Android 13 (TIRAMISU) and later, images need READ_MEDIA_IMAGES. Older versions use
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        } else {
            return new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
    }

    /**
     * 判断是否有所有权限
     */
    public boolean hasStoragePermission() {
        String[] permissions = getStoragePermissions();
        boolean check = true;
        // Each pass replaces check, so the result is the grant state of the last permission in the
        // array. With the single-entry arrays returned above, that is the state of the one
        // permission.
        for (int i = 0; i < permissions.length; i++) {
            check = ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED;
        }
        return check;
    }

    /**
     * 加载图片
     */
    public final void loadImages() {
        // The loading indicator stays up until the loader publishes its folder list.
        showLoading();
        mImageLoader = new MediaLoader(this, 2) {
            @SuppressLint("CheckResult")
            @Override
            public void publish(Observable observable) {
                // Runs on each emission: it hides the loading indicator, then concatenates the
                // image lists of every folder in order. A null or empty folder list leaves the
                // grid empty.
                observable.subscribe(
                        (Consumer<List>) photoDirBeanList -> {
                            mImageDirectoryList = photoDirBeanList;
                            List<BaseFileInfo> baseFileInfoList = new ArrayList<>();
                            dissmissLoading();
                            if (mImageDirectoryList != null && !mImageDirectoryList.isEmpty()) {
                                for (int l = 0; l < mImageDirectoryList.size(); l++) {
                                    List<BaseFileInfo> list = mImageDirectoryList.get(l).getImageList();
                                    baseFileInfoList.addAll(list);
                                }
                            }
                            mPhotoAdapter.setNewData(baseFileInfoList);
                        });
            }
        };
    }

    /**
     * 请求权限
     */
    public final void requestStoragePermission() {
        // Request code 1000 ties this request to the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, getStoragePermissions(), 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1000) {
            // Re-queries the permission instead of reading grantResults. On denial the picker
            // stays open with a toast and loads nothing.
            if (hasStoragePermission()) {
                loadImages();
            } else {
                Toast.makeText(this, "需要权限才能访问媒体文件", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setListener() {
        viewBinding.ivL.setOnClickListener(v -> finish());
    }
}
