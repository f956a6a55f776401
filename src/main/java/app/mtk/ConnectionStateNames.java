/*
 * Turns a numeric connection state into a fixed label for log output; codes 0 through 6 each have
 * their own label.
 */
package app.mtk;

public class ConnectionStateNames {
    public static String describeState(int state) {
        String name;
        switch(state) {
        case 0:
            name = "连接为_NONE";
            break;
        case 1:
            name = "连接为_LISTEN";
            break;
        case 2:
            name = "连接中...";
            break;
        case 3:
            name = "已连接";
            break;
        case 4:
            name = "连接失败";
            break;
        case 5:
            name = "连接_LOST";
            break;
        case 6:
            name = "断开连接";
            break;
        // Any other code, such as -1 or 7, gets this fallback label.
        default:
            name = "mtk未定义";
        }

        return name;
    }
}
