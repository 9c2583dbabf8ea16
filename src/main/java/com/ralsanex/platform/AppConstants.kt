package com.ralsanex.platform

/**
 * City and position values read by the map search, taken from LocationConfig at each read.
 * CITY_X/CITY_Y are the longitude/latitude held for the current city, DEFAULT_X/DEFAULT_Y the
 * fallback point, CURRENT_X/CURRENT_Y the located position as strings: the fix that MainActivity
 * and SplashActivity keep (longitudeString/latitudeString), empty while it is the default point.
 */
object AppConstants {
    val cityEN: String
        get() = LocationConfig.currentCityCode

    val CITY_CN: String
        get() = LocationConfig.cityName

    val LOCATION_CITY_CN: String?
        get() = LocationConfig.locationCity

    val CITY_X: Double
        get() = LocationConfig.longitude

    val CITY_Y: Double
        get() = LocationConfig.latitude

    val DEFAULT_X: Double
        get() = LocationConfig.defaultLongitude

    val DEFAULT_Y: Double
        get() = LocationConfig.defaultLatitude

    val CURRENT_X: String
        get() = if (LocationConfig.longitudeValue == LocationConfig.longitudeString) "" else LocationConfig.longitudeString

    val CURRENT_Y: String
        get() = if (LocationConfig.latitudeValue == LocationConfig.latitudeString) "" else LocationConfig.latitudeString
}
