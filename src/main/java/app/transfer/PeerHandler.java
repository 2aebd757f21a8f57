/*
 * Converts peer messages posted as Messages into PeerActionListener calls. Each message's obj is a
 * PeerMessage, and the sender's name, ip and port are copied into a fresh DeviceInfo. That
 * DeviceInfo is handed to the listener for a request type and again for the action code.
 */
package app.transfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import model.DeviceInfo;
import model.PeerMessage;
import app.peer.PeerActionListener;

/**
 * Peer 消息处理器
 */
public class PeerHandler extends Handler {

    /**
     * Peer 事件监听器
     */
    public PeerActionListener listener = null;
    public Context context = null;

    public PeerHandler(PeerActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both the no-argument and Looper constructors leave listener null until
     * setOnPeerActionListener is called.
     */
    public PeerHandler() {

    }

    public PeerHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // An obj that is not a PeerMessage fails this cast with ClassCastException, and a null obj
        // fails on the next line.
        PeerMessage peerMessage = (PeerMessage) msg.obj;
        int action = peerMessage.getAction();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceName(peerMessage.getDeviceName());
        deviceInfo.setIp(peerMessage.getIp());
        deviceInfo.setPort(peerMessage.getPort());

        // Actions 1 to 4 map to connected, failed, closed and cancel; other values are ignored.
        // While listener is null, messages are dropped. A point-to-point message carries a type
        // (1 request, 2 accept) instead of an action.
        if (listener != null && peerMessage.getType() != 0) {
            // This runs before the action switch, so a message with both a non-zero type and
            // action 1 to 4 fires onPeerRequest first, then the action callback.
            listener.onPeerRequest(deviceInfo);
        }
        switch (action) {

            case 1:
                if (listener != null) {
                    listener.onPeerConnected(deviceInfo);
                }
                break;
            case 2:
                if (listener != null) {
                    listener.onPeerFailed(deviceInfo);
                }
                break;
            case 3:
                if (listener != null) {
                    // Closing notifies onPeerClosed and then onPeerRemoved with the same
                    // DeviceInfo.
                    listener.onPeerClosed(deviceInfo);
                    listener.onPeerRemoved(deviceInfo);
                }
                break;
            case 4:
                if (listener != null) {
                    listener.onPeerCancelConnect(deviceInfo);
                }
                break;
            default:
                break;
        }
    }

    public void setOnPeerActionListener(PeerActionListener listener) {
        this.listener = listener;
    }

}
