package com.jalrenix;

/**
 * Fields are public and unchecked; defaults are null.
 */
public class AuthParam {
    public String userName;

    public String module;

    public String[] authItems;
}
