/*
 * Carries one language string, empty rather than null by default.
 */
package com.rd.rdhttp.bean.http.device;

public class AIGarveBexStyleReq {

    private String lang = "";

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
