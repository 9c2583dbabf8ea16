/*
 * Server-side binder stub for a callback interface with five methods, each mapped to a transaction
 * code. asInterface gives callers the local object when the binder lives in this process, or an
 * ICallbackProxy that marshals calls across processes otherwise. onTransact checks the interface
 * token, reads the arguments from the parcel in order, calls the matching abstract method and
 * writes an empty reply. Unknown codes are passed to Binder.
 */
package com.nd.android.smartupdate.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ICallback$Stub extends Binder implements ICallback
{
    private static final String DESCRIPTOR = "com.nd.android.smartupdate.aidl.ICallback";
    static final int TRANSACTION_onDownloadProgress = 4;
    static final int TRANSACTION_onDownloadStart = 1;
    static final int TRANSACTION_onDownloadSuccess = 2;
    static final int TRANSACTION_onFail = 3;
    static final int TRANSACTION_onInstallStart = 5;

    public ICallback$Stub()
    {
        attachInterface(this, "com.nd.android.smartupdate.aidl.ICallback");
    }

    public static ICallback asInterface(IBinder binder)
    {
        ICallback callback;
        if (binder == null)
        {
            callback = null;
        }
        else
        {
            // This returns the object attached in the constructor only when the binder is in the
            // same process.
            IInterface localInterface = binder.queryLocalInterface("com.nd.android.smartupdate.aidl.ICallback");
            if ((localInterface != null) && ((localInterface instanceof ICallback)))
                callback = (ICallback)localInterface;
            else
                callback = new ICallbackProxy(binder);
        }
        return callback;
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        boolean handled = true;
        switch (code)
        {
        // The case values equal the TRANSACTION_ constants. Each case verifies the caller's
        // descriptor first, and enforceInterface throws SecurityException on a mismatch.
        case 1:
            data.enforceInterface("com.nd.android.smartupdate.aidl.ICallback");
            onDownloadStart(data.readLong());
            reply.writeNoException();
            break;
        case 2:
            data.enforceInterface("com.nd.android.smartupdate.aidl.ICallback");
            onDownloadSuccess();
            reply.writeNoException();
            break;
        case 3:
            data.enforceInterface("com.nd.android.smartupdate.aidl.ICallback");
            onFail();
            reply.writeNoException();
            break;
        case 4:
            data.enforceInterface("com.nd.android.smartupdate.aidl.ICallback");
            // The two longs are read in order and passed as the first and second arguments, so
            // swapping the reads would swap the arguments.
            onDownloadProgress(data.readLong(), data.readLong());
            reply.writeNoException();
            break;
        case 5:
            data.enforceInterface("com.nd.android.smartupdate.aidl.ICallback");
            onInstallStart();
            reply.writeNoException();
            break;
        case 1598968902:
            // interface descriptor query
            reply.writeString("com.nd.android.smartupdate.aidl.ICallback");
            break;
        default:
            // Binder's default handles the remaining system codes and returns false for any
            // unknown code.
            handled = super.onTransact(code, data, reply, flags);
            break;
        }
        return handled;
    }
}
