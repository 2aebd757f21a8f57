package com.zy.device.page;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zy.device.R;
import com.zy.device.adapter.DeviceListAdapter;
import com.zy.device.base.BaseApplication;
import com.zy.device.base.BasicBaseActivity;
import com.zy.device.databinding.ActivityFileSendBinding;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

import model.DeviceInfo;
import model.PeerMessage;
import app.peer.PeerActionListener;
import app.transfer.PeerManager;
import transfer.TransferManager;

/**
 * 文件发送页面: lists the receivers heard on the peer channel, asks the one tapped (a type-1
 * request), and on its type-2 answer sends it the files in BaseApplication.getFiles().
 */
public class FileSendActivity extends BasicBaseActivity<ActivityFileSendBinding> implements BaseQuickAdapter.OnItemClickListener {

    public DeviceListAdapter adapter;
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
                if (!devices.contains(info)) {
                    devices.add(info);
                    showDevices();
                }
            }

            @Override
            public void onPeerRemoved(DeviceInfo info) {
                devices.remove(info);
                showDevices();
            }

            @Override
            public void onPeerRequest(DeviceInfo info) {
                int i = devices.indexOf(info);
                if (i >= 0 && devices.get(i).connecting && !devices.get(i).transferring) {
                    devices.get(i).transferring = true;
                    showDevices();
                    TransferManager.getInstance(FileSendActivity.this).startTransfer(info.getIp(), BaseApplication.getFiles());
                }
            }
        });
        peerManager.startServer();
    }

    @Override
    public void setListener() {
        viewBinding.ivL.setOnClickListener(v -> finish());
    }

    public final void showDevices() {
        viewBinding.tvEmpty.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        DeviceInfo info = devices.get(i);
        if (info.connecting) {
            return;
        }
        PeerMessage request = peerManager.createMessage(0);
        request.setType(1);
        try {
            peerManager.connect(request.toJson(), InetAddress.getByName(info.getIp()), peerManager.port);
            info.connecting = true;
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    /** Says goodbye while the server still runs, then stops it. */
    @Override
    public void onDestroy() {
        peerManager.scheduleProgress(false);
        peerManager.stopServer();
        super.onDestroy();
    }
}
