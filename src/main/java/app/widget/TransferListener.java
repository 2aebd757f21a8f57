package app.widget;

import com.lorrovik.transfermanager.entity.BaseFileInfo;

import device.DeviceInfo;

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
}
