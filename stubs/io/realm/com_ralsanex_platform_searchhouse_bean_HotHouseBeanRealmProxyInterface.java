/* Stand-in for the Realm annotation processor's generated com_ralsanex_platform_searchhouse_bean_HotHouseBeanRealmProxyInterface (io.realm, made at build time, in no
   jar): the accessors the model implements. */
package io.realm;

public interface com_ralsanex_platform_searchhouse_bean_HotHouseBeanRealmProxyInterface {
    String realmGet$city();
    void realmSet$city(String city);
    String realmGet$hid();
    void realmSet$hid(String hid);
    String realmGet$name();
    void realmSet$name(String name);
    long realmGet$timeStamp();
    void realmSet$timeStamp(long timeStamp);
    String realmGet$type();
    void realmSet$type(String type);
    String realmGet$value();
    void realmSet$value(String value);
    boolean realmGet$is_district_type();
    void realmSet$is_district_type(boolean is_district_type);
    String realmGet$type1();
    void realmSet$type1(String type1);
    String realmGet$value1();
    void realmSet$value1(String value1);
}
