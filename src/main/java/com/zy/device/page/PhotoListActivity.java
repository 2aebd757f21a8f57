/*
 * Shows a selectable list of local media (images, videos or audio, picked by the "type" extra) and
 * hands the ticked items to an application-wide file list. initData builds the adapter and layout
 * for the type, then checkPermission either loads at once or asks for read access. loadMedia
 * starts one or two MediaLoader instances whose callbacks store results in photoDirs, videoFiles
 * or musicFiles and bump loadState. fillSelection builds the list only when loadState reaches 2,
 * re-marking anything already in the shared list. The confirm button writes the choice back and
 * either returns a result or opens FileSendActivity.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.R;
import com.zy.device.adapter.PhotoListAdapter;
import com.zy.device.base.BaseApplication;
import com.zy.device.base.BasicBaseActivity;
import com.zy.device.databinding.ActivityPhotoListBinding;
import com.zy.device.file.PhotoDirBean;
import com.zy.device.view.TopPerDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.widget.ToastUtils;

import app.share.MediaLoader;
import app.share.MusicLoader;
import app.share.PhotoDirLoader;
import app.share.VideoFileUtils;

import app.util.SpHelper;

public class PhotoListActivity extends BasicBaseActivity<ActivityPhotoListBinding> {
    public int type;
    public String permissionTitle;
    public String permissionReason;
    public boolean allSelected = false;
    public PhotoListAdapter adapter;
    public MediaLoader loader;
    /**
     * Count of media loads finished for the current screen; fillSelection does nothing until it
     * equals 2. Type 1 reaches 2 through two increments, one per loader, while types 2 to 4 set it
     * to 2 directly from their single loader.
     */
    public int loadState;
    public List<PhotoDirBean> photoDirs;
    public List<BaseFileInfo> videoFiles;
    public List<BaseFileInfo> musicFiles;
    /**
     * 1 means the screen was opened for a result and ends with RESULT_OK; any other value sends
     * the user on to FileSendActivity.
     */
    public int from;

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Type must be 1 to 4: only those branches create the adapter that the rest of this method
        // and every listener use.
        type = intent.getIntExtra("type", 0);
        from = intent.getIntExtra("from", 0);
        // Starts empty; the real items arrive later through adapter.setNewData in fillSelection.
        List<BaseFileInfo> list = new ArrayList<>();
        if (from == 1) {
            viewBinding.tvSure.setText("确定");
        } else {
            viewBinding.tvSure.setText("立即传送");
        }
        if (type == 1) {
            permissionTitle = "图片和视频读取权限说明";
            permissionReason = "以便使用获取图片和视频功能";
            viewBinding.tvTitle.setText("全部");
            viewBinding.rvList.setLayoutManager(new GridLayoutManager(this, 3));
            adapter = new PhotoListAdapter(R.layout.item_photo, type, list, this);
        } else if (type == 2) {
            permissionTitle = "图片读取权限说明";
            permissionReason = "以便使用获取图片功能";
            viewBinding.tvTitle.setText("图片传输");
            viewBinding.rvList.setLayoutManager(new GridLayoutManager(this, 3));
            adapter = new PhotoListAdapter(R.layout.item_photo, type, list, this);
        } else if (type == 3) {
            permissionTitle = "视频读取权限说明";
            permissionReason = "以便使用获取视频功能";
            viewBinding.tvTitle.setText("视频传输");
            viewBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
            adapter = new PhotoListAdapter(R.layout.item_video, type, list, this);
        } else if (type == 4) {
            permissionTitle = "音频读取权限说明";
            permissionReason = "以便使用获取音频功能";
            viewBinding.tvTitle.setText("音频传输");
            viewBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
            adapter = new PhotoListAdapter(R.layout.item_video, type, list, this);
        }

        viewBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Toggles the tapped item in place and redraws just that row, then refreshes the
                // counter on the confirm button.
                adapter.getData().get(position).isSelect = !adapter.getData().get(position).isSelect;
                adapter.notifyItemChanged(position);
                updateSelectCount();
            }
        });
        checkPermission();
        // Runs before any media has loaded, so the button first shows zero of zero.
        updateSelectCount();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1000) {
            // 检查权限结果
            if (hasPermissions()) {
                loadMedia();
            } else {
                // 权限被拒绝
                Toast.makeText(this, "需要权限才能访问媒体文件", Toast.LENGTH_SHORT).show();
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
                // Flips on each tap regardless of item clicks, so the first tap always ticks every
                // item and the next clears them all.
                allSelected = !allSelected;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).isSelect = allSelected;
                }
                adapter.notifyDataSetChanged();
                updateSelectCount();
            }
        });
        viewBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Splits the current items into ticked and unticked so the shared list gains the
                // first group and loses the second in one pass.
                List<BaseFileInfo> selectedFiles = new ArrayList<>();
                List<BaseFileInfo> unselectedFiles = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).isSelect) {
                        selectedFiles.add(adapter.getData().get(i));
                    } else {
                        unselectedFiles.add(adapter.getData().get(i));
                    }
                }
                // Items un-ticked here leave the shared list (entries are equal by path).
                BaseApplication.removeFiles(unselectedFiles);
                BaseApplication.addFiles(selectedFiles);
                // When opened for a result, the original intent is returned unchanged; the caller
                // reads the choice from the shared list.
                if (from == 1) {
                    Intent data = getIntent();
                    setResult(RESULT_OK, data);
                } else if (!BaseApplication.getFiles().isEmpty()) {
                    Intent intent = new Intent(PhotoListActivity.this, FileSendActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToastText(PhotoListActivity.this, "请选择文件");
                    return;
                }
                // This runs in every branch but the empty-selection toast.
                finish();
            }
        });
    }

    public final void checkPermission() {
        if (hasPermissions()) {
            loadMedia();
        } else {
            // Cancelling the explanation closes the screen; confirming triggers the system
            // request, answered in onRequestPermissionsResult with code 1000.
            new TopPerDialog(this, permissionTitle
                    , "将获取您的读取权限，" + permissionReason,
                    new TopPerDialog.OnViewClickListener() {
                        @Override
                        public void setOnCancel() {
                            finish();
                        }

                        @Override
                        public void setOnSure() {
                            requestReadPermissions();
                        }
                    }).show();
        }
    }

    public String[] getRequiredPermissions() {
        // From Android 13 the permission depends on the media kind; earlier versions use one
        // storage permission for all kinds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 新的媒体权限
            String[] permissions = new String[0];
            switch (type) { // 1-全部 2-图片 3-视频 4-音频
                case 1: // 图片和视频
                    permissions = new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO
                    };
                    break;
                case 2: // 图片
                    permissions = new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES
                    };
                    break;
                case 3: // 视频
                    permissions = new String[]{
                            Manifest.permission.READ_MEDIA_VIDEO
                    };
                    break;
                case 4: // 音频
                    permissions = new String[]{
                            Manifest.permission.READ_MEDIA_AUDIO
                    };
                    break;
            }
            // A type outside 1 to 4 leaves the array empty, and hasPermissions then reports true
            // because there is nothing to check.
            return permissions;
        } else {
            // Android 12 及以下传统存储权限
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    public boolean hasPermissions() {
        boolean hasPermissions = true;
        String[] permissions = getRequiredPermissions();
        // Any single permission not granted makes the result false; for type 1 both image and
        // video access are needed.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                hasPermissions = false;
            }
        }
        return hasPermissions;
    }

    public final void loadMedia() {
        // The loading indicator stays until fillSelection sees loadState equal 2, so a load whose
        // callback never fires leaves it showing.
        showLoading();
        if (type == 1) {//全部
            // Type 1 needs both videos and images, so the counter starts at 0 and each of the two
            // callbacks below adds one; whichever finishes second builds the list.
            loadState = 0;
            loader = new MediaLoader(this, 4) {
                @SuppressLint("CheckResult")
                @Override
                public void publish(Observable observable) {
                    observable.subscribe((Consumer<List>) files -> {
                        videoFiles = files;
                        loadState++;
                        SpHelper.getInstance().putInt("video_count", videoFiles.size());
                        fillSelection();
                    });
                }
            };
            // Reassigning the field does not affect the first loader's callback, which still
            // stores videoFiles and counts toward loadState.
            loader = new MediaLoader(this, 2) {
                @SuppressLint("CheckResult")
                @Override
                public void publish(Observable observable) {
                    observable.subscribe((Consumer<List>) photoDirList -> {
                        photoDirs = photoDirList;
                        loadState++;
                        // The photo total is computed separately from the directory list and saved
                        // under "photo_count"; it does not hold up fillSelection.
                        PhotoDirLoader.loadPhotoCount(photoDirs).subscribe(n -> SpHelper.getInstance().putInt("photo_count", n));
                        fillSelection();
                    });
                }
            };
        } else if (type == 2) {//图片传输
            loader = new MediaLoader(this, 2) {
                @SuppressLint("CheckResult")
                @Override
                public void publish(Observable observable) {
                    observable.subscribe((Consumer<List>) photoDirList -> {
                        photoDirs = photoDirList;
                        // A single media kind is enough here, so one callback completes the load.
                        loadState = 2;
                        PhotoDirLoader.loadPhotoCount(photoDirs).subscribe(n -> SpHelper.getInstance().putInt("photo_count", n));
                        fillSelection();
                    });
                }
            };
        } else if (type == 3) {//视频传输
            loader = new MediaLoader(this, 4) {
                @SuppressLint("CheckResult")
                @Override
                public void publish(Observable observable) {
                    observable.subscribe((Consumer<List>) files -> {
                        videoFiles = files;
                        loadState = 2;
                        SpHelper.getInstance().putInt("video_count", videoFiles.size());
                        fillSelection();
                    });
                }
            };
        } else if (type == 4) {//音频传输
            loader = new MediaLoader(this, 3) {
                @SuppressLint("CheckResult")
                @Override
                public void publish(Observable observable) {
                    observable.subscribe((Consumer<List>) files -> {
                        musicFiles = files;
                        loadState = 2;
                        SpHelper.getInstance().putInt("music_count", musicFiles.size());
                        fillSelection();
                    });
                }
            };
        }

    }

    public final void requestReadPermissions() {
        ActivityCompat.requestPermissions(this, getRequiredPermissions(), 1000);
    }

    public final void updateSelectCount() {
        int i = 0;
        // Counts ticked items; with 3 ticked out of 10 and from not 1, the button reads the send
        // label followed by "（3/10）".
        for (int i1 = 0; i1 < adapter.getData().size(); i1++) {
            if (adapter.getData().get(i1).isSelect) {
                i++;
            }
        }
        String str = from == 1 ? "确定" : "立即传送";
        // Guards against updates after the binding is gone, since callbacks may arrive late.
        if (null != viewBinding && null != viewBinding.tvSure) {
            viewBinding.tvSure.setText(str + "（" + i + "/" + adapter.getData().size() + "）");
        }

    }

    public final void fillSelection() {
        List<BaseFileInfo> baseFileInfos = new ArrayList<>();
        // 所需的媒体全部加载完成
        if (loadState == 2) {
            dissmissLoading();
            // Items are merged in the order images (directory by directory), videos, then music;
            // each list is skipped when null or empty.
            if (photoDirs != null && !photoDirs.isEmpty()) {
                for (int i = 0; i < photoDirs.size(); i++) {
                    baseFileInfos.addAll(photoDirs.get(i).getImageList());
                }
            }
            if (videoFiles != null && !videoFiles.isEmpty()) {
                // Videos and audio get their side preparation only when the list has entries.
                VideoFileUtils.prepare(this, videoFiles);
                baseFileInfos.addAll(videoFiles);
            }
            if (musicFiles != null && !musicFiles.isEmpty()) {
                MusicLoader.cacheAlbumArts(this, musicFiles);
                baseFileInfos.addAll(musicFiles);
            }
            // Re-marks items already in the application-wide list by matching paths, so picks made
            // earlier stay selected here. Only shared entries of type 2, 3 or 4 are considered.
            List<BaseFileInfo> files = BaseApplication.getFiles();
            List<BaseFileInfo> selectPhotos = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                // Only shared entries of these types take part in the path match below.
                if (files.get(i).getType() == 2 || files.get(i).getType() == 3 || files.get(i).getType() == 4) {
                    selectPhotos.add(files.get(i));
                }
            }
            // Compares every shared entry with every loaded item, so 5 shared entries and 200
            // items make 1000 path comparisons; an item matching any entry is marked.
            for (int i = 0; i < selectPhotos.size(); i++) {
                for (int j = 0; j < baseFileInfos.size(); j++) {
                    if (selectPhotos.get(i).getPath().equals(baseFileInfos.get(j).getPath())) {
                        baseFileInfos.get(j).isSelect = true;
                    }
                }
            }
            // Replaces the adapter contents wholesale, so earlier ticks survive only through the
            // path match above.
            adapter.setNewData(baseFileInfos);
            updateSelectCount();
        }
    }
}
