package cn.com.dradafen;

/**
 * Holds only static int constants in two nested groups. Every field is a static final int set from
 * a literal, so it is a compile-time constant. Java copies its value into each class that reads
 * it. If a number here changes, any class that was not recompiled keeps the old one. Such
 * constants are also allowed wherever Java needs a constant expression, such as annotation
 * arguments and switch case labels.
 */
public final class R2 {
    /**
     * Values here run without gaps from 7909 to 7999, one per field, so no two share a number.
     * Code that switches over these ids relies on that, because duplicate case labels do not
     * compile. This range does not overlap the style range (5534–5734).
     */
    public static final class styleable {
        /**
         * Fields that share the part before the first underscore, such as Tooltip_, get
         * consecutive numbers. Tooltip_ has three attributes, 7909–7911, and Transform_ continues
         * at 7912.
         */
        public static final int Tooltip_android_text = 7909;
        public static final int Tooltip_android_textAppearance = 7910;
        public static final int Tooltip_backgroundTint = 7911;
        public static final int Transform_android_elevation = 7912;
        public static final int Transform_android_rotation = 7913;
        public static final int Transform_android_rotationX = 7914;
        public static final int Transform_android_rotationY = 7915;
        public static final int Transform_android_scaleX = 7916;
        public static final int Transform_android_scaleY = 7917;
        public static final int Transform_android_transformPivotX = 7918;
        public static final int Transform_android_transformPivotY = 7919;
        public static final int Transform_android_translationX = 7920;
        public static final int Transform_android_translationY = 7921;
        public static final int Transform_android_translationZ = 7922;
        /**
         * Declaration order is not numeric order. TransitionManager_ sits above Transition_ but is
         * numbered after it: 7939–7941 against 7923–7938. Find entries by name, never by position
         * or by the value of a neighbour.
         */
        public static final int TransitionManager_fromScene = 7939;
        public static final int TransitionManager_toScene = 7940;
        public static final int TransitionManager_transition = 7941;
        public static final int TransitionSet_transitionOrdering = 7942;
        public static final int TransitionTarget_excludeClass = 7943;
        public static final int TransitionTarget_excludeId = 7944;
        public static final int TransitionTarget_excludeName = 7945;
        public static final int TransitionTarget_targetClass = 7946;
        public static final int TransitionTarget_targetId = 7947;
        public static final int TransitionTarget_targetName = 7948;
        /**
         * This run of 16 entries (7923–7938) fills the gap between Transform_ (ends at 7922) and
         * TransitionManager_ (starts at 7939). Inserting a field here without renumbering every
         * later group would break the no-gap, no-duplicate rule.
         */
        public static final int Transition_android_duration = 7923;
        public static final int Transition_android_id = 7924;
        public static final int Transition_android_interpolator = 7925;
        public static final int Transition_autoTransition = 7926;
        public static final int Transition_constraintSetEnd = 7927;
        public static final int Transition_constraintSetStart = 7928;
        public static final int Transition_duration = 7929;
        public static final int Transition_interpolator = 7930;
        public static final int Transition_layoutDuringTransition = 7931;
        public static final int Transition_matchOrder = 7932;
        public static final int Transition_motionInterpolator = 7933;
        public static final int Transition_pathMotionArc = 7934;
        public static final int Transition_staggered = 7935;
        public static final int Transition_startDelay = 7936;
        public static final int Transition_transitionDisable = 7937;
        public static final int Transition_transitionFlags = 7938;
        /**
         * Variant_ resumes right after the last TransitionTarget_ value: 7948 + 1 = 7949.
         */
        public static final int Variant_constraints = 7949;
        public static final int Variant_region_heightLessThan = 7950;
        public static final int Variant_region_heightMoreThan = 7951;
        public static final int Variant_region_widthLessThan = 7952;
        public static final int Variant_region_widthMoreThan = 7953;
        /**
         * The View_ group (7954–7958) is numbered before ViewBackgroundHelper_ (7959–7961). Here
         * the listing order happens to match the numbers, unlike the Transition groups above.
         */
        public static final int View_android_focusable = 7954;
        public static final int View_android_theme = 7955;
        public static final int View_paddingEnd = 7956;
        public static final int View_paddingStart = 7957;
        public static final int View_theme = 7958;
        public static final int ViewBackgroundHelper_android_background = 7959;
        public static final int ViewBackgroundHelper_backgroundTint = 7960;
        public static final int ViewBackgroundHelper_backgroundTintMode = 7961;
        public static final int ViewPager2_android_orientation = 7962;
        public static final int ViewStubCompat_android_id = 7963;
        public static final int ViewStubCompat_android_inflatedId = 7964;
        public static final int ViewStubCompat_android_layout = 7965;
        public static final int VisibilityTransition_transitionVisibilityMode = 7966;
        /**
         * This field is declared first but carries the highest WrapLayout value, 7970. The three
         * WrapLayout_ fields below take 7967–7969. Read the numbers, not the line order.
         */
        public static final int WrapLayout_Layout_wlyLayout_gravity = 7970;
        /**
         * WrapLayout_ occupies 7967–7969, and WrapLayout_Layout_ follows it at 7970.
         */
        public static final int WrapLayout_wlyGravity = 7967;
        public static final int WrapLayout_wlyHorizontalSpacing = 7968;
        public static final int WrapLayout_wlyVerticalSpacing = 7969;
        /**
         * Lower-case group names come after every upper-case one in both listing and numbering,
         * the same as plain character-code ordering. download_ therefore starts at 7971, after
         * WrapLayout_.
         */
        public static final int download_download_bg_line_color = 7971;
        public static final int download_download_bg_line_width = 7972;
        public static final int download_download_line_color = 7973;
        public static final int download_download_line_width = 7974;
        public static final int download_download_text_color = 7975;
        public static final int download_download_text_size = 7976;
        /**
         * The play_ group has one fewer attribute than download_ (four against six), so it ends at
         * 7980.
         */
        public static final int play_play_bg_line_color = 7977;
        public static final int play_play_bg_line_width = 7978;
        public static final int play_play_line_color = 7979;
        public static final int play_play_line_width = 7980;
        public static final int roundedimageview_border_inside_color = 7981;
        public static final int roundedimageview_border_outside_color = 7982;
        public static final int roundedimageview_border_thickness = 7983;
        /**
         * The ucrop_ entries use two sub-group names, AspectRatioTextView and UCropView, each a
         * consecutive run: 7984–7986 and 7987–7999.
         */
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 7984;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 7985;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 7986;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 7987;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 7988;
        public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 7989;
        public static final int ucrop_UCropView_ucrop_dimmed_color = 7990;
        public static final int ucrop_UCropView_ucrop_frame_color = 7991;
        public static final int ucrop_UCropView_ucrop_frame_stroke_size = 7992;
        public static final int ucrop_UCropView_ucrop_grid_color = 7993;
        public static final int ucrop_UCropView_ucrop_grid_column_count = 7994;
        public static final int ucrop_UCropView_ucrop_grid_row_count = 7995;
        public static final int ucrop_UCropView_ucrop_grid_stroke_size = 7996;
        public static final int ucrop_UCropView_ucrop_show_frame = 7997;
        public static final int ucrop_UCropView_ucrop_show_grid = 7998;
        /**
         * 7999 is the highest value in this group. Any field added after it would need the next
         * free number without reaching into another group's range.
         */
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 7999;
    }

    /**
     * Style ids run without gaps from 5534 to 5734. Unlike styleable, the listing order here
     * matches numeric order line by line, so each value is the one above plus one.
     */
    public static final class style {
        /**
         * First style id. Every later value is 5534 plus its offset in the list. For example,
         * AppTheme, the eleventh field, is 5534 + 10 = 5544.
         */
        public static final int AlertDialog_AppCompat = 5534;
        public static final int AlertDialog_AppCompat_Light = 5535;
        public static final int AlertViewDialog = 5536;
        public static final int AndroidThemeColorAccentYellow = 5537;
        public static final int Animation_AppCompat_Dialog = 5538;
        public static final int Animation_AppCompat_DropDownUp = 5539;
        public static final int Animation_AppCompat_Tooltip = 5540;
        public static final int Animation_Design_BottomSheetDialog = 5541;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 5542;
        public static final int AppBaseTheme = 5543;
        public static final int AppTheme = 5544;
        public static final int AppTheme_AppBarOverlay = 5545;
        public static final int Base_AlertDialog_AppCompat = 5546;
        public static final int Base_AlertDialog_AppCompat_Light = 5547;
        public static final int Base_Animation_AppCompat_Dialog = 5548;
        public static final int Base_Animation_AppCompat_DropDownUp = 5549;
        public static final int Base_Animation_AppCompat_Tooltip = 5550;
        public static final int Base_CardView = 5551;
        /**
         * TitleBackground sorts before Title_ because an upper-case letter has a lower character
         * code than an underscore. That puts 5552 before 5553.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 5552;
        public static final int Base_DialogWindowTitle_AppCompat = 5553;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 5554;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 5555;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 5556;
        public static final int Base_TextAppearance_AppCompat = 5557;
        public static final int Base_TextAppearance_AppCompat_Body1 = 5558;
        public static final int Base_TextAppearance_AppCompat_Body2 = 5559;
        public static final int Base_TextAppearance_AppCompat_Button = 5560;
        public static final int Base_TextAppearance_AppCompat_Caption = 5561;
        public static final int Base_TextAppearance_AppCompat_Display1 = 5562;
        public static final int Base_TextAppearance_AppCompat_Display2 = 5563;
        public static final int Base_TextAppearance_AppCompat_Display3 = 5564;
        public static final int Base_TextAppearance_AppCompat_Display4 = 5565;
        public static final int Base_TextAppearance_AppCompat_Headline = 5566;
        public static final int Base_TextAppearance_AppCompat_Inverse = 5567;
        public static final int Base_TextAppearance_AppCompat_Large = 5568;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 5569;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 5570;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 5571;
        public static final int Base_TextAppearance_AppCompat_Medium = 5572;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 5573;
        public static final int Base_TextAppearance_AppCompat_Menu = 5574;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 5575;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 5576;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 5577;
        public static final int Base_TextAppearance_AppCompat_Small = 5578;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 5579;
        public static final int Base_TextAppearance_AppCompat_Subhead = 5580;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 5581;
        public static final int Base_TextAppearance_AppCompat_Title = 5582;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 5583;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 5584;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 5585;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 5586;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 5587;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 5588;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 5589;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 5590;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 5591;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 5592;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 5593;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 5594;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 5595;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 5596;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 5597;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 5598;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 5599;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 5600;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 5601;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 5602;
        public static final int Base_TextAppearance_MaterialComponents_Button = 5603;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 5604;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 5605;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 5606;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 5607;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 5608;
        /**
         * ThemeOverlay entries (5609–5620) come before Theme_ entries (5621 on) for the same
         * character-code reason. 'O' sorts below '_'.
         */
        public static final int Base_ThemeOverlay_AppCompat = 5609;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 5610;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 5611;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 5612;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 5613;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 5614;
        public static final int Base_ThemeOverlay_AppCompat_Light = 5615;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 5616;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 5617;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 5618;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 5619;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5620;
        public static final int Base_Theme_AppCompat = 5621;
        public static final int Base_Theme_AppCompat_CompactMenu = 5622;
        public static final int Base_Theme_AppCompat_Dialog = 5623;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 5624;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 5625;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 5626;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 5627;
        public static final int Base_Theme_AppCompat_Light = 5628;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 5629;
        public static final int Base_Theme_AppCompat_Light_Dialog = 5630;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 5631;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 5632;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 5633;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 5634;
        public static final int Base_Theme_MaterialComponents = 5635;
        public static final int Base_Theme_MaterialComponents_Bridge = 5636;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 5637;
        public static final int Base_Theme_MaterialComponents_Dialog = 5638;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 5639;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 5640;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 5641;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 5642;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 5643;
        public static final int Base_Theme_MaterialComponents_Light = 5644;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 5645;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 5646;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 5647;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 5648;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 5649;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 5650;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 5651;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 5652;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 5653;
        public static final int Base_Theme_NoActionBar = 5654;
        public static final int Base_Translucent = 5655;
        /**
         * Segments that look like version numbers are ordered as text, not as numbers. V14
         * (5656–5667) comes before V21, and V7 comes last.
         */
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 5656;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 5657;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5658;
        public static final int Base_V14_Theme_MaterialComponents = 5659;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 5660;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 5661;
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 5662;
        public static final int Base_V14_Theme_MaterialComponents_Light = 5663;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 5664;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 5665;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 5666;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 5667;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 5668;
        public static final int Base_V21_Theme_AppCompat = 5669;
        public static final int Base_V21_Theme_AppCompat_Dialog = 5670;
        public static final int Base_V21_Theme_AppCompat_Light = 5671;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 5672;
        public static final int Base_V21_Theme_MaterialComponents = 5673;
        public static final int Base_V21_Theme_MaterialComponents_Dialog = 5674;
        public static final int Base_V21_Theme_MaterialComponents_Light = 5675;
        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 5676;
        public static final int Base_V22_Theme_AppCompat = 5677;
        public static final int Base_V22_Theme_AppCompat_Light = 5678;
        public static final int Base_V23_Theme_AppCompat = 5679;
        public static final int Base_V23_Theme_AppCompat_Light = 5680;
        public static final int Base_V26_Theme_AppCompat = 5681;
        public static final int Base_V26_Theme_AppCompat_Light = 5682;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 5683;
        public static final int Base_V28_Theme_AppCompat = 5684;
        public static final int Base_V28_Theme_AppCompat_Light = 5685;
        /**
         * Base_V7_ entries (5686–5693) follow Base_V28_ (5684–5685), because "V7" sorts after
         * "V28" as text even though 7 < 28.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 5686;
        public static final int Base_V7_Theme_AppCompat = 5687;
        public static final int Base_V7_Theme_AppCompat_Dialog = 5688;
        public static final int Base_V7_Theme_AppCompat_Light = 5689;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 5690;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 5691;
        public static final int Base_V7_Widget_AppCompat_EditText = 5692;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 5693;
        /**
         * Base_Widget_ entries start at 5694, straight after the last Base_V7_ value, 5693.
         */
        public static final int Base_Widget_AppCompat_ActionBar = 5694;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 5695;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 5696;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 5697;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 5698;
        public static final int Base_Widget_AppCompat_ActionButton = 5699;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 5700;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 5701;
        public static final int Base_Widget_AppCompat_ActionMode = 5702;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 5703;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 5704;
        public static final int Base_Widget_AppCompat_Button = 5705;
        public static final int Base_Widget_AppCompat_ButtonBar = 5706;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 5707;
        public static final int Base_Widget_AppCompat_Button_Borderless = 5708;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 5709;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 5710;
        public static final int Base_Widget_AppCompat_Button_Colored = 5711;
        public static final int Base_Widget_AppCompat_Button_Small = 5712;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 5713;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 5714;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 5715;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 5716;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 5717;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 5718;
        public static final int Base_Widget_AppCompat_EditText = 5719;
        public static final int Base_Widget_AppCompat_ImageButton = 5720;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 5721;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 5722;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 5723;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 5724;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 5725;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 5726;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 5727;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 5728;
        public static final int Base_Widget_AppCompat_ListMenuView = 5729;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 5730;
        public static final int Base_Widget_AppCompat_ListView = 5731;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 5732;
        public static final int Base_Widget_AppCompat_ListView_Menu = 5733;
        /**
         * 5734 is the last style id. The 201 style fields therefore cover 5534–5734 exactly, one
         * number each.
         */
        public static final int Base_Widget_AppCompat_PopupMenu = 5734;
    }
}
