/*
 * Binds the app to its own push service. connect() starts the service and then binds it with a
 * package-scoped intent that carries the server host and the log flag. Once the binder arrives,
 * the shared ServiceConnection registers one callback stub with the service. disconnect()
 * unregisters that callback, then unbinds and stops the service. All state is static, so there is
 * one binding per process, and unbinding expects the same ServiceConnection that connect() bound.
 */
package com.dalmelia.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.dalmelia.push.service.ISocketService;
import com.dalmelia.push.service.ISocketServiceCallback;

public class DalmeliaPush
{
	public static String pushServerIp = "push.example";
	public static String testPushServerIp = "test.push.example";
	private static ISocketService mService = null;
	private static Context mContext = null;
	
	/**
	 * mService stays null until onServiceConnected runs, so the callback can only be registered
	 * there and not in connect().
	 */
	private static ServiceConnection conn = new ServiceConnection()
	{
		public void onServiceDisconnected(ComponentName name)
		{
			try
			{
				mService.unregisterCallback(null, mCallBack);
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			mService = null;
		}

		public void onServiceConnected(ComponentName name, IBinder service)
		{
			// asInterface gives the local object when the service runs in this process, and a
			// proxy otherwise.
			mService = ISocketService.Stub.asInterface(service);
			try
			{
				mService.registerCallback(null, mCallBack);
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};

	/**
	 * The response body is empty, so bundles that the service sends back are ignored.
	 */
	private static ISocketServiceCallback mCallBack = new ISocketServiceCallback.Stub()
	{
		public void response(Bundle mBundle) throws RemoteException
		{
		}
	};

	/**
	 * Returns what bindService returns, or false if anything throws. The service is started before
	 * it is bound, so it keeps running after an unbind until disconnect() stops it.
	 */
	public static boolean connect(Context context, String pushServerHost, boolean isLogEnable)
	{
		boolean isOK = false;
		try
		{
			// The application context is kept so that the binding does not depend on the caller's
			// activity.
			mContext = context.getApplicationContext();

			Intent intent = new Intent("me.dalmelia.PushService.BIND");
			intent.setPackage(mContext.getPackageName()); // service intents must be explicit (Android 5+)
			Bundle mBundle = new Bundle();
			mBundle.putString("pushServerHost", pushServerHost);
			mBundle.putBoolean("isLogEnable", isLogEnable);
			intent.putExtras(mBundle);

			mContext.startService(intent);
			isOK = mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);

		}
		catch (Exception e)
		{
			isOK = false;
		}
		return isOK;
	}

	public static void disconnect(Context context)
	{
		try
		{
			mContext = context.getApplicationContext();
			if (mService != null)
			{
				try
				{
					mService.unregisterCallback(null, mCallBack);
				}
				catch (RemoteException e)
				{
					e.printStackTrace();
				}
				// Cleared here because Android does not call onServiceDisconnected for an explicit
				// unbind.
				mService = null;
			}
			// If conn was never bound, unbindService throws and the empty catch swallows it, so
			// stopService and the context reset are skipped.
			mContext.unbindService(conn);
			mContext.stopService(new Intent("me.dalmelia.PushService.BIND").setPackage(mContext.getPackageName()));
			mContext = null;
		}
		catch (Exception e)
		{
		}
	}
	
}
