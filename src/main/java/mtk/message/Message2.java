/*
 * Holds one phone notification as plain fields; MessageCenter.send reads its app id, message id,
 * package name and text lines to build the command it sends to the watch.
 */
package mtk.message;

/**
 * One phone notification for an MTK watch.
 */
public class Message2 {

    /**
     * Both arrays start null, while the string fields start empty; MessageCenter.send skips a null
     * text list, so a message with no lines sends an empty payload.
     */
    private String[] actionsList;
    private String appID = "";
    private int msgId;
    private String packageName = "";
    private String tag = "";
    private String[] textList;
    private String tickerText = "";
    /**
     * Stays 0 until setWhen is called.
     */
    private long when;

    public String[] getActionsList() {
        return actionsList;
    }

    /**
     * The given array itself is stored, so later changes to it show through getActionsList; the
     * same holds for setTextList.
     */
    public void setActionsList(String[] actionsList) {
        this.actionsList = actionsList;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String[] getTextList() {
        return textList;
    }

    public void setTextList(String[] textList) {
        this.textList = textList;
    }

    public String getTickerText() {
        return tickerText;
    }

    public void setTickerText(String tickerText) {
        this.tickerText = tickerText;
    }

    public long getWhen() {
        return when;
    }

    public void setWhen(long when) {
        this.when = when;
    }
}
