package transfer;

import android.content.Context;

import app.transfer.FileTransferHandler;
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import listener.TransferListener;
import app.AppManager;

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
    public FileTransferHandler adapter = new FileTransferHandler(listeners);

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
        task = new FileSender(appContext, host, files, adapter);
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
}
