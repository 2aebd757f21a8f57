/*
 * Serializable two-level list: a name, an int bg and a list of nested ZnInfoBean items, each with
 * its own name, url, count and bg.
 */
package com.zy.device.bean;

import java.io.Serializable;
import java.util.List;

public class ZnListBean implements Serializable {
    public String name;
    public int bg;
    public List<ZnInfoBean> list;

    public ZnListBean(String name, int bg, List<ZnInfoBean> list) {
        this.name = name;
        this.bg = bg;
        // Stores the caller's list reference itself, so later edits to that list show through
        // here.
        this.list = list;
    }

    public static class ZnInfoBean implements Serializable {
        public String name;
        public String url;
        public int count;
        public int bg;

        public ZnInfoBean(String name, String url, int count, int bg) {
            this.name = name;
            this.url = url;
            this.count = count;
            this.bg = bg;
        }
    }
}
