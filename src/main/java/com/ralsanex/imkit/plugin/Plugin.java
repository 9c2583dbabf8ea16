/*
 * Contract for a plugin-board entry: an icon and title for its grid cell, a click handler given
 * the fragment and extension, and activity results that carry the chat target id.
 */
package com.ralsanex.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.ralsanex.imkit.widget.ImExtension;

public interface Plugin {
	Drawable getIcon(Context context);

	String getTitle(Context context);

	void onClick(Fragment currentFragment, ImExtension extension);

	void onActivityResult(int requestCode, int resultCode, Intent data, String targetId);
}
