package matrix.sdk;

/**
 * Use this class to manage server configurations.
 */
public class DalmeliaInfo {
	/**
	 * API Domain
	 */
	public static String serverIpShort = shortServer("http://api.sdkhost.example");

	/**
	 * Port for the API domain. Only read within this package, unlike the other settings, which are
	 * public and can be reassigned at runtime.
	 */
	static int serverPort = 80;

	/**
	 * API host
	 */	
	public static String serverIpLong = "gw.sdkhost.example";

	/**
	 * SDK version, major
	 */	
	public static String sdkVersionMajor = "1";

	/**
	 * SDK version, minor
	 */
	public static String sdkVersionMinor = "1";

	/**
	 * Countly Server
	 */
	public static String countlyServerURL = "http://analysis.sdkhost.example";
	
	/**
	 * Use in test environment
	 */
	public static String testServerIpShort = shortServer("http://test2.api.sdkhost.example");
	public static String testServerIpLong = "test2.gw.sdkhost.example";
	public static String testCountlyServerURL = "http://test.analysis.sdkhost.example";

	/**
	 * Use in dev environment
	 */
	public static String devServerIpShort = shortServer("http://dev.api.sdkhost.example");
	/**
	 * Dev counterpart of serverIpLong. The field name is spelled "devt" and callers must use it as
	 * written.
	 */
	public static String devtServerIpLong = "dev.gw.sdkhost.example";
	
	/**
	 * Push host, given without a scheme, in the same form as serverIpLong.
	 */
	public static String pushServerIp = "wpns.sdkhost.example";
	public static String testPushServerIp = "test2.wpns.sdkhost.example";

	// The setting app.server (the stand-in server on this machine) replaces the API domains.
	private static String shortServer(String url) {
		String server = System.getProperty("app.server");
		return server == null ? url : server.replaceAll("/+$", "");
	}
}
