/* Stand-in for MVCHelper 1.x (com.shizhefei.mvc, LuckyJayce), not served: a running request. */
package com.shizhefei.mvc;

public interface RequestHandle {
    void cancle();

    boolean isRunning();
}
