/*
 * Sell and rent map types, each holding the string code that getCode returns.
 */
package cn.com.dradafen.map;

/**
 * description:地图类型
 */
public enum MapType {

    SELL("i1"), RENT("i2");
    private final String code;

    MapType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
