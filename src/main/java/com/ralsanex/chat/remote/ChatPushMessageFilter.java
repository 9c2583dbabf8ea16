/*
 * Binder plumbing for a push-message filter handed to ChatService.registerPushMessageFilter.
 * asInterface returns the local Stub when the binder lives in this process and wraps it in a Proxy
 * otherwise. Neither side declares a call, so the Stub keeps Binder's default onTransact and the
 * Proxy only carries the binder.
 */
package com.ralsanex.chat.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A filter of the chat service's pushed messages (ChatService.registerPushMessageFilter), in the
 * shape the aidl tool gives an interface: it declares no call of its own.
 */
public interface ChatPushMessageFilter extends IInterface {

    abstract class Stub extends Binder implements ChatPushMessageFilter {
        private static final String DESCRIPTOR = "com.ralsanex.chat.remote.ChatPushMessageFilter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ChatPushMessageFilter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds the object only when the Stub constructor attached it
            // under this same DESCRIPTOR; a binder from another process yields null here and gets
            // a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ChatPushMessageFilter) {
                return (ChatPushMessageFilter) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ChatPushMessageFilter {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
