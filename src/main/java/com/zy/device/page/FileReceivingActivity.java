/*
 * Screen that, when the device's hotspot is on, starts a PeerManager server and beacon, lists
 * peers that ask to connect, and receives files through the TransferManager singleton. initData
 * builds the list and calls startPeerService, which calls initPeerManager to wire the peer
 * callbacks and a ReceiveListener before starting the server. Tapping a listed peer sends it a
 * type 2 PeerMessage. Each received file is opened at once and collected; when a file marked last
 * with status 2 arrives, the batch is stamped with today's date, prepended to the stored
 * "receivinglist" and the page closes. onDestroy tears the peer, transfer and hotspot state down
 * in a fixed order.
 */
package com.zy.device.page;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.transfer.PeerManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.R;
import com.zy.device.adapter.DeviceListAdapter;
import com.zy.device.base.BaseApplication;
import com.zy.device.base.BasicBaseActivity;
import com.zy.device.config.APChangedReceiver;
import com.zy.device.databinding.ActivityFileReceBinding;
import com.zy.device.view.CenterPwdDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import app.util.FileGroupUtil;
import app.util.SpHelper;
import app.util.UiUtil;

import app.AppManager;

import app.util.DeviceUtils;
import app.util.NetUtils;
import app.widget.ToastUtils;
import app.widget.WifiHotspotUtils;

import model.DeviceInfo;
import model.PeerMessage;
import app.peer.PeerActionListener;
import callback.TransferCallback;
import transfer.TransferManager;
import fileutil.FileOpener;
import app.widget.RepeatingTask;

/**
 * 文件接收页面
 */
public class FileReceivingActivity extends BasicBaseActivity<ActivityFileReceBinding> implements BaseQuickAdapter.OnItemClickListener {

    public static final int REQUEST_CODE = 1;

    public DeviceListAdapter adapter;

    /**
     * Peers that asked to connect; the adapter renders this list directly, so every change must be
     * followed by notifyDataSetChanged. Duplicates are rejected through contains, which relies on
     * DeviceInfo equality.
     */
    public ArrayList<DeviceInfo> devices = new ArrayList<>();
    /**
     * Files of the current batch in arrival order; they are persisted only when the last file of
     * the batch arrives.
     */
    public List<BaseFileInfo> receivedFiles = new ArrayList<>();
    public PeerManager peerManager;
    /**
     * Beacon task returned by startBeacon; it stays null unless the hotspot branch ran, which
     * cancelTransfer checks.
     */
    public RepeatingTask transferTask;
    public APChangedReceiver apChangedReceiver;
    public CenterPwdDialog pwdDialog;

    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        viewBinding.rvList.setLayoutManager(linearLayoutManager);
        adapter = new DeviceListAdapter(R.layout.item_device, devices, this);
        viewBinding.rvList.setAdapter(adapter);
        // Runs before any peer exists, so the tip starts hidden.
        updateTipVisibility();

        startPeerService();

        adapter.setOnItemClickListener(this);

        viewBinding.tvRefresh.setOnClickListener(this::hideRefresh);

    }

    @Override
    public void setListener() {
        viewBinding.ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public final PeerMessage buildTransferInfo(int type) {
        PeerMessage info = new PeerMessage();
        info.setDeviceName(DeviceUtils.getDeviceName(this));
        info.setType(type);
        info.setIp(NetUtils.getLocalIp(this));
        info.setNetworkName(NetUtils.getNetworkName(this));
        return info;
    }

    public final void startPeerService() {
        // Only network type 1 with an enabled hotspot starts the peer server and beacon; for 2 or
        // any other value nothing starts, peerManager stays null and the list stays empty.
        int networkState = NetUtils.getNetworkType(FileReceivingActivity.this);
        if (networkState == 2) {
        } else if (networkState == 1) {
            boolean hotspotEnabled = WifiHotspotUtils.isHotspotEnabled(FileReceivingActivity.this);
            if (hotspotEnabled) {
                initPeerManager();
                // The returned task is kept so onDestroy can cancel the beacon.
                transferTask = peerManager.startBeacon(true);
            }
        }
    }

    public final void initPeerManager() {
        peerManager = new PeerManager(FileReceivingActivity.this);
        peerManager.setOnPeerActionListener(new PeerActionListener() {
            @Override
            public void onPeerRemoved(DeviceInfo info) {
                // Removal relies on DeviceInfo equality, the same as the contains check in
                // onPeerRequest.
                devices.remove(info);
                adapter.notifyDataSetChanged();
                updateTipVisibility();
            }

            @Override
            public void onPeerRequest(DeviceInfo info) {



                // A peer that asks again is not added twice, but the toast and the connect prompt
                // below still show.
                if (!devices.contains(info)) {
                    devices.add(info);
                }

                // The list is never empty after the add above, so this branch always hides the
                // empty text.
                if (!devices.isEmpty()) {
                    viewBinding.tvEmpty.setVisibility(View.GONE);
                } else {
                    viewBinding.tvEmpty.setVisibility(View.VISIBLE);
                }
                updateTipVisibility();
                Toast.makeText(FileReceivingActivity.this, info.getName() + "请求建立连接", Toast.LENGTH_SHORT).show();
                adapter.notifyDataSetChanged();
                showConnectPrompt();

            }
        });
        // Registered once per page, not once per peer request.
        TransferManager.getInstance(FileReceivingActivity.this).addCallback(new ReceiveListener());
        // The whole received list goes to onFilesReceived, which opens the summary screen.
        TransferManager.getInstance(FileReceivingActivity.this).setFilesListener(list -> onFilesReceived(list));
        // The server starts only after the listeners and callback are registered, so requests
        // arriving right after start already reach them.
        peerManager.startServer();
    }

    /**
     * The list is copied into an ArrayList so it can travel as a Serializable extra.
     */
    public final void onFilesReceived(List<BaseFileInfo> list) {
        // The batch's summary: FileSelectActivity type 1 counts it by category.
        startActivity(new Intent(this, FileSelectActivity.class).putExtra("type", 1)
                .putExtra("list", new ArrayList<>(list)));
    }

    /**
     * Transfer callback registered with TransferManager in initPeerManager; it runs once per
     * received file and on transfer errors.
     */
    public class ReceiveListener extends TransferCallback {

        @Override
        public void onFileReceived(BaseFileInfo fileInfo) {

            if (fileInfo != null) {
                File file = new File(fileInfo.getPath());
                // Each file is opened with FileOpener as soon as it arrives, before the batch is
                // complete.
                FileOpener.openFile(FileReceivingActivity.this, file);

            }

            receivedFiles.add(fileInfo);

            // The batch ends only when a file has isLast 1 and status 2; only then is anything
            // persisted and the page closed.
            if (fileInfo.getIsLast() == 1 && fileInfo.getFileTransferStatus() ==
                    2 && receivedFiles != null &&
                    !receivedFiles.isEmpty()) {
                dissmissLoading();
                ToastUtils.showLongToastText(FileReceivingActivity.this, "接收成功");
                List<BaseFileInfo> receives = SpHelper.getInstance().getList("receivinglist");
                String time = FileGroupUtil.today();
                // Each file is inserted at index 0, so files A, B, C of one batch are stored as C,
                // B, A, ahead of all older entries.
                for (int i = 0; i < receivedFiles.size(); i++) {
                    BaseFileInfo baseFileInfo = receivedFiles.get(i);
                    baseFileInfo.time = time;
                    receives.add(0, baseFileInfo);
                }
                SpHelper.getInstance().putList("receivinglist", receives);
                finish();
            }
        }

        @Override
        public void onTransferError(String msg) {
            ToastUtils.showLongToastText(FileReceivingActivity.this, "ლ(╹◡╹ლ) sorry! 传输被意外终止: \n" + msg);
            // The page closes only when getNetworkState returns 5; for any other state it stays
            // open after the toast.
            int networkState = NetUtils.getNetworkState(FileReceivingActivity.this);
            if (networkState == 5) {
                finish();
            }
        }

    }

    /**
     * The task is cancelled, the goodbyes are sent and then the peer is stopped, before the
     * TransferManager is released. Each helper checks peerManager, so this also works when the service never
     * started.
     */
    @Override
    public void onDestroy() {
        cancelTransfer();
        setPeerEnabled(false);
        stopPeer();
        if (apChangedReceiver != null) {
            unregisterReceiver(apChangedReceiver);
        }

        // Release and the clearing of the shared files, hotspot and AppManager happen even when no
        // peer was ever created.
        TransferManager.getInstance(FileReceivingActivity.this).release();
        BaseApplication.getFiles().clear();
        BaseApplication.closeHotspot();
        AppManager.getInstance().closeAll();
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * The listener is cleared after the server stops, detaching this page's callbacks from the
     * PeerManager.
     */
    public final void stopPeer() {
        if (peerManager != null) {
            peerManager.stopServer();
            peerManager.setOnPeerActionListener(null);
        }
    }

    public final void cancelTransfer() {
        if (peerManager != null && transferTask != null) {
            transferTask.cancel();
        }
    }

    public final void setPeerEnabled(boolean enabled) {
        if (peerManager != null) {
            // The flag passes straight to sendGoodbye; onDestroy calls this with false.
            peerManager.sendGoodbye(enabled);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // isIntervalElapsed gates taps, so quick repeated taps do nothing.
        if(UiUtil.isIntervalElapsed()){
            DeviceInfo info = (DeviceInfo) baseQuickAdapter.getItem(i);
            // The type 2 message carries this device's name, IP and network name and is serialized
            // to JSON for the peer.
            PeerMessage transferInfo = buildTransferInfo(2);
            String jsonTx = transferInfo.toJson();
            try {
                // If the peer's address cannot be resolved the catch is taken, so neither the
                // loading state nor the transferring flag is set.
                InetAddress address = InetAddress.getByName(info.getIp());
                peerManager.connect(jsonTx, address, NetUtils.getPort(this));
                showLoading();
                // The transferring flag on the DeviceInfo lets the adapter redraw that row after
                // the notify.
                info.transferring = true;
                adapter.notifyDataSetChanged();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }


        }
    }
    /**
     * 显示请选择连接的手机
     */
    public final void showConnectPrompt() {
        TransferManager transferManager = TransferManager.getInstance(FileReceivingActivity.this);
        ToastUtils.showShortToastText(FileReceivingActivity.this, "请选择连接的手机");
        // Shares the TransferManager singleton through AppManager.
        AppManager.getInstance().setTransferManager(transferManager);
    }


    /**
     * 更新tip显示状态，有结果的时候显示出来，没结果的时候隐藏
     */
    public final void updateTipVisibility() {
        if (viewBinding.tvTip == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the tip's layout space when there are no peers.
        if (devices.size() > 0) {
            viewBinding.tvTip.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvTip.setVisibility(View.INVISIBLE);
        }
    }

    private void hideRefresh(View view) {
        viewBinding.tvRefresh.setVisibility(View.INVISIBLE);
    }
}
