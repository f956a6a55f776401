/*
 * Lists the two map display types; allValues returns a fresh array of both, in declaration order.
 */
package app.sport.model;

public enum MapType {

    /**
     * 图类型
     */
    GeneralMap,
    SatelliteMap;

    public static MapType[] allValues() {
        return new MapType[]{MapType.GeneralMap, MapType.SatelliteMap};
    }

}
