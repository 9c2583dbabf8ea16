/* Stand-in for the bubble cloud's set-up helper (com.dodola.bubblecloud, minified b.a), not served:
 * keeps the Application the clouds draw with; the plain clouds need nothing else. */
package com.dodola.bubblecloud.b;

import android.app.Application;

public class a_2 {
    private static Application application;

    public static void a(Application app) {
        application = app;
    }
}
