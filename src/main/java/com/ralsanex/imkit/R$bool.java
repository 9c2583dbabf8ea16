/*
 * Names boolean resource ids as inlined int constants in a holder class that cannot be
 * instantiated.
 */
package com.ralsanex.imkit;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int mtrl_btn_textappearance_all_caps = 2131034114;
    public static final int rc_extension_history = 2131034115;
    public static final int rc_typing_status = 2131034116;

    private R$bool() {
    }
}
