/*
 * Pairs a name with a style string; both start null, and setters store values as given.
 */
package com.rd.rdhttp.bean.http.device;

public class AIImageStyleBean {

    private String name;
    private String style;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
