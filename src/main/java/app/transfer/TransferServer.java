/*
 * Runs two UDP listeners on the same port, one bound to this device's address and one to the
 * broadcast address. Each has its own daemon thread that parses datagrams into PeerMessages and
 * forwards those from other devices to the PeerHandler as message 0. Outgoing messages use a
 * throwaway socket for each send. start and shutdown are synchronized and do nothing when
 * repeated, and closing the sockets ends the reader loops.
 */
package app.transfer;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import model.PeerMessage;
import app.share.AppConfig;
import app.util.NetUtils;

/**
 * The peer channel over UDP: listens on this device's address and on the broadcast address at
 * the given port, and posts each message from another device to the PeerHandler. Sending uses a
 * socket of its own per datagram, so it works before start and after shutdown.
 */
public class TransferServer {
    private final PeerHandler handler;
    private final int port;
    private final String localIp;
    /**
     * Both are null while not listening. A non-null unicast marks the server as started.
     */
    private DatagramSocket unicast, broadcast;

    public TransferServer(Context context, PeerHandler handler, int port) {
        this.handler = handler;
        this.port = port;
        // The address is read once, at construction. It is used both for binding and for dropping
        // this device's own messages, so a later change of address is not noticed.
        this.localIp = NetUtils.getLocalIp(context);
    }

    public synchronized void start() {
        if (unicast != null) {
            return;
        }
        try {
            unicast = listen(localIp);
            // A second socket receives the datagrams sent to the broadcast address.
            broadcast = listen(NetUtils.getBroadcastAddress());
        } catch (IOException e) {
            e.printStackTrace();
            // If the second bind fails, the first socket is closed as well. The server is
            // therefore either fully listening or not at all, and start can be called again.
            shutdown();
        }
    }

    public synchronized void shutdown() {
        if (unicast != null) unicast.close();
        if (broadcast != null) broadcast.close();
        // Nulling both sockets lets start run again.
        unicast = broadcast = null;
    }

    /** Sends text (a PeerMessage's JSON) to one device. */
    public void connect(String text, InetAddress address, int port) {
        try (DatagramSocket socket = new DatagramSocket()) {
            // Broadcast permission is needed so that sends to the broadcast address are allowed;
            // for unicast targets it has no effect.
            socket.setBroadcast(true);
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(data, data.length, address, port));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Broadcasts a message to every device's port. */
    public void sendMessage(PeerMessage message) {
        try {
            // The message goes to this server's own port on every device, so only peers listening
            // on the same port receive it.
            connect(message.toJson(), InetAddress.getByName(NetUtils.getBroadcastAddress()), port);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private DatagramSocket listen(String address) throws IOException {
        DatagramSocket socket = new DatagramSocket(null);
        // Address reuse must be set before binding, which is why the socket is created unbound.
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName(address), port));
        Thread reader = new Thread(() -> read(socket), "peer-" + address);
        // A daemon thread blocked in receive does not keep the process alive. Closing the socket
        // makes receive throw, and the loop then ends.
        reader.setDaemon(true);
        reader.start();
        return socket;
    }

    private void read(DatagramSocket socket) {
        // One buffer per reader thread is reused for each packet. A datagram longer than
        // BUFFER_SIZE_LARGE is cut to that size.
        byte[] buffer = new byte[AppConfig.BUFFER_SIZE_LARGE];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                // Only the received length is decoded, not the whole buffer, and the String copies
                // the bytes before the next receive overwrites them.
                PeerMessage message = PeerMessage.fromJson(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
                // This device's own broadcasts come back to it; comparing the sender's ip with
                // localIp drops them, and a null parse result is dropped too.
                if (message != null && !localIp.equals(message.getIp())) {
                    // Handing the message to the handler makes the listeners run on the handler's
                    // thread, not on this reader thread.
                    handler.obtainMessage(0, message).sendToTarget();
                }
            } catch (Exception e) {
                // After shutdown, receive throws on the closed socket. That is expected, so
                // nothing is printed and the loop exits.
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }
}
