/* Stand-in for MVCHelper 1.x (com.shizhefei.mvc, LuckyJayce), not served: the adapter that shows the loaded data. */
package com.shizhefei.mvc;

public interface IDataAdapter<DATA> {
    void notifyDataChanged(DATA data, boolean isRefresh);

    DATA getData();

    boolean isEmpty();
}
