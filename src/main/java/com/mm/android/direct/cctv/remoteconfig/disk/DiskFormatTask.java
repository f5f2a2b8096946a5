/*
 * Sends one format request for a single disk to the device on a background thread and reports the
 * outcome with that disk's index. doInBackground returns 0 on success, the login error code when
 * the device has no login handle, or the SDK's last error when the control call fails;
 * onPostExecute then passes that code and the index to the FormatListener.
 */
package com.mm.android.direct.cctv.remoteconfig.disk;

import android.os.AsyncTask;

import com.company.NetSDK.DISKCTRL_PARAM;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.mm.Component.Login.LoginHandle;
import com.mm.buss.commonmodule.login.LoginModule;
import com.mm.db.Device;

public class DiskFormatTask extends AsyncTask<String, Integer, Integer> {
    private FormatListener listener;

    protected Device device;

    private NET_DEV_DISKSTATE diskInfo;

    /**
     * Handed back unchanged with the result so the listener can tell which row the outcome belongs
     * to.
     */
    private int diskIndex;

    public DiskFormatTask(Device device, NET_DEV_DISKSTATE diskInfo, FormatListener listener, int diskIndex) {
        this.listener = listener;
        this.device = device;
        this.diskInfo = diskInfo;
        this.diskIndex = diskIndex;
    }

    @Override
    protected void onPostExecute(Integer result) {
        notifyResult(result);
    }

    protected void notifyResult(Integer result) {
        if (listener != null)
            listener.onFormatResult(result, diskIndex);
    }

    protected Integer doInBackground(String... args) {
        DISKCTRL_PARAM ctrl_param = new DISKCTRL_PARAM();
        ctrl_param.nIndex = 0;
        ctrl_param.ctrlType = 0;
        ctrl_param.stuDisk = diskInfo;
        LoginHandle loginHandle = LoginModule.getInstance().getLoginHandle(device);
        if (loginHandle.handle == 0L)
            return loginHandle.errorCode;
        if (!INetSDK.ControlDevice(loginHandle.handle, 2, ctrl_param, 20000))
            return INetSDK.GetLastError();
        return 0;
    }

    public interface FormatListener {
        void onFormatResult(Integer result, int diskIndex);
    }
}
