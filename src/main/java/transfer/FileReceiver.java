/*
 * Runs a listening socket on its own daemon thread and takes one connection at a time. For each
 * connection, receive reads every header through readHeader, then copies every body into a new
 * file that newFile names under files/received. Results go to the FileTransferHandler as messages
 * built by post. release closes both sockets, which ends the accept loop in run.
 */
package transfer;

import android.content.Context;

import app.share.AppConfig;
import app.transfer.FileTransferHandler;
import com.lorrovik.transfermanager.entity.BaseFileInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件接收器: the other end of FileSender. Each connection carries one batch: every header
 * (BaseFileInfo.generateHeader, then its thumbnail) up to the one marked last, then every body of
 * its stated length, written into the app's storage. Each finished file goes to the handler as
 * what 5, the batch as what 4, a failure as what 3.
 */
public class FileReceiver implements Runnable {
    public final Context context;
    /**
     * Receives every result as a Message; its handler decides the thread the results are handled
     * on.
     */
    public final FileTransferHandler handler;
    public ServerSocket serverSocket;
    /**
     * The connection being read, kept so that release can close it from another thread; volatile
     * makes the latest assignment visible there.
     */
    public volatile Socket socket;

    public FileReceiver(Context context, FileTransferHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** Binds the host and port settings now, so that a sender may connect at once, then listens. */
    public void start() throws IOException {
        serverSocket = new ServerSocket();
        // Set before bind, so the port can be bound again soon after a release.
        serverSocket.setReuseAddress(true);
        String host = TransferManager.getHost();
        int port = TransferManager.getPort();
        // A null host binds every local interface on the port.
        serverSocket.bind(host == null ? new InetSocketAddress(port) : new InetSocketAddress(host, port));
        Thread thread = new Thread(this, "FileReceiver");
        // As a daemon thread it does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        // One connection is served at a time; another sender waits in the backlog until this batch
        // ends.
        while (!serverSocket.isClosed()) {
            // try-with-resources closes the socket after each batch, whether it succeeded or
            // failed.
            try (Socket s = serverSocket.accept()) {
                socket = s;
                receive(s);
            } catch (Exception e) {
                // After release, accept throws on the closed socket; that case is not reported as
                // a failure.
                if (!serverSocket.isClosed()) {
                    post(3, e);
                }
            }
        }
    }

    public void receive(Socket s) throws IOException {
        // A sender silent for ten waits of 200 ms counts as gone.
        s.setSoTimeout(AppConfig.TIMEOUT_MS * AppConfig.RETRY_COUNT);
        // DataInputStream gives readFully for the thumbnails; the buffering cuts the single-byte
        // reads of the header loop.
        DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream(), AppConfig.BUFFER_SIZE_LARGE));
        List<BaseFileInfo> files = new ArrayList<>();
        // Every header comes before every body, so the list is complete before any file is
        // written; a header with isLast 1 ends it.
        do {
            files.add(readHeader(in));
        } while (files.get(files.size() - 1).getIsLast() != 1);
        File dir = new File(context.getFilesDir(), "received");
        // The result of mkdirs is ignored; if the directory is missing, FileOutputStream fails.
        dir.mkdirs();
        for (BaseFileInfo file : files) {
            File target = newFile(dir, file);
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[AppConfig.BUFFER_SIZE_LARGE];
                for (long left = file.getLength(); left > 0; ) {
                    // Asks for no more than the bytes left, so the next file's body is not
                    // consumed: a 10000-byte file with an 8192-byte buffer takes reads of at most
                    // 8192 and then 1808.
                    int len = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (len < 0) {
                        throw new EOFException(file.getName() + " 未接收完整");
                    }
                    out.write(buffer, 0, len);
                    left -= len;
                }
            } catch (IOException e) {
                // The partial file is deleted; files finished earlier in the batch stay, and run
                // turns the exception into what 3.
                target.delete();
                throw e;
            }
            file.setPath(target.getPath());
            file.setProgress(1);
            // Progress 1 and status 2 mark the file as complete before it is posted.
            file.setFileTransferStatus(2);
            post(5, file);
        }
        // Sent only when every body has arrived.
        post(4, files);
    }

    /** Reads one header, in the order generateHeader writes it, and skips its thumbnail. */
    public static BaseFileInfo readHeader(DataInputStream in) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        // Collects bytes up to the separator's first character; end of stream (-1), or more than
        // BUFFER_SIZE_LARGE bytes, is rejected as a bad header.
        for (int b; (b = in.read()) != AppConfig.SEPARATOR_NUL.charAt(0); text.write(b)) {
            if (b < 0 || text.size() > AppConfig.BUFFER_SIZE_LARGE) {
                throw new IOException("文件头错误");
            }
        }
        // Decodes only after all bytes are collected, so multi-byte characters split across reads
        // stay intact.
        String header = text.toString(AppConfig.CHARSET);
        if (!header.startsWith(AppConfig.PREFIX_CODE)) {
            throw new IOException("文件头错误: " + header);
        }
        // The -1 limit keeps trailing empty fields, so v[8] exists even when the last field is
        // empty. Field 2 is the thumbnail byte count and field 3 the last flag.
        String[] v = header.substring(AppConfig.PREFIX_CODE.length()).split(AppConfig.SEPARATOR_COLON, -1);
        BaseFileInfo file = new BaseFileInfo(null, decode(v[5]), Long.parseLong(v[1]), Integer.parseInt(v[0]), decode(v[6]));
        // Reads and discards the thumbnail; readFully throws EOFException if it is cut short.
        in.readFully(new byte[Integer.parseInt(v[2])]);
        file.setIsLast(Integer.parseInt(v[3]));
        file.setSize(Long.parseLong(v[4]));
        file.setVersion(decode(v[7]));
        file.setTxt(decode(v[8]));
        return file;
    }

    static String decode(String s) throws UnsupportedEncodingException {
        // An empty field becomes null; any other field is URL-decoded, so "a%20b.jpg" becomes "a
        // b.jpg".
        return s.isEmpty() ? null : URLDecoder.decode(s, AppConfig.CHARSET);
    }

    /** A new file in dir named as the sender's, kept inside dir, "a(1).jpg" when "a.jpg" exists. */
    static File newFile(File dir, BaseFileInfo file) {
        // getName drops any directory part, so "../x.jpg" becomes "x.jpg" and the new file lands
        // directly in dir.
        String name = file.getName() == null ? "" : new File(file.getName()).getName();
        String suffix = file.getSuffix() == null || file.getSuffix().isEmpty() ? "" : "." + file.getSuffix();
        // Removes the suffix so the counter goes before it: "a.jpg" with suffix "jpg" gives base
        // "a".
        String base = name.endsWith(suffix) ? name.substring(0, name.length() - suffix.length()) : name;
        // A name that would be empty or a directory reference becomes "file".
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            base = "file";
        }
        File f = new File(dir, base + suffix);
        // If a.jpg and a(1).jpg exist, the result is a(2).jpg; the file is only named here, not
        // created.
        for (int i = 1; f.exists(); i++) {
            f = new File(dir, base + "(" + i + ")" + suffix);
        }
        return f;
    }

    void post(int what, Object obj) {
        // what 3 carries the exception, what 4 the list of files and what 5 one file.
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    /** Stops listening and cuts a batch under way. */
    public void release() {
        try {
            // Closing the server socket ends the loop in run; closing the socket makes a read
            // under way throw, which cuts the batch.
            serverSocket.close();
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }
}
