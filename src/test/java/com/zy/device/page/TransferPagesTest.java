/*
 * Runs a receive page and a send page in one process, told apart by loopback address: useIp
 * switches the address the transfer code treats as its own before each page is opened or acts.
 * Ports and the file host come from system properties, and a shadowed connectivity service reports
 * Wi-Fi. The sender discovers the receiver, each side taps the other, the files travel and both
 * pages finish. The test then checks the bytes, the batch history saved under "receivinglist" and
 * "sendlist", and the summary page. Static state (FileProvider's cache, TransferManager.instance,
 * the properties) is reset around each test.
 */
package com.zy.device.page;

import static app.transfer.PeerChannelTest.await;
import static app.transfer.PeerChannelTest.useIp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.FileProvider;

import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.lorrovik.transfermanager.entity.PicFile;
import com.lorrovik.transfermanager.entity.StorageFile;
import com.nlf.calendar.Solar;
import com.zy.device.base.BaseApplication;
import com.zy.device.file.ApkFile;
import com.zy.device.file.VideoFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.util.SpHelper;
import transfer.FileStreamTest;
import transfer.TransferManager;

/** A receive page (127.0.0.2, hotspot on) and a send page (127.0.0.3) in one run. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PeerPagesTest.HotspotOn.class)
public class TransferPagesTest {

    /**
     * Controllers of every page opened through open(), destroyed in leave() so no page from this
     * test stays alive into the next.
     */
    List<ActivityController<?>> pages = new ArrayList<>();

    /** FileProvider keeps its roots in a static cache, which would hold another test's data directory. */
    @Before
    @After
    public void forgetFileRoots() throws Exception {
        // Reads FileProvider's private static field by reflection; getDeclaredField throws
        // NoSuchFieldException if the library has no field of that name, which fails the test
        // before it starts.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void leave() {
        pages.forEach(ActivityController::destroy);
        // These properties are JVM-wide and would otherwise reach later tests, such as
        // FileStreamTest.
        System.clearProperty("transfer.peerPort");
        System.clearProperty("transfer.filePort");
        System.clearProperty("transfer.fileHost");
    }

    @Test
    public void pickedFilesTravelAndBothSidesRecordTheBatch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Uses PeerChannelTest's own port setup, the same one its peer tests use.
        new app.transfer.PeerChannelTest().freePort();
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.2"))) {
            System.setProperty("transfer.filePort", String.valueOf(free.getLocalPort()));
        }
        System.setProperty("transfer.fileHost", "127.0.0.2");
        // The pages see a connected Wi-Fi network as the active one.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // Drops any manager left by an earlier test, which was built with other ports and another
        // host.
        TransferManager.instance = null;

        useIp("127.0.0.2");
        FileReceivingActivity receiver = open(FileReceivingActivity.class);
        useIp("127.0.0.3");
        // Five files of types 2, 4, 1, 8 and 9, with content generated by FileStreamTest.make.
        List<BaseFileInfo> files = List.of(FileStreamTest.file(new PicFile(), "a.jpg", 2, 40_000),
                FileStreamTest.file(new VideoFile(), "b.mp4", 4, 90_000), FileStreamTest.file(new ApkFile(), "c.apk", 1, 30_000),
                FileStreamTest.file(new StorageFile(), "d.txt", 8, 20), FileStreamTest.file(new StorageFile(), "e.txt", 9, 60));
        // The files to send are handed over through BaseApplication before the send page is built.
        BaseApplication.addFiles(files);
        FileSendActivity sender = open(FileSendActivity.class);

        await(() -> !sender.devices.isEmpty());
        sender.onItemClick(sender.adapter, null, 0);
        await(() -> !receiver.devices.isEmpty());
        useIp("127.0.0.2");
        receiver.onItemClick(receiver.adapter, null, 0);
        await(() -> receiver.isFinishing() && sender.isFinishing());

        // receivedFiles is expected in send order, so each file is matched by index on name, type
        // and exact bytes.
        for (int i = 0; i < files.size(); i++) {
            BaseFileInfo in = receiver.receivedFiles.get(i);
            assertEquals(files.get(i).getName(), in.getName());
            assertEquals(files.get(i).getType(), in.getType());
            assertArrayEquals(Files.readAllBytes(new File(files.get(i).getPath()).toPath()), Files.readAllBytes(new File(in.getPath()).toPath()));
        }
        assertEquals(100, sender.viewBinding.pbFile.getProgress());
        Solar today = Solar.fromDate(new Date());
        // Builds the date from unpadded ints, for example 2024-3-5, so it must match the time each
        // saved batch entry carries.
        String date = today.getYear() + "-" + today.getMonth() + "-" + today.getDay();
        for (String key : new String[]{"receivinglist", "sendlist"}) {
            List<BaseFileInfo> batch = SpHelper.getInstance().getList(key);
            assertEquals(files.size(), batch.size());
            assertEquals(date, batch.get(0).getTime());
        }
        // Pops started intents until one targets FileSelectActivity; if none does, summary becomes
        // null and the loop ends in a NullPointerException.
        Intent summary;
        do {
            summary = shadowOf(receiver).getNextStartedActivity();
        } while (!summary.getComponent().getClassName().equals(FileSelectActivity.class.getName()));
        assertEquals(1, summary.getIntExtra("type", 0));
        FileSelectActivity shown = Robolectric.buildActivity(FileSelectActivity.class, summary).setup().get();
        // Expected counts follow the five files: d.txt (type 8) and e.txt (type 9) give one each,
        // a.jpg and b.mp4 together make the photo count of 2, c.apk gives one APK, and nothing is
        // left for files.
        assertEquals("共1个", shown.viewBinding.tvContact.getText().toString());
        assertEquals("共1个", shown.viewBinding.tvCallCount.getText().toString());
        assertEquals("共2个", shown.viewBinding.tvPhotoCount.getText().toString());
        assertEquals("共1个", shown.viewBinding.tvApkCount.getText().toString());
        assertEquals("共0个", shown.viewBinding.tvFileCount.getText().toString());
    }

    <T extends android.app.Activity> T open(Class<T> page) {
        // The controller is recorded so leave() can destroy the page.
        ActivityController<T> controller = Robolectric.buildActivity(page).setup();
        pages.add(controller);
        return controller.get();
    }
}
