/*
 * Abstract adapter with empty default handlers, so a subclass overrides only the peer events it
 * needs. Each handler receives the DeviceInfo of the peer involved.
 */
package app.peer;

import model.DeviceInfo;

/**
 * Peer events, delivered on the main thread by PeerHandler; override the ones needed.
 */
public abstract class PeerActionListener {
    public void onPeerConnected(DeviceInfo info) {
    }

    public void onPeerFailed(DeviceInfo info) {
    }

    public void onPeerClosed(DeviceInfo info) {
    }

    public void onPeerCancelConnect(DeviceInfo info) {
    }

    /** A peer addressed this device directly: a request to connect, or the answer to ours. */
    public void onPeerRequest(DeviceInfo info) {
    }

    /** A peer said goodbye. */
    public void onPeerRemoved(DeviceInfo info) {
    }
}
