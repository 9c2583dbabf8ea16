/*
 * Checks MessageBlockingQueue when a thread is interrupted while putting a file block. The put is
 * made to block on the queue's private takeLock, which the test takes itself through reflection as
 * if a take were under way. The interrupted put must end with InterruptedException. Afterwards,
 * putMessage from a new thread must still finish and leave an entity that getMessageEntity
 * returns.
 */
package matrix.sdk.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

public class MessageBlockingQueueTest {

    @Test
    public void aPutInterruptedWhileATakeHoldsTheLockReportsTheInterruptAndLaterPutsGoOn() throws Exception {
        final MessageBlockingQueue queue = new MessageBlockingQueue();
        Field field = MessageBlockingQueue.class.getDeclaredField("takeLock");
        field.setAccessible(true);
        ReentrantLock takeLock = (ReentrantLock) field.get(queue);
        final AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread putter = new Thread(() -> {
            try {
                queue.putFileBlock(new MessageEntity());
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        putter.setDaemon(true);
        // a take is under way while the file block comes in, and the sender is stopped meanwhile
        takeLock.lock();
        try {
            putter.start();
            // The test waits up to 10 s (400 × 25 ms) until the putter is queued on takeLock, so
            // the interrupt arrives while it is blocked on the lock and not before it gets there.
            for (int i = 0; i < 400 && !takeLock.hasQueuedThread(putter); i++) {
                Thread.sleep(25);
            }
            putter.interrupt();
            putter.join(10000);
        } finally {
            // The lock is released in finally so it is never left held, even when the join times
            // out.
            takeLock.unlock();
        }
        // The failure message shows what was thrown, or "null" if the put returned normally.
        assertTrue(String.valueOf(thrown.get()), thrown.get() instanceof InterruptedException);

        Thread next = new Thread(() -> {
            try {
                queue.putMessage(new MessageEntity());
            } catch (InterruptedException ignored) {
            }
        });
        next.setDaemon(true);
        next.start();
        next.join(10000);
        // The second put must be done within 10 s, so state left by the interrupted put must not
        // block it.
        assertFalse(next.isAlive());
        assertNotNull(queue.getMessageEntity());
    }
}
