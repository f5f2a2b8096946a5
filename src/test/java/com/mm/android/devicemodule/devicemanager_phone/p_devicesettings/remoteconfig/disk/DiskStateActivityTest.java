/*
 * Runs the shared disk-screen tests against the device-settings DiskStateActivity and adds a check
 * of its format dialog: the password field masks input with a PasswordTransformationMethod, and
 * the cancel button closes the dialog.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.mm.android.DiskScreens;
import com.mm.android.DiskStateScreenTest;
import com.mm.android.devicemodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiskStateActivityTest extends DiskStateScreenTest {

    public DiskStateActivityTest() {
        super(DiskStateActivity.class);
    }

    @Test
    public void formatDialogMasksThePasswordAndCancelCloses() {
        // Device 1 with both disks running; only the dialog is checked, so no task is started.
        Dialog dialog = DiskScreens.openFormatDialog(open(1, 1));

        assertTrue(((EditText) dialog.findViewById(R.id.pwd_edit)).getTransformationMethod()
                instanceof PasswordTransformationMethod);
        dialog.findViewById(R.id.pwd_cancel_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
