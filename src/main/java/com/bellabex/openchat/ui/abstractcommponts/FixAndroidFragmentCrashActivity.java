/*
 * Lets subclasses commit fragment transactions without the state-loss error. commit runs a
 * transaction at once while the state is live and queues it once the activity has saved its state
 * or stopped. mStateSaved is set in onSaveInstanceState and onStop and cleared in onCreate,
 * onStart and onResume. onResumeFragments commits the queued transactions in arrival order, and
 * commitFragmentChanged serves callers that hold only an Activity.
 */
package com.bellabex.openchat.ui.abstractcommponts;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.LinkedList;

/**
 * this class is process for fragment commit error 
 *
 */
public abstract class FixAndroidFragmentCrashActivity extends FragmentActivity {
	    
	/**
	 * True between onSaveInstanceState/onStop and the next onStart/onResume; commits in that window are queued instead
	 * of run.
	 */
	protected boolean mStateSaved = false;
	/**
	 * Created in onCreate, so commit must not be called earlier; onDestroy clears it, dropping any
	 * transaction still pending.
	 */
	protected LinkedList<FragmentTransaction> mCommit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCommit = new LinkedList<FragmentTransaction>();
		mStateSaved = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		mStateSaved = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mStateSaved = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		mStateSaved = true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mStateSaved = true;
	}

	@Override
	protected void onDestroy() {
		mCommit.clear();
		super.onDestroy();
	}

	/**
	 * Commits the transactions queued while the state was saved
	 */
	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		// First queued is committed first, keeping the order the caller asked for.
		while (!mCommit.isEmpty()) {
			FragmentTransaction ft = mCommit.removeFirst();
			ft.commit();
		}
	}

	/**
	 * Returns true when the transaction ran or was queued, and false only when commit threw
	 * IllegalStateException, in which case it is neither run nor queued.
	 */
	protected boolean commit(FragmentTransaction ft) {
		boolean committed = false;
		try {
			if (!mStateSaved) {
				ft.commit();
			} else {
				mCommit.addLast(ft);
			}
			committed = true;
		} catch (IllegalStateException e) {}
		return committed;
	}

	/**
	 * Rejects a null activity or one of another type by throwing IllegalArgumentException instead
	 * of returning false.
	 */
	public static boolean commitFragmentChanged(Activity activity,
			FragmentTransaction ft) {
		if (activity == null) {
			throw new IllegalArgumentException("this activity is null");
		}
		if (!(activity instanceof FixAndroidFragmentCrashActivity)) {
			throw new IllegalArgumentException(
					"this activity is not a instance of FixAndroidFragmentCrashActivity");
		}
		FixAndroidFragmentCrashActivity fixAndroidFragmentCrashActivity = (FixAndroidFragmentCrashActivity) activity;
		return fixAndroidFragmentCrashActivity.commit(ft);
	}

}
