/*
 * Carries the peer channel's message fields, and turns them into JSON and back with Gson.
 */
package model;

import com.google.gson.Gson;

/**
 * One datagram of the peer channel, sent as JSON. action: 1 online (beacon), 2 failed, 3 closed,
 * 4 cancel; type (point-to-point): 1 the sender's request, 2 the receiver's accept.
 */
public class PeerMessage {
    /**
     * Name of the sending device.
     */
    private String deviceName;
    private int action;
    /**
     * The ip and port that the sender puts in its message.
     */
    private String ip;
    private int port;
    private int type;
    /**
     * Name of the network the sender is on.
     */
    private String networkName;

    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public int getAction() { return action; }
    public void setAction(int action) { this.action = action; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getNetworkName() { return networkName; }
    public void setNetworkName(String networkName) { this.networkName = networkName; }

    public String toJson() {
        // Gson writes the private fields under their own names, so renaming a field changes the
        // JSON that peers read.
        return new Gson().toJson(this);
    }

    public static PeerMessage fromJson(String json) {
        // Keys missing from the JSON leave fields at 0 or null; malformed JSON throws
        // JsonSyntaxException.
        return new Gson().fromJson(json, PeerMessage.class);
    }
}
