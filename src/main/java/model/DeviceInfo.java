/*
 * Describes a peer device whose identity is its ip alone.
 */
package model;

import java.util.Objects;

/**
 * A device seen on the peer channel; one device per ip.
 */
public class DeviceInfo {
    private String name;
    private String ip;
    private int port;
    /**
     * Public flags for the connection state and transfer state of this device.
     */
    public boolean connecting;
    public boolean transferring;

    public String getName() { return name; }
    public void setDeviceName(String name) { this.name = name; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }

    @Override
    public boolean equals(Object o) {
        // Only ip is compared, so two entries with different names or ports but the same ip are
        // equal, and sets keep one of them.
        return o instanceof DeviceInfo && Objects.equals(ip, ((DeviceInfo) o).ip);
    }

    @Override
    public int hashCode() {
        // Hashes the same field as equals, so hashing collections stay consistent.
        return Objects.hashCode(ip);
    }
}
