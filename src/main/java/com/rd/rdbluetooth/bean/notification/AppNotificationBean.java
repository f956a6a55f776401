package com.rd.rdbluetooth.bean.notification;

/**
 * One known app (phone, SMS or a messaging app) whose notifications may go to the watch: its package, name and icon resources and the user's switch.
 */
public class AppNotificationBean {
    private String pageName = "";
    private int nameId;
    private int imageId;
    private boolean check;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
