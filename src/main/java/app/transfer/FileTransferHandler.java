/*
 * Turns transfer events posted as Messages into calls on every TransferListener in list order, and
 * passes a finished file list to an optional TransferCallback. The message's what code picks the
 * event and obj carries its payload. The no-argument Handler constructor ties dispatch to the
 * Looper of the thread that creates this handler.
 */
package app.transfer;

import android.os.Handler;
import android.os.Message;

import com.lorrovik.transfermanager.entity.BaseFileInfo;

import app.widget.TransferListener;
import transfer.TransferManager;

import java.util.List;

/**
 * 传输消息处理器
 */
public class FileTransferHandler extends Handler {

    /**
     * 传输监听
     */
    public List<TransferListener> listeners;
 
    /**
     * The list is kept by reference, so listeners the caller adds to it later are reached too.
     */
    public FileTransferHandler(List<TransferListener> listeners) {
        this.listeners = listeners;
    }

    public TransferManager.TransferCallback callback;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // what 1, 2 and 5 carry a BaseFileInfo, 3 an Exception, and 4 a List. listeners must be
        // non-null here. The callback may be null and gets only non-empty lists.
        switch (msg.what) {
            case 1:
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onTransferProgress((BaseFileInfo) msg.obj);
                }
                break;
            case 2:
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onFileSent((BaseFileInfo) msg.obj);
                }
                break;
            case 3:
                // 传输失败
                Exception e = (Exception) msg.obj;
                // msg.obj must be a non-null Exception here; when its message text is null, the
                // listeners get an error string ending in "log: null".
                e.printStackTrace();
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onTransferError("传输错误！log: " + e.getMessage());
                }
                break;
            case 4:
                // The list's element type is not checked here; it is passed to the callback as is.
                List files = (List) msg.obj;
                if (callback != null && files.size() > 0) {
                    callback.onTransferSuccess(files);
                }
                break;
            case 5:
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onFileReceived((BaseFileInfo) msg.obj);
                }
                break;
        }
    }

    public void setCallback(TransferManager.TransferCallback callback) {
        this.callback = callback;
    }
}
