/*
 * Records whether a find-phone event is switched on; only a field 2 equal to "1" sets enabled to
 * true.
 */
package app.bean;

public class FindPhoneMessage extends BaseBean {

    public boolean enabled = false;//是否查找手机

    public FindPhoneMessage(String[] data) {
        super(BeanType.FindPhone);
        //查找手机事件 [FindPhone][(0 1)]

        enabled = data[2].equals("1");
    }

    public boolean getEnabled() {
        return enabled;
    }

}
