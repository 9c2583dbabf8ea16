/* Stand-in for Tray (net.grandcentrix.tray), not served: a module's preferences (see core.Preferences). */
package net.grandcentrix.tray;

import android.content.Context;

import net.grandcentrix.tray.core.Preferences;

public class TrayPreferences extends Preferences {
    public TrayPreferences(Context context, String module, int version) {
        super(context, module, version);
    }
}
