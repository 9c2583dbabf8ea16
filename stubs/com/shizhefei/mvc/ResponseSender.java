/* Stand-in for MVCHelper 1.x (com.shizhefei.mvc, LuckyJayce), not served: where a data source delivers its answer (any thread). */
package com.shizhefei.mvc;

public interface ResponseSender<DATA> {
    void sendData(DATA data);

    void sendError(Exception exception);
}
