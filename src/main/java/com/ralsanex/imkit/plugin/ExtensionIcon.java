/*
 * Contract for an extension-bar entry: a drawable for the bar and a tap handler that receives the
 * target id and the extension.
 */
package com.ralsanex.imkit.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ralsanex.imkit.widget.ImExtension;

public interface ExtensionIcon {

	Drawable getIcon(Context context);

	void onItemClick(String targetId, ImExtension extension);
}
