/*
 * Groups dials into one section with a title and a style label; all three fields stay null until
 * set.
 */
package com.rd.rdhttp.bean.http.garvebex;

import com.rd.rdhttp.bean.other.DialData;

import java.util.List;

/**
 * One market section: its title, style and dials.
 */
public class DialMarketListRes {

    private String title;
    private String dialStyle;
    /**
     * setResult stores the list as given and getResult returns that same list, so changes made to
     * it are visible through both.
     */
    private List<DialData> result;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDialStyle() {
        return dialStyle;
    }

    public void setDialStyle(String dialStyle) {
        this.dialStyle = dialStyle;
    }

    public List<DialData> getResult() {
        return result;
    }

    public void setResult(List<DialData> result) {
        this.result = result;
    }
}
