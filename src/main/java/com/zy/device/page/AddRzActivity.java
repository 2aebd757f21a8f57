/*
 * Lets the user write a note for a date passed in by the caller, optionally attach an image picked
 * in ImgActivity, and append it to the note list stored under the "noteList" key. initData reads
 * the date once and onActivityResult fills imagePath, so both are in place before the save click
 * builds the NoteBean. A note saved before any picker result carries a null image path.
 */
package com.zy.device.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.SpHelper;
import app.widget.ToastUtils;

import com.bumptech.glide.Glide;
import com.zy.device.base.BaseApplication;
import com.zy.device.base.BasicBaseActivity;
import com.zy.device.databinding.ActivityAddRzBinding;

import java.util.List;

import model.NoteBean;

public class AddRzActivity extends BasicBaseActivity<ActivityAddRzBinding> {
    /**
     * year, month and day come from the launching intent and default to 0 when an extra is
     * missing; they go into the NoteBean unchanged.
     */
    public int year;
    public int month;
    public int day;
    /**
     * Set only by a picker result. It stays null until one arrives and can become an empty string.
     */
    public String imagePath;


    @Override
    public void initData() {
        Intent intent = getIntent();
        year = intent.getIntExtra("year", 0);
        // The month is read from the "mo" key, not "month".
        month = intent.getIntExtra("mo", 0);
        day = intent.getIntExtra("day", 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request code used by the rlAdd click. Cancelled or other results leave
        // the current image and path untouched.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            imagePath = data.getStringExtra("path");
            if (!TextUtils.isEmpty(imagePath)) {
                Glide.with(BaseApplication.appContext).load(imagePath)
                        .into(viewBinding.ivBg);
                viewBinding.ivBg.setVisibility(View.VISIBLE);
            } else {
                // An empty path hides the preview, but imagePath keeps the empty string, and that
                // is what gets saved.
                viewBinding.ivBg.setVisibility(View.GONE);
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

        viewBinding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is checked before the content, and the first empty field stops the
                // save with a toast.
                if (TextUtils.isEmpty(viewBinding.etTitle.getText().toString())) {
                    ToastUtils.showShortToastText(AddRzActivity.this, "请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(viewBinding.etContent.getText().toString())) {
                    ToastUtils.showShortToastText(AddRzActivity.this, "请输入内容");
                    return;
                }
                String title = viewBinding.etTitle.getText().toString();
                String content = viewBinding.etContent.getText().toString();
                NoteBean note = new NoteBean(title, content, imagePath, year, month, day);

                // The whole stored list is read, extended by one note and written back under the
                // same key.
                List<NoteBean> list = SpHelper.getInstance().getList("noteList");
                list.add(note);
                SpHelper.getInstance().putList("noteList", list);
                finish();
            }
        });
        viewBinding.rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddRzActivity.this, ImgActivity.class);
                startActivityForResult(intent, 100);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
