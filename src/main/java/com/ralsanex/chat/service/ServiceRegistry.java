package com.ralsanex.chat.service;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where the running chat service registers itself (MessengerService.onCreate), so that its binder
 * (ChatServiceSub) can hand it the bytes of each task it is sent: dispatch gives a request to the
 * registered service, which writes them to its connection.
 */
public class ServiceRegistry {

    private static volatile ServiceCallback callback;

    /** The service that writes the tasks' bytes. */
    public interface ServiceCallback {
        void req2buf(byte[] data, int taskId);
    }

    /** The bytes of one task, with the id that ties the task to its wrapper. */
    public static class TaskRequest {
        private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

        public final int taskId = NEXT_ID.getAndIncrement();
        private byte[] data;

        public void setData(byte[] data) {
            this.data = data;
        }
    }

    public static void register(ServiceCallback service) {
        callback = service;
    }

    /** Hands the request to the registered service; without one it is dropped. */
    public static void dispatch(TaskRequest req) {
        ServiceCallback service = callback;
        if (service != null) {
            service.req2buf(req.data, req.taskId);
        }
    }
}
