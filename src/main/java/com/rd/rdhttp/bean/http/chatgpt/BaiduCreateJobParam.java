/*
 * Image-job parameters nested in BaiduCreateJobReq as params; the ints start at 0 and the strings
 * at null, and nothing checks sizes or counts, so a caller that skips setWidth sends a width of 0.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class BaiduCreateJobParam {

    /**
     * The prompt text, stored as given.
     */
    private String query;
    private int batchSize;
    private String style;
    private int width;
    private int height;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
