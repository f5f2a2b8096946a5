/*
 * Mutable holder for a count and a flag, which start as 0 and false.
 */
package com.jalrenix;

public class ParamHolder {
    public int count;

    public boolean enabled;
}
