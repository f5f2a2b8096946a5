/*
 * Lists the hard disks of one device, one row each, and formats them after a local password check
 * and a permission query. The device is looked up by the id in the intent, and the disk state
 * comes from a serializable extra. Tapping a row's format area opens DiskFormatDialog, and a
 * matching password starts AuthStoreTask. That task's result reaches onConfigResult, which starts
 * one DiskFormatTask per disk, and each of those results reaches onFormatResult, which updates the
 * matching row. The wait dialog shown before the permission query is hidden on any failure or once
 * the last disk index reports.
 */
package com.mm.android.direct.cctv.remoteconfig.disk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.direct.gdmssphone.baseclass.BaseActivity;
import com.mm.android.direct.guardian.R;
import com.mm.android.mobilecommon.base.dialog.BaseCenterDialog;
import com.mm.db.Device;
import com.mm.db.DeviceManager;
import com.jalrenix.ParamHolder;

import java.util.Locale;

public class DiskStateActivity extends BaseActivity implements DiskFormatTask.FormatListener, AuthStoreTask.ConfigListener {
    private LinearLayout diskLayout;
    private LayoutInflater inflater;
    private Device device;
    private SDK_HARDDISK_STATE diskState;

    protected void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        setContentView(R.layout.disk_state);
        inflater = LayoutInflater.from(this);
        loadArguments();
        populateDisks();
    }

    protected void onDestroy() {
        if (diskLayout != null) {
            diskLayout = null;
        }
        super.onDestroy();
    }

    private void loadArguments() {
        // A missing id gives -1, and device may end up null, which the title and the password
        // check both allow for.
        int deviceId = getIntent().getIntExtra("deviceId", -1);
        device = DeviceManager.getInstance().getDeviceById(deviceId);
        // populateDisks reads this without a null check, so the extra must be present.
        diskState = (SDK_HARDDISK_STATE) getIntent().getSerializableExtra("disk_info");
    }

    private void populateDisks() {
        TextView title = (TextView) findViewById(R.id.title_center);
        title.setText(device == null ? "" : device.getDeviceName());
        ImageView backButton = (ImageView) findViewById(R.id.title_left_image);
        backButton.setBackgroundResource(R.drawable.title_btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        diskLayout = (LinearLayout) findViewById(R.id.disk_layout_parent);
        String[] statusLabels = new String[]{
                getString(R.string.hdd_report_disk_status_offline),
                getString(R.string.hdd_report_disk_status_running),
                getString(R.string.hdd_report_disk_status_other)
        };
        // stDisks must hold at least dwDiskNum entries, and row i becomes child i of diskLayout,
        // which refreshDiskItem relies on.
        for (int i = 0; i < diskState.dwDiskNum; ++i) {
            // The name shows bDiskNum plus one, zero padded to two digits, so disk 0 reads 01. A
            // status of 0x21 keeps 1 after the mask and shows the running label. A free space of
            // 1536 MB gives 1536 / 1024 = 1, so it reads 1.50 G, while 800 MB gives 0 and reads
            // 800 M.
            View itemView = inflater.inflate(R.layout.disk_state_item, null);
            ((TextView) itemView.findViewById(R.id.disk_item_name_value)).setText(String.format(Locale.US, getString(R.string.hdd_report_disk) + " %02d",
                    diskState.stDisks[i].bDiskNum + 1));
            // The status is held in the low four bits
            ((TextView) itemView.findViewById(R.id.disk_item_status_value)).setText(statusLabels[diskState.stDisks[i].dwStatus & 0xF]);
            // Sizes are in MB; shown in GB once they reach 1024 MB
            ((TextView) itemView.findViewById(R.id.disk_item_free_value)).setText(diskState.stDisks[i].dwFreeSpace / 1024 > 0 ? String.format(Locale.US, "%.2f",
                    diskState.stDisks[i].dwFreeSpace / 1024.0F) + " G" : (diskState.stDisks[i].dwFreeSpace + " M"));
            ((TextView) itemView.findViewById(R.id.disk_item_total_value)).setText(diskState.stDisks[i].dwVolume / 1024 > 0 ? String.format(Locale.US, "%.2f",
                    diskState.stDisks[i].dwVolume / 1024.0F) + " G" : (diskState.stDisks[i].dwVolume + " M"));
            ((LinearLayout) itemView.findViewById(R.id.disk_item_format_layout)).setOnClickListener(new View.OnClickListener() {
                // Each tap builds a new dialog, and its listener is attached after show.
                public void onClick(View view) {
                    DiskFormatDialog dialog = new DiskFormatDialog(DiskStateActivity.this);
                    dialog.show();
                    dialog.setPasswordListener(new DiskFormatDialog.PasswordListener() {
                        public void onPasswordConfirmed(String password) {
                            // The typed password is compared locally with the stored device
                            // password before any network call; with no device, nothing matches.
                            if (device != null && device.getPassWord().equals(password)) {
                                showWaitDialog(R.string.common_msg_wait, false);
                                // Asks whether the user holds the AuthStoreCfg item in the
                                // MHardisk module; the wait dialog stays up until onConfigResult
                                // or onFormatResult hides it.
                                new AuthStoreTask(device, DiskStateActivity.this).execute("MHardisk", "AuthStoreCfg");
                            } else {
                                showToast(getResources().getString(R.string.mobile_common_bec_account_password_error));
                            }
                        }
                    });
                    // Styling goes through getWindow after the dialog has been shown.
                    styleDialog(dialog);
                }
            });

            diskLayout.addView(itemView);
        }
    }

    /**
     * Keeps the dialog fully opaque and dims what lies behind it to 0.7.
     */
    protected void styleDialog(BaseCenterDialog dialog) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1.0F;
        params.dimAmount = 0.7F;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * count is 0 when a login handle was found and otherwise holds the login error code; enabled
     * holds the answer of the authority query. A login failure shows the format failure message,
     * and a refused permission shows the no-permission message.
     */
    public void onConfigResult(ParamHolder result) {
        if (result.count == 0) {
            if (result.enabled) {
                // Every disk of the device is formatted, not only the tapped row, and each task
                // carries its index i so its result maps back to row i.
                for (int i = 0; i < diskState.dwDiskNum; ++i)
                    new DiskFormatTask(device, diskState.stDisks[i], this, i).execute();
            } else {
                hideWaitDialog();
                showToast(getString(R.string.common_msg_no_permission));
            }
        } else {
            hideWaitDialog();
            showToast(getString(R.string.device_manager_format_fail));
        }
    }

    public void onFormatResult(Integer result, int index) {
        if (result == 0) {
            // The wait dialog is hidden when the result for the last index arrives, whether or not
            // that format succeeded.
            if (index + 1 == diskState.dwDiskNum) {
                hideWaitDialog();
            }
            showToastRes(R.string.dev_sdcard_format_success);
            // The row is updated only on success.
            refreshDiskItem(index);
        } else {
            if (index + 1 == diskState.dwDiskNum) {
                hideWaitDialog();
            }
            showToast(getString(R.string.device_manager_format_fail));
        }
    }

    /**
     * After a format, free space is shown equal to the total by copying the total's text; the
     * device is not queried again. Once onDestroy has dropped the rows, there is nothing to refresh.
     */
    private void refreshDiskItem(int index) {
        if (diskLayout == null) {
            return;
        }
        // Relies on the children of diskLayout being the rows in loop order.
        View diskItem = diskLayout.getChildAt(index);
        ((TextView) diskItem.findViewById(R.id.disk_item_free_value)).setText(((TextView) diskItem.findViewById(R.id.disk_item_total_value)).getText().toString());
    }
}
