/*
 * A process-wide registry of extension modules, kept in registration order without duplicates and
 * guarded by the class lock.
 */
package com.ralsanex.imkit.widget;

import com.ralsanex.imkit.plugin.ExtensionModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 已注册的扩展模块，按注册顺序保存，同一模块只保存一次
 */
public class ExtensionManager {
    private static final List<ExtensionModule> modules = new ArrayList<>();

    public static synchronized void register(ExtensionModule module) {
        // Duplicates are found with equals, and null is ignored.
        if (module != null && !modules.contains(module)) {
            modules.add(module);
        }
    }

    public static synchronized List<ExtensionModule> getExtensionModules() {
        // Returns a copy, so callers can loop over it while modules register, and cannot change
        // the registry.
        return new ArrayList<>(modules);
    }
}
