/*
 * Declares the single callback through which a PushMessage is handed to a receiver.
 */
package support.service.wrapper.push;

public interface PushReceiver {
    void enqueue(PushMessage pushMessage);
}
