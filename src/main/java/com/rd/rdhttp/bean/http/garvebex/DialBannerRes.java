/*
 * Holds one banner entry: a numeric id, which is 0 until set, and an image location, which is null
 * until set.
 */
package com.rd.rdhttp.bean.http.garvebex;

public class DialBannerRes {

    private int id;
    private String imagePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
