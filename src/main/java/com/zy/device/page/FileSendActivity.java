/*
 * Drives the sender side of a transfer. initData lists the peers that PeerManager reports and
 * starts its server. Tapping a row sends that peer a type-1 request and marks it connecting. When
 * the peer's request callback arrives for a connecting row, the row is marked transferring and
 * startSending hands the selected files to TransferManager. The two DeviceInfo flags on the shared
 * devices list gate each step, so a row is asked once and sent to once. sendListener updates the
 * progress row; the last file's completion saves the batch to history and closes the page, and
 * onDestroy tears both managers down.
 */
package com.zy.device.page;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.R;
import com.zy.device.adapter.DeviceListAdapter;
import com.zy.device.base.BaseApplication;
import com.zy.device.base.BasicBaseActivity;
import com.zy.device.databinding.ActivityFileSendBinding;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import model.DeviceInfo;
import model.PeerMessage;
import app.peer.PeerActionListener;
import app.transfer.PeerManager;
import app.util.FileGroupUtil;
import app.util.SpHelper;
import app.widget.ToastUtils;
import app.widget.TransferListener;
import transfer.TransferManager;

/**
 * 文件发送页面: lists the receivers heard on the peer channel, asks the one tapped (a type-1
 * request), and on its type-2 answer sends it the files in BaseApplication.getFiles().
 */
public class FileSendActivity extends BasicBaseActivity<ActivityFileSendBinding> implements BaseQuickAdapter.OnItemClickListener {

    public DeviceListAdapter adapter;
    /**
     * Backs the adapter directly. It is changed in place, and every change is followed by
     * showDevices so the list redraws.
     */
    public ArrayList<DeviceInfo> devices = new ArrayList<>();
    public PeerManager peerManager;

    @Override
    public void initData() {
        viewBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceListAdapter(R.layout.item_device, devices, this);
        adapter.setOnItemClickListener(this);
        viewBinding.rvList.setAdapter(adapter);
        peerManager = new PeerManager(this);
        peerManager.setOnPeerActionListener(new PeerActionListener() {
            @Override
            public void onPeerConnected(DeviceInfo info) {
                // contains compares by DeviceInfo.equals, so a peer reported again does not add a
                // second row.
                if (!devices.contains(info)) {
                    devices.add(info);
                    showDevices();
                }
            }

            @Override
            public void onPeerRemoved(DeviceInfo info) {
                // Removes the peer by equals and redraws even when nothing matched.
                devices.remove(info);
                showDevices();
            }

            @Override
            public void onPeerRequest(DeviceInfo info) {
                // The check reads the flags on the list's own entry, which onItemClick set, not on
                // the incoming info. Only a row this page asked, and which is not already sending,
                // starts a transfer, so a repeated answer does not send the batch twice.
                int i = devices.indexOf(info);
                if (i >= 0 && devices.get(i).connecting && !devices.get(i).transferring) {
                    devices.get(i).transferring = true;
                    showDevices();
                    startSending(info.getIp());
                }
            }
        });
        peerManager.startServer();
    }

    @Override
    public void setListener() {
        viewBinding.ivL.setOnClickListener(v -> finish());
    }

    /** Marks the last file (the receiver ends the batch on it), then sends the selection to ip. */
    public final void startSending(String ip) {
        BaseApplication.resetFiles();
        TransferManager manager = TransferManager.getInstance(this);
        // Registered before startTransfer so the first progress callbacks reach this page. It is
        // removed only in onDestroy.
        manager.addListener(sendListener);
        manager.startTransfer(ip, BaseApplication.getFiles());
    }

    /** Each file's progress and speed while it goes (status 1) and once it is sent (status 2). */
    public final TransferListener sendListener = new TransferListener() {
        @Override
        public void onTransferProgress(BaseFileInfo file) {
            showProgress(file);
        }

        @Override
        public void onFileSent(BaseFileInfo file) {
            showProgress(file);
            // Only the file marked last ends the batch; earlier files just update the progress
            // row.
            if (file.getIsLast() == 1) {
                // History is saved before finish, so it is written before onDestroy cancels the
                // manager.
                saveSent();
                ToastUtils.showLongToastText(FileSendActivity.this, "发送成功");
                finish();
            }
        }

        @Override
        public void onTransferError(String msg) {
            // The page stays open after an error. The row keeps its connecting and transferring
            // flags, so tapping it does nothing and a new answer from that peer does not restart
            // the send.
            ToastUtils.showLongToastText(FileSendActivity.this, "发送失败: " + msg);
        }
    };

    public final void showProgress(BaseFileInfo file) {
        // Progress is a fraction: e.g. 0.426 gives 42.6, which rounds to 43, so the row shows
        // "name  43%" and the bar is set to 43.
        int percent = Math.round(file.getProgress() * 100);
        viewBinding.llProgress.setVisibility(View.VISIBLE);
        viewBinding.tvFile.setText(file.getName() + "  " + percent + "%");
        viewBinding.pbFile.setProgress(percent);
        viewBinding.tvSpeed.setText(file.getTransferSpeed() == null ? "" : file.getTransferSpeed());
    }

    /** The sent batch goes in front of "sendlist", dated like the received batches. */
    public final void saveSent() {
        List<BaseFileInfo> sent = SpHelper.getInstance().getList("sendlist");
        // Every file in the batch gets the same date string.
        String time = FileGroupUtil.today();
        for (BaseFileInfo file : BaseApplication.getFiles()) {
            file.time = time;
            // Inserting each file at index 0 puts the newest entries first. A batch A, B, C ends
            // up stored as C, B, A, ahead of the older entries.
            sent.add(0, file);
        }
        SpHelper.getInstance().putList("sendlist", sent);
    }

    public final void showDevices() {
        // The empty text shows whenever the list is empty. notifyDataSetChanged redraws every row
        // because changes are not tracked by position.
        viewBinding.tvEmpty.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        DeviceInfo info = devices.get(i);
        // A row already asked is ignored, so repeated taps send only one request.
        if (info.connecting) {
            return;
        }
        PeerMessage request = peerManager.createMessage(0);
        request.setType(1);
        try {
            // connecting is set only after connect returns; an UnknownHostException leaves it
            // false, so the row can be tapped again.
            peerManager.connect(request.toJson(), InetAddress.getByName(info.getIp()), peerManager.port);
            info.connecting = true;
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    /** Cuts a transfer under way, says goodbye while the server still runs, then stops it and stops listening. */
    @Override
    public void onDestroy() {
        TransferManager.getInstance(this).cancel();
        TransferManager.getInstance(this).removeListener(sendListener);
        peerManager.sendGoodbye(false);
        peerManager.stopServer();
        peerManager.setOnPeerActionListener(null);
        super.onDestroy();
    }
}
