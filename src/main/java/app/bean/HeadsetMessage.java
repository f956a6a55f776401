/*
 * Records whether a headset is connected; field 2 equal to "1" means connected and any other value
 * means not connected.
 */
package app.bean;

public class HeadsetMessage extends BaseBean {

    public boolean connected;//是否连接

    public HeadsetMessage(String[] data) {
        super(BeanType.Headset);
        //耳机状态 [Headset][(0 1)]

        setConnected(data[2].equals("1"));
    }

    public boolean getConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

}
