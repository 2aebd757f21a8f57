/*
 * Runs a FileReceivingActivity and a FileSendActivity in one process on different loopback
 * addresses and checks their exchange over the peer channel. The sender lists the receiver, and
 * its request shows once on the receiver together with the toasts. Accepting that request marks
 * only its row as transferring and starts a single transfer task aimed at the receiver's file
 * host. Closing the sender then removes its row. A second case queues a goodbye on both pages'
 * handlers as they close and checks only that idling afterwards does not throw. Ports and host are
 * passed in system properties, which are cleared after each test.
 */
package com.zy.device.page;

import static app.transfer.PeerChannelTest.await;
import static app.transfer.PeerChannelTest.useIp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.zy.device.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

import java.net.InetAddress;
import java.net.ServerSocket;

import app.transfer.PeerManager;
import app.util.UiUtil;
import model.PeerMessage;
import transfer.TransferManager;

/** A receive page (127.0.0.2) and a send page (127.0.0.3) find each other on the peer channel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PeerPagesTest.HotspotOn.class)
public class PeerPagesTest {

    /** The receiving phone's hotspot is on; Robolectric cannot report that itself. */
    @Implements(WifiManager.class)
    public static class HotspotOn extends ShadowWifiManager {
        /**
         * Reports the hotspot as on for every WifiManager in these tests.
         */
        @Implementation
        protected boolean isWifiApEnabled() {
            return true;
        }
    }

    /**
     * Kept as fields so leave can destroy whatever a failed test left open.
     */
    ActivityController<FileReceivingActivity> rc;
    ActivityController<FileSendActivity> sc;
    PeerManager other;

    /** Pages still open (a failed step) are closed: their sockets and threads end with them. */
    @After
    public void leave() {
        if (sc != null && !sc.get().isDestroyed()) sc.destroy();
        if (rc != null && !rc.get().isDestroyed()) rc.destroy();
        if (other != null) other.stopServer();
        System.clearProperty("transfer.peerPort");
        System.clearProperty("transfer.filePort");
        System.clearProperty("transfer.fileHost");
    }

    @Test
    public void receiverAndSenderFindEachOtherAndTheAcceptStartsTheTransfer() throws Exception {
        new app.transfer.PeerChannelTest().freePort();
        Context app = RuntimeEnvironment.getApplication();
        // Drops the shared TransferManager so this test's callbacks and task start from nothing.
        TransferManager.instance = null;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.2"))) {
            System.setProperty("transfer.filePort", String.valueOf(free.getLocalPort()));
        }
        System.setProperty("transfer.fileHost", "127.0.0.2");
        // Makes ConnectivityManager report a connected Wi-Fi network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Each page or PeerManager takes the address set by useIp at the moment it is built.
        useIp("127.0.0.2");
        rc = Robolectric.buildActivity(FileReceivingActivity.class).setup();
        FileReceivingActivity receiver = rc.get();
        // another phone asks first, so the page's sender is row 1
        useIp("127.0.0.4");
        other = new PeerManager(app);
        PeerMessage ask = other.createMessage(0);
        ask.setType(1);
        // Sent to the receiver's address on the other manager's own port, so the receiver must
        // listen on that same port.
        other.connect(ask.toJson(), InetAddress.getByName("127.0.0.2"), other.port);
        // Row 0 of the receiver is now the .4 phone, which puts the sender on row 1.
        await(() -> receiver.devices.size() == 1);
        useIp("127.0.0.3");
        sc = Robolectric.buildActivity(FileSendActivity.class).setup();
        FileSendActivity sender = sc.get();

        await(() -> sender.devices.size() == 1);
        assertEquals("127.0.0.2", sender.devices.get(0).getIp());
        // Tapping the found receiver sends it the connection request.
        sender.onItemClick(sender.adapter, null, 0);
        await(() -> receiver.devices.size() == 2);
        int toasts = ShadowToast.shownToastCount();
        // Runs 500 ms of main-looper time, during which neither a second row nor a new toast may
        // appear.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("asked once, listed once", 2, receiver.devices.size());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(android.os.Build.MODEL + "请求建立连接"));
        assertTrue(ShadowToast.showedToast("请选择连接的手机"));

        UiUtil.lastClickTime = 0;
        useIp("127.0.0.2"); // the receiver's accept carries the address its Wi-Fi reports
        receiver.onItemClick(receiver.adapter, null, 1);
        // Only the accepted row is marked; the .4 request stays idle.
        assertTrue(receiver.devices.get(1).transferring);
        assertFalse(receiver.devices.get(0).transferring);
        // Lets the adapter rebind so the row label shows the new state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView label = receiver.viewBinding.rvList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv);
        assertEquals("传输中", label.getText().toString());
        // Two requests arrived, yet only one callback is registered.
        assertEquals("one ReceiveListener for two requests", 1, TransferManager.getInstance(app).callbacks.size());
        await(() -> TransferManager.getInstance(app).task != null);
        // The task aims at the host given in transfer.fileHost.
        assertEquals("127.0.0.2", TransferManager.getInstance(app).task.host);
        // The accept reached the sender, which marks its own row too.
        assertTrue(sender.devices.get(0).transferring);

        sc.destroy();
        // Destroying the send page takes its row off the receiver, leaving only the .4 phone.
        await(() -> receiver.devices.size() == 1);
        assertEquals("127.0.0.4", receiver.devices.get(0).getIp());
    }

    @Test
    public void aGoodbyeQueuedAsThePagesCloseIsDropped() throws Exception {
        new app.transfer.PeerChannelTest().freePort();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        useIp("127.0.0.2");
        rc = Robolectric.buildActivity(FileReceivingActivity.class).setup();
        sc = Robolectric.buildActivity(FileSendActivity.class).setup();
        // One message object is posted with what 0 to both handlers just before both pages are
        // destroyed. The test passes if the final idle does not throw.
        PeerMessage goodbye = rc.get().peerManager.createMessage(3);
        goodbye.setType(1);
        for (PeerManager closing : new PeerManager[]{rc.get().peerManager, sc.get().peerManager}) {
            closing.handler.obtainMessage(0, goodbye).sendToTarget();
        }
        sc.destroy();
        rc.destroy();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
