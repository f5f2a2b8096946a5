package com.mm.android.direct.cctv.remoteconfig.disk;

import android.os.AsyncTask;

import com.mm.Component.Login.LoginHandle;
import com.mm.buss.commonmodule.auth.AuthorityModule;
import com.mm.buss.commonmodule.login.LoginModule;
import com.mm.db.Device;
import com.jalrenix.AuthParam;
import com.jalrenix.ParamHolder;

/**
 * Asks whether the device user holds one authority item in a module. args[0] is the module and
 * args[1], when given, the item.
 */
public class AuthStoreTask extends AsyncTask<String, Integer, Integer> {
    private ConfigListener listener;

    protected Device device;

    private ParamHolder result;

    public AuthStoreTask(Device device, ConfigListener listener) {
        this.listener = listener;
        this.device = device;
    }

    @Override
    protected void onPostExecute(Integer errorCode) {
        notifyResult(errorCode);
    }

    protected void notifyResult(Integer errorCode) {
        if (listener != null) {
            // A holder built here carries the task's error code in count.
            if (result == null) {
                result = new ParamHolder();
                result.count = errorCode;
            }

            listener.onConfigResult(result);
        }
    }

    protected Integer doInBackground(String... args) {
        AuthParam request = new AuthParam();
        request.userName = device.getUserName();
        request.module = args[0];
        if (args.length > 1) {
            request.authItems = new String[]{args[1]};
        }

        LoginHandle loginHandle = LoginModule.getInstance().getLoginHandle(device);
        // With no login, the login errorCode is returned, and notifyResult builds the holder that
        // carries it.
        if (loginHandle.handle == 0) {
            return loginHandle.errorCode;
        }

        result = new ParamHolder();

        // queryAuthority fills result, and its return becomes enabled. 0 is returned whenever the
        // query runs, even when access is denied.
        result.enabled = AuthorityModule.getInstance().queryAuthority(loginHandle.handle, request, result);

        return 0;
    }

    public interface ConfigListener {
        void onConfigResult(ParamHolder result);
    }
}
