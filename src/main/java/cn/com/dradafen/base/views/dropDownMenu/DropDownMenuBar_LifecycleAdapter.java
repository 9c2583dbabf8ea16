/*
 * Forwards lifecycle events to DropDownMenuBar: only ON_PAUSE is handled, by calling onPause, and
 * any-event dispatches return at once. When a logger is given, the call runs only if approveCall
 * allows it.
 */
package cn.com.dradafen.base.views.dropDownMenu;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DropDownMenuBar_LifecycleAdapter implements GeneratedAdapter {

    final DropDownMenuBar mReceiver;

    DropDownMenuBar_LifecycleAdapter(DropDownMenuBar receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                mReceiver.onPause();
            }
        }
    }
}
