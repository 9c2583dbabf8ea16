package matrix.sdk.util;

/**
 * The device the SDK signs in from: client version, model (deviceType) and device id (udid, which
 * ManagerCenter.setDeviceInfo fills in).
 */
public class DeviceInfo {
	public int clientVersionMajor;
	public int clientVersionMinor;
	public String deviceType;
	public String udid;
}
