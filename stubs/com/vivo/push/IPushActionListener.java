/* Plain stand-in for the Vivo push SDK (com.vivo.push), not served: the answer of turnOnPush/turnOffPush (101: not supported). */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
