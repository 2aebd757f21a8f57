/*
 * Serializable holder of title, content and an isClick flag, all public and writable after
 * construction.
 */
package com.zy.device.bean;

import java.io.Serializable;

public class HouseBean implements Serializable {
    public String title;
    public String content;
    public boolean isClick;

    public HouseBean(String title, String content, boolean isClick) {
        this.title = title;
        this.content = content;
        this.isClick = isClick;
    }
}
