/*
 * Serializable holder for one contact with all fields public and writable; isSelect is set by the
 * constructor and can be flipped later to mark selection.
 */
package com.zy.device.bean;

import java.io.Serializable;

public class ContactBean implements Serializable {
    public String id;
    public String name;
    public String phone;
    public String img;
    public boolean isSelect;

    public ContactBean(String id, String name, String phone, String img, boolean isSelect) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.img = img;
        this.isSelect = isSelect;
    }
}
