/*
 * Adds a single content string to the inherited message fields.
 */
package matrix.sdk.message;

public class SystemMessage extends MYMessage {
	public String content;
}
