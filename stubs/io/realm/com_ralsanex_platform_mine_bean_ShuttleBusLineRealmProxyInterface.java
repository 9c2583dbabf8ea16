/* Stand-in for the Realm annotation processor's generated com_ralsanex_platform_mine_bean_ShuttleBusLineRealmProxyInterface (io.realm, made at build time, in no
   jar): the accessors the model implements. */
package io.realm;

public interface com_ralsanex_platform_mine_bean_ShuttleBusLineRealmProxyInterface {
    String realmGet$appointment_time();
    String realmGet$c_name();
    String realmGet$city_en();
    String realmGet$driver_info();
    boolean realmGet$isSetting();
    String realmGet$location_end();
    String realmGet$location_start();
    String realmGet$order_id();
    String realmGet$serial_id();
    String realmGet$status();
    String realmGet$third_party();
    void realmSet$appointment_time(String appointmentTime);
    void realmSet$c_name(String cName);
    void realmSet$city_en(String cityEn);
    void realmSet$driver_info(String driverInfo);
    void realmSet$isSetting(boolean setting);
    void realmSet$location_end(String locationEnd);
    void realmSet$location_start(String locationStart);
    void realmSet$order_id(String orderId);
    void realmSet$serial_id(String serialId);
    void realmSet$status(String status);
    void realmSet$third_party(String thirdParty);
}
