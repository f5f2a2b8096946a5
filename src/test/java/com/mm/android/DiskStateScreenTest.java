/*
 * Shared Robolectric tests run against whichever disk screen class a subclass passes in. Each test
 * opens the screen through DiskScreens with a device id and the second disk's status, drives the
 * format dialog, and checks the rows, toasts and latest dialog. Before each test the recorder gets
 * one account holding AuthStoreCfg in MHardisk. Two devices are stored for that account: device 1
 * logs in with its password, and device 2's stored password is refused at login.
 */
package com.mm.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.company.NetSDK.INetSDK;
import com.mm.android.direct.guardian.R;
import com.mm.db.Device;
import com.mm.db.DeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * What both disk screens do alike; a subclass per screen adds what only that screen does.
 */
public abstract class DiskStateScreenTest {
    /**
     * The activity under test; DiskScreens builds it with the deviceId and disk_info extras.
     */
    private final Class<? extends Activity> screenClass;

    protected DiskStateScreenTest(Class<? extends Activity> screenClass) {
        this.screenClass = screenClass;
    }

    /**
     * secondStatus becomes disk 02's dwStatus: 0 leaves it offline, which ControlDevice refuses to
     * format, and 1 makes it running.
     */
    protected Activity open(int deviceId, int secondStatus) {
        return DiskScreens.open(screenClass, deviceId, secondStatus);
    }

    @Before
    public void addDevices() {
        INetSDK.setAccount("admin", "secret", Collections.singletonMap("MHardisk", new String[] {"AuthStoreCfg"}));
        DeviceManager.getInstance().addDevice(new Device(1, "Hall", "localhost", 37777, "admin", "secret"));
        // The recorder's password has changed since this one was stored.
        DeviceManager.getInstance().addDevice(new Device(2, "Gate", "localhost", 37777, "admin", "old"));
    }

    @Test
    public void showsTheDeviceAndOneRowPerDisk() {
        Activity screen = open(1, 0);

        assertEquals("Hall", DiskScreens.title(screen));
        // Sizes are expected divided by 1024 once they reach a gigabyte, so 1536 MB shows as 1.50
        // G and 2048 MB as 2.00 G, while 200 and 500 MB stay in M.
        assertEquals(Arrays.asList("Disk 01 Running 1.50 G 2.00 G", "Disk 02 Offline 200 M 500 M"),
                DiskScreens.rows(screen));
    }

    @Test
    public void unknownDeviceShowsNoTitleRefusesEveryPasswordAndBackFinishes() throws Exception {
        // Id 99 is stored nowhere, so getDeviceById returns null; an empty title and the password
        // error are expected, even for the account's real password.
        Activity screen = open(99, 0);

        assertEquals("", DiskScreens.title(screen));
        DiskScreens.confirmFormat(screen, "secret");
        assertEquals(screen.getString(R.string.mobile_common_bec_account_password_error), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.title_left_image).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rightPasswordFormatsEveryDisk() throws Exception {
        Activity screen = open(1, 1);

        // With status 1 both disks are running, so each format sets free space to volume, as the
        // rows below show.
        DiskScreens.confirmFormat(screen, "secret");

        assertEquals(Arrays.asList("Disk 01 Running 2.00 G 2.00 G", "Disk 02 Running 500 M 500 M"),
                DiskScreens.rows(screen));
        // Two toasts in all, a success among them and no failure.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.dev_sdcard_format_success)));
        assertFalse(ShadowToast.showedToast(screen.getString(R.string.device_manager_format_fail)));
        // The latest dialog, shown while the tasks ran, must be closed once they end.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void formatEndingAfterTheScreenIsDestroyedStillReports() throws Exception {
        ActivityController<? extends Activity> screen = DiskScreens.build(screenClass, 1, 1);

        // destroy runs after the confirm but before any task result, so the results reach a
        // destroyed screen; both toasts are still expected.
        DiskScreens.confirmFormat(screen.get(), "secret", screen::destroy);

        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(screen.get().getString(R.string.dev_sdcard_format_success)));
    }

    @Test
    public void wrongPasswordFormatsNothing() throws Exception {
        Activity screen = open(1, 1);

        // A wrong password stops before any format, so disk 02 keeps 200 M free.
        DiskScreens.confirmFormat(screen, "guess");

        assertEquals(screen.getString(R.string.mobile_common_bec_account_password_error), ShadowToast.getTextOfLatestToast());
        assertEquals("Disk 02 Running 200 M 500 M", DiskScreens.rows(screen).get(1));
    }

    @Test
    public void refusedFormatOrLoginToastsFormatFail() throws Exception {
        // Disk 02 is offline: login succeeds, but ControlDevice refuses that disk, so the
        // format-fail toast is the last one and its row is unchanged.
        Activity offline = open(1, 0);
        DiskScreens.confirmFormat(offline, "secret");
        assertEquals(offline.getString(R.string.device_manager_format_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("Disk 02 Offline 200 M 500 M", DiskScreens.rows(offline).get(1));

        // Clears the first screen's toasts so that the checks below see only the second screen's.
        ShadowToast.reset();
        // The typed password matches what device 2 stores, so the dialog takes it, but
        // INetSDK.Login refuses it; format fail is expected, with no success toast.
        Activity refused = open(2, 1);
        DiskScreens.confirmFormat(refused, "old");
        assertEquals(refused.getString(R.string.device_manager_format_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast(refused.getString(R.string.dev_sdcard_format_success)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
