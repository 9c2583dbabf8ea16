package ext.base.app.helper;

/**
 * Helper the consulting dialog keeps for its form; the dialog only creates it and calls nothing on it.
 */
public class SharedHelper {
}
