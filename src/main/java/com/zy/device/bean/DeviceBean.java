/*
 * Mutable record of one device with ip, hostname and brand as public String fields; the setters
 * and getters each read or replace one field with no checks, so null or empty values pass through
 * unchanged.
 */
package com.zy.device.bean;

public class DeviceBean {
    public String ip;
    public String hostname;
    public String brand;

    public DeviceBean(String ip, String hostname, String brand) {
        this.ip = ip;
        this.hostname = hostname;
        this.brand = brand;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public String getHostname() {
        return hostname;
    }

    public String getIp() {
        return ip;
    }
}
