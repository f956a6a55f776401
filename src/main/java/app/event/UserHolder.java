/*
 * Wraps one UserBean, set by the constructor and returned by getUser.
 */
package app.event;

import com.rd.rdbluetooth.bean.UserBean;

public class UserHolder {

    public UserBean user;

    public UserHolder(UserBean user) {
        this.user = user;
    }

    public UserBean getUser() {
        return user;
    }
}
