/*
 * Contract for a module that binds to an extension, shows or hides itself, and contributes plugins
 * per session type, menu panels and bar icons.
 */
package com.ralsanex.imkit.plugin;

import com.ralsanex.imkit.widget.ImExtension;
import com.ralsanex.imkit.ui.menu.MenuItemFactory;
import com.ralsanex.imlib.core.SessionType;

import java.util.List;

public interface ExtensionModule {
	void bind(ImExtension extension);

	void show();

	void hide();

	List<Plugin> getPlugins(SessionType conversationType);

	List<MenuItemFactory> getPanels();

	List<ExtensionIcon> getBarItems();
}
