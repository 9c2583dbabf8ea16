/*
 * Client and server halves of the chat service's binder interface. A caller in another process
 * gets a Proxy from Stub.asInterface. Each Proxy method writes the interface token and its
 * arguments into a Parcel and sends a synchronous transaction. On the service side,
 * Stub.onTransact checks the token, reads the arguments back in the same order and calls the
 * service's implementation. Codes and argument order must match on both sides.
 */
package com.ralsanex.chat.remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The chat service's calls (MessengerService, through its binder ChatServiceSub): send a task,
 * cancel it, write bytes for a task, tell a task was sent, register push filters, the account and
 * the chat in the foreground. The shape the aidl tool gives the interface: a Binder Stub for the
 * service, a Proxy for a client bound to it.
 */
public interface ChatService extends IInterface {

    void send(ChatTaskWrapper task, Bundle data) throws RemoteException;

    void cancel(ChatTaskWrapper task) throws RemoteException;

    void req2buf(byte[] data, int taskId) throws RemoteException;

    void onPostTask(int taskId) throws RemoteException;

    void registerPushMessageFilter(ChatPushMessageFilter filter) throws RemoteException;

    void unregisterPushMessageFilter(ChatPushMessageFilter filter) throws RemoteException;

    void setAccountInfo(long accountId, String accountToken) throws RemoteException;

    void setForeground(int isForeground, String sessionId) throws RemoteException;

    /**
     * The service subclasses this; the constructor attaches it under DESCRIPTOR, so asInterface in
     * the same process returns it directly instead of a Proxy.
     */
    abstract class Stub extends Binder implements ChatService {
        private static final String DESCRIPTOR = "com.ralsanex.chat.remote.ChatService";
        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION in declaration order, and
         * onTransact's range check relies on send being the lowest and setForeground the highest,
         * so any new code must fall inside that range or the check must change.
         */
        static final int TRANSACTION_send = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_req2buf = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onPostTask = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_registerPushMessageFilter = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_unregisterPushMessageFilter = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setAccountInfo = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setForeground = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ChatService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ChatService) {
                return (ChatService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks for the descriptor and is answered before
            // enforceInterface, because such a request carries no interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the range, such as DUMP_TRANSACTION, go to Binder's own handling.
            if (code < TRANSACTION_send || code > TRANSACTION_setForeground) {
                return super.onTransact(code, data, reply, flags);
            }
            // enforceInterface throws SecurityException when the token written by the Proxy's
            // begin is not this DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_send: {
                    ChatTaskWrapper task = ChatTaskWrapper.Stub.asInterface(data.readStrongBinder());
                    // Mirrors Proxy.send: an int flag of 1 means a Bundle follows, and 0 means
                    // null was sent, so nothing follows.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    send(task, bundle);
                    break;
                }
                case TRANSACTION_cancel:
                    cancel(ChatTaskWrapper.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_req2buf: {
                    // The byte array is read before taskId, matching the write order in
                    // Proxy.req2buf; reversing one side alone would misread both values.
                    byte[] buf = data.createByteArray();
                    req2buf(buf, data.readInt());
                    break;
                }
                case TRANSACTION_onPostTask:
                    onPostTask(data.readInt());
                    break;
                case TRANSACTION_registerPushMessageFilter:
                    registerPushMessageFilter(ChatPushMessageFilter.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_unregisterPushMessageFilter:
                    unregisterPushMessageFilter(ChatPushMessageFilter.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_setAccountInfo: {
                    // Read in write order: the long first, then the token string.
                    long accountId = data.readLong();
                    setAccountInfo(accountId, data.readString());
                    break;
                }
                // Only setForeground reaches default, because the range check leaves it as the one
                // code that no case matches.
                default: {
                    int foreground = data.readInt();
                    setForeground(foreground, data.readString());
                    break;
                }
            }
            // Marks the reply as successful, which the Proxy's reply.readException needs in order
            // to return normally.
            reply.writeNoException();
            return true;
        }

        /**
         * Client side used when the service runs in another process; asBinder returns the remote
         * binder, so the object can be passed on in other calls.
         */
        private static class Proxy implements ChatService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Every call starts with the interface token that onTransact's enforceInterface
             * checks.
             */
            private Parcel begin() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Flag 0 makes transact synchronous, waiting for the reply, and readException rethrows
             * an exception the service reported. Both parcels are recycled in finally even when
             * transact throws, so callers must not touch data after call.
             */
            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void send(ChatTaskWrapper task, Bundle bundle) throws RemoteException {
                Parcel data = begin();
                // A null task is written as a null binder, which readStrongBinder on the service
                // side returns as null.
                data.writeStrongBinder(task != null ? task.asBinder() : null);
                if (bundle != null) {
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                call(TRANSACTION_send, data);
            }

            @Override
            public void cancel(ChatTaskWrapper task) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(task != null ? task.asBinder() : null);
                call(TRANSACTION_cancel, data);
            }

            @Override
            public void req2buf(byte[] buf, int taskId) throws RemoteException {
                Parcel data = begin();
                // Array first, then id: the order the Stub reads them back.
                data.writeByteArray(buf);
                data.writeInt(taskId);
                call(TRANSACTION_req2buf, data);
            }

            @Override
            public void onPostTask(int taskId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(taskId);
                call(TRANSACTION_onPostTask, data);
            }

            @Override
            public void registerPushMessageFilter(ChatPushMessageFilter filter) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(filter != null ? filter.asBinder() : null);
                call(TRANSACTION_registerPushMessageFilter, data);
            }

            @Override
            public void unregisterPushMessageFilter(ChatPushMessageFilter filter) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(filter != null ? filter.asBinder() : null);
                call(TRANSACTION_unregisterPushMessageFilter, data);
            }

            @Override
            public void setAccountInfo(long accountId, String accountToken) throws RemoteException {
                Parcel data = begin();
                data.writeLong(accountId);
                data.writeString(accountToken);
                call(TRANSACTION_setAccountInfo, data);
            }

            @Override
            public void setForeground(int isForeground, String sessionId) throws RemoteException {
                Parcel data = begin();
                // isForeground travels as a plain int, and sessionId may be null, since
                // writeString accepts null.
                data.writeInt(isForeground);
                data.writeString(sessionId);
                call(TRANSACTION_setForeground, data);
            }
        }
    }
}
