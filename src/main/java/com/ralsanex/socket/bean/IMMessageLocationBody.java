/*
 * Location message body whose address, latitude and longitude are set once in the constructor and
 * kept in private fields with no getters.
 */
package com.ralsanex.socket.bean;

public class IMMessageLocationBody {
    private String locationAddress;

    private double latitude;

    private double longitude;

    public IMMessageLocationBody(String locationAddress, double latitude, double longitude) {
        this.locationAddress = locationAddress;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
