package com.rd.rdbluetooth.bean;

/**
 * An AI watch face that was pushed to the watch.
 */
public class AIGarveBexBean {

    private String name = "";
    private String path = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
