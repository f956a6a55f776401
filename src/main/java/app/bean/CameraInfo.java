package app.bean;

import app.util2.ValueUtils;

/**
 * <p><b>Summary:</b></p>
 * <p>The {@code CameraInfo} class holds the camera state value reported by the watch.</p>
 */
public class CameraInfo extends BaseBean {
    public CameraInfo(String[] cmd) {
        super(BeanType.Camera);
        setState(ValueUtils.parseIntSafe(cmd[2]));
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int state;
}
