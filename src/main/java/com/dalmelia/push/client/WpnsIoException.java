/*
 * Checked exception that carries an optional integer status code alongside the usual message and
 * cause. Constructors that take no code leave it at -1.
 */
package com.dalmelia.push.client;

public class WpnsIoException extends Exception
{
	public static final int SOCKET_CHANNEL_CLOSED = 600;
	private static final long serialVersionUID = -3498030210182928387L;
	private int statusCode = -1;
	
	public WpnsIoException ()
	{
		super();
	}
	
	public WpnsIoException(int statusCode)
	{
		super();
		this.statusCode = statusCode;
	}

	public WpnsIoException(Exception cause)
	{
		super(cause);
	}

	public WpnsIoException(String message)
	{
		super(message);
	}
	
	public WpnsIoException(String message, int statusCode)
	{
		super(message);
		this.statusCode = statusCode;
	}

	public WpnsIoException(String message, Exception cause)
	{
		super(message, cause);
	}
	
	/**
	 * Only the constructors that take an int set statusCode; setStatusCode can change it
	 * afterwards.
	 */
	public WpnsIoException(String message, Exception cause, int statusCode)
	{
		super(message, cause);
		this.statusCode = statusCode;
	}

	public WpnsIoException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public WpnsIoException(Throwable cause)
	{
		super(cause);
	}

	public int getStatusCode()
	{
		return statusCode;
	}

	public void setStatusCode(int statusCode)
	{
		this.statusCode = statusCode;
	}
}
