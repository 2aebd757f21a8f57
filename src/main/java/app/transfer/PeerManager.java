/*
 * Exchanges peer messages over a TransferServer and reports incoming ones through a PeerHandler.
 * The constructor wires the handler into the server and records the local ip and port, which
 * createMessage stamps on each outgoing message. startBeacon and sendGoodbye post action 1 and
 * action 3 messages through AppManager.getInstance().execute. A listener must be set on the
 * handler before received messages reach the caller.
 */
package app.transfer;

import android.content.Context;

import java.net.InetAddress;

import app.AppManager;
import model.PeerMessage;
import app.peer.PeerActionListener;
import app.widget.RepeatingTask;
import app.task.TaskCallback;
import app.util.DeviceUtils;
import app.util.NetUtils;

/**
 * Peer连接
 */
public class PeerManager {

    public Context context;
    public PeerHandler handler;
    public TransferServer server;
    public String localIp;
    public int port;

    public PeerManager(Context c) {
        context = c;
        // The handler is created without a listener, so received messages are dropped until
        // setOnPeerActionListener is called.
        handler = new PeerHandler();
        // The server gets the port setting (default 8900), which is also written into outgoing
        // messages.
        server = new TransferServer(context, handler, NetUtils.getPort(c));
        // Ip and port are read once here; messages built later keep these values.
        localIp = NetUtils.getLocalIp(c);
        port = NetUtils.getPort(c);
    }

    public final PeerMessage createMessage(int action) {
        PeerMessage message = new PeerMessage();
        message.setDeviceName(DeviceUtils.getDeviceName(context));
        message.setAction(action);
        message.setIp(localIp);
        message.setPort(port);
        return message;
    }

    public void connect(final String text, final InetAddress inetAddress, final int port) {
        AppManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                getServer(PeerManager.this).connect(text, inetAddress, port);
            }
        });
    }


    public void setOnPeerActionListener(PeerActionListener l) {
        if (handler != null) {
            handler.setOnPeerActionListener(l);
        }
    }

    public void sendMessage(PeerMessage message) {
        server.sendMessage(message);
    }

    public void startServer() {
        if (server != null) {
            server.start();
        }
    }

    /**
     * Unlike startServer there is no null check; server is set in the constructor.
     */
    public void stopServer() {
        server.shutdown();
    }

    /**
     * On a receiving PeerHandler, action 1 becomes onPeerConnected.
     */
    public RepeatingTask startBeacon(boolean repeating) {

        TaskCallback callback = new TaskCallback() {

            @Override
            public void execute() {
                AppManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        PeerMessage message = buildMessage(PeerManager.this, 1);
                        sendMessage(message);
                    }
                });
            }
        };
        // Sends one action-1 message right away; the RepeatingTask below holds the same callback.
        callback.execute();
        // The task returned is the one scheduled here; whether it repeats follows the repeating
        // flag.
        RepeatingTask task = new RepeatingTask(null, callback, 100, repeating);
        task.schedule();
        return task;
    }

    public void sendGoodbye(boolean anim) {
        TaskCallback callback = new TaskCallback() {

            @Override
            public void execute() {
                AppManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        PeerMessage message = buildMessage(PeerManager.this, 3);
                        sendMessage(message);
                    }
                });
            }
        };
        // This immediate send plus the four scheduled tasks below give five action-3 messages; a
        // receiving PeerHandler turns each into onPeerClosed then onPeerRemoved.
        callback.execute();

        new RepeatingTask(null, callback, 0, false).schedule();
        new RepeatingTask(null, callback, 50, false).schedule();
        new RepeatingTask(null, callback, 70, false).schedule();
        new RepeatingTask(null, callback, 90, false).schedule();
    }

    /**
     * buildMessage and getServer are static pass-throughs to createMessage and the server field,
     * called from the anonymous classes via PeerManager.this.
     */
    public static PeerMessage buildMessage(PeerManager peerManager, int action) {
        return peerManager.createMessage(action);
    }

    public static TransferServer getServer(PeerManager peerManager) {
        return peerManager.server;
    }

}
