/*
 * Holds one static Timer that runs HeartBeatTask after a delay and then at a fixed period. Both
 * values are given in seconds and multiplied by 1000 for the Timer.
 */
package com.dalmelia.push.client;

import java.util.Timer;

public class HeartBeat
{
	private static Timer timer;
	private static long timesliceDefaulet = 240;
	private static long startTime = 240;

	/**
	 * Does nothing while a timer exists, so a second start keeps the first schedule; restartTimer
	 * replaces it.
	 */
	public static void startTimer(long start, long timeslicetemp)
	{
		if (timer == null)
		{
			timer = new Timer();
			startTime = start;
			timesliceDefaulet = timeslicetemp;
			timer.schedule(new HeartBeatTask(), startTime * 1000, timesliceDefaulet * 1000);
		}
	}

	public static void restartTimer(long start, long period)
	{
		if (timer == null)
		{
			timer = new Timer();
		}
		else
		{
			timer.cancel();
			timer = new Timer();
		}
		startTime = start;
		timesliceDefaulet = period;
		timer.schedule(new HeartBeatTask(), startTime * 1000, timesliceDefaulet * 1000);
	}

	public static void stopTimer()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}
}
