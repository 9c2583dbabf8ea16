package cn.com.dradafen.utils.event;

/**
 * The user's location as the home page found it; 0, 0 when locating failed.
 */
public class NewHomeLocationEvent {

    public final double latitude;
    public final double longitude;

    public NewHomeLocationEvent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
