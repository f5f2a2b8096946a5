/*
 * Stand-in for the device SDK's disk list, which can't be had here: only the fields that the
 * disk screens read.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class SDK_HARDDISK_STATE implements Serializable {
    public int dwDiskNum;

    public NET_DEV_DISKSTATE[] stDisks;
}
