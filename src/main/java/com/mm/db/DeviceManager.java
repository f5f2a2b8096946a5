package com.mm.db;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's device store, kept in memory and keyed by device id.
 */
public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();

    private final Map<Integer, Device> devices = new HashMap<>();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the device under its id, replacing one stored there before.
     */
    public void addDevice(Device device) {
        devices.put(device.getId(), device);
    }

    /**
     * The device with this id, or null when none is stored.
     */
    public Device getDeviceById(int id) {
        return devices.get(id);
    }
}
