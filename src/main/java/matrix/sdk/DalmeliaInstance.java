package matrix.sdk;

import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.WChatStore;

public class DalmeliaInstance extends WChatApiImpl {
	private static DalmeliaInstance instance = null;

	private DalmeliaInstance() {

	}

	/**
	 * Get a DalmeliaInstance singleton. How to use it: <br>
	 * Example: <br>
	 * <pre>
	 * final DalmeliaInstance instance = DalmeliaInstance.getInstance();
	 * </pre>
	 * 
	 * @return The instance of DalmeliaInstance
	 */
	public static DalmeliaInstance getInstance() {
		if (instance == null) {
			synchronized (DalmeliaInstance.class) {
				// Second check inside the lock, so two threads racing past the first check create
				// only one instance.
				if (instance == null) {
					instance = new DalmeliaInstance();
					// The shared managerCenter and wChatStore are set only once, when the
					// singleton is first created.
					managerCenter = ManagerCenter.getInstance();
					wChatStore = WChatStore.getWChatStore();
				}
			}
		}

		// The instance field is not volatile, so this double-checked pattern relies on the lock
		// for publication.
		return instance;
	}
}
