/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: a view class loaded from a plugin APK. */
package com.sina.sinavideo.dynamicload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sina.sinavideo.dynamicload.internal.DLPluginPackage;

public interface DLPluginView {

    void attach(View proxyView, DLPluginPackage pluginPackage);

    void layout(int l, int t, int r, int b);

    View onCreateView(Context container);

    void view(Context context);

    void view(Context context, AttributeSet attrs);

    void view(Context context, AttributeSet attrs, int defStyle);
}
