package cn.com.dradafen;

/**
 * Holds style identifiers as static final int fields with constant initializers, so each one is a
 * compile-time constant. The compiler copies the number into every class that reads it. After
 * changing a value, every class that uses it must be recompiled, or it keeps the old number.
 * Because they are constants, these fields can also be used as annotation arguments and as case
 * labels in a switch.
 */
public final class R2 {
    /**
     * Values in this class run from 6005 to 6285 with no gaps and no repeats, so each number names
     * exactly one field. The numbers follow the names sorted character by character, with
     * uppercase letters before lowercase and before the underscore. They do not follow the order
     * in this file. For example, the Theme_ group sits lower in the file but starts at 6005, below
     * actionSheetDialog at 6263.
     */
    public static final class style {
        /**
         * ActionSheetDialog
         */
        public static final int actionSheetDialog = 6263;
        /**
         * This name differs from the one above only in the case of one letter. Java treats them as
         * separate fields with separate values, 6263 and 6264. Referencing the wrong one still
         * compiles, so check the spelling when choosing between them.
         */
        public static final int actionSheetdialog = 6264;

        /**
         * From here down to the Theme_ group, the entries are not in numeric order. mapRatingBar
         * 6275, menu_row 6276, redRatingBar 6279 and starRatingBar 6280 leave 6277 and 6278 to the
         * picture_ entries at the bottom of the class. Use a text search on the value, not the
         * file position, to find what a number refers to.
         */
        public static final int mapRatingBar = 6275;
        public static final int redRatingBar = 6279;
        public static final int bigRatingBar = 6266;
        public static final int starRatingBar = 6280;
        public static final int dialogAnim = 6271;
        public static final int horizontal_divider = 6273;
        public static final int common_scrollbar_thumb = 6270;
        public static final int common_list_style = 6269;
        public static final int common_expandable_list_style = 6268;
        public static final int menu_row = 6276;
        /**
         * alertDialog (6265) and dialog_menu (6272) are plain lowercase names. They are unrelated
         * to the Dialog_Alert theme entries further down, which have their own values in the
         * 6000s.
         */
        public static final int alertDialog = 6265;
        public static final int dialog_menu = 6272;
        public static final int common_dialog_style = 6267;
        public static final int im_pb_file_download_progress = 6274;

        //		以下为系列主题Theme
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 6005;
        /**
         * The block that begins with the line above runs without a break from 6005 to 6262, which
         * is 258 entries, one per line. Any entry added or removed inside it changes the count,
         * and the last value then no longer meets actionSheetDialog at 6263.
         */
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 6006;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 6007;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 6008;
        public static final int Theme_AppCompat_Dialog = 6009;
        public static final int Theme_AppCompat_DialogWhenLarge = 6010;
        public static final int Theme_AppCompat_Dialog_Alert = 6011;
        public static final int Theme_AppCompat_Dialog_MinWidth = 6012;
        public static final int Theme_AppCompat_Empty = 6013;
        public static final int Theme_AppCompat_Light = 6014;
        public static final int Theme_AppCompat_Light_DarkActionBar = 6015;
        public static final int Theme_AppCompat_Light_Dialog = 6016;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 6017;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 6018;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 6019;
        public static final int Theme_AppCompat_Light_NoActionBar = 6020;
        public static final int Theme_AppCompat_NoActionBar = 6021;
        public static final int Theme_Design = 6022;
        public static final int Theme_Design_BottomSheetDialog = 6023;
        public static final int Theme_Design_Light = 6024;
        public static final int Theme_Design_Light_BottomSheetDialog = 6025;
        public static final int Theme_Design_Light_NoActionBar = 6026;
        public static final int Theme_Design_NoActionBar = 6027;
        public static final int Theme_MaterialComponents = 6028;
        public static final int Theme_MaterialComponents_BottomSheetDialog = 6029;
        public static final int Theme_MaterialComponents_Bridge = 6030;
        public static final int Theme_MaterialComponents_CompactMenu = 6031;
        public static final int Theme_MaterialComponents_DayNight = 6032;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 6033;
        public static final int Theme_MaterialComponents_DayNight_Bridge = 6034;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 6035;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 6036;
        public static final int Theme_MaterialComponents_DayNight_Dialog = 6037;
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 6038;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 6039;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 6040;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 6041;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 6042;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 6043;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 6044;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 6045;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar = 6046;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 6047;
        public static final int Theme_MaterialComponents_Dialog = 6048;
        public static final int Theme_MaterialComponents_DialogWhenLarge = 6049;
        public static final int Theme_MaterialComponents_Dialog_Alert = 6050;
        public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 6051;
        public static final int Theme_MaterialComponents_Dialog_Bridge = 6052;
        public static final int Theme_MaterialComponents_Dialog_FixedSize = 6053;
        public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 6054;
        public static final int Theme_MaterialComponents_Dialog_MinWidth = 6055;
        public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 6056;
        public static final int Theme_MaterialComponents_Light = 6057;
        public static final int Theme_MaterialComponents_Light_BarSize = 6058;
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 6059;
        public static final int Theme_MaterialComponents_Light_Bridge = 6060;
        public static final int Theme_MaterialComponents_Light_DarkActionBar = 6061;
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 6062;
        public static final int Theme_MaterialComponents_Light_Dialog = 6063;
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 6064;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert = 6065;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 6066;
        public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 6067;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 6068;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 6069;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 6070;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 6071;
        public static final int Theme_MaterialComponents_Light_LargeTouch = 6072;
        public static final int Theme_MaterialComponents_Light_NoActionBar = 6073;
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 6074;
        public static final int Theme_MaterialComponents_NoActionBar = 6075;
        public static final int Theme_MaterialComponents_NoActionBar_Bridge = 6076;
        /**
         * Translucent names sort after every Theme_ name, because "h" comes before "r". They sort
         * before Widget_, so they take 6077 to 6079, between the last Theme_ entry at 6076 and the
         * first Widget_ entry at 6080.
         */
        public static final int TranslucentStatusTheme = 6077;
        public static final int Translucent_NoTitle = 6078;
        public static final int Translucent_NoTitle_Light = 6079;
        public static final int Widget_AppCompat_ActionBar = 6080;
        public static final int Widget_AppCompat_ActionBar_Solid = 6081;
        public static final int Widget_AppCompat_ActionBar_TabBar = 6082;
        public static final int Widget_AppCompat_ActionBar_TabText = 6083;
        public static final int Widget_AppCompat_ActionBar_TabView = 6084;
        public static final int Widget_AppCompat_ActionButton = 6085;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 6086;
        public static final int Widget_AppCompat_ActionButton_Overflow = 6087;
        public static final int Widget_AppCompat_ActionMode = 6088;
        public static final int Widget_AppCompat_ActivityChooserView = 6089;
        public static final int Widget_AppCompat_AutoCompleteTextView = 6090;
        public static final int Widget_AppCompat_Button = 6091;
        public static final int Widget_AppCompat_ButtonBar = 6092;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 6093;
        public static final int Widget_AppCompat_Button_Borderless = 6094;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 6095;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 6096;
        public static final int Widget_AppCompat_Button_Colored = 6097;
        public static final int Widget_AppCompat_Button_Small = 6098;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 6099;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 6100;
        public static final int Widget_AppCompat_CompoundButton_Switch = 6101;
        public static final int Widget_AppCompat_DrawerArrowToggle = 6102;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 6103;
        public static final int Widget_AppCompat_EditText = 6104;
        public static final int Widget_AppCompat_ImageButton = 6105;
        public static final int Widget_AppCompat_Light_ActionBar = 6106;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 6107;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 6108;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 6109;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 6110;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 6111;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 6112;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 6113;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 6114;
        public static final int Widget_AppCompat_Light_ActionButton = 6115;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 6116;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 6117;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 6118;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 6119;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 6120;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 6121;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 6122;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 6123;
        public static final int Widget_AppCompat_Light_PopupMenu = 6124;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 6125;
        public static final int Widget_AppCompat_Light_SearchView = 6126;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 6127;
        public static final int Widget_AppCompat_ListMenuView = 6128;
        public static final int Widget_AppCompat_ListPopupWindow = 6129;
        public static final int Widget_AppCompat_ListView = 6130;
        public static final int Widget_AppCompat_ListView_DropDown = 6131;
        public static final int Widget_AppCompat_ListView_Menu = 6132;
        public static final int Widget_AppCompat_PopupMenu = 6133;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 6134;
        public static final int Widget_AppCompat_PopupWindow = 6135;
        public static final int Widget_AppCompat_ProgressBar = 6136;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 6137;
        public static final int Widget_AppCompat_RatingBar = 6138;
        public static final int Widget_AppCompat_RatingBar_Indicator = 6139;
        public static final int Widget_AppCompat_RatingBar_Small = 6140;
        public static final int Widget_AppCompat_SearchView = 6141;
        public static final int Widget_AppCompat_SearchView_ActionBar = 6142;
        public static final int Widget_AppCompat_SeekBar = 6143;
        public static final int Widget_AppCompat_SeekBar_Discrete = 6144;
        public static final int Widget_AppCompat_Spinner = 6145;
        public static final int Widget_AppCompat_Spinner_DropDown = 6146;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 6147;
        public static final int Widget_AppCompat_Spinner_Underlined = 6148;
        public static final int Widget_AppCompat_TextView = 6149;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 6150;
        public static final int Widget_AppCompat_Toolbar = 6151;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 6152;
        /**
         * Widget_Compat comes after every Widget_AppCompat entry because "A" sorts before "C".
         * That is why it takes 6153, right after Widget_AppCompat_Toolbar_Button_Navigation at
         * 6152.
         */
        public static final int Widget_Compat_NotificationActionContainer = 6153;
        public static final int Widget_Compat_NotificationActionText = 6154;
        public static final int Widget_Design_AppBarLayout = 6155;
        public static final int Widget_Design_BottomNavigationView = 6156;
        public static final int Widget_Design_BottomSheet_Modal = 6157;
        public static final int Widget_Design_CollapsingToolbar = 6158;
        public static final int Widget_Design_FloatingActionButton = 6159;
        public static final int Widget_Design_NavigationView = 6160;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 6161;
        public static final int Widget_Design_Snackbar = 6162;
        public static final int Widget_Design_TabLayout = 6163;
        public static final int Widget_Design_TextInputEditText = 6164;
        public static final int Widget_Design_TextInputLayout = 6165;
        public static final int Widget_MaterialComponents_ActionBar_Primary = 6166;
        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 6167;
        public static final int Widget_MaterialComponents_ActionBar_Solid = 6168;
        public static final int Widget_MaterialComponents_ActionBar_Surface = 6169;
        public static final int Widget_MaterialComponents_AppBarLayout_Primary = 6170;
        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 6171;
        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 6172;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 6173;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 6174;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 6175;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 6176;
        public static final int Widget_MaterialComponents_Badge = 6177;
        public static final int Widget_MaterialComponents_BottomAppBar = 6178;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 6179;
        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 6180;
        public static final int Widget_MaterialComponents_BottomNavigationView = 6181;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 6182;
        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 6183;
        public static final int Widget_MaterialComponents_BottomSheet = 6184;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 6185;
        public static final int Widget_MaterialComponents_Button = 6186;
        public static final int Widget_MaterialComponents_Button_Icon = 6187;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 6188;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 6189;
        public static final int Widget_MaterialComponents_Button_TextButton = 6190;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 6191;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 6192;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 6193;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 6194;
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 6195;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 6196;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 6197;
        public static final int Widget_MaterialComponents_CardView = 6198;
        public static final int Widget_MaterialComponents_CheckedTextView = 6199;
        public static final int Widget_MaterialComponents_ChipGroup = 6200;
        public static final int Widget_MaterialComponents_Chip_Action = 6201;
        public static final int Widget_MaterialComponents_Chip_Choice = 6202;
        public static final int Widget_MaterialComponents_Chip_Entry = 6203;
        public static final int Widget_MaterialComponents_Chip_Filter = 6204;
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 6205;
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 6206;
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 6207;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 6208;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 6209;
        public static final int Widget_MaterialComponents_FloatingActionButton = 6210;
        /**
         * Widget_MaterialComponents_Light_ActionBar_Solid sits here at 6211, apart from the other
         * ActionBar entries at 6166 to 6169. It falls between FloatingActionButton and
         * MaterialButtonToggleGroup in sorted order, because "L" comes after "F" and before "M".
         */
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 6211;
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 6212;
        public static final int Widget_MaterialComponents_MaterialCalendar = 6213;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 6214;
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 6215;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 6216;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 6217;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 6218;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 6219;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 6220;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 6221;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 6222;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 6223;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 6224;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 6225;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 6226;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 6227;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 6228;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 6229;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 6230;
        public static final int Widget_MaterialComponents_NavigationView = 6231;
        public static final int Widget_MaterialComponents_PopupMenu = 6232;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 6233;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 6234;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 6235;
        public static final int Widget_MaterialComponents_ShapeableImageView = 6236;
        public static final int Widget_MaterialComponents_Slider = 6237;
        public static final int Widget_MaterialComponents_Snackbar = 6238;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 6239;
        public static final int Widget_MaterialComponents_Snackbar_TextView = 6240;
        public static final int Widget_MaterialComponents_TabLayout = 6241;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 6242;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 6243;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 6244;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 6245;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 6246;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 6247;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 6248;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 6249;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 6250;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 6251;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 6252;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 6253;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 6254;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 6255;
        public static final int Widget_MaterialComponents_TextView = 6256;
        public static final int Widget_MaterialComponents_Toolbar = 6257;
        public static final int Widget_MaterialComponents_Toolbar_Primary = 6258;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 6259;
        public static final int Widget_MaterialComponents_Toolbar_Surface = 6260;
        public static final int Widget_MaterialComponents_Tooltip = 6261;
        /**
         * Last entry of the uppercase block at 6262. The next number, 6263, belongs to
         * actionSheetDialog at the top of the class, so the lowercase names continue the same
         * sequence.
         */
        public static final int Widget_Support_CoordinatorLayout = 6262;

        /**
         * The ucrop_ entries take the highest values, 6281 to 6285, because "u" sorts after every
         * other leading letter used in this class. They are numbered consecutively in the order
         * they appear here.
         */
        public static final int ucrop_ImageViewWidgetIcon = 6281;
        public static final int ucrop_TextViewCropAspectRatio = 6282;
        public static final int ucrop_TextViewWidget = 6283;
        public static final int ucrop_TextViewWidgetText = 6284;
        public static final int ucrop_WrapperIconState = 6285;

        /**
         * picture_default_style is 6278 but is listed above picture_WeChat_style at 6277. In
         * sorted order the uppercase "W" comes before the lowercase "d", so the entry listed
         * second has the smaller value.
         */
        public static final int picture_default_style = 6278;
        /**
         * Together with the entry above, this fills the 6277 and 6278 slots skipped between
         * menu_row at 6276 and redRatingBar at 6279.
         */
        public static final int picture_WeChat_style = 6277;  //微信相册样式

    }
}
