/*
 * Splits field 2 on | into the apps array; with fewer than three fields apps stays null.
 */
package app.bean;

public class QrCodeAppListMessage extends BaseBean {

    public String[] apps;

    public QrCodeAppListMessage(String[] data) {
        super(BeanType.QrCodeAppList);
        //第2项为以|分隔的应用列表

        if (data.length < 3) {
            return;
        }

        apps = data[2].split("\\|");
    }

    public String[] getApps() {
        return apps;
    }
}
