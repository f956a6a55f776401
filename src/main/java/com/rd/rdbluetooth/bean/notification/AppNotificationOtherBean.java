package com.rd.rdbluetooth.bean.notification;

/**
 * Another installed app whose notifications may go to the watch: its package, label and the user's switch.
 */
public class AppNotificationOtherBean {
    private String pageName = "";
    private String name = "";
    private boolean check;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
