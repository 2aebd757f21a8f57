/*
 * Serializable holder in which img and title are both ints and only name is text.
 */
package com.zy.device.bean;

import java.io.Serializable;

public class SxBean implements Serializable {
    public int img;
    public int title;
    public String name;

    public SxBean(int img, int title, String name) {
        this.img = img;
        this.title = title;
        this.name = name;
    }
}
