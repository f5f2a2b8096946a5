package com.mm.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.direct.guardian.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * What the device-settings screen does for the disk screens in the tests and the start example:
 * opens one with a device id and a disk list, and reads what it shows.
 */
public final class DiskScreens {

    private DiskScreens() {
    }

    /**
     * Opens the screen as the device-settings screen does, with two disks: 1536 MB free of 2048,
     * running, and 200 MB free of 500 in the given status.
     */
    public static <T extends Activity> T open(Class<T> screen, int deviceId, int secondStatus) {
        return build(screen, deviceId, secondStatus).get();
    }

    /** As open, but hands back the controller, so that a test can destroy the screen. */
    public static <T extends Activity> ActivityController<T> build(Class<T> screen, int deviceId, int secondStatus) {
        SDK_HARDDISK_STATE diskInfo = new SDK_HARDDISK_STATE();
        diskInfo.dwDiskNum = 2;
        diskInfo.stDisks = new NET_DEV_DISKSTATE[] {disk(0, 1, 1536, 2048), disk(1, secondStatus, 200, 500)};
        Intent intent = new Intent().putExtra("deviceId", deviceId).putExtra("disk_info", diskInfo);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static NET_DEV_DISKSTATE disk(int number, int status, int free, int volume) {
        NET_DEV_DISKSTATE disk = new NET_DEV_DISKSTATE();
        disk.bDiskNum = (byte) number;
        disk.dwStatus = status;
        disk.dwFreeSpace = free;
        disk.dwVolume = volume;
        return disk;
    }

    public static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.title_center)).getText().toString();
    }

    /** Each row as its name, status, free and total, joined by spaces. */
    public static List<String> rows(Activity screen) {
        ViewGroup list = screen.findViewById(R.id.disk_layout_parent);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row.findViewById(R.id.disk_item_name_value)) + " "
                    + text(row.findViewById(R.id.disk_item_status_value)) + " "
                    + text(row.findViewById(R.id.disk_item_free_value)) + " "
                    + text(row.findViewById(R.id.disk_item_total_value)));
        }
        return rows;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Clicks the first row's format button and returns the password dialog that it opens. */
    public static Dialog openFormatDialog(Activity screen) {
        ViewGroup list = screen.findViewById(R.id.disk_layout_parent);
        list.getChildAt(0).findViewById(R.id.disk_item_format_layout).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Types the password into the format dialog, confirms, and lets the tasks that follow end. */
    public static void confirmFormat(Activity screen, String password) throws InterruptedException {
        confirmFormat(screen, password, () -> { });
    }

    /** As above; meanwhile runs right after the confirm, before any task's result arrives. */
    public static void confirmFormat(Activity screen, String password, Runnable meanwhile) throws InterruptedException {
        Dialog dialog = openFormatDialog(screen);
        ((EditText) dialog.findViewById(R.id.pwd_edit)).setText(password);
        dialog.findViewById(R.id.pwd_confirm_btn).performClick();
        meanwhile.run();
        // The cctv screen starts the format tasks from the authority task's result: two rounds.
        for (int round = 0; round < 2; round++) {
            finishTasks();
        }
    }

    /** Lets the tasks queued so far end, and hands their results to the main thread. */
    public static void finishTasks() throws InterruptedException {
        CountDownLatch queued = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(queued::countDown);
        queued.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
