package com.mm.buss.commonmodule.login;

import com.company.NetSDK.INetSDK;
import com.mm.Component.Login.LoginHandle;
import com.mm.db.Device;

/**
 * Logs devices in through the NetSDK.
 */
public class LoginModule {
    private static final LoginModule INSTANCE = new LoginModule();

    public static LoginModule getInstance() {
        return INSTANCE;
    }

    /**
     * Logs in with the device's address, port and account. On failure the handle is 0 and
     * errorCode holds the SDK's last error.
     */
    public LoginHandle getLoginHandle(Device device) {
        LoginHandle loginHandle = new LoginHandle();
        loginHandle.handle = INetSDK.Login(device.getIp(), device.getPort(), device.getUserName(), device.getPassWord());
        if (loginHandle.handle == 0) {
            loginHandle.errorCode = INetSDK.GetLastError();
        }
        return loginHandle;
    }
}
