/*
 * Runs the shared disk-screen tests against the cctv DiskStateActivity and adds what only it does.
 * Its confirm button depends on whether a password has been typed, and an AuthStoreTask asks the
 * device about MHardisk. A user who doesn't hold AuthStoreCfg in that module gets a no-permission
 * toast and no format.
 */
package com.mm.android.direct.cctv.remoteconfig.disk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.company.NetSDK.INetSDK;
import com.mm.android.DiskScreens;
import com.mm.android.DiskStateScreenTest;
import com.jalrenix.ParamHolder;
import com.mm.android.direct.guardian.R;
import com.mm.db.Device;
import com.mm.db.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DiskStateActivityTest extends DiskStateScreenTest {

    public DiskStateActivityTest() {
        super(DiskStateActivity.class);
    }

    @Test
    public void confirmIsEnabledOnlyWithAPassword() {
        Dialog dialog = DiskScreens.openFormatDialog(open(1, 1));
        EditText password = dialog.findViewById(R.id.pwd_edit);

        // Disabled while the field is empty; one character enables it, and clearing the field
        // disables it again.
        assertFalse(dialog.findViewById(R.id.pwd_confirm_btn).isEnabled());
        password.setText("s");
        assertTrue(dialog.findViewById(R.id.pwd_confirm_btn).isEnabled());
        password.setText("");
        assertFalse(dialog.findViewById(R.id.pwd_confirm_btn).isEnabled());
    }

    @Test
    public void authorityTaskWithOnlyTheModuleAnswers() throws Exception {
        ParamHolder[] answer = new ParamHolder[1];

        // The task runs on AsyncTask's serial executor; finishTasks waits for it and then idles
        // the main looper, where the callback sets answer[0].
        new AuthStoreTask(DeviceManager.getInstance().getDeviceById(1), result -> answer[0] = result).execute("MHardisk");
        DiskScreens.finishTasks();

        // The expected answer for device 1, whose user holds AuthStoreCfg in MHardisk: count 0 and
        // enabled true.
        assertEquals(0, answer[0].count);
        assertTrue(answer[0].enabled);
    }

    @Test
    public void userWithoutTheRightInTheDiskModuleFormatsNothing() throws Exception {
        // One holds the right only in another module, the other holds another right in MHardisk.
        INetSDK.setAccount("viewer", "secret", Collections.singletonMap("MRecord", new String[] {"AuthStoreCfg"}));
        INetSDK.setAccount("guest", "secret", Collections.singletonMap("MHardisk", new String[] {"AuthRecord"}));
        DeviceManager.getInstance().addDevice(new Device(3, "Yard", "localhost", 37777, "viewer", "secret"));
        DeviceManager.getInstance().addDevice(new Device(4, "Shop", "localhost", 37777, "guest", "secret"));
        // Both devices log in, but neither user holds AuthStoreCfg in MHardisk. Exactly one toast,
        // no permission, is expected, and disk 02 keeps 200 M free.
        for (int deviceId : new int[] {3, 4}) {
            ShadowToast.reset();
            Activity screen = open(deviceId, 1);

            DiskScreens.confirmFormat(screen, "secret");

            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(screen.getString(R.string.common_msg_no_permission), ShadowToast.getTextOfLatestToast());
            assertEquals("Disk 02 Running 200 M 500 M", DiskScreens.rows(screen).get(1));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
