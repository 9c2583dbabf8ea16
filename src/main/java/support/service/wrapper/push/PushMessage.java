/*
 * Pairs a command id with a raw byte payload in two public fields.
 */
package support.service.wrapper.push;

public class PushMessage {

    public int cmdId;
    public byte[] buffer;

    public PushMessage(int cmdId, byte[] buffer) {
        this.cmdId = cmdId;
        this.buffer = buffer;
    }
}
