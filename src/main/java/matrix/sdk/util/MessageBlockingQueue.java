/*
 * A blocking hand-off of MessageEntity items between producers and one taking thread, backed by
 * two queues: ordinary messages and file blocks. Both queues share one item counter and one
 * notEmpty condition. A taker waits until the counter is non-zero, then takes a waiting message
 * before any file block, so file blocks move only when no message is queued. Both put methods take
 * putLock and then takeLock, in the same order.
 */
package matrix.sdk.util;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class MessageBlockingQueue implements Serializable{

	/**
	 * Both queues are static and so shared by every instance, while the locks and the counter
	 * belong to each instance.
	 */
	private static Queue messageQueue = new LinkedList();
	private static Queue fileQueue = new LinkedList();

	private final ReentrantLock takeLock = new ReentrantLock();
	private final ReentrantLock putLock = new ReentrantLock();

	private final Condition notEmpty = takeLock.newCondition();

	/**
	 * Counts the items across both queues together and is the only thing getMessageEntity waits
	 * on.
	 */
	private final AtomicInteger count = new AtomicInteger(0);

	public void clear() {
		this.fileQueue.clear();
		this.messageQueue.clear();
	}

	public MessageEntity getMessageEntity() throws InterruptedException {
		MessageEntity x = null;

		final AtomicInteger count = this.count;
		final ReentrantLock takeLock = this.takeLock;
		takeLock.lockInterruptibly();
		try {
			// 处理 waiting on empty queue
			while (count.get() == 0) {
				notEmpty.await();
			}
			x = (MessageEntity) this.messageQueue.poll();
			if (x == null) {
				x = (MessageEntity) this.fileQueue.poll();
			}
			// getAndDecrement returns the old value, so a value above 1 means at least one item
			// remains and another waiting taker is woken.
			if (count.getAndDecrement() > 1)
				notEmpty.signal();

		} catch (InterruptedException e) {
			throw e;
		} finally {
			takeLock.unlock();
		}

		return x;
	}

	public void putFileBlock(MessageEntity x) throws InterruptedException {
		if (x == null)
			throw new NullPointerException();

		final AtomicInteger count = this.count;
		final ReentrantLock putLock = this.putLock;
		final ReentrantLock takeLock = this.takeLock;
		try {
			// 申请 putlock
			putLock.lockInterruptibly();
			// takeLock is also needed because notEmpty belongs to it, and signal may only be
			// called by the thread holding that lock.
			takeLock.lockInterruptibly();
			fileQueue.add(x);
			count.getAndIncrement();
			notEmpty.signal();
		} catch (InterruptedException e) {
			throw e;
		} finally {
			// 释放 putlock; an interrupt while waiting leaves a lock not taken, so only held ones are released
			if (takeLock.isHeldByCurrentThread())
				takeLock.unlock();
			if (putLock.isHeldByCurrentThread())
				putLock.unlock();
		}
	}

	public void putMessage(MessageEntity x) throws InterruptedException {
		if (x == null)
			throw new NullPointerException();
		final AtomicInteger count = this.count;
		final ReentrantLock putLock = this.putLock;
		final ReentrantLock takeLock = this.takeLock;

		try {
			// 与 putFileBlock 相同的加锁顺序
			putLock.lockInterruptibly();
			takeLock.lockInterruptibly();
			messageQueue.add(x);
			count.getAndIncrement();
			notEmpty.signal();
		} catch (InterruptedException e) {
			throw e;
		} finally {
			if (takeLock.isHeldByCurrentThread())
				takeLock.unlock();
			if (putLock.isHeldByCurrentThread())
				putLock.unlock();
		}
	}
}
