/*
 * Serializable holder of a title, a count, text content and an int img, all public and set by the
 * constructor.
 */
package com.zy.device.bean;

import java.io.Serializable;

public class HomeZxBean implements Serializable {
    public String title;
    public int count;
    public String content;
    public int img;

    public HomeZxBean(String title, int count, String content, int img) {
        this.title = title;
        this.count = count;
        this.content = content;
        this.img = img;
    }
}
