/*
 * Static geometry helpers for coordinates given in degrees: a bearing-style angle between two
 * points and a great-circle distance.
 */
package com.ralsanex.platform.loaction;

public class LocationUtil {
  
  /**
   * Equatorial radius in meters, so gps2m returns meters.
   */
  private static final double EARTH_RADIUS = 6378137.0;
  
  private static double rad(double d){return d * Math.PI / 180.0;}
  
  
  /**
	 * 两个坐标的夹角
	 */
	public static double angleBetweenCoordinates(double lat1, double lng1, double lat2, double lng2) {
		// 180 also serves as the base for the equal-longitude case: 3*180/2 gives 270 when lat1 >
		// lat2, and 180/2 gives 90 otherwise.
		double angle = 180;
		// 37 ,113;  24, 123;
		if(Math.abs(lat1 - lat2) < 0.0001){
			//正北或正南0 或180
			angle = (lng1 > lng2)? 180: 0;
		}else if(Math.abs(lng1 - lng2) < 0.0001){
			//正西或正东90 或270
			angle = (lat1 > lat2) ? 3 * angle/2 : angle/2;
		}else{
			double radLat1 = rad(lat1);
			double radLng1 = rad(lng1);
			double radLat2 = rad(lat2);
			double radLng2 = rad(lng2);
			double a = Math.cos(radLng1) * Math.cos(radLng2) * Math.cos(radLat2 - radLat1) + Math.sin(radLng1) * Math.sin(radLng2);
			angle = Math.sqrt(1 - a * a);
			double c = Math.cos(radLng2) * Math.sin(radLat2 - radLat1)/angle;
			angle = Math.toDegrees(Math.asin(c));
			// asin yields a value from -90 to 90, so these branches move the result into the other
			// quadrants, depending on whether lng1 > lng2 or lat1 > lat2.
			if(lng1 > lng2) {
				//左下角
				angle = 180 - angle;
			}else if(lat1 > lat2){
				//右上角
				angle = 360 + angle;
			}
		}
		return angle;
	}
  
  /**
   * <p>gps 坐标转换成直线距离</p>
   */
  public static double gps2m(double lat1, double lng1, double lat2, double lng2)
  {
      // Haversine formula on radian inputs; s is the central angle until it is scaled by the
      // radius.
      double radLat1 = rad(lat1);
      double radLat2 = rad(lat2);
      double a = radLat1 - radLat2;
      double b = rad(lng1) - rad(lng2);
      
      double s = 2 * Math.asin(Math.sqrt(Math.cos(radLat1)*Math.cos(radLat2)*
                               Math.pow(Math.sin(b / 2.0),2)+ Math.pow(Math.sin(a / 2.0),2)));
      s = s * EARTH_RADIUS;
      s = Math.round(s * 10000) / 10000;
      return s;
  }
}
