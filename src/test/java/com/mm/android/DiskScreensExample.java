package com.mm.android;

import android.app.Activity;

import com.company.NetSDK.INetSDK;
import com.mm.db.Device;
import com.mm.db.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The start: does the device-settings screen's part, opening each disk screen with a stored device
 * and two disks, and prints what each screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class DiskScreensExample {

    @Test
    public void start() {
        DeviceManager.getInstance().addDevice(new Device(1, "Front door recorder", "localhost", 37777, "admin", "admin123"));
        INetSDK.setAccount("admin", "admin123", Collections.singletonMap("MHardisk", new String[] {"AuthStoreCfg"}));

        show(DiskScreens.open(com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.DiskStateActivity.class, 1, 0));
        show(DiskScreens.open(com.mm.android.direct.cctv.remoteconfig.disk.DiskStateActivity.class, 1, 0));
    }

    private static void show(Activity screen) {
        System.out.println(screen.getClass().getName());
        System.out.println("  title: " + DiskScreens.title(screen));
        for (String row : DiskScreens.rows(screen)) {
            System.out.println("  row:   " + row);
        }
    }
}
