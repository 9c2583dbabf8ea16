/*
 * Two map data kinds, each holding a fixed string code that getCode returns.
 */
package cn.com.dradafen.map;

public enum MapDataEnum {
    AGENT("0"),
    HOUSE("1");
    private final String code;

    MapDataEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
