/*
 * Four sport states; allValues builds a new array of them in declaration order, matching values().
 */
package app.sport.model;

public enum SportState {

    /**
     * 运动当前状态
     */
    start,
    stop,
    suspend,
    lock;

    public static SportState[] allValues() {
        return new SportState[]{SportState.start, SportState.stop, SportState.suspend, SportState.lock};
    }

}
