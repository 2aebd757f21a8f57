/*
 * Carries only the numeric reply code, read through one getter.
 */
package com.zy.device.bean;

/** Reply envelope of the app's server: code 200 means done. */
public class BaseBean {
    private int code;

    public int getCode() {
        return code;
    }
}
