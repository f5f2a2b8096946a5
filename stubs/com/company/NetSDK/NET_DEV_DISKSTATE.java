/*
 * Stand-in for the device SDK's state of one disk, which can't be had here: only the fields that
 * the disk screens and the stand-in recorder use. Sizes are in MB; the low four bits of dwStatus
 * are 0 offline, 1 running, 2 other.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_DEV_DISKSTATE implements Serializable {
    public byte bDiskNum;

    public int dwStatus;

    public int dwFreeSpace;

    public int dwVolume;
}
