/*
 * Four goal kinds for a sport session; allValues returns a new array of them in declaration order.
 */
package app.sport.model;

public enum TargetType {

    /**
     * 目标类型
     */
    FreeRunning,
    DistanceTarget,
    TimeTarget,
    CalorieTarget;

    public static TargetType[] allValues() {
        return new TargetType[]{TargetType.FreeRunning, TargetType.DistanceTarget, TargetType.TimeTarget, TargetType.CalorieTarget};
    }

}
