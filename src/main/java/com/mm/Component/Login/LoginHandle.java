package com.mm.Component.Login;

/**
 * The result of a device login: handle 0 means the login failed, and errorCode then tells why.
 */
public class LoginHandle {
    public long handle;

    public int errorCode;
}
