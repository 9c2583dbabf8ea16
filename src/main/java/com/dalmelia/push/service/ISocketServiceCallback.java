/*
 * Defines a one-method binder interface through which a Bundle is delivered to a client. The
 * nested Stub is the receiving end: it unpacks a transaction into a Bundle and calls response. Its
 * Proxy packs a Bundle into a Parcel and sends it one-way to another process. Both ends share the
 * same descriptor and transaction code.
 */
package com.dalmelia.push.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ISocketServiceCallback extends IInterface {
	public static abstract class Stub extends Binder implements ISocketServiceCallback {
		private static final String DESCRIPTOR = "com.dalmelia.push.service.ISocketServiceCallback";
		static final int TRANSACTION_response = IBinder.FIRST_CALL_TRANSACTION + 0;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}
		/**
		 * A null binder gives null. A binder that lives in this process returns its own object, so
		 * calls stay direct, and any other binder is wrapped in a Proxy.
		 */
		public static ISocketServiceCallback asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof ISocketServiceCallback) {
				return ((ISocketServiceCallback) iin);
			}
			return new ISocketServiceCallback.Stub.Proxy(obj);
		}
		public IBinder asBinder(){
			return this;
		}
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_response: {
				data.enforceInterface(DESCRIPTOR);
				Bundle _arg0;
				// A leading int of 0 marks a null Bundle, which matches what the Proxy writes.
				if ((0 != data.readInt())) {
					_arg0 = Bundle.CREATOR.createFromParcel(data);
				}
				else {
					_arg0 = null;
				}
				response(_arg0);
				if (_arg0 != null) {
					reply.writeInt(1);
					_arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				}
				else {
					reply.writeInt(0);
				}
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}
		private static class Proxy implements ISocketServiceCallback {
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
			public void response(Bundle server_message) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if (server_message != null) {
						_data.writeInt(1);
						server_message.writeToParcel(_data, 0);
					}
					else {
						_data.writeInt(0);
					}
					// With FLAG_ONEWAY, the call returns without waiting for the other side, so no
					// reply parcel is passed.
					mRemote.transact(Stub.TRANSACTION_response, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally {
					// The parcel goes back to the pool even if transact throws.
					_data.recycle();
				}
			}
		}
	}
	
	public void response(Bundle server_message) throws RemoteException;
}
