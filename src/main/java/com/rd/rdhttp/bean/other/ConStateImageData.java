/*
 * Holds a single image string, which is null until setImage is called.
 */
package com.rd.rdhttp.bean.other;

public class ConStateImageData {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
