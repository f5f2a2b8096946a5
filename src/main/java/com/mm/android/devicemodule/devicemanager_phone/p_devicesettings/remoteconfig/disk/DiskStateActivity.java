/*
 * Shows one row per hard disk from a state snapshot passed in the Intent and lets the user format
 * disks after re-entering the device password. onCreate reads the device id and the snapshot, then
 * builds the title bar and the rows. A tap on any row's format area opens DiskFormatDialog, and a
 * matching password starts one DiskFormatTask for every disk, not only the tapped one. Each task
 * reports through onResult, which shows a toast, updates that disk's row on success and closes the
 * progress dialog when the last index reports.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.base.dialog.BaseCenterDialog;
import com.mm.db.Device;
import com.mm.db.DeviceManager;

import java.util.Locale;

/**
 * 硬盘管理：硬盘信息
 *
 */
public class DiskStateActivity extends BaseActivity implements DiskFormatTask.ResultListener {

    /**
     * Snapshot from the Intent; its dwDiskNum and stDisks drive both the rows and the format
     * tasks, and it is assigned only in loadIntentData.
     */
    private SDK_HARDDISK_STATE diskState;
    private LayoutInflater inflater;
    private LinearLayout listContainer;
    private Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_disk_state);
        inflater = LayoutInflater.from(this);
        // Must run before setupDiskList, which reads device and diskState.
        loadIntentData();
        setupDiskList();
    }

    @Override
    protected void onDestroy() {
        if (listContainer != null) {
            listContainer = null;
        }
        super.onDestroy();
    }

    private void loadIntentData() {
        // The id is -1 when the extra is missing; device can end up null, and both the title and
        // the password check handle that.
        int deviceId = getIntent().getIntExtra("deviceId", -1);
        device = DeviceManager.getInstance().getDeviceById(deviceId);
        diskState = (SDK_HARDDISK_STATE) getIntent().getSerializableExtra("disk_info");
    }

    private void setupDiskList() {
        ((TextView) findViewById(R.id.title_center)).setText(device == null ? "" : device.getDeviceName());
        ImageView backButton = (ImageView) findViewById(R.id.title_left_image);
        backButton.setBackgroundResource(R.drawable.title_btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listContainer = (LinearLayout) findViewById(R.id.disk_layout_parent);

        // Status labels are picked by the low four bits of dwStatus: 0 gives offline, 1 running, 2
        // other.
        String[] diskHealInfo = new String[] {getString(R.string.hdd_report_disk_status_offline), 
                getString(R.string.hdd_report_disk_status_running), getString(R.string.hdd_report_disk_status_other)};
        // One item view is added per disk, in disk order, so child i matches stDisks[i] and the index
        // that DiskFormatTask passes back.
        // Disk numbers are shown 1-based with two digits, e.g. bDiskNum 0 gives "01". Sizes are in
        // MB: 1536 becomes "1.50 G", while 500 stays "500 M".
        for (int i = 0; i < diskState.dwDiskNum; i++) {
            // Inflated with no parent; addView at the end of the loop attaches it to the list.
            View diskItem = inflater.inflate(R.layout.device_module_disk_state_item, null);
            ((TextView) diskItem.findViewById(R.id.disk_item_name_value)).setText(String.format(Locale.US, 
                    getString(R.string.hdd_report_disk) + " %02d", diskState.stDisks[i].bDiskNum + 1));
            ((TextView) diskItem.findViewById(R.id.disk_item_status_value)).setText(diskHealInfo[(diskState.stDisks[i].dwStatus) & 0x0000000f]);
            ((TextView) diskItem.findViewById(R.id.disk_item_free_value)).setText((diskState.stDisks[i].dwFreeSpace/1024 > 0) ? 
                    (String.format(Locale.US, "%.2f", (diskState.stDisks[i].dwFreeSpace/1024f)) + " G") : (diskState.stDisks[i].dwFreeSpace + " M"));
            ((TextView) diskItem.findViewById(R.id.disk_item_total_value)).setText((diskState.stDisks[i].dwVolume/1024 > 0) ? 
                    (String.format(Locale.US, "%.2f", (diskState.stDisks[i].dwVolume/1024f)) + " G") : (diskState.stDisks[i].dwVolume + " M"));

            ((LinearLayout) diskItem.findViewById(R.id.disk_item_format_layout)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on every tap, and whichever row was tapped, a
                    // confirmed password formats every disk.
                    DiskFormatDialog diskFormatDialog = new DiskFormatDialog(DiskStateActivity.this);
                    diskFormatDialog.setCanceledOnTouchOutside(false);
                    diskFormatDialog.show();
                    // Attaching the listener after show still works, because the dialog reads it
                    // only when confirm is tapped.
                    diskFormatDialog.setPasswordListener(new DiskFormatDialog.PasswordConfirmListener() {
                        @Override
                        public void onConfirm(String password) {
                            // The typed text is compared with the stored device password; with no
                            // device, nothing matches. On a match, one format task starts per disk,
                            // each tagged with its index.
                            if (device != null && device.getPassWord().equals(password)) {
                                // One progress dialog covers all the tasks; onResult closes it.
                                showProgressDialog(R.layout.common_progressdialog_layout);
                                for (int i = 0; i < diskState.dwDiskNum; i++) {
                                    DiskFormatTask diskFormatTask = new DiskFormatTask(device, diskState.stDisks[i], DiskStateActivity.this, i);
                                    diskFormatTask.execute(new String[0]);
                                }
                            } else {
                                // Wrong password or no device: only a toast is shown, no task
                                // starts, and the dialog is already closed.
                                Toast.makeText(DiskStateActivity.this, getString(R.string.mobile_common_bec_account_password_error), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    applyDialogStyle(diskFormatDialog);
                }
            });

            listContainer.addView(diskItem);
        }
    }

    /**
     * Keeps the dialog fully opaque and dims the screen behind it with a dim amount of 0.7.
     */
    protected void applyDialogStyle(BaseCenterDialog dialog) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1f;
        params.dimAmount = 0.7f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void onResult(Integer result, int diskIndex) {
        // Success and failure both close the progress dialog when the result for the last index
        // (dwDiskNum - 1) arrives; with 3 disks, that is diskIndex 2.
        if (result == 0) {
            if (diskIndex + 1 == diskState.dwDiskNum) {
                dismissProgressDialog();
            }
            Toast.makeText(DiskStateActivity.this, getString(R.string.dev_sdcard_format_success), Toast.LENGTH_SHORT).show();
            // Only a successful format changes the row.
            refreshDiskItem(diskIndex);
        } else {
            if (diskIndex + 1 == diskState.dwDiskNum) {
                dismissProgressDialog();
            }
            Toast.makeText(DiskStateActivity.this, getString(R.string.device_manager_format_fail), Toast.LENGTH_SHORT).show();
        }
    }

    private void refreshDiskItem(int diskIndex) {
        // Child diskIndex is the row for stDisks[diskIndex] because rows were added in disk order;
        // a container set to null in onDestroy or a missing child ends the method.
        View diskItem = listContainer == null ? null : listContainer.getChildAt(diskIndex);
        if (diskItem == null) {
            return;
        }
        TextView textView = (TextView) diskItem.findViewById(R.id.disk_item_free_value);
        // Free space is set to the total text, so a disk whose total reads "1.50 G" now shows
        // "1.50 G" free, as an empty disk.
        textView.setText(((TextView)diskItem.findViewById(R.id.disk_item_total_value)).getText().toString());
    }
}
