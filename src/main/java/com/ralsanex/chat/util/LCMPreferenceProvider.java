/*
 * Exposes the "LCM_pref" preferences through the named content provider authority.
 */
package com.ralsanex.chat.util;

import com.ralsanex.chat.remotepreferences.RemotePreferenceProvider;

public class LCMPreferenceProvider extends RemotePreferenceProvider {

	public LCMPreferenceProvider() {
		super("com.ralsanex.platform.chat.LCMContentProvider", new String[] {"LCM_pref"});
	}

}
