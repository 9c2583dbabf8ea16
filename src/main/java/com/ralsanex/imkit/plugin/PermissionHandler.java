/*
 * Receives the result of a permission request made for a plugin, together with the fragment and
 * extension; every built-in plugin shown here returns true.
 */
package com.ralsanex.imkit.plugin;

import androidx.fragment.app.Fragment;

import com.ralsanex.imkit.widget.ImExtension;

public interface PermissionHandler {
	boolean onRequestPermissionsResult(Fragment currentFragment,
			ImExtension extension, int requestCode, String[] permissions,
			int[] grantResults);
}
