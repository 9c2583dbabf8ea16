/*
 * Holds the integer identifiers of animation resources, one public static final int per named
 * animation, so code can pass a name such as im_anim_bottom_show wherever an int resource id is
 * expected. Each value is a compile-time constant, so the language inlines it into every class
 * that reads it, and callers must be recompiled if a value changes. Values rise with field order
 * but skip ranges, so no id should be computed from another by adding an offset.
 */
package com.ralsanex.imkit;

public final class R$anim {
    public static final int abc_fade_in = 2130771972;
    public static final int abc_fade_out = 2130771973;
    public static final int abc_grow_fade_in_from_bottom = 2130771974;
    public static final int abc_popup_enter = 2130771975;
    public static final int abc_popup_exit = 2130771976;
    public static final int abc_shrink_fade_out_from_bottom = 2130771977;
    public static final int abc_slide_in_bottom = 2130771978;
    public static final int abc_slide_in_top = 2130771979;
    public static final int abc_slide_out_bottom = 2130771980;
    public static final int abc_slide_out_top = 2130771981;
    public static final int abc_tooltip_enter = 2130771982;
    public static final int abc_tooltip_exit = 2130771983;
    /**
     * These checkbox and radio entries run from 2130771999 to 2130772010 with no gap, after a jump
     * of sixteen from abc_tooltip_exit at 2130771983.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771999;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772000;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130772001;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772002;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772003;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772004;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772005;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772006;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772007;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772008;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772009;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772010;
    public static final int design_bottom_sheet_slide_in = 2130772011;
    public static final int design_bottom_sheet_slide_out = 2130772012;
    public static final int design_snackbar_in = 2130772013;
    public static final int design_snackbar_out = 2130772014;
    public static final int fragment_fast_out_extra_slow_in = 2130772038;
    /**
     * The five im_anim entries are contiguous from 2130772045 to 2130772049, yet the next field is
     * 2130772051, so 2130772050 belongs to no field here.
     */
    public static final int im_anim_alpha_in = 2130772045;
    public static final int im_anim_alpha_out = 2130772046;
    public static final int im_anim_bottom_close = 2130772047;
    public static final int im_anim_bottom_show = 2130772048;
    public static final int im_anim_empty = 2130772049;
    public static final int item_slide_down_anim_file_picker = 2130772051;
    public static final int layout_item_anim_file_picker = 2130772052;
    public static final int mtrl_bottom_sheet_slide_in = 2130772053;
    public static final int mtrl_bottom_sheet_slide_out = 2130772054;
    public static final int mtrl_card_lowers_interpolator = 2130772055;
    /**
     * Entries with the picture_anim prefix occupy 2130772058 through 2130772069 in one unbroken
     * run.
     */
    public static final int picture_anim_album_dismiss = 2130772058;
    public static final int picture_anim_album_show = 2130772059;
    public static final int picture_anim_anticipate_interpolator = 2130772060;
    public static final int picture_anim_down_out = 2130772061;
    public static final int picture_anim_enter = 2130772062;
    public static final int picture_anim_exit = 2130772063;
    public static final int picture_anim_fade_in = 2130772064;
    public static final int picture_anim_fade_out = 2130772065;
    public static final int picture_anim_modal_in = 2130772066;
    public static final int picture_anim_modal_out = 2130772067;
    public static final int picture_anim_overshoot_interpolator = 2130772068;
    public static final int picture_anim_up_in = 2130772069;
    /**
     * The ucrop entries begin at 2130772086, seventeen above the last picture_anim value, which is
     * another reason not to iterate over ids numerically.
     */
    public static final int ucrop_anim_fade_in = 2130772086;
    public static final int ucrop_close = 2130772087;
    public static final int ucrop_item_animation_fall_down = 2130772088;
    public static final int ucrop_layout_animation_fall_down = 2130772089;
    public static final int ucrop_loader_circle_path = 2130772090;
    public static final int ucrop_loader_circle_scale = 2130772091;

    /**
     * The private constructor keeps the class from being instantiated, so it serves only as a
     * namespace for the constants.
     */
    private R$anim() {
    }
}
