/*
 * Carries calls about one chat task across a binder: the side that holds the task extends Stub,
 * and the side that receives the binder gets the task back through asInterface. In one process
 * that is the Stub itself, so calls go straight through; across processes it is a Proxy that turns
 * each call into a Parcel transaction. Each of the four methods has its own transaction code.
 * Stub.onTransact checks the interface token, runs the method, then writes an empty exception
 * header and the result, and Proxy reads them back in that same order.
 */
package com.ralsanex.chat.remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A task handed to the chat service (ChatService.send): its properties, the bytes it sends
 * (req2buf), the reading of its answer (buf2resp) and its end (onTaskEnd). The shape the aidl tool
 * gives the interface: a Binder Stub for the side that holds the task, a Proxy for the service.
 */
public interface ChatTaskWrapper extends IInterface {

    Bundle getProperties() throws RemoteException;

    byte[] req2buf() throws RemoteException;

    int buf2resp(byte[] buf) throws RemoteException;

    void onTaskEnd() throws RemoteException;

    abstract class Stub extends Binder implements ChatTaskWrapper {
        /**
         * Proxy writes this as the interface token and onTransact checks it with enforceInterface
         * on each call; queryLocalInterface also finds the local Stub by it, so both sides must
         * use the same string.
         */
        private static final String DESCRIPTOR = "com.ralsanex.chat.remote.ChatTaskWrapper";
        /**
         * The codes count up from FIRST_CALL_TRANSACTION, one per method; a peer that numbers them
         * differently would reach another method or the default branch.
         */
        static final int TRANSACTION_getProperties = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_req2buf = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_buf2resp = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onTaskEnd = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets asInterface return it
            // directly, with no Proxy, when caller and task share a process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ChatTaskWrapper asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local Stub is returned as it is; any other binder, such as one from another
            // process, is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ChatTaskWrapper) {
                return (ChatTaskWrapper) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the binder's descriptor query with this interface's name, with no token
                // check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getProperties: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle result = getProperties();
                    // The exception header goes before the result because Proxy.call runs
                    // readException before any value is read.
                    reply.writeNoException();
                    if (result != null) {
                        // A presence flag precedes the Bundle: 1 then its contents, or just 0 for
                        // null, which Proxy turns back into null.
                        reply.writeInt(1);
                        result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_req2buf: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] result = req2buf();
                    reply.writeNoException();
                    reply.writeByteArray(result);
                    return true;
                }
                case TRANSACTION_buf2resp: {
                    data.enforceInterface(DESCRIPTOR);
                    // The array is read with createByteArray to match Proxy's writeByteArray, so a
                    // null array comes through as null.
                    int result = buf2resp(data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_onTaskEnd: {
                    data.enforceInterface(DESCRIPTOR);
                    onTaskEnd();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes fall to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ChatTaskWrapper {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * All four Proxy methods go through this call. Only buf2resp carries an argument, and
             * flags 0 makes the transact a blocking round trip. A remote exception is rethrown by
             * readException. On success the caller owns the reply and must recycle it. On failure
             * the reply is recycled here before the rethrow. The request parcel is recycled in
             * every case.
             */
            private Parcel call(int code, byte[] arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == TRANSACTION_buf2resp) {
                        data.writeByteArray(arg);
                    }
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public Bundle getProperties() throws RemoteException {
                Parcel reply = call(TRANSACTION_getProperties, null);
                try {
                    // Reads the presence flag first and unparcels a Bundle only when it is
                    // non-zero, mirroring onTransact.
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public byte[] req2buf() throws RemoteException {
                Parcel reply = call(TRANSACTION_req2buf, null);
                try {
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int buf2resp(byte[] buf) throws RemoteException {
                Parcel reply = call(TRANSACTION_buf2resp, buf);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void onTaskEnd() throws RemoteException {
                // onTaskEnd returns nothing, so the reply is recycled as soon as the call has gone
                // through.
                call(TRANSACTION_onTaskEnd, null).recycle();
            }
        }
    }
}
