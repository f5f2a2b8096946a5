/*
 * Stand-in for the device SDK and the one recorder behind it, which can't be had here. The
 * recorder answers at every address and port; its accounts are set with setAccount. It logs users
 * in, formats disks and tells which authority items a user holds, and nothing else.
 */
package com.company.NetSDK;

import java.util.HashMap;
import java.util.Map;

public class INetSDK {
    /** Unknown user or wrong password. */
    public static final int ERROR_LOGIN = 1;
    /** The handle is not that of a login. */
    public static final int ERROR_NOT_LOGGED_IN = 2;
    /** The disk to format is offline. */
    public static final int ERROR_DISK_OFFLINE = 3;

    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, Map<String, String[]>> authorities = new HashMap<>();
    private static final Map<Long, String> sessions = new HashMap<>();
    private static long nextHandle = 1;
    private static int lastError;

    /**
     * Gives the recorder the account of user, replacing an earlier one: its password and, per
     * module, the authority items it holds.
     */
    public static synchronized void setAccount(String user, String password, Map<String, String[]> itemsByModule) {
        passwords.put(user, password);
        authorities.put(user, new HashMap<>(itemsByModule));
    }

    /**
     * A non-zero handle when the account is known and the password right, else 0 and ERROR_LOGIN.
     */
    public static synchronized long Login(String address, int port, String user, String password) {
        if (password == null || !password.equals(passwords.get(user))) {
            lastError = ERROR_LOGIN;
            return 0;
        }
        sessions.put(nextHandle, user);
        return nextHandle++;
    }

    /**
     * Disk control, the only control that the callers ask for (type 2; the type is not read): the
     * disk of param is formatted, so its free space becomes its volume. Fails for a handle that is
     * not logged in and for an offline disk.
     */
    public static synchronized boolean ControlDevice(long handle, int type, DISKCTRL_PARAM param, int waitTime) {
        if (!loggedIn(handle)) {
            return false;
        }
        if ((param.stuDisk.dwStatus & 0xF) == 0) {
            lastError = ERROR_DISK_OFFLINE;
            return false;
        }
        param.stuDisk.dwFreeSpace = param.stuDisk.dwVolume;
        return true;
    }

    /**
     * The authority items that user holds in module, or null, with ERROR_NOT_LOGGED_IN, for a
     * handle that is not logged in.
     */
    public static synchronized String[] QueryUserAuthority(long handle, String user, String module) {
        if (!loggedIn(handle)) {
            return null;
        }
        Map<String, String[]> held = authorities.get(user);
        String[] items = held == null ? null : held.get(module);
        return items == null ? new String[0] : items.clone();
    }

    /** Whether handle is that of a login; if not, the last error becomes ERROR_NOT_LOGGED_IN. */
    private static boolean loggedIn(long handle) {
        if (!sessions.containsKey(handle)) {
            lastError = ERROR_NOT_LOGGED_IN;
            return false;
        }
        return true;
    }

    public static synchronized int GetLastError() {
        return lastError;
    }
}
