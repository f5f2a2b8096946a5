/*
 * Holds one stored device in fields set once by the constructor: the id that DeviceManager keys it
 * by, the name shown as the disk screens' title, and the address, port and account that
 * LoginModule passes to INetSDK.Login.
 */
package com.mm.db;

/**
 * A stored device: where it answers and the account the app logs in with.
 */
public class Device {
    /**
     * A second device added with the same id replaces this one in DeviceManager.
     */
    private final int id;
    private final String deviceName;
    private final String ip;
    private final int port;
    private final String userName;
    private final String passWord;

    public Device(int id, String deviceName, String ip, int port, String userName, String passWord) {
        this.id = id;
        this.deviceName = deviceName;
        this.ip = ip;
        this.port = port;
        this.userName = userName;
        this.passWord = passWord;
    }

    public int getId() {
        return id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassWord() {
        return passWord;
    }
}
