/* Stand-in for the Baidu location SDK (com.baidu.location), not served: how to locate. */
package com.baidu.location;

/**
 * LocationClient reads only coorType, openGps and isNeedAddress here, so mode, timeout, scan span,
 * cache and the need-description, POI and direction setters change nothing, unlike the Baidu SDK.
 */
public final class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public static final int GpsFirst = 1;
    public static final int NetWorkFirst = 2;

    private String coorType = "gcj02";
    private boolean openGps;
    private int scanSpan;
    private boolean disableCache;
    private String addrType;
    private boolean isNeedAddress;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String prodName;
    private int priority;
    private int timeOut = 12000;

    public void setCoorType(String coorType) { this.coorType = coorType; }
    public String getCoorType() { return coorType; }
    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public boolean isOpenGps() { return openGps; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public int getScanSpan() { return scanSpan; }
    public void disableCache(boolean disable) { this.disableCache = disable; }
    public void setAddrType(String addrType) { this.addrType = addrType; this.isNeedAddress = "all".equals(addrType); }
    public String getAddrType() { return addrType; }
    public void setIsNeedAddress(boolean isNeedAddress) { this.isNeedAddress = isNeedAddress; }
    boolean isNeedAddress() { return isNeedAddress; }
    public void setIsNeedLocationDescribe(boolean need) { }
    public void setIsNeedLocationPoiList(boolean need) { }
    public void setNeedDeviceDirect(boolean need) { }
    public void setLocationNotify(boolean notify) { }
    public void setIgnoreKillProcess(boolean ignore) { }
    public void setEnableSimulateGps(boolean enable) { }
    public void setLocationMode(LocationMode mode) { this.locationMode = mode; }
    public LocationMode getLocationMode() { return locationMode; }
    public void setProdName(String prodName) { this.prodName = prodName; }
    public String getProdName() { return prodName; }
    public void setPriority(int priority) { this.priority = priority; }
    public int getPriority() { return priority; }
    public void setTimeOut(int timeOut) { this.timeOut = timeOut; }
}
