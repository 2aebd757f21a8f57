package app.widget;

import com.lorrovik.transfermanager.entity.BaseFileInfo;

import model.DeviceInfo;

import java.util.List;

/**
 * Adapter with empty default bodies, so subclasses override only the events they need.
 */
public abstract class TransferListener {
    public void onStart(DeviceInfo device) {

    }

    public void onFilesReceived(DeviceInfo device,List<BaseFileInfo> files) {

    }
    public void onPause(DeviceInfo device) {

    }

    public void onResume(DeviceInfo device) {

    }

    public void onCompleted() {

    }

    /** A file is being sent; status 1 with its progress and speed (FileTransferHandler what 1). */
    public void onTransferProgress(BaseFileInfo file) {
    }

    /** A file has been sent whole, status 2 (what 2). */
    public void onFileSent(BaseFileInfo file) {
    }

    public void onTransferError(String msg) {
    }

    /** A file has arrived whole in this app's storage (what 5). */
    public void onFileReceived(BaseFileInfo file) {
    }
}
