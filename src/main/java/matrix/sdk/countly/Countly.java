package matrix.sdk.countly;

import android.content.Context;

import java.util.Map;
import java.util.Timer;

/**
 * Count
 */
public class Countly
{
    private static Countly instance;

    ConnectionQueue connectionQueue;
    EventQueue eventQueue;
    
    /** Record user activity */
    double sessionStartTime;
    boolean sessionRunning;
    double accumulatedDuration;
    
    private Timer timer;
    
    private int activityCount;
    
    /**
     * Default constructor
     */
    private Countly()
    {
    	connectionQueue = new ConnectionQueue();
    	eventQueue = new EventQueue();
    	timer = new Timer();
		// Fires onTimer every two hours (120 * 60 * 1000 = 7,200,000 ms), with the first run after
		// the same delay.
		timer.schedule(new SessionTimerTask(this), 120 * 60 * 1000, 120 * 60 * 1000);
		
		sessionRunning = false;
		accumulatedDuration = 0;
		activityCount = 0;
    }
    
    /**
     * Called periodically by the session timer: advances the session time
     * and sends queued events.
     */
    synchronized void onTimer()
    {
    	// Called from the Timer thread. Synchronized with onStart and onStop.
    	try {
    		if (sessionRunning) {
    			double currTime = System.currentTimeMillis() / 1000d;
    			// Adds the seconds elapsed since the last checkpoint, then moves the checkpoint to
    			// now, so the same time is never counted twice.
    			accumulatedDuration += currTime - sessionStartTime;
    			sessionStartTime = currTime;
    			
    			int duration = (int)accumulatedDuration;
    			connectionQueue.updateSession(duration);
    			// Keeps only the fractional second. For example, 7200.6 becomes 0.6, which carries
    			// into the next interval.
    			accumulatedDuration -= duration;
    			
    			if (eventQueue != null && eventQueue.size() > 0) {
    				connectionQueue.recordEvents(eventQueue.events());
    			}
    		}
    	} catch (Exception e) {
    		// ignore
    	}
    }
    
    /**
     * Lazy creation without a lock. Concurrent first calls could each build a Countly, and each
     * would start its own Timer.
     */
    public static Countly sharedInstance()
    {
        if (instance == null)
            instance = new Countly();
        return instance;
    }
    
    /**
     * init the device data.
     * @param context
     */
    public void init(Context context)
    {
    	// Any failure, including a null context, is swallowed and leaves the queue without a
    	// context.
    	try {
    		OpenUDID_manager.sync(context);
    		connectionQueue.setContext(context);
    	} catch (Exception e) {
    		// ignore
    	}
    }
    
    /**
     * App start 
     * <p>This method record user activity start time, and start session.<p>
     */
    public synchronized void onStart()
    {
    	try {
    		// Counts active callers. Only the first one, going from 0 to 1, begins a session, so
    		// nested onStart calls share one session.
    		activityCount++; 

    		if(activityCount == 1) {
    			sessionStartTime = System.currentTimeMillis() / 1000d;
    			this.connectionQueue.beginSession();
    			sessionRunning = true;
    		}
    	} catch (Exception e) {
    		// ignore
    	}
    }
    
    /**
     * App end 
     * <p>This method record user activity end time, end session.<p>
     */
    public synchronized void onStop()
    {
    	try {
    		// Each onStop must be paired with an onStart. An extra call makes the count negative,
    		// and the session then never ends.
    		activityCount--;		
    	
    		if(activityCount == 0) {
    			if (eventQueue != null && eventQueue.size() > 0) {
    				// Queued events are flushed before the session is ended.
    				connectionQueue.recordEvents(eventQueue.events());
    			}
    			double currTime = System.currentTimeMillis() / 1000d;
    			accumulatedDuration += currTime - sessionStartTime;
    			
    			int duration = (int)accumulatedDuration;
    			
    			this.connectionQueue.endSession(duration);
    			
    			// The whole seconds are reported by endSession. The leftover fraction carries into
    			// the next session.
    			accumulatedDuration -= duration;
    			
    			sessionRunning = false;
    		}
    	} catch (Exception e) {
    		// ignore
    	}
    }
    
    /**
     * Record Event
     * @param key
     * @param count
     */
    public void recordEvent(String key, int count)
    {
    	try {
	    	if (eventQueue != null) {
	    		eventQueue.recordEvent(key, count);
	    		
	    		int eventQueueSize = eventQueue.size();
	     		// A batch is sent once 30 or more events are queued. Smaller batches wait for the
	     		// timer or onStop.
	     		if (eventQueueSize >= 30) {
	    			connectionQueue.recordEvents(eventQueue.events());
	    		}
	     		
	    	}
    	} catch (Exception e) {
    		// ignore
    	}
    }
    
    /**
     * Record Event
     * @param key
     * @param count
     * @param sum
     */
    public void recordEvent(String key, int count, double sum)
    {
    	try {
	    	if (eventQueue != null) {
	    		eventQueue.recordEvent(key, count, sum);
	    		
	    		int eventQueueSize = eventQueue.size();
	     		if (eventQueueSize >= 30) {
	    			connectionQueue.recordEvents(eventQueue.events());
	    		}
	     		
	    	}
    	} catch (Exception e) {
    		// ignore
    	}
    }
    
    /**
     * Record Event
     * @param key
     * @param segmentation
     * @param count
     */
    public void recordEvent(String key, Map segmentation, int count)
    {
    	try {
	    	if (eventQueue != null) {
	    		eventQueue.recordEvent(key, segmentation, count);
	    		
	    		int eventQueueSize = eventQueue.size();
	     		if (eventQueueSize >= 30) {
	    			connectionQueue.recordEvents(eventQueue.events());
	    		}
	     		
	    	}
    	} catch (Exception e) {
    		// ignore
    	}
    }
    
    /**
     * Record Event
     * @param key
     * @param segmentation
     * @param count
     * @param sum
     */
    public void recordEvent(String key, Map segmentation, int count, double sum)
    {
    	try {
	    	if (eventQueue != null) {
	    		eventQueue.recordEvent(key, segmentation, count, sum);
	    		
	    		int eventQueueSize = eventQueue.size();
	     		if (eventQueueSize >= 30) {
	    			connectionQueue.recordEvents(eventQueue.events());
	    		}
	     		
	    	}
    	} catch (Exception e) {
    		// ignore
    	}
    }
    
    /**
     * The configuration is passed to the connection queue. Failures are ignored.
     */
    public void setConfig(String count, String config) {
    	try {
    		connectionQueue.setCount(count);
    		connectionQueue.setConfig(config);
    	} catch (Exception e) {
    		// ignore
    	}
    }
}
