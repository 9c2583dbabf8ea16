package com.ralsanex.platform;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's click debounce is one static flag for the whole JVM: a bound click shuts it and posts its
 * reopening to the main looper. A test that ends before idling that post leaves it shut, and every later bound
 * click is ignored. Tests that click bound views open it first, so they do not depend on what ran before them.
 */
public final class ClickDebounce {

    private ClickDebounce() {
    }

    public static void open() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
