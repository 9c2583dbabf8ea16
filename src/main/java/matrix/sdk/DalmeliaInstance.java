package matrix.sdk;

import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.WChatStore;

public class DalmeliaInstance extends WChatApiImpl {
	private static volatile DalmeliaInstance instance = null;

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
					DalmeliaInstance created = new DalmeliaInstance();
					// The shared managerCenter and wChatStore are set only once, when the
					// singleton is first created.
					managerCenter = ManagerCenter.getInstance();
					wChatStore = WChatStore.getWChatStore();
					instance = created;
				}
			}
		}

		// The instance field is volatile and is assigned last, so threads that pass the first
		// check also see the shared fields.
		return instance;
	}
}
