/*
 * Stand-in for the device SDK's disk control request, which can't be had here: the disk that
 * INetSDK.ControlDevice acts on, with the fields that the format tasks set.
 */
package com.company.NetSDK;

public class DISKCTRL_PARAM {
    public int nIndex;

    public int ctrlType;

    public NET_DEV_DISKSTATE stuDisk;
}
