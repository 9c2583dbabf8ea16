/*
 * Global mutable switch that turns the SDK's console debug printing on or off.
 */
package matrix.sdk.util;

public class DebugConfig {
	public static boolean DEBUG = true;
}
