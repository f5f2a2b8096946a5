package com.mm.buss.commonmodule.auth;

import com.company.NetSDK.INetSDK;
import com.jalrenix.AuthParam;
import com.jalrenix.ParamHolder;

import java.util.Arrays;

/**
 * Asks a logged-in device which authority items its users hold.
 */
public class AuthorityModule {
    private static final AuthorityModule INSTANCE = new AuthorityModule();

    public static AuthorityModule getInstance() {
        return INSTANCE;
    }

    /**
     * True when request.userName holds every item of request.authItems (none when null) in
     * request.module. When the query fails, result.count gets the SDK's last error and the answer
     * is false.
     */
    public boolean queryAuthority(long loginHandle, AuthParam request, ParamHolder result) {
        String[] held = INetSDK.QueryUserAuthority(loginHandle, request.userName, request.module);
        if (held == null) {
            result.count = INetSDK.GetLastError();
            return false;
        }
        return request.authItems == null || Arrays.asList(held).containsAll(Arrays.asList(request.authItems));
    }
}
