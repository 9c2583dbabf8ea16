/* Stand-in for Tray (net.grandcentrix.tray), not served: the app's default preferences module. */
package net.grandcentrix.tray;

import android.content.Context;

public class AppPreferences extends TrayPreferences {
    public AppPreferences(Context context) {
        super(context, context.getPackageName(), 1);
    }
}
