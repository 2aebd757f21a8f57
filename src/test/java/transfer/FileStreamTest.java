package transfer;

import static app.transfer.PeerChannelTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.widget.TransferListener;
import callback.TransferCallback;
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.lorrovik.transfermanager.entity.PicFile;
import com.lorrovik.transfermanager.entity.StorageFile;
import com.zy.device.file.ApkFile;
import com.zy.device.file.VideoFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** Sender and receiver of the file stream in one run: receiver on 127.0.0.2, a cutting relay on 127.0.0.3. */
@RunWith(RobolectricTestRunner.class)
public class FileStreamTest {
    TransferManager manager;
    /**
     * received and batches fill from the receiving side, sent from the sending side.
     */
    List<BaseFileInfo> received = new ArrayList<>(), sent = new ArrayList<>();
    List<List<BaseFileInfo>> batches = new ArrayList<>();
    /**
     * Error messages are kept apart by side, so the cut test can require both.
     */
    List<String> receiveErrors = new ArrayList<>(), sendErrors = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Forces a new manager, which is then built only after the properties below are set.
        TransferManager.instance = null;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.2"))) {
            System.setProperty("transfer.filePort", String.valueOf(free.getLocalPort()));
        }
        System.setProperty("transfer.fileHost", "127.0.0.2");
        manager = TransferManager.getInstance(RuntimeEnvironment.getApplication());
        manager.addCallback(new TransferCallback() {
            @Override
            public void onFileReceived(BaseFileInfo file) {
                received.add(file);
            }

            @Override
            public void onTransferError(String msg) {
                receiveErrors.add(msg);
            }
        });
        // Gets the whole batch as one list once it has been received.
        manager.setFilesListener(batches::add);
        manager.addListener(new TransferListener() {
            @Override
            public void onFileSent(BaseFileInfo file) {
                sent.add(file);
            }

            @Override
            public void onTransferError(String msg) {
                sendErrors.add(msg);
            }
        });
    }

    @After
    public void tearDown() {
        // The manager and AppManager are released, and the properties cleared, so the next test's
        // setUp starts anew.
        manager.release();
        app.AppManager.getInstance().closeAll();
        System.clearProperty("transfer.filePort");
        System.clearProperty("transfer.fileHost");
    }

    @Test
    public void filesArriveWholeWithNamesAndTypes() throws Exception {
        // A 300-byte thumbnail is handed to the video through getThumbFile.
        File thumb = make("thumb.png", 300);
        List<BaseFileInfo> files = Arrays.asList(
                file(new PicFile(), "photo.jpg", 2, 100_000),
                file(new VideoFile() {
                    @Override
                    protected File getThumbFile() {
                        return thumb;
                    }
                }, "clip:1.mp4", 4, 70_000),
                file(new ApkFile(), "App", 1, 20_000),
                file(new StorageFile(), "contact", 8, 0),
                file(new StorageFile(), "calls", 9, 50));
        // The suffix turns the name "App" into "App.apk" on the receiving side.
        files.get(2).setSuffix("apk");
        files.get(2).setVersion("1.2");
        // The contact file is empty; its data travels in txt.
        files.get(3).setTxt("张三,13800000000");
        files.get(4).setTxt("txt");
        // The declared size of 3 differs from the 50 bytes on disk, and the receiver reports 3,
        // not the real length.
        files.get(4).setSize(3);
        // The final file carries isLast 1, as the single file in the cut test does.
        files.get(4).setIsLast(1);

        manager.startTransfer("127.0.0.2", files);
        await(() -> !batches.isEmpty());

        assertEquals(files.size(), received.size());
        // The batch listener gets the same files, in the same order as the per-file callback.
        assertEquals(received, batches.get(0));
        for (int i = 0; i < files.size(); i++) {
            BaseFileInfo in = received.get(i), out = files.get(i);
            assertArrayEquals(Files.readAllBytes(new File(out.getPath()).toPath()), Files.readAllBytes(new File(in.getPath()).toPath()));
            assertEquals(out.getType(), in.getType());
            assertEquals(out.getTxt(), in.getTxt());
            // Every received file is expected to end with transfer status 2.
            assertEquals(2, in.getFileTransferStatus());
        }
        assertEquals("clip:1.mp4", new File(received.get(1).getPath()).getName());
        assertEquals("App.apk", new File(received.get(2).getPath()).getName());
        assertEquals("1.2", received.get(2).getVersion());
        assertEquals(3, received.get(4).getSize());
        await(() -> sent.size() == files.size());
        // The last sent file reports a progress of exactly 1.
        assertEquals(1f, sent.get(4).getProgress(), 0);
        assertTrue(receiveErrors.isEmpty() && sendErrors.isEmpty());
        await(() -> manager.task.socket.isClosed());           // the sender lets its socket go
    }

    @Test
    public void cutTransferReportsTheErrorOnBothSides() throws Exception {
        // 8 << 20 is 8,388,608 bytes, far more than the one 64 KiB read the relay passes on, so
        // the stream is cut mid-file.
        BaseFileInfo big = file(new PicFile(), "big.jpg", 2, 8 << 20);
        big.setIsLast(1);
        try (ServerSocket relay = new ServerSocket(TransferManager.getPort(), 1, InetAddress.getByName("127.0.0.3"))) {
            manager.startTransfer("127.0.0.3", Arrays.asList(big));
            try (Socket from = relay.accept(); Socket to = new Socket()) {
                to.connect(new InetSocketAddress("127.0.0.2", TransferManager.getPort()));
                InputStream in = from.getInputStream();
                OutputStream out = to.getOutputStream();
                byte[] buffer = new byte[64 * 1024];
                // One read is forwarded, then leaving the try closes both sockets, cutting the
                // sender and the receiver alike.
                out.write(buffer, 0, in.read(buffer));
            }
        }
        await(() -> !receiveErrors.isEmpty() && !sendErrors.isEmpty());
        assertTrue(received.isEmpty() && batches.isEmpty());
        // No partial file may remain under files/received.
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "received/big.jpg").exists());
    }

    public static File make(String name, int length) throws Exception {
        // Files go to the cache directory and overwrite any file of the same name.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] bytes = new byte[length];
        // Seeding with the length makes the content repeatable: the same length always gives the
        // same bytes.
        new Random(length).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    /**
     * Fills in path, name and type on the given object and returns it, so subclasses can be built
     * inline.
     */
    public static BaseFileInfo file(BaseFileInfo f, String name, int type, int length) throws Exception {
        f.setPath(make(name, length).getPath());
        f.setName(name);
        f.setType(type);
        return f;
    }
}
