/*
 * Gives each array resource, such as file-suffix lists, emoji data and color sets, a named int id
 * that callers pass to resource lookups. The constants are inlined at compile time and the private
 * constructor leaves the class as a pure holder.
 */
package com.ralsanex.imkit;

public final class R$array {
    public static final int crane_swl_colors = 2130903042;
    /**
     * The ids skip 2130903043 between crane_swl_colors and this field.
     */
    public static final int im_apk_file_suffix = 2130903044;
    public static final int im_audio_file_suffix = 2130903045;
    public static final int im_emoji_code = 2130903046;
    public static final int im_emoji_description = 2130903047;
    public static final int im_emoji_res = 2130903048;
    public static final int im_excel_file_suffix = 2130903049;
    public static final int im_file_file_suffix = 2130903050;
    public static final int im_image_file_suffix = 2130903051;
    public static final int im_key_file_suffix = 2130903052;
    public static final int im_numbers_file_suffix = 2130903053;
    public static final int im_other_file_suffix = 2130903054;
    public static final int im_pages_file_suffix = 2130903055;
    public static final int im_pdf_file_suffix = 2130903056;
    public static final int im_ppt_file_suffix = 2130903057;
    public static final int im_video_file_suffix = 2130903058;
    public static final int im_word_file_suffix = 2130903059;
    public static final int main_tab_names = 2130903060;
    /**
     * The value leaps from 2130903060 for main_tab_names to 2130903079, so neighbouring fields
     * need not hold consecutive ids.
     */
    public static final int rail_swl_colors = 2130903079;
    public static final int rc_reconnect_interval = 2130903080;
    public static final int reply_swl_colors = 2130903081;
    public static final int shrine_swl_colors = 2130903082;

    private R$array() {
    }
}
