/*
 * Holds four animation int constants; the class is final with a private constructor, so it is
 * never instantiated or subclassed.
 */
package com.ralsanex.szb;

public final class R$anim {
    public static final int _anim_enter_from_bottom = 2130771968;
    public static final int _anim_enter_from_top = 2130771969;
    public static final int _anim_exit_from_bottom = 2130771970;
    public static final int _anim_exit_from_top = 2130771971;

    private R$anim() {
    }
}
