package cn.com.dradafen;

/**
 * Holds only int constants and is final, so it is never subclassed. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it. After any value here
 * changes, every class using these fields must be recompiled. Otherwise those classes keep the old
 * number and will not match this file.
 */
public final class R2 {
    /**
     * Every field in this nested class is a static final int set from a literal. That makes each
     * one a constant expression, usable in switch case labels and annotation arguments where a
     * plain static field would not compile. The class keeps its lowercase name because callers
     * refer to these fields as R2.style.<name>.
     */
    public static final class style {
        /**
         * Values rise by exactly one per line, with no gaps, from 0x00001667 here to 0x00001774 at
         * the last field. That gives 0x1774 - 0x1667 + 1 = 6004 - 5735 + 1 = 270 distinct values
         * for 270 fields. Because no two values are equal, any set of these constants can appear
         * together as case labels in one switch. A second field with a repeated value would make
         * such a switch fail to compile with a duplicate label.
         */
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x00001667;
        public static final int Base_Widget_AppCompat_PopupWindow=0x00001668;
        public static final int Base_Widget_AppCompat_ProgressBar=0x00001669;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x0000166a;
        public static final int Base_Widget_AppCompat_RatingBar=0x0000166b;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator=0x0000166c;
        public static final int Base_Widget_AppCompat_RatingBar_Small=0x0000166d;
        public static final int Base_Widget_AppCompat_SearchView=0x0000166e;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x0000166f;
        public static final int Base_Widget_AppCompat_SeekBar=0x00001670;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete=0x00001671;
        public static final int Base_Widget_AppCompat_Spinner=0x00001672;
        public static final int Base_Widget_AppCompat_Spinner_Underlined=0x00001673;
        public static final int Base_Widget_AppCompat_TextView=0x00001674;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x00001675;
        public static final int Base_Widget_AppCompat_Toolbar=0x00001676;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x00001677;
        public static final int Base_Widget_Design_TabLayout=0x00001678;
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView=0x00001679;
        public static final int Base_Widget_MaterialComponents_CheckedTextView=0x0000167a;
        public static final int Base_Widget_MaterialComponents_Chip=0x0000167b;
        public static final int Base_Widget_MaterialComponents_PopupMenu=0x0000167c;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu=0x0000167d;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow=0x0000167e;
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow=0x0000167f;
        public static final int Base_Widget_MaterialComponents_Slider=0x00001680;
        public static final int Base_Widget_MaterialComponents_TextInputEditText=0x00001681;
        public static final int Base_Widget_MaterialComponents_TextInputLayout=0x00001682;
        public static final int Base_Widget_MaterialComponents_TextView=0x00001683;
        /**
         * Names are ordered by plain character code, not case-insensitively. Uppercase letters
         * sort before '_', which sorts before lowercase letters. So
         * Base_Widget_MaterialComponents_TextView (0x1683) comes directly before BottomDialog
         * (0x1684). Adding a field in the middle while keeping this order means shifting every
         * later value up by one. Each class that inlined a shifted value then needs a rebuild.
         */
        public static final int BottomDialog=0x00001684;
        public static final int Bubble_TextAppearance_Dark=0x00001685;
        public static final int Bubble_TextAppearance_Light=0x00001686;
        public static final int CardView=0x00001687;
        public static final int CardView_Dark=0x00001688;
        public static final int CardView_Light=0x00001689;
        public static final int ClusterIcon_TextAppearance=0x0000168a;
        public static final int DetailTabLayoutTextStyle=0x0000168b;
        public static final int EmptyTheme=0x0000168c;
        public static final int FilePickerThemeCrane=0x0000168d;
        public static final int FilePickerThemeCraneButtonStyle=0x0000168e;
        public static final int FilePickerThemeRail=0x0000168f;
        public static final int FilePickerThemeRailButtonStyle=0x00001690;
        public static final int FilePickerThemeReply=0x00001691;
        public static final int FilePickerThemeReplyButtonStyle=0x00001692;
        public static final int FilePickerThemeShrine=0x00001693;
        public static final int FilePickerThemeShrineButtonStyle=0x00001694;
        public static final int MaterialAlertDialog_MaterialComponents=0x00001695;
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text=0x00001696;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar=0x00001697;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner=0x00001698;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon=0x00001699;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked=0x0000169a;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel=0x0000169b;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked=0x0000169c;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text=0x0000169d;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked=0x0000169e;
        /**
         * MsgChatTime (0x169f) follows the MaterialAlertDialog_ group because 'a' (0x61) sorts
         * before 's' (0x73) at the second character. A lookup that relies on both name order and
         * value order must use the same character-code comparison.
         */
        public static final int MsgChatTime=0x0000169f;
        public static final int PictureThemeDialogFragmentAnim=0x000016a0;
        public static final int PictureThemeDialogWindowStyle=0x000016a1;
        public static final int PictureThemeWindowStyle=0x000016a2;
        public static final int Picture_Theme_AlertDialog=0x000016a3;
        public static final int Picture_Theme_Dialog=0x000016a4;
        public static final int Picture_Theme_Dialog_AudioStyle=0x000016a5;
        public static final int Picture_Theme_Translucent=0x000016a6;
        public static final int Platform_AppCompat=0x000016a7;
        public static final int Platform_AppCompat_Light=0x000016a8;
        public static final int Platform_MaterialComponents=0x000016a9;
        public static final int Platform_MaterialComponents_Dialog=0x000016aa;
        public static final int Platform_MaterialComponents_Light=0x000016ab;
        public static final int Platform_MaterialComponents_Light_Dialog=0x000016ac;
        public static final int Platform_ThemeOverlay_AppCompat=0x000016ad;
        public static final int Platform_ThemeOverlay_AppCompat_Dark=0x000016ae;
        public static final int Platform_ThemeOverlay_AppCompat_Light=0x000016af;
        public static final int Platform_V21_AppCompat=0x000016b0;
        public static final int Platform_V21_AppCompat_Light=0x000016b1;
        public static final int Platform_V25_AppCompat=0x000016b2;
        public static final int Platform_V25_AppCompat_Light=0x000016b3;
        public static final int Platform_Widget_AppCompat_Spinner=0x000016b4;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x000016b5;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x000016b6;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x000016b7;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x000016b8;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x000016b9;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=0x000016ba;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=0x000016bb;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x000016bc;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=0x000016bd;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x000016be;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x000016bf;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x000016c0;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x000016c1;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x000016c2;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x000016c3;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x000016c4;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x000016c5;
        /**
         * SelectCityText (0x16c6) sits between the RtlUnderlay_ fields and ShapeAppearanceOverlay.
         * Its value is fixed by that sorted position, not by when it was added.
         */
        public static final int SelectCityText=0x000016c6;
        public static final int ShapeAppearanceOverlay=0x000016c7;
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize=0x000016c8;
        public static final int ShapeAppearanceOverlay_BottomRightCut=0x000016c9;
        public static final int ShapeAppearanceOverlay_Cut=0x000016ca;
        public static final int ShapeAppearanceOverlay_DifferentCornerSize=0x000016cb;
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet=0x000016cc;
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip=0x000016cd;
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton=0x000016ce;
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton=0x000016cf;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=0x000016d0;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen=0x000016d1;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year=0x000016d2;
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox=0x000016d3;
        public static final int ShapeAppearanceOverlay_TopLeftCut=0x000016d4;
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize=0x000016d5;
        /**
         * ShapeAppearance_MaterialComponents (0x16d6) comes after every ShapeAppearanceOverlay
         * field even though its name is shorter. The character compared at that point is 'O'
         * (0x4F) against '_' (0x5F), and 'O' is lower.
         */
        public static final int ShapeAppearance_MaterialComponents=0x000016d6;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent=0x000016d7;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent=0x000016d8;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent=0x000016d9;
        public static final int ShapeAppearance_MaterialComponents_Test=0x000016da;
        public static final int ShapeAppearance_MaterialComponents_Tooltip=0x000016db;
        /**
         * TabLayoutTextStyle (0x16dc) and the Test fields after it keep the one-step sequence
         * unbroken. From here, value minus 0x1667 still equals the field's zero-based position
         * among the fields of this class. For this line, 0x16dc - 0x1667 = 117, so it is the 118th
         * field.
         */
        public static final int TabLayoutTextStyle=0x000016dc;
        public static final int TestStyleWithLineHeight=0x000016dd;
        public static final int TestStyleWithLineHeightAppearance=0x000016de;
        public static final int TestStyleWithThemeLineHeightAttribute=0x000016df;
        public static final int TestStyleWithoutLineHeight=0x000016e0;
        public static final int TestThemeWithLineHeight=0x000016e1;
        public static final int TestThemeWithLineHeightDisabled=0x000016e2;
        /**
         * Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day (0x16e3) follows
         * TestThemeWithLineHeightDisabled. The fifth character is 'T' (0x54) in one name and '_'
         * (0x5F) in the other, and 'T' is lower.
         */
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=0x000016e3;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar=0x000016e4;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar=0x000016e5;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day=0x000016e6;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=0x000016e7;
        /**
         * The TextAppearance_ run starts here at 0x16e8 and runs through 0x173f, 88 values in all.
         * Within it, AppCompat names come before Compat, then Design, then MaterialComponents,
         * then Widget. That follows the character codes of the segment after TextAppearance_.
         */
        public static final int TextAppearance_AppCompat=0x000016e8;
        public static final int TextAppearance_AppCompat_Body1=0x000016e9;
        public static final int TextAppearance_AppCompat_Body2=0x000016ea;
        public static final int TextAppearance_AppCompat_Button=0x000016eb;
        public static final int TextAppearance_AppCompat_Caption=0x000016ec;
        public static final int TextAppearance_AppCompat_Display1=0x000016ed;
        public static final int TextAppearance_AppCompat_Display2=0x000016ee;
        public static final int TextAppearance_AppCompat_Display3=0x000016ef;
        public static final int TextAppearance_AppCompat_Display4=0x000016f0;
        public static final int TextAppearance_AppCompat_Headline=0x000016f1;
        public static final int TextAppearance_AppCompat_Inverse=0x000016f2;
        public static final int TextAppearance_AppCompat_Large=0x000016f3;
        public static final int TextAppearance_AppCompat_Large_Inverse=0x000016f4;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x000016f5;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x000016f6;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x000016f7;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x000016f8;
        public static final int TextAppearance_AppCompat_Medium=0x000016f9;
        public static final int TextAppearance_AppCompat_Medium_Inverse=0x000016fa;
        public static final int TextAppearance_AppCompat_Menu=0x000016fb;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x000016fc;
        public static final int TextAppearance_AppCompat_SearchResult_Title=0x000016fd;
        public static final int TextAppearance_AppCompat_Small=0x000016fe;
        public static final int TextAppearance_AppCompat_Small_Inverse=0x000016ff;
        public static final int TextAppearance_AppCompat_Subhead=0x00001700;
        public static final int TextAppearance_AppCompat_Subhead_Inverse=0x00001701;
        public static final int TextAppearance_AppCompat_Title=0x00001702;
        public static final int TextAppearance_AppCompat_Title_Inverse=0x00001703;
        public static final int TextAppearance_AppCompat_Tooltip=0x00001704;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x00001705;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x00001706;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x00001707;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x00001708;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x00001709;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x0000170a;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x0000170b;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x0000170c;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x0000170d;
        public static final int TextAppearance_AppCompat_Widget_Button=0x0000170e;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x0000170f;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x00001710;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x00001711;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x00001712;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x00001713;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x00001714;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x00001715;
        public static final int TextAppearance_AppCompat_Widget_Switch=0x00001716;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x00001717;
        public static final int TextAppearance_Compat_Notification=0x00001718;
        public static final int TextAppearance_Compat_Notification_Info=0x00001719;
        public static final int TextAppearance_Compat_Notification_Info_Media=0x0000171a;
        public static final int TextAppearance_Compat_Notification_Line2=0x0000171b;
        public static final int TextAppearance_Compat_Notification_Line2_Media=0x0000171c;
        public static final int TextAppearance_Compat_Notification_Media=0x0000171d;
        public static final int TextAppearance_Compat_Notification_Time=0x0000171e;
        public static final int TextAppearance_Compat_Notification_Time_Media=0x0000171f;
        public static final int TextAppearance_Compat_Notification_Title=0x00001720;
        public static final int TextAppearance_Compat_Notification_Title_Media=0x00001721;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x00001722;
        public static final int TextAppearance_Design_Counter=0x00001723;
        public static final int TextAppearance_Design_Counter_Overflow=0x00001724;
        public static final int TextAppearance_Design_Error=0x00001725;
        public static final int TextAppearance_Design_HelperText=0x00001726;
        public static final int TextAppearance_Design_Hint=0x00001727;
        public static final int TextAppearance_Design_Placeholder=0x00001728;
        public static final int TextAppearance_Design_Prefix=0x00001729;
        public static final int TextAppearance_Design_Snackbar_Message=0x0000172a;
        public static final int TextAppearance_Design_Suffix=0x0000172b;
        public static final int TextAppearance_Design_Tab=0x0000172c;
        public static final int TextAppearance_MaterialComponents_Badge=0x0000172d;
        public static final int TextAppearance_MaterialComponents_Body1=0x0000172e;
        public static final int TextAppearance_MaterialComponents_Body2=0x0000172f;
        public static final int TextAppearance_MaterialComponents_Button=0x00001730;
        public static final int TextAppearance_MaterialComponents_Caption=0x00001731;
        public static final int TextAppearance_MaterialComponents_Chip=0x00001732;
        public static final int TextAppearance_MaterialComponents_Headline1=0x00001733;
        public static final int TextAppearance_MaterialComponents_Headline2=0x00001734;
        public static final int TextAppearance_MaterialComponents_Headline3=0x00001735;
        public static final int TextAppearance_MaterialComponents_Headline4=0x00001736;
        public static final int TextAppearance_MaterialComponents_Headline5=0x00001737;
        public static final int TextAppearance_MaterialComponents_Headline6=0x00001738;
        public static final int TextAppearance_MaterialComponents_Overline=0x00001739;
        public static final int TextAppearance_MaterialComponents_Subtitle1=0x0000173a;
        public static final int TextAppearance_MaterialComponents_Subtitle2=0x0000173b;
        public static final int TextAppearance_MaterialComponents_Tooltip=0x0000173c;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x0000173d;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x0000173e;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x0000173f;
        /**
         * ThemeOverlayColorAccentRed (0x1740) comes before every ThemeOverlay_ field. After the
         * shared prefix, 'C' (0x43) is lower than '_' (0x5F). A name search that treats '_' as a
         * separator or ignores case would put it elsewhere, and its value would then disagree with
         * its position.
         */
        public static final int ThemeOverlayColorAccentRed=0x00001740;
        public static final int ThemeOverlay_AppCompat=0x00001741;
        public static final int ThemeOverlay_AppCompat_ActionBar=0x00001742;
        public static final int ThemeOverlay_AppCompat_Dark=0x00001743;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x00001744;
        public static final int ThemeOverlay_AppCompat_DayNight=0x00001745;
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar=0x00001746;
        public static final int ThemeOverlay_AppCompat_Dialog=0x00001747;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x00001748;
        public static final int ThemeOverlay_AppCompat_Light=0x00001749;
        public static final int ThemeOverlay_Design_TextInputEditText=0x0000174a;
        public static final int ThemeOverlay_MaterialComponents=0x0000174b;
        public static final int ThemeOverlay_MaterialComponents_ActionBar=0x0000174c;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary=0x0000174d;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface=0x0000174e;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView=0x0000174f;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox=0x00001750;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=0x00001751;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox=0x00001752;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=0x00001753;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary=0x00001754;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface=0x00001755;
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog=0x00001756;
        public static final int ThemeOverlay_MaterialComponents_Dark=0x00001757;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=0x00001758;
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog=0x00001759;
        public static final int ThemeOverlay_MaterialComponents_Dialog=0x0000175a;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x0000175b;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=0x0000175c;
        public static final int ThemeOverlay_MaterialComponents_Light=0x0000175d;
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog=0x0000175e;
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=0x0000175f;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog=0x00001760;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered=0x00001761;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date=0x00001762;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar=0x00001763;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text=0x00001764;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day=0x00001765;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner=0x00001766;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar=0x00001767;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen=0x00001768;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x00001769;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x0000176a;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x0000176b;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x0000176c;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x0000176d;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary=0x0000176e;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface=0x0000176f;
        /**
         * The Theme_ fields follow all ThemeOverlay fields for the same reason as at
         * ShapeAppearance_: 'O' is lower than '_'. Theme_AppCompat gets 0x1770 = 6000, which is
         * 0x1770 - 0x1667 = 265 places after the first field.
         */
        public static final int Theme_AppCompat=0x00001770;
        public static final int Theme_AppCompat_CompactMenu=0x00001771;
        public static final int Theme_AppCompat_DayNight=0x00001772;
        public static final int Theme_AppCompat_DayNight_DarkActionBar=0x00001773;
        /**
         * This is the largest value in the class, 0x1774 = 6004, and the last of the 270 fields. A
         * new field whose name sorts after this one can take 0x1775 without renumbering anything
         * above. A field sorting anywhere earlier shifts this value and every value between.
         */
        public static final int Theme_AppCompat_DayNight_Dialog=0x00001774;
    }
}
