/*
 * Serves as the home screen: each tile first asks PermissionHelper for the "file" permission and
 * opens its screen only inside onGranted. Several screens get a type and a from extra chosen per
 * tile. On each resume it calls BaseApplication.clearFiles and then fills the category counts from
 * values stored in SpHelper. It also hands its ad container to the base fragment through
 * getNativeView.
 */
package com.zy.device.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.zy.device.base.BaseApplication;
import com.zy.device.base.BaseLazyFragment;
import com.zy.device.databinding.FragmentHomeBinding;
import com.zy.device.page.ApkListActivity;
import com.zy.device.page.ContactActivity;
import com.zy.device.page.FileReceivingActivity;
import com.zy.device.page.FileSelectActivity;
import com.zy.device.page.HomeInfoActivity;
import com.zy.device.page.PhotoListActivity;

import app.permission.PermissionHelper;

import app.callback.PermissionCallback;

import app.util.SpHelper;

public class HomeFragment extends BaseLazyFragment<FragmentHomeBinding> {
    @Override
    public void loadData() {

    }


    /**
     * Supplies adContainer to the base class through this override.
     */
    @Override
    public FrameLayout getNativeView(){
        return viewBinding.adContainer;
    }

    /**
     * Every tile listener has the same shape: the Intent is built inside onGranted, so a tile
     * opens nothing unless that callback runs. Adding a tile means copying this shape and choosing
     * its extras.
     */
    @Override
    public void init(View rootView) {
        // relyFile and llTop3 both open FileReceivingActivity with no extras, so the two tiles
        // lead to the same screen.
        viewBinding.relyFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper.requestPermission(getActivity(), "file", new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getActivity(), FileReceivingActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });


        // rlTop1 opens HomeInfoActivity with no extras.
        viewBinding.rlTop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper.requestPermission(getActivity(), "file", new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getActivity(), HomeInfoActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });

        viewBinding.llTop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper.requestPermission(getActivity(), "file", new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getActivity(), FileSelectActivity.class);
                        // FileSelectActivity is the only screen here that gets a type extra
                        // without a from extra.
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                });

            }
        });

        viewBinding.llTop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper.requestPermission(getActivity(), "file", new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getActivity(), FileReceivingActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });
        viewBinding.llTop4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper.requestPermission(getActivity(), "file", new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The three PhotoListActivity tiles differ only in type, 2, 3 and 4 for
                        // llTop4, llTop5 and llTop6, and all pass from 2.
                        Intent intent = new Intent(getActivity(), PhotoListActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("from", 2);
                        startActivity(intent);
                    }
                });

            }
        });
        viewBinding.llTop5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper.requestPermission(getActivity(), "file", new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getActivity(), PhotoListActivity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("from", 2);
                        startActivity(intent);
                    }
                });

            }
        });

        viewBinding.llTop6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper.requestPermission(getActivity(), "file", new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getActivity(), PhotoListActivity.class);
                        intent.putExtra("type", 4);
                        intent.putExtra("from", 2);
                        startActivity(intent);
                    }
                });

            }
        });



        viewBinding.llTop7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper.requestPermission(getActivity(), "file", new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The contacts tile and the package tile below pass from 2 but no type
                        // extra.
                        Intent intent = new Intent(getActivity(), ContactActivity.class);
                        intent.putExtra("from", 2);
                        startActivity(intent);
                    }
                });

            }
        });

        viewBinding.rlTop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper.requestPermission(getActivity(), "file", new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // rlTop2 opens the package list screen under the same permission request
                        // as every other tile.
                        Intent intent = new Intent(getActivity(), ApkListActivity.class);
                        intent.putExtra("from", 2);
                        startActivity(intent);
                    }
                });

            }
        });


    }

    /**
     * onDestroy and onPause only forward to the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // clearFiles runs on every return to this screen, before the counts are read and shown.
        BaseApplication.clearFiles();
        // Missing keys read as 0, so a category with no stored count shows 0. The picture count is
        // read from the "photo_count" key, not "picture_count".
        int video_count =SpHelper.getInstance().getInt("video_count",0);
        int music_count =SpHelper.getInstance().getInt("music_count",0);
        int picture_count =SpHelper.getInstance().getInt("photo_count",0);
        int contact_count =SpHelper.getInstance().getInt("contact_count",0);
        int apk_count =SpHelper.getInstance().getInt("apk_count",0);

                // Each count is the number followed by a fixed suffix; for example a stored 12 is
                // shown as "12个文件".
                viewBinding.tvPhotoCount.setText(picture_count+"个文件");

                viewBinding.tvVideoCount.setText(video_count+ "个文件");
                viewBinding.tvMusicCount.setText(music_count+"个文件");
                viewBinding.tvContactCount.setText(contact_count+"个文件");
                viewBinding.tvApkCount.setText(apk_count+"个文件");
    }
}
