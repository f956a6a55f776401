/*
 * Sport kinds, each carrying a numeric code set by its constructor that differs from its ordinal;
 * for example, Cycling has code 11 and ordinal 3.
 */
package app.sport.model;

public enum SportType {

    /**
     * 运动类型
     */
    Run(2),
    Go(1),
    Mountaineering(4),
    Cycling(11),
    IndoorRunning(3);

    private int value = 0;

    SportType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    public static SportType[] allValues() {
        return new SportType[]{SportType.Run, SportType.Go, SportType.Mountaineering, SportType.Cycling, SportType.IndoorRunning};
    }

}
