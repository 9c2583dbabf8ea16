/*
 * Notification and vibration switches, both true by default and exposed only through getters.
 */
package com.ralsanex.imlib.data;

import java.io.Serializable;

public class NotifyConfig implements Serializable {
    private boolean enableVibrate = true;
    private boolean enabled = true;

    public boolean isEnableVibrate() {
        return enableVibrate;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
