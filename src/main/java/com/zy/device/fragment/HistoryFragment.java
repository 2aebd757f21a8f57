/*
 * Shows transfer history in two tabs, received and sent, each a list of time-grouped file groups.
 * On every resume a background thread reads both stored file lists, replaces each type-9 file with
 * one entry per record in its text, groups the results by time and posts updateTabs to the main
 * thread. updateTabs styles the selected tab, loads the matching list into the adapter and swaps
 * between the list and the empty image. Tab clicks only set tabIndex and call updateTabs, so they
 * show the lists the latest resume built.
 */
package com.zy.device.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.R;
import com.zy.device.adapter.HistoryAdapter;
import com.zy.device.base.BaseLazyFragment;
import com.zy.device.databinding.FragmentHistoryBinding;

import model.FileGroup;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util.FileGroupUtil;
import app.util.SpHelper;

public class HistoryFragment extends BaseLazyFragment<FragmentHistoryBinding> {

    public HistoryAdapter adapter;

    /**
     * Both lists stay null until the background thread started in onResume assigns them.
     */
    public List<FileGroup> receivedList; // 收到
    public List<FileGroup> sentList; // 已传
    /**
     * 0 selects receivedList; any other value selects sentList.
     */
    public int tabIndex = 0;

    @Override
    public void loadData() {

    }

    /**
     * Returns the size in bytes, or -1 when the path is missing or names a directory, so an absent
     * file can be told apart from an empty one (0).
     */
    public static long getFileLength(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.length(); // 返回文件大小（字节）
        }
        return -1; // 文件不存在或不是文件
    }

    /**
     * Joins lines with no separator, because readLine strips line endings: a file holding "a",
     * newline, "b" gives "ab". On a read error it logs and returns whatever was read so far, which
     * is empty when the file cannot be opened.
     */
    public static String readFileText(String filePath) {
        StringBuilder content = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            System.err.println("读取文件时出错: " + e.getMessage());
        }
        return content.toString();
    }


    @Override
    public void init(View rootView) {
        //设置 Adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        viewBinding.rvList.setLayoutManager(layoutManager);
        List<FileGroup> list = new ArrayList<>();

        adapter = new HistoryAdapter(R.layout.item_history, list,getActivity());

        viewBinding.rvList.setAdapter(adapter);

        // 初始化选项卡点击监听器
        viewBinding.tvTab1.setOnClickListener(v -> {
            tabIndex = 0;
            updateTabs();
        });

        viewBinding.tvTab2.setOnClickListener(v -> {
            tabIndex = 1;
            updateTabs();
        });


    }


    /**
     * Changes recentReceive in place; onResume calls it on a background thread before grouping.
     * Each call-log file (type 9 with a path) is replaced by one entry per record it holds, dated
     * like the file.
     */
    public final void expandTxtRecords(List<BaseFileInfo> recentReceive) {
        // Walks backward so that removing one entry and inserting several at the same index never
        // shifts entries still waiting to be visited.
        for (int location = recentReceive.size() - 1; location >= 0; location--) {
            BaseFileInfo baseFileInfo = recentReceive.get(location);
            String path = baseFileInfo.getPath();
            if (baseFileInfo.getType() != 9 || TextUtils.isEmpty(path)) {
                continue;
            }
        String txt = readFileText(path);
        // Text without a '-' leaves the entry unchanged. Example: text "a-b-c" at index 4 is
        // removed and records "a", "b", "c" take indexes 4 to 6; split drops trailing empty
        // pieces, so "a-b-" yields only two records.
        if(txt.contains("-")){
            String[] split = txt.split("-");
            recentReceive.remove(location);
            for (int i = 0; i < split.length; i++) {
                String record = split[i];
                    BaseFileInfo  txtRecord = new BaseFileInfo();
                    txtRecord.setType(9);
                    txtRecord.setTime(baseFileInfo.getTime());
                    txtRecord.setTxt(record);
                    // Each record copies the file's time, so grouping by time places it where the
                    // file itself would have gone.
                    recentReceive.add(location + i, txtRecord);
            }
        }
        }
    }

    public final void updateTabs() {
        if (tabIndex == 0) {
            // 更新选项卡样式 - 第一个选项卡被选中
            viewBinding.tvTab1.setBackgroundResource(R.drawable.bg_4f28f0_c15);
            viewBinding.tvTab2.setBackgroundResource(0);
            viewBinding.tvTab1.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_ffffff));
            viewBinding.tvTab2.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_999999));
            // 加载收到列表
            adapter.setNewData(receivedList);
            // The list and the empty image are never both visible: an empty data set hides the
            // list and shows the image.
            if(!adapter.getData().isEmpty()){
                viewBinding.rvList.setVisibility(View.VISIBLE);
                viewBinding.ivEmpty.setVisibility(View.GONE);
            }else{
                viewBinding.rvList.setVisibility(View.GONE);
                viewBinding.ivEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            // 更新选项卡样式 - 第二个选项卡被选中
            viewBinding.tvTab2.setBackgroundResource(R.drawable.bg_4f28f0_c15) ;
            viewBinding.tvTab1.setBackgroundResource(0);
            viewBinding.tvTab2.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_ffffff));
            viewBinding.tvTab1.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_999999));
            // 加载已传列表
            adapter.setNewData(sentList);
            if(!adapter.getData().isEmpty()){
                viewBinding.rvList.setVisibility(View.VISIBLE);
                viewBinding.ivEmpty.setVisibility(View.GONE);
            }else{
                viewBinding.rvList.setVisibility(View.GONE);
                viewBinding.ivEmpty.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading storage, reading each record file and grouping all happen off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 获取最近接收和已传输列表
                List<BaseFileInfo> recentReceive = SpHelper.getInstance().getFileList("receivinglist");
                expandTxtRecords(recentReceive);
                receivedList = FileGroupUtil.groupByTime(recentReceive);
                List<BaseFileInfo> recentTransmit = SpHelper.getInstance().getFileList("sendlist");
                expandTxtRecords(recentTransmit);
                sentList = FileGroupUtil.groupByTime(recentTransmit);
                // views may only be touched on the main thread
                viewBinding.rvList.post(HistoryFragment.this::updateTabs);

            }
        }).start();

    }
}
