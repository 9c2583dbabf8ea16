/*
 * Attaches to the input bar through bind, and from then on show and hide switch the bar between
 * VISIBLE and GONE. It offers the image, camera and file plugins for every session type, and no
 * panels or bar icons.
 */
package com.ralsanex.imkit.ui;

import android.content.Context;
import android.view.View;

import com.ralsanex.imkit.plugin.ExtensionIcon;
import com.ralsanex.imkit.plugin.ExtensionModule;
import com.ralsanex.imkit.plugin.Plugin;
import com.ralsanex.imkit.plugin.builtin.CameraPlugin;
import com.ralsanex.imkit.plugin.builtin.FilePlugin;
import com.ralsanex.imkit.plugin.builtin.ImagePlugin;
import com.ralsanex.imkit.ui.menu.MenuItemFactory;
import com.ralsanex.imkit.widget.ImExtension;
import com.ralsanex.imlib.core.SessionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 内置的输入扩展模块：绑定到输入扩展栏，显示和隐藏它；插件是内置的图片、相机和文件，不带面板和栏目
 */
public class InputExtensionHandler implements ExtensionModule {
    private final Context context;
    private ImExtension extension;
    /**
     * One fixed-size list created per handler; getPlugins returns this same instance every time,
     * so callers cannot add or remove plugins from it.
     */
    private final List<Plugin> plugins = Arrays.asList(new ImagePlugin(), new CameraPlugin(), new FilePlugin());

    public InputExtensionHandler(Context context) {
        this.context = context;
    }

    @Override
    public void bind(ImExtension extension) {
        // Until bind is called, show and hide do nothing.
        this.extension = extension;
    }

    @Override
    public void show() {
        if (extension != null) {
            extension.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (extension != null) {
            extension.setVisibility(View.GONE);
        }
    }

    @Override
    public List<Plugin> getPlugins(SessionType conversationType) {
        return plugins;
    }

    @Override
    public List<MenuItemFactory> getPanels() {
        // A new empty list on each call, so a caller that adds to it changes nothing here.
        return new ArrayList<>();
    }

    @Override
    public List<ExtensionIcon> getBarItems() {
        return new ArrayList<>();
    }
}
