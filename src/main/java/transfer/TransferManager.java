package transfer;

import android.content.Context;

import app.transfer.FileTransferHandler;
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import app.widget.TransferListener;
import app.AppManager;
import app.share.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件传输管理器
 */
public class TransferManager {

    public String tag = TransferManager.class.getSimpleName();
    public Context appContext;
    public static TransferManager instance;
    public FileSender task;
    public List<TransferListener> listeners = new ArrayList<>();
    /**
     * The handler gets this same list object, which addListener and removeListener then change.
     */
    public FileTransferHandler handler = new FileTransferHandler(listeners);

    /** Setting (system property transfer.filePort): the file stream's port on both sides. */
    public static int getPort() {
        return Integer.getInteger("transfer.filePort", AppConfig.SERVER_PORT);
    }

    /** Setting (system property transfer.fileHost): the address the receiver listens on, else every one. */
    public static String getHost() {
        return System.getProperty("transfer.fileHost");
    }

    /** Receiving side: its listeners (callback.TransferCallback) get their own handler. */
    public List<TransferListener> callbacks = new ArrayList<>();
    public FileTransferHandler receiveHandler = new FileTransferHandler(callbacks);
    public FileReceiver receiver;

    /** Told of every whole batch received. */
    public interface TransferCallback {
        void onTransferSuccess(List<BaseFileInfo> files);
    }

    public TransferManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is kept. Later calls return that instance whatever context
     * they pass.
     */
    public static TransferManager getInstance(Context context) {
        if (instance == null) {
            synchronized (Object.class) {
                if (instance == null) {
                    instance = new TransferManager(context);
                }
            }
        }
        return instance;
    }

    public void cancel() {
        if (task != null) {
            task.release();
        }
    }


    /**
     * Each call replaces task, so cancel only releases the sender from the most recent call.
     */
    public void startTransfer(String host, List<BaseFileInfo> files) {
        task = new FileSender(appContext, host, files, handler);
        AppManager.getInstance().execute(task);
    }

    public void removeListener(TransferListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void addListener(TransferListener listener) {
        listeners.add(listener);
    }

    /** Registers a receiving listener and starts listening for senders, if not yet. */
    public void addCallback(TransferListener callback) {
        callbacks.add(callback);
        if (receiver == null) {
            receiver = new FileReceiver(appContext, receiveHandler);
            try {
                receiver.start();
            } catch (IOException e) {
                receiver = null;
                receiveHandler.obtainMessage(3, e).sendToTarget();
            }
        }
    }

    public void setFilesListener(TransferCallback callback) {
        receiveHandler.setCallback(callback);
    }

    /** The receive page's end: stops listening, cuts a batch under way, forgets its listeners. */
    public void release() {
        if (receiver != null) {
            receiver.release();
            receiver = null;
        }
        callbacks.clear();
        receiveHandler.setCallback(null);
    }
}
