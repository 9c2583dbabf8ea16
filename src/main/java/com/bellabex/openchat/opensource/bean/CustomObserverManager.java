/*
 * Holds one process-wide list of report listeners, and notifyReportListeners calls report on each
 * in the order they were added. A listener added twice is called twice, and removeReportListener
 * drops only its first occurrence.
 */
package com.bellabex.openchat.opensource.bean;

import java.util.ArrayList;
import java.util.List;

public class CustomObserverManager {
	
	public static interface ReportClickListener{
		
		public void report();
		
	}

	private List<ReportClickListener> reportListeners;
	private static CustomObserverManager instance;
	
	private CustomObserverManager(){
		reportListeners = new ArrayList<ReportClickListener>();
	};
	
	public static CustomObserverManager getInstance(){
		if (instance == null) {
			instance = new CustomObserverManager();
		}
		return instance;
	}
	
	public void addReportListener(ReportClickListener listener){
		reportListeners.add(listener);
	}
	
	public void notifyReportListeners(){
		// A listener must not add or remove listeners from inside report, because the list is
		// being iterated while report runs.
		for(ReportClickListener listener : reportListeners){
			listener.report();
		}
	}
	
	public void removeReportListener(ReportClickListener listener){
		reportListeners.remove(listener);
	}
}
