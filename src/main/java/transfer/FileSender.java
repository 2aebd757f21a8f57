/*
 * Sends one batch of files to a receiver on a worker thread. run connects to host on
 * TransferManager.getPort() with a 3-second limit, writes every file's header first, then every
 * file's bytes in list order over the same stream. Each header is followed by a thumbnail unless
 * the file is a PicFile or StorageFile. Progress goes to FileTransferHandler as Messages: what
 * carries the status (1 sending, 2 done) or 3 for an error. The socket is closed when run ends,
 * whether the batch succeeded or failed.
 */
package transfer;

import android.content.Context;
import android.os.Message;

import app.share.AppConfig;
import app.transfer.FileTransferHandler;
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.lorrovik.transfermanager.entity.PicFile;
import com.lorrovik.transfermanager.entity.StorageFile;
import io.CloseUtils;
import fileutil.FileOpener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

/**
 * 文件发送器
 */
public class FileSender implements TransferTask, Runnable {
    public static final String TAG = FileSender.class.getSimpleName();
    public List<BaseFileInfo> files;
    public OutputStream outputStream;
    public FileTransferHandler handler;
    public Socket socket;
    public String host;
    public Context context;

    /**
     * Only stores the arguments; the connection is opened in run.
     */
    public FileSender(Context context, String host, List<BaseFileInfo> files, FileTransferHandler handler) {
        this.files = files;
        this.handler = handler;
        this.context = context;
        this.host = host;
    }

    @Override
    public void onError(Exception e) {
        Message message = handler.obtainMessage();
        // 3 marks an error and must not clash with the status values 1 and 2 that onStatusChanged
        // posts as what.
        message.what = 3;
        message.obj = e;
        handler.sendMessage(message);
    }

    @Override
    public void onStatusChanged(BaseFileInfo file, int status) {
        // The status is set on the file before posting, so the handler reads the current state
        // from msg.obj.
        file.setFileTransferStatus(status);
        Message message = handler.obtainMessage();
        message.what = status;
        message.obj = file;
        handler.sendMessage(message);
    }

    /**
     * 发送文件头信息
     */
    @Override
    public void sendHeaders() throws Exception {
        // All headers go out before any file data; an exception here skips sendFiles and is
        // reported by run.
        for (BaseFileInfo f : files) {
            sendHeader(f);
        }
    }

    /**
     * 连接接收者
     */
    @Override
    public void connect() throws Exception {
        socket = new Socket();
        // The read timeout affects reads only; writes are not limited by it.
        socket.setSoTimeout(3000);
        socket.connect(new InetSocketAddress(host, TransferManager.getPort()), 3000);
        outputStream = socket.getOutputStream();
    }

    /**
     * 发送文件
     */
    @Override
    public void sendFiles() {
        for (BaseFileInfo f : files) {
            // sendFile catches its own errors and closes the stream, so after one failure each
            // remaining file fails on write and posts its own error.
            sendFile(f);
        }
    }

    /**
     * 发送文件头信息，只负责传输文件头信息
     */
    @Override
    public void sendHeader(BaseFileInfo file) throws Exception {
        // 发送文件头
        String header = file.generateHeader(context);
        // Uses the default charset; the receiver must split header and data by its own rules.
        outputStream.write(header.getBytes());
        if (!(file instanceof PicFile || file instanceof StorageFile)) {
            // 发送缩略图
            outputStream.write(file.getThumbBytes());
        }
        outputStream.flush();

    }

    /**
     * 发送文件，只负责传输文件信息
     */
    @Override
    public void sendFile(BaseFileInfo file) {
        // A missing path gives length 0, and FileInputStream then throws, which is reported
        // through onError.
        File f = new File(file.getPath());
        long fileSize = f.length();
        int len = 0;
        long sum = 0;
        byte[] bytes = new byte[AppConfig.BUFFER_SIZE_LARGE];
        long lastSpeedTime = System.currentTimeMillis();
        long currentSpeedTime = System.currentTimeMillis();
        long lastProcessTime = System.currentTimeMillis();
        long currentProcessTime = System.currentTimeMillis();

        int bytesThisSecond = 0;
        BufferedInputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(f));
            // 发送文件数据
            file.setFileTransferStatus(1);
            while ((len = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
                sum += len;

                // 计算传输速度
                currentSpeedTime = System.currentTimeMillis();
                bytesThisSecond += len;
                // 当数据达到1000(1秒钟)的时候，更新一次
                if (currentSpeedTime - lastSpeedTime >= 1000) {
                    file.setTransferSpeed(FileOpener.formatSpeed(bytesThisSecond));
                    lastSpeedTime = currentSpeedTime;
                    bytesThisSecond = 0;
                }

                // 更新进度(200毫秒更新一次)
                currentProcessTime = System.currentTimeMillis();
                // Progress is posted at most about every 200 ms; 50 MB sent of 200 MB gives 0.25.
                // An empty file never enters the loop, so there is no division by zero.
                if (currentProcessTime - lastProcessTime > 200) {
                    file.setProgress(sum / (fileSize * 1.0f));
                    lastProcessTime = currentProcessTime;
                    onStatusChanged(file, 1);
                }

            }
            outputStream.flush();
            // The final progress of 1 and status 2 are posted even when the last throttled update
            // was skipped.
            file.setProgress(1);
            file.setFileTransferStatus(2);
            onStatusChanged(file, 2);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
            // Closes the socket at once, so the batch stops here.
            release();
        } finally {
            CloseUtils.closeQuietly(inputStream);
        }
    }

    @Override
    public void run() {
        try {
            // The order matters: headers need the stream opened by connect, and file bytes must
            // follow all headers.
            connect();
            sendHeaders();
            sendFiles();
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        } finally {
            // The batch is over, sent or failed: the socket is not kept.
            release();
        }
    }

    public void onStart() {

    }

    public void reset() {

    }

    public void onStop() {

    }

    @Override
    public void release() {
        // It can run more than once per batch: after a sendFile failure, in run's finally block,
        // and from TransferManager.cancel.
        CloseUtils.closeQuietly(outputStream, socket);
    }
}
