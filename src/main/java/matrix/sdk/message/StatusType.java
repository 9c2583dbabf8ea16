/*
 * Declares a status enum whose only constant is speaking.
 */
package matrix.sdk.message;

public enum StatusType {
	speaking;
}
