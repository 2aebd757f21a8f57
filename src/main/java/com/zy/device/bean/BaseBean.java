package com.zy.device.bean;

/** Reply envelope of the app's server: code 200 means done, msg says why not. */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
