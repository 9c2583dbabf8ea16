/*
 * Receives a tapped plugin and its index in the board's plugin list.
 */
package com.ralsanex.imkit.plugin;

public interface PluginClickListener {
	void onPluginClick(Plugin plugin, int position);
}
