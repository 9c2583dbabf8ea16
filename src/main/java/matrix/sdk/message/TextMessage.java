/*
 * Adds a single text string to the inherited message fields.
 */
package matrix.sdk.message;

public class TextMessage extends MYMessage {
	public String text;
}
