/*
 * Binder IPC contract for a socket service with three calls: request sends a Bundle and gets an
 * int back, while registerCallback and unregisterCallback send a Bundle together with an
 * ISocketServiceCallback. Stub is the service side: it decodes transactions in onTransact and
 * dispatches them to the abstract methods. Proxy is the client side and marshals the same layout
 * into a Parcel. Both sides must keep one order: interface token, a 0/1 presence flag, the Bundle
 * if present, then the callback binder for the two callback calls. The reply carries an exception
 * header and, for request, the int.
 */
package com.dalmelia.push.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISocketService extends IInterface {
	public static abstract class Stub extends Binder implements ISocketService {
		private static final String DESCRIPTOR = "com.dalmelia.push.service.ISocketService";
		/**
		 * Codes are offsets from FIRST_CALL_TRANSACTION and must match in both processes; changing
		 * one misroutes calls from a peer built with the old value.
		 */
		static final int TRANSACTION_request = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 2;

		/**
		 * attachInterface lets queryLocalInterface return this object to callers in the same
		 * process.
		 */
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}
		public static ISocketService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// A caller in the same process gets the Stub itself and skips parceling; a remote
			// binder is wrapped in a Proxy.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof ISocketService) {
				return ((ISocketService) iin);
			}
			return new ISocketService.Stub.Proxy(obj);
		}
		public IBinder asBinder(){
			return this;
		}
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				// Answers descriptor queries with the same descriptor the Proxy writes as its
				// interface token.
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_request: {
				// enforceInterface rejects a parcel whose interface token is not this descriptor.
				data.enforceInterface(DESCRIPTOR);
				// A 0 flag means the caller passed a null Bundle, so no Bundle bytes follow.
				Bundle _arg0 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
				int _result = request(_arg0);
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_registerCallback:
			case TRANSACTION_unregisterCallback: {
				data.enforceInterface(DESCRIPTOR);
				Bundle _arg0 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
				// The callback binder is read after the Bundle, matching the order Proxy.call
				// writes them.
				ISocketServiceCallback _arg1 = ISocketServiceCallback.Stub.asInterface(data.readStrongBinder());
				if (code == TRANSACTION_registerCallback) {
					registerCallback(_arg0, _arg1);
				} else {
					unregisterCallback(_arg0, _arg1);
				}
				reply.writeNoException();
				return true;
			}
			}
			// Unknown codes fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
		private static class Proxy implements ISocketService {
			private IBinder mRemote;
			Proxy(IBinder remote) {
				mRemote = remote;
			}
			public IBinder asBinder()
			{
				return mRemote;
			}
			public String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}
			/**
			 * Returns the reply parcel, which the caller must recycle. On a failure the reply is
			 * recycled here before rethrowing, and _data is recycled in every case.
			 */
			private Parcel call(int code, Bundle mBundle, ISocketServiceCallback cb, boolean withCallback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if (mBundle != null) {
						_data.writeInt(1);
						mBundle.writeToParcel(_data, 0);
					}
					else {
						_data.writeInt(0);
					}
					if (withCallback) {
						// A null callback still takes up a binder slot, because the stub always
						// reads one for these two codes.
						_data.writeStrongBinder(cb != null ? cb.asBinder() : null);
					}
					mRemote.transact(code, _data, _reply, 0);
					// readException rethrows an exception that the service side wrote into the
					// reply.
					_reply.readException();
					return _reply;
				}
				catch (RemoteException | RuntimeException e) {
					_reply.recycle();
					throw e;
				}
				finally {
					_data.recycle();
				}
			}
			public int request(Bundle mBundle) throws RemoteException {
				Parcel _reply = call(Stub.TRANSACTION_request, mBundle, null, false);
				try {
					return _reply.readInt();
				}
				finally {
					_reply.recycle();
				}
			}
			public void registerCallback(Bundle mBundle, ISocketServiceCallback cb) throws RemoteException {
				// The reply carries no payload beyond the exception header, so it is recycled at
				// once.
				call(Stub.TRANSACTION_registerCallback, mBundle, cb, true).recycle();
			}
			public void unregisterCallback(Bundle mBundle, ISocketServiceCallback cb) throws RemoteException {
				call(Stub.TRANSACTION_unregisterCallback, mBundle, cb, true).recycle();
			}
		}
	}

	public int request(Bundle mBundle) throws RemoteException;

	public void registerCallback(Bundle mBundle, ISocketServiceCallback cb) throws RemoteException;

	public void unregisterCallback(Bundle mBundle, ISocketServiceCallback cb) throws RemoteException;
}
