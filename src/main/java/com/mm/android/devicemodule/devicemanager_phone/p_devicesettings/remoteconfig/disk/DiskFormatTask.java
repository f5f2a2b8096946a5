/*
 * Runs one disk format on a device off the main thread and reports an integer result together with
 * the disk's index. doInBackground calls formatDisk, which builds a disk control request around
 * the given disk state and sends it over the device's login handle. onPostExecute then passes the
 * integer to the listener on the UI thread. 0 means success; any other value comes from the login
 * handle or the SDK's last error.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk;

import android.os.AsyncTask;

import com.company.NetSDK.DISKCTRL_PARAM;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.mm.Component.Login.LoginHandle;
import com.mm.buss.commonmodule.login.LoginModule;
import com.mm.db.Device;

public class DiskFormatTask extends AsyncTask {

    public DiskFormatTask(Device device, NET_DEV_DISKSTATE diskState, ResultListener listener, int diskIndex) {
        this.resultListener = listener;
        this.device = device;
        this.diskState = diskState;
        this.diskIndex = diskIndex;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Callers pass a String[] (the activity passes an empty one), so this cast succeeds.
        return formatDisk((String[])objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        reportResult((Integer)o);
    }

    private ResultListener resultListener;
    private NET_DEV_DISKSTATE diskState;
    private int diskIndex;
    protected Device device;

    protected Integer formatDisk(String... params) {
        DISKCTRL_PARAM formatInfo = new DISKCTRL_PARAM();
        formatInfo.nIndex = 0;
        formatInfo.ctrlType = 0;
        formatInfo.stuDisk = diskState;
        LoginHandle loginHandle = LoginModule.getInstance().getLoginHandle(device);
        // A zero handle means no usable login, so its errorCode is returned without calling the
        // SDK.
        if (loginHandle.handle==0){
            return  loginHandle.errorCode;
        }
        // control type 2: disk control
        if (! INetSDK.ControlDevice(loginHandle.handle, 2, formatInfo, 20000)) {
            // On failure the SDK's last error code is returned; success maps to 0, which the
            // listener treats as formatted.
            return INetSDK.GetLastError();
        } else {
            return 0;
        }
    }

    protected void reportResult(Integer res) {
        if (resultListener != null) {
            // diskIndex lets the listener match the result to the disk row it belongs to.
            resultListener.onResult(res, diskIndex);
        }
    }

    public interface ResultListener {
        void onResult(Integer res, int diskIndex);
    }
}
