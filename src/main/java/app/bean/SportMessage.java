/*
 * Sets hasData to true when the split message has three or more fields, and to false otherwise.
 */
package app.bean;

public class SportMessage extends BaseBean {

    public boolean hasData;//已经运动

    public SportMessage(String[] data) {
        super(BeanType.Sport);
        //只按数据项数量判断是否有运动数据

        if (data.length < 3) {
            hasData = false;
            return;
        }

        hasData = true;
    }

    public boolean getHasData() {
        return hasData;
    }
}
