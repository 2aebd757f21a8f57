/*
 * Runs two PeerManagers in one process, one at each loopback address, both on a port chosen per
 * test. Their listeners record events, and the test checks the flow between them: a beacon brings
 * the receiver online at the sender, a request and an accept cross between the devices, and a
 * goodbye removes the sender at the receiver. The main looper is advanced by hand while waiting,
 * so callbacks posted to it are delivered.
 */
package app.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import model.DeviceInfo;
import model.PeerMessage;
import app.peer.PeerActionListener;

/** Two devices on loopback addresses, each with its own PeerManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PeerChannelTest {

    /** Gives the device the address Wi-Fi reports; tests pick a free peer port. */
    public static void useIp(String ip) throws Exception {
        // Robolectric's shadow Wi-Fi manager reports this address as the device's own; useIp is
        // called just before each PeerManager is built, so each one is created while its own
        // address is reported.
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Runs the main looper, 100 ms of its clock a step, until done; fails after 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass advances the looper clock by 100 ms and sleeps 20 ms of real time, so the
        // socket threads can run; the 10 s deadline is real time, not looper time.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Before
    public void freePort() throws Exception {
        // Binding port 0 lets the system pick a free port; the socket is closed at once and only
        // its number is kept in the system property the managers use.
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.2"))) {
            System.setProperty("transfer.peerPort", String.valueOf(s.getLocalPort()));
        }
    }

    PeerManager receiver, sender;

    @After
    public void stop() {
        if (receiver != null) receiver.stopServer();
        if (sender != null) sender.stopServer();
        // Clearing the property keeps later tests from reusing this test's port.
        System.clearProperty("transfer.peerPort");
    }

    /**
     * Online and gone events are recorded once each however often they arrive, so the exact lists
     * at the end hold; requests are recorded every time, so a repeated request would show up
     * there.
     */
    static class Events extends PeerActionListener {
        final List<String> seen = new ArrayList<>();
        @Override public void onPeerConnected(DeviceInfo info) { if (!seen.contains("online " + info.getIp())) seen.add("online " + info.getIp()); }
        @Override public void onPeerRequest(DeviceInfo info) { seen.add("request " + info.getIp()); }
        @Override public void onPeerRemoved(DeviceInfo info) { if (!seen.contains("gone " + info.getIp())) seen.add("gone " + info.getIp()); }
    }

    @Test
    public void beaconRequestAcceptAndGoodbyeReachTheOtherDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        useIp("127.0.0.2");
        receiver = new PeerManager(app);
        Events atReceiver = new Events();
        receiver.setOnPeerActionListener(atReceiver);
        receiver.startServer();
        useIp("127.0.0.3");
        sender = new PeerManager(app);
        Events atSender = new Events();
        sender.setOnPeerActionListener(atSender);
        sender.startServer();

        // The beacon's returned handle is cancelled at once; the sender must still hear the
        // receiver come online.
        receiver.startBeacon(true).cancel();
        await(() -> atSender.seen.contains("online 127.0.0.2"));
        PeerMessage request = sender.createMessage(0);
        request.setType(1);
        // The receiver is reached on sender.port, so the test relies on both managers listening on
        // the one port set in freePort.
        sender.connect(request.toJson(), InetAddress.getByName("127.0.0.2"), sender.port);
        await(() -> atReceiver.seen.contains("request 127.0.0.3"));
        PeerMessage accept = receiver.createMessage(0);
        accept.setType(2);
        receiver.connect(accept.toJson(), InetAddress.getByName("127.0.0.3"), receiver.port);
        // The sender reports the receiver's accept through onPeerRequest too.
        await(() -> atSender.seen.contains("request 127.0.0.2"));

        // The sender's server is stopped before its goodbye is sent, so the receiver must see the
        // sender gone even with the sender no longer listening.
        sender.stopServer();
        sender.sendGoodbye(false);
        await(() -> atReceiver.seen.contains("gone 127.0.0.3"));
        // a device never hears its own broadcasts
        assertEquals(List.of("request 127.0.0.3", "gone 127.0.0.3"), atReceiver.seen);
        assertEquals(List.of("online 127.0.0.2", "request 127.0.0.2"), atSender.seen);
    }
}
