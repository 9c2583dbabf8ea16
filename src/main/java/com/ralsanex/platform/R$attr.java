/*
 * Declares 1538 integer constants for attribute resources, one public static final int per
 * attribute name, each marked @AttrRes so Android lint treats it as an attribute reference and
 * flags it where another resource kind is expected. The class holds no state and no logic, and no
 * code here reads, writes or combines the fields; other code uses them only through static access.
 * The values are consecutive, one higher for each field in declaration order, from 2130968576 on
 * the first field to 2130970113 on the last. Each field pairs one name with one distinct number,
 * and no two fields share a value.
 */
package com.ralsanex.platform;

import androidx.annotation.AttrRes;

/**
 * Attribute resources.
 */
public final class R$attr {
  /**
   * A private constructor on a final class means it can be neither instantiated nor subclassed, so
   * every member is reached statically as R$attr.name. The dollar sign is a legal Java identifier
   * character, so R$attr is simply the class's name as written. Because no instance can exist,
   * adding an instance field or method here would be unreachable; only further static constants
   * fit the pattern.
   */
  private R$attr() {
  }

  /**
   * Each field has a literal initializer on a static final int, which makes it a constant variable
   * under the Java language rules. The compiler copies the number into every class that uses it
   * rather than reading this field at run time, so a changed value reaches other classes only once
   * they are recompiled. Constant variables can also appear as switch case labels and annotation
   * values. This first field holds 2130968576, the base of the whole run, and every later value
   * equals that base plus the field's position counted from zero.
   */
  @AttrRes
  public static final int IMEllipsizeIndex = 2130968576;
  /**
   * Worked example of the step rule: 2130968577 minus the base 2130968576 gives 1, matching this
   * field's position as the second declaration. Any field's position can be recovered the same
   * way, and any value can be predicted from its position, which holds because no number is
   * skipped or repeated anywhere in the class.
   */
  @AttrRes
  public static final int IMEllipsizeText = 2130968577;
  @AttrRes
  public static final int IMMaxWidth = 2130968578;
  @AttrRes
  public static final int IndicatorColor = 2130968579;
  @AttrRes
  public static final int IndicatorDiaDimension = 2130968580;
  @AttrRes
  public static final int IndicatorSelectedWidthDimension = 2130968581;
  /**
   * This field, 2130968582, closes the first seven declarations, the ones whose names begin with a
   * capital letter, spanning 2130968576 to 2130968582. The next field drops to lowercase names and
   * continues at 2130968583. Java names are case-sensitive, so IndicatorColor here is a separate
   * constant from any lowercase field whose name merely contains the same letters.
   */
  @AttrRes
  public static final int IndicatorSpaceDimension = 2130968582;
  /**
   * The eleven fields whose names start with actionBar run without a gap from 2130968583 here to
   * 2130968593 at actionBarWidgetTheme. Subtracting gives 10, one less than the count, which is
   * how every contiguous run in this class can be checked.
   */
  @AttrRes
  public static final int actionBarDivider = 2130968583;
  @AttrRes
  public static final int actionBarItemBackground = 2130968584;
  @AttrRes
  public static final int actionBarPopupTheme = 2130968585;
  @AttrRes
  public static final int actionBarSize = 2130968586;
  @AttrRes
  public static final int actionBarSplitStyle = 2130968587;
  @AttrRes
  public static final int actionBarStyle = 2130968588;
  @AttrRes
  public static final int actionBarTabBarStyle = 2130968589;
  @AttrRes
  public static final int actionBarTabStyle = 2130968590;
  @AttrRes
  public static final int actionBarTabTextStyle = 2130968591;
  @AttrRes
  public static final int actionBarTheme = 2130968592;
  @AttrRes
  public static final int actionBarWidgetTheme = 2130968593;
  @AttrRes
  public static final int actionButtonStyle = 2130968594;
  @AttrRes
  public static final int actionDropDownStyle = 2130968595;
  @AttrRes
  public static final int actionLayout = 2130968596;
  @AttrRes
  public static final int actionMenuTextAppearance = 2130968597;
  @AttrRes
  public static final int actionMenuTextColor = 2130968598;
  /**
   * The fifteen actionMode fields run from 2130968599 here to 2130968613 at
   * actionModeWebSearchDrawable. Inserting a new field inside this run would not renumber the ones
   * after it automatically; the step-of-one pattern would have to be kept by hand or the values
   * would collide or leave a gap.
   */
  @AttrRes
  public static final int actionModeBackground = 2130968599;
  @AttrRes
  public static final int actionModeCloseButtonStyle = 2130968600;
  @AttrRes
  public static final int actionModeCloseContentDescription = 2130968601;
  @AttrRes
  public static final int actionModeCloseDrawable = 2130968602;
  @AttrRes
  public static final int actionModeCopyDrawable = 2130968603;
  @AttrRes
  public static final int actionModeCutDrawable = 2130968604;
  @AttrRes
  public static final int actionModeFindDrawable = 2130968605;
  @AttrRes
  public static final int actionModePasteDrawable = 2130968606;
  @AttrRes
  public static final int actionModePopupWindowStyle = 2130968607;
  @AttrRes
  public static final int actionModeSelectAllDrawable = 2130968608;
  @AttrRes
  public static final int actionModeShareDrawable = 2130968609;
  @AttrRes
  public static final int actionModeSplitBackground = 2130968610;
  @AttrRes
  public static final int actionModeStyle = 2130968611;
  @AttrRes
  public static final int actionModeTheme = 2130968612;
  @AttrRes
  public static final int actionModeWebSearchDrawable = 2130968613;
  @AttrRes
  public static final int actionOverflowButtonStyle = 2130968614;
  @AttrRes
  public static final int actionOverflowMenuStyle = 2130968615;
  @AttrRes
  public static final int actionProviderClass = 2130968616;
  @AttrRes
  public static final int actionTextColorAlpha = 2130968617;
  @AttrRes
  public static final int actionViewClass = 2130968618;
  @AttrRes
  public static final int activityChooserViewStyle = 2130968619;
  @AttrRes
  public static final int alertDialogButtonGroupStyle = 2130968620;
  @AttrRes
  public static final int alertDialogCenterButtons = 2130968621;
  @AttrRes
  public static final int alertDialogStyle = 2130968622;
  @AttrRes
  public static final int alertDialogTheme = 2130968623;
  /**
   * alignContent, alignItems, align_end and alignment are four separate constants with four
   * values, 2130968624 to 2130968627. Names that differ only by an underscore or a suffix are
   * never aliases of each other here; each keeps its own number.
   */
  @AttrRes
  public static final int alignContent = 2130968624;
  @AttrRes
  public static final int alignItems = 2130968625;
  @AttrRes
  public static final int align_end = 2130968626;
  @AttrRes
  public static final int alignment = 2130968627;
  @AttrRes
  public static final int allowHorizontalScroll = 2130968628;
  @AttrRes
  public static final int allowStacking = 2130968629;
  @AttrRes
  public static final int alpha = 2130968630;
  @AttrRes
  public static final int alphabeticModifiers = 2130968631;
  @AttrRes
  public static final int anchorPoint = 2130968632;
  @AttrRes
  public static final int animDuration = 2130968633;
  @AttrRes
  public static final int animationMode = 2130968634;
  @AttrRes
  public static final int appBarLayoutStyle = 2130968635;
  @AttrRes
  public static final int arcBackgroudColor = 2130968636;
  @AttrRes
  public static final int arcWidth = 2130968637;
  @AttrRes
  public static final int arrowHeadLength = 2130968638;
  @AttrRes
  public static final int arrowShaftLength = 2130968639;
  @AttrRes
  public static final int arrow_border_color = 2130968640;
  @AttrRes
  public static final int arrow_top_color = 2130968641;
  @AttrRes
  public static final int arrow_width = 2130968642;
  @AttrRes
  public static final int assetFileName = 2130968643;
  @AttrRes
  public static final int assetName = 2130968644;
  @AttrRes
  public static final int autoCompleteTextViewStyle = 2130968645;
  @AttrRes
  public static final int autoSizeMaxTextSize = 2130968646;
  @AttrRes
  public static final int autoSizeMinTextSize = 2130968647;
  @AttrRes
  public static final int autoSizePresetSizes = 2130968648;
  @AttrRes
  public static final int autoSizeStepGranularity = 2130968649;
  @AttrRes
  public static final int autoSizeTextType = 2130968650;
  @AttrRes
  public static final int auto_load = 2130968651;
  @AttrRes
  public static final int auto_select_effect = 2130968652;
  @AttrRes
  public static final int back_icon = 2130968653;
  @AttrRes
  public static final int background = 2130968654;
  @AttrRes
  public static final int backgroundColor = 2130968655;
  @AttrRes
  public static final int backgroundInsetBottom = 2130968656;
  @AttrRes
  public static final int backgroundInsetEnd = 2130968657;
  @AttrRes
  public static final int backgroundInsetStart = 2130968658;
  @AttrRes
  public static final int backgroundInsetTop = 2130968659;
  @AttrRes
  public static final int backgroundOverlayColorAlpha = 2130968660;
  @AttrRes
  public static final int backgroundSplit = 2130968661;
  @AttrRes
  public static final int backgroundStacked = 2130968662;
  @AttrRes
  public static final int backgroundTint = 2130968663;
  @AttrRes
  public static final int backgroundTintMode = 2130968664;
  @AttrRes
  public static final int badgeGravity = 2130968665;
  @AttrRes
  public static final int badgeStyle = 2130968666;
  @AttrRes
  public static final int badgeTextColor = 2130968667;
  @AttrRes
  public static final int badge_oval_color = 2130968668;
  @AttrRes
  public static final int badge_oval_height = 2130968669;
  @AttrRes
  public static final int badge_oval_padding = 2130968670;
  @AttrRes
  public static final int badge_string = 2130968671;
  @AttrRes
  public static final int badge_string_color = 2130968672;
  @AttrRes
  public static final int badge_string_size = 2130968673;
  /**
   * The banner_ fields form a run of 22 constants from 2130968674 here to 2130968695 at
   * banner_transitionEffect. Worked check: 2130968695 minus 2130968674 is 21, so the run has no
   * gaps.
   */
  @AttrRes
  public static final int banner_indicatorGravity = 2130968674;
  @AttrRes
  public static final int banner_indicator_default_bg = 2130968675;
  @AttrRes
  public static final int banner_indicator_height = 2130968676;
  @AttrRes
  public static final int banner_indicator_indicator_bg = 2130968677;
  @AttrRes
  public static final int banner_indicator_width = 2130968678;
  @AttrRes
  public static final int banner_isNeedShowIndicatorOnOnlyOnePage = 2130968679;
  @AttrRes
  public static final int banner_isNumberIndicator = 2130968680;
  @AttrRes
  public static final int banner_numberIndicatorBackground = 2130968681;
  @AttrRes
  public static final int banner_numberIndicatorTextColor = 2130968682;
  @AttrRes
  public static final int banner_numberIndicatorTextSize = 2130968683;
  @AttrRes
  public static final int banner_pageChangeDuration = 2130968684;
  @AttrRes
  public static final int banner_placeholderDrawable = 2130968685;
  @AttrRes
  public static final int banner_pointAutoPlayAble = 2130968686;
  @AttrRes
  public static final int banner_pointAutoPlayInterval = 2130968687;
  @AttrRes
  public static final int banner_pointContainerBackground = 2130968688;
  @AttrRes
  public static final int banner_pointContainerLeftRightPadding = 2130968689;
  @AttrRes
  public static final int banner_pointDrawable = 2130968690;
  @AttrRes
  public static final int banner_pointLeftRightMargin = 2130968691;
  @AttrRes
  public static final int banner_pointTopBottomMargin = 2130968692;
  @AttrRes
  public static final int banner_tipTextColor = 2130968693;
  @AttrRes
  public static final int banner_tipTextSize = 2130968694;
  @AttrRes
  public static final int banner_transitionEffect = 2130968695;
  @AttrRes
  public static final int barLength = 2130968696;
  @AttrRes
  public static final int barrierAllowsGoneWidgets = 2130968697;
  @AttrRes
  public static final int barrierDirection = 2130968698;
  /**
   * The eleven behavior_ fields span 2130968699 to 2130968709, ending at behavior_skipCollapsed.
   * They sit directly after barrierDirection at 2130968698, so the step of one carries straight
   * across the change of prefix.
   */
  @AttrRes
  public static final int behavior_autoHide = 2130968699;
  @AttrRes
  public static final int behavior_autoShrink = 2130968700;
  @AttrRes
  public static final int behavior_draggable = 2130968701;
  @AttrRes
  public static final int behavior_expandedOffset = 2130968702;
  @AttrRes
  public static final int behavior_fitToContents = 2130968703;
  @AttrRes
  public static final int behavior_halfExpandedRatio = 2130968704;
  @AttrRes
  public static final int behavior_hideable = 2130968705;
  @AttrRes
  public static final int behavior_overlapTop = 2130968706;
  @AttrRes
  public static final int behavior_peekHeight = 2130968707;
  @AttrRes
  public static final int behavior_saveFlags = 2130968708;
  @AttrRes
  public static final int behavior_skipCollapsed = 2130968709;
  @AttrRes
  public static final int bgArcWidth = 2130968710;
  /**
   * bgColor, 2130968711, and bg_color four fields later, 2130968715, differ only by an underscore
   * and letter case, yet they are distinct constants. Referring to the wrong spelling still
   * compiles and silently yields the other number.
   */
  @AttrRes
  public static final int bgColor = 2130968711;
  @AttrRes
  public static final int bg_border_color = 2130968712;
  @AttrRes
  public static final int bg_border_radius = 2130968713;
  @AttrRes
  public static final int bg_border_width = 2130968714;
  @AttrRes
  public static final int bg_color = 2130968715;
  @AttrRes
  public static final int bigValue = 2130968716;
  @AttrRes
  public static final int blurRadius = 2130968717;
  /**
   * borderDrawable and borderWidth, 2130968718 and 2130968719, are separate from the
   * underscore-named border_ fields that follow. In particular borderWidth and border_width hold
   * different numbers, 2130968719 and 2130968729, and are not interchangeable.
   */
  @AttrRes
  public static final int borderDrawable = 2130968718;
  @AttrRes
  public static final int borderWidth = 2130968719;
  /**
   * The ten border_ fields run from 2130968720 here to 2130968729 at border_width.
   * borderlessButtonStyle then continues at 2130968730, outside the underscore group though its
   * name shares the same leading letters.
   */
  @AttrRes
  public static final int border_back_color = 2130968720;
  @AttrRes
  public static final int border_color = 2130968721;
  @AttrRes
  public static final int border_img_color = 2130968722;
  @AttrRes
  public static final int border_img_radius = 2130968723;
  @AttrRes
  public static final int border_img_width = 2130968724;
  @AttrRes
  public static final int border_inside_color = 2130968725;
  @AttrRes
  public static final int border_outside_color = 2130968726;
  @AttrRes
  public static final int border_radius = 2130968727;
  @AttrRes
  public static final int border_thickness = 2130968728;
  @AttrRes
  public static final int border_width = 2130968729;
  @AttrRes
  public static final int borderlessButtonStyle = 2130968730;
  @AttrRes
  public static final int bottomAppBarStyle = 2130968731;
  @AttrRes
  public static final int bottomColor = 2130968732;
  @AttrRes
  public static final int bottomLeftRadius = 2130968733;
  @AttrRes
  public static final int bottomLineheight = 2130968734;
  @AttrRes
  public static final int bottomNavigationStyle = 2130968735;
  @AttrRes
  public static final int bottomRightRadius = 2130968736;
  @AttrRes
  public static final int bottomSheetDialogTheme = 2130968737;
  @AttrRes
  public static final int bottomSheetStyle = 2130968738;
  @AttrRes
  public static final int bottom_background_color = 2130968739;
  @AttrRes
  public static final int bottom_title_color = 2130968740;
  @AttrRes
  public static final int bottomtext = 2130968741;
  /**
   * The eleven box fields span 2130968742 to 2130968752, ending at boxStrokeWidthFocused.
   * buttonBarButtonStyle picks up the count at 2130968753.
   */
  @AttrRes
  public static final int boxBackgroundColor = 2130968742;
  @AttrRes
  public static final int boxBackgroundMode = 2130968743;
  @AttrRes
  public static final int boxCollapsedPaddingTop = 2130968744;
  @AttrRes
  public static final int boxCornerRadiusBottomEnd = 2130968745;
  @AttrRes
  public static final int boxCornerRadiusBottomStart = 2130968746;
  @AttrRes
  public static final int boxCornerRadiusTopEnd = 2130968747;
  @AttrRes
  public static final int boxCornerRadiusTopStart = 2130968748;
  @AttrRes
  public static final int boxStrokeColor = 2130968749;
  @AttrRes
  public static final int boxStrokeErrorColor = 2130968750;
  @AttrRes
  public static final int boxStrokeWidth = 2130968751;
  @AttrRes
  public static final int boxStrokeWidthFocused = 2130968752;
  @AttrRes
  public static final int buttonBarButtonStyle = 2130968753;
  @AttrRes
  public static final int buttonBarNegativeButtonStyle = 2130968754;
  @AttrRes
  public static final int buttonBarNeutralButtonStyle = 2130968755;
  @AttrRes
  public static final int buttonBarPositiveButtonStyle = 2130968756;
  @AttrRes
  public static final int buttonBarStyle = 2130968757;
  @AttrRes
  public static final int buttonCompat = 2130968758;
  @AttrRes
  public static final int buttonGravity = 2130968759;
  @AttrRes
  public static final int buttonIconDimen = 2130968760;
  @AttrRes
  public static final int buttonPanelSideLayout = 2130968761;
  @AttrRes
  public static final int buttonStyle = 2130968762;
  @AttrRes
  public static final int buttonStyleSmall = 2130968763;
  @AttrRes
  public static final int buttonTint = 2130968764;
  @AttrRes
  public static final int buttonTintMode = 2130968765;
  @AttrRes
  public static final int button_color_normal = 2130968766;
  @AttrRes
  public static final int canFoldAgain = 2130968767;
  @AttrRes
  public static final int canLoop = 2130968768;
  @AttrRes
  public static final int cancel = 2130968769;
  @AttrRes
  public static final int cancelTextColor = 2130968770;
  @AttrRes
  public static final int captureMode = 2130968771;
  /**
   * The eight card fields, cardBackgroundColor through cardViewStyle, hold 2130968772 to
   * 2130968779. Worked check: 2130968779 minus 2130968772 is 7, one less than the eight fields.
   */
  @AttrRes
  public static final int cardBackgroundColor = 2130968772;
  @AttrRes
  public static final int cardCornerRadius = 2130968773;
  @AttrRes
  public static final int cardElevation = 2130968774;
  @AttrRes
  public static final int cardForegroundColor = 2130968775;
  @AttrRes
  public static final int cardMaxElevation = 2130968776;
  @AttrRes
  public static final int cardPreventCornerOverlap = 2130968777;
  @AttrRes
  public static final int cardUseCompatPadding = 2130968778;
  @AttrRes
  public static final int cardViewStyle = 2130968779;
  @AttrRes
  public static final int centered = 2130968780;
  @AttrRes
  public static final int chainUseRtl = 2130968781;
  @AttrRes
  public static final int checkboxStyle = 2130968782;
  @AttrRes
  public static final int checkedButton = 2130968783;
  @AttrRes
  public static final int checkedChip = 2130968784;
  @AttrRes
  public static final int checkedIcon = 2130968785;
  @AttrRes
  public static final int checkedIconEnabled = 2130968786;
  @AttrRes
  public static final int checkedIconTint = 2130968787;
  @AttrRes
  public static final int checkedIconVisible = 2130968788;
  @AttrRes
  public static final int checkedTextViewStyle = 2130968789;
  /**
   * The twenty chip fields run from 2130968790 here to 2130968809 at chipSurfaceColor. This is one
   * of the longer unbroken runs sharing a name stem, and it ends just before the ci_ fields at
   * 2130968810.
   */
  @AttrRes
  public static final int chipBackgroundColor = 2130968790;
  @AttrRes
  public static final int chipCornerRadius = 2130968791;
  @AttrRes
  public static final int chipEndPadding = 2130968792;
  @AttrRes
  public static final int chipGroupStyle = 2130968793;
  @AttrRes
  public static final int chipIcon = 2130968794;
  @AttrRes
  public static final int chipIconEnabled = 2130968795;
  @AttrRes
  public static final int chipIconSize = 2130968796;
  @AttrRes
  public static final int chipIconTint = 2130968797;
  @AttrRes
  public static final int chipIconVisible = 2130968798;
  @AttrRes
  public static final int chipMinHeight = 2130968799;
  @AttrRes
  public static final int chipMinTouchTargetSize = 2130968800;
  @AttrRes
  public static final int chipSpacing = 2130968801;
  @AttrRes
  public static final int chipSpacingHorizontal = 2130968802;
  @AttrRes
  public static final int chipSpacingVertical = 2130968803;
  @AttrRes
  public static final int chipStandaloneStyle = 2130968804;
  @AttrRes
  public static final int chipStartPadding = 2130968805;
  @AttrRes
  public static final int chipStrokeColor = 2130968806;
  @AttrRes
  public static final int chipStrokeWidth = 2130968807;
  @AttrRes
  public static final int chipStyle = 2130968808;
  @AttrRes
  public static final int chipSurfaceColor = 2130968809;
  /**
   * The nine ci_ fields span 2130968810 to 2130968818, ending at ci_width. The separate civ_
   * prefix follows a few lines later with its own four constants.
   */
  @AttrRes
  public static final int ci_animator = 2130968810;
  @AttrRes
  public static final int ci_animator_reverse = 2130968811;
  @AttrRes
  public static final int ci_drawable = 2130968812;
  @AttrRes
  public static final int ci_drawable_unselected = 2130968813;
  @AttrRes
  public static final int ci_gravity = 2130968814;
  @AttrRes
  public static final int ci_height = 2130968815;
  @AttrRes
  public static final int ci_margin = 2130968816;
  @AttrRes
  public static final int ci_orientation = 2130968817;
  @AttrRes
  public static final int ci_width = 2130968818;
  @AttrRes
  public static final int cirColor = 2130968819;
  @AttrRes
  public static final int circle_color = 2130968820;
  /**
   * The four civ_ fields hold 2130968821 to 2130968824. They are a different prefix from the ci_
   * run above; the two groups are split by cirColor at 2130968819 and circle_color at 2130968820.
   */
  @AttrRes
  public static final int civ_border_color = 2130968821;
  @AttrRes
  public static final int civ_border_overlay = 2130968822;
  @AttrRes
  public static final int civ_border_width = 2130968823;
  @AttrRes
  public static final int civ_circle_background_color = 2130968824;
  @AttrRes
  public static final int clickableText = 2130968825;
  @AttrRes
  public static final int clickableTextColor = 2130968826;
  @AttrRes
  public static final int clipPadding = 2130968827;
  /**
   * The seven closeIcon fields run from 2130968828 here to 2130968834 at closeIconVisible.
   * closeItemLayout follows at 2130968835 and, despite the shared start, is not part of that name
   * stem.
   */
  @AttrRes
  public static final int closeIcon = 2130968828;
  @AttrRes
  public static final int closeIconEnabled = 2130968829;
  @AttrRes
  public static final int closeIconEndPadding = 2130968830;
  @AttrRes
  public static final int closeIconSize = 2130968831;
  @AttrRes
  public static final int closeIconStartPadding = 2130968832;
  @AttrRes
  public static final int closeIconTint = 2130968833;
  @AttrRes
  public static final int closeIconVisible = 2130968834;
  @AttrRes
  public static final int closeItemLayout = 2130968835;
  @AttrRes
  public static final int collapseContentDescription = 2130968836;
  @AttrRes
  public static final int collapseDrawable = 2130968837;
  @AttrRes
  public static final int collapseExpandGrarity = 2130968838;
  @AttrRes
  public static final int collapseExpandTextColor = 2130968839;
  @AttrRes
  public static final int collapseExpandTextSize = 2130968840;
  @AttrRes
  public static final int collapseIcon = 2130968841;
  @AttrRes
  public static final int collapsedLines = 2130968842;
  @AttrRes
  public static final int collapsedText = 2130968843;
  @AttrRes
  public static final int collapsedTitleGravity = 2130968844;
  @AttrRes
  public static final int collapsedTitleTextAppearance = 2130968845;
  /**
   * The plain field color, 2130968846, opens a run of 22 names beginning with color that ends at
   * colorSwitchThumbNormal with 2130968867. Worked check: 2130968867 minus 2130968846 is 21.
   */
  @AttrRes
  public static final int color = 2130968846;
  @AttrRes
  public static final int colorAccent = 2130968847;
  @AttrRes
  public static final int colorBackgroundFloating = 2130968848;
  @AttrRes
  public static final int colorButtonNormal = 2130968849;
  @AttrRes
  public static final int colorControlActivated = 2130968850;
  @AttrRes
  public static final int colorControlHighlight = 2130968851;
  @AttrRes
  public static final int colorControlNormal = 2130968852;
  @AttrRes
  public static final int colorError = 2130968853;
  @AttrRes
  public static final int colorOnBackground = 2130968854;
  @AttrRes
  public static final int colorOnError = 2130968855;
  @AttrRes
  public static final int colorOnPrimary = 2130968856;
  @AttrRes
  public static final int colorOnPrimarySurface = 2130968857;
  @AttrRes
  public static final int colorOnSecondary = 2130968858;
  @AttrRes
  public static final int colorOnSurface = 2130968859;
  @AttrRes
  public static final int colorPrimary = 2130968860;
  @AttrRes
  public static final int colorPrimaryDark = 2130968861;
  @AttrRes
  public static final int colorPrimarySurface = 2130968862;
  @AttrRes
  public static final int colorPrimaryVariant = 2130968863;
  @AttrRes
  public static final int colorSecondary = 2130968864;
  @AttrRes
  public static final int colorSecondaryVariant = 2130968865;
  @AttrRes
  public static final int colorSurface = 2130968866;
  @AttrRes
  public static final int colorSwitchThumbNormal = 2130968867;
  @AttrRes
  public static final int commercialWidget = 2130968868;
  @AttrRes
  public static final int commitIcon = 2130968869;
  @AttrRes
  public static final int condition_mode = 2130968870;
  @AttrRes
  public static final int constraintSet = 2130968871;
  @AttrRes
  public static final int constraint_referenced_ids = 2130968872;
  /**
   * The four consultant_indicator_ fields hold 2130968873 to 2130968876, directly after
   * constraint_referenced_ids at 2130968872.
   */
  @AttrRes
  public static final int consultant_indicator_default_bg = 2130968873;
  @AttrRes
  public static final int consultant_indicator_height = 2130968874;
  @AttrRes
  public static final int consultant_indicator_indicator_bg = 2130968875;
  @AttrRes
  public static final int consultant_indicator_width = 2130968876;
  @AttrRes
  public static final int content = 2130968877;
  @AttrRes
  public static final int contentDescription = 2130968878;
  /**
   * The six contentInset fields run from 2130968879 here to 2130968884 at
   * contentInsetStartWithNavigation. The contentPadding fields continue the count from 2130968885.
   */
  @AttrRes
  public static final int contentInsetEnd = 2130968879;
  @AttrRes
  public static final int contentInsetEndWithActions = 2130968880;
  @AttrRes
  public static final int contentInsetLeft = 2130968881;
  @AttrRes
  public static final int contentInsetRight = 2130968882;
  @AttrRes
  public static final int contentInsetStart = 2130968883;
  @AttrRes
  public static final int contentInsetStartWithNavigation = 2130968884;
  @AttrRes
  public static final int contentPadding = 2130968885;
  @AttrRes
  public static final int contentPaddingBottom = 2130968886;
  @AttrRes
  public static final int contentPaddingLeft = 2130968887;
  @AttrRes
  public static final int contentPaddingRight = 2130968888;
  @AttrRes
  public static final int contentPaddingTop = 2130968889;
  @AttrRes
  public static final int contentScrim = 2130968890;
  @AttrRes
  public static final int contentTextColor = 2130968891;
  @AttrRes
  public static final int contentTextSize = 2130968892;
  @AttrRes
  public static final int controlBackground = 2130968893;
  @AttrRes
  public static final int coordinatorLayoutStyle = 2130968894;
  /**
   * The eleven corner fields, from cornerFamily through cornerSizeTopRight, span 2130968895 to
   * 2130968905. cornerRadius at 2130968900 falls inside this run, between the cornerFamily and
   * cornerSize names.
   */
  @AttrRes
  public static final int cornerFamily = 2130968895;
  @AttrRes
  public static final int cornerFamilyBottomLeft = 2130968896;
  @AttrRes
  public static final int cornerFamilyBottomRight = 2130968897;
  @AttrRes
  public static final int cornerFamilyTopLeft = 2130968898;
  @AttrRes
  public static final int cornerFamilyTopRight = 2130968899;
  @AttrRes
  public static final int cornerRadius = 2130968900;
  @AttrRes
  public static final int cornerSize = 2130968901;
  @AttrRes
  public static final int cornerSizeBottomLeft = 2130968902;
  @AttrRes
  public static final int cornerSizeBottomRight = 2130968903;
  @AttrRes
  public static final int cornerSizeTopLeft = 2130968904;
  @AttrRes
  public static final int cornerSizeTopRight = 2130968905;
  @AttrRes
  public static final int countdownTime = 2130968906;
  /**
   * The six counter fields run from 2130968907 here to 2130968912 at counterTextColor.
   */
  @AttrRes
  public static final int counterEnabled = 2130968907;
  @AttrRes
  public static final int counterMaxLength = 2130968908;
  @AttrRes
  public static final int counterOverflowTextAppearance = 2130968909;
  @AttrRes
  public static final int counterOverflowTextColor = 2130968910;
  @AttrRes
  public static final int counterTextAppearance = 2130968911;
  @AttrRes
  public static final int counterTextColor = 2130968912;
  @AttrRes
  public static final int cover_tag_gap = 2130968913;
  /**
   * The twenty cpv_ fields span 2130968914 to 2130968933, ending at cpv_reachCapRound. Worked
   * check: 2130968933 minus 2130968914 is 19.
   */
  @AttrRes
  public static final int cpv_innerBackgroundColor = 2130968914;
  @AttrRes
  public static final int cpv_innerPadding = 2130968915;
  @AttrRes
  public static final int cpv_innerProgressColor = 2130968916;
  @AttrRes
  public static final int cpv_outerColor = 2130968917;
  @AttrRes
  public static final int cpv_outerSize = 2130968918;
  @AttrRes
  public static final int cpv_progressNormalColor = 2130968919;
  @AttrRes
  public static final int cpv_progressNormalSize = 2130968920;
  @AttrRes
  public static final int cpv_progressReachColor = 2130968921;
  @AttrRes
  public static final int cpv_progressReachSize = 2130968922;
  @AttrRes
  public static final int cpv_progressStartArc = 2130968923;
  @AttrRes
  public static final int cpv_progressStyle = 2130968924;
  @AttrRes
  public static final int cpv_progressTextColor = 2130968925;
  @AttrRes
  public static final int cpv_progressTextOffset = 2130968926;
  @AttrRes
  public static final int cpv_progressTextPrefix = 2130968927;
  @AttrRes
  public static final int cpv_progressTextSize = 2130968928;
  @AttrRes
  public static final int cpv_progressTextSkewX = 2130968929;
  @AttrRes
  public static final int cpv_progressTextSuffix = 2130968930;
  @AttrRes
  public static final int cpv_progressTextVisible = 2130968931;
  @AttrRes
  public static final int cpv_radius = 2130968932;
  @AttrRes
  public static final int cpv_reachCapRound = 2130968933;
  @AttrRes
  public static final int customNavigationLayout = 2130968934;
  /**
   * The four fields dayInvalidStyle, daySelectedStyle, dayStyle and dayTodayStyle hold 2130968935
   * to 2130968938. The three dcv_ fields follow at 2130968939 to 2130968941.
   */
  @AttrRes
  public static final int dayInvalidStyle = 2130968935;
  @AttrRes
  public static final int daySelectedStyle = 2130968936;
  @AttrRes
  public static final int dayStyle = 2130968937;
  @AttrRes
  public static final int dayTodayStyle = 2130968938;
  @AttrRes
  public static final int dcv_left_drawable = 2130968939;
  @AttrRes
  public static final int dcv_tv_color = 2130968940;
  @AttrRes
  public static final int dcv_tv_text = 2130968941;
  @AttrRes
  public static final int debugDraw = 2130968942;
  @AttrRes
  public static final int defaultQueryHint = 2130968943;
  @AttrRes
  public static final int defaultResource = 2130968944;
  @AttrRes
  public static final int desaturateOnPress = 2130968945;
  @AttrRes
  public static final int dhDrawable1 = 2130968946;
  @AttrRes
  public static final int dhDrawable2 = 2130968947;
  @AttrRes
  public static final int dhDrawable3 = 2130968948;
  @AttrRes
  public static final int dialogCornerRadius = 2130968949;
  @AttrRes
  public static final int dialogPreferredPadding = 2130968950;
  @AttrRes
  public static final int dialogTheme = 2130968951;
  @AttrRes
  public static final int direction = 2130968952;
  @AttrRes
  public static final int disappearedScale = 2130968953;
  @AttrRes
  public static final int displayOptions = 2130968954;
  /**
   * The eight divider fields run from divider at 2130968955 to dividerWidth at 2130968962.
   */
  @AttrRes
  public static final int divider = 2130968955;
  @AttrRes
  public static final int dividerDrawable = 2130968956;
  @AttrRes
  public static final int dividerDrawableHorizontal = 2130968957;
  @AttrRes
  public static final int dividerDrawableVertical = 2130968958;
  @AttrRes
  public static final int dividerHorizontal = 2130968959;
  @AttrRes
  public static final int dividerPadding = 2130968960;
  @AttrRes
  public static final int dividerVertical = 2130968961;
  @AttrRes
  public static final int dividerWidth = 2130968962;
  /**
   * The six download_ fields hold 2130968963 to 2130968968, ending at download_text_size.
   */
  @AttrRes
  public static final int download_bg_line_color = 2130968963;
  @AttrRes
  public static final int download_bg_line_width = 2130968964;
  @AttrRes
  public static final int download_line_color = 2130968965;
  @AttrRes
  public static final int download_line_width = 2130968966;
  @AttrRes
  public static final int download_text_color = 2130968967;
  @AttrRes
  public static final int download_text_size = 2130968968;
  /**
   * The 24 fields whose names begin with drawable, from drawableBottomCompat to
   * drawable_top_width, span 2130968969 to 2130968992. Names mixing camel case and underscores,
   * such as drawableTopHeight at 2130968985 and drawable_top_height at 2130968989, are separate
   * constants with separate values.
   */
  @AttrRes
  public static final int drawableBottomCompat = 2130968969;
  @AttrRes
  public static final int drawableBottomHeight = 2130968970;
  @AttrRes
  public static final int drawableBottomWidth = 2130968971;
  @AttrRes
  public static final int drawableEndCompat = 2130968972;
  @AttrRes
  public static final int drawableGrarity = 2130968973;
  @AttrRes
  public static final int drawableLeftCompat = 2130968974;
  @AttrRes
  public static final int drawableLeftHeight = 2130968975;
  @AttrRes
  public static final int drawableLeftWidth = 2130968976;
  @AttrRes
  public static final int drawableRightCompat = 2130968977;
  @AttrRes
  public static final int drawableRightHeight = 2130968978;
  @AttrRes
  public static final int drawableRightWidth = 2130968979;
  @AttrRes
  public static final int drawableSize = 2130968980;
  @AttrRes
  public static final int drawableStartCompat = 2130968981;
  @AttrRes
  public static final int drawableTint = 2130968982;
  @AttrRes
  public static final int drawableTintMode = 2130968983;
  @AttrRes
  public static final int drawableTopCompat = 2130968984;
  @AttrRes
  public static final int drawableTopHeight = 2130968985;
  @AttrRes
  public static final int drawableTopWidth = 2130968986;
  @AttrRes
  public static final int drawable_text_padding = 2130968987;
  @AttrRes
  public static final int drawable_top_checked = 2130968988;
  @AttrRes
  public static final int drawable_top_height = 2130968989;
  @AttrRes
  public static final int drawable_top_normal = 2130968990;
  @AttrRes
  public static final int drawable_top_padding = 2130968991;
  @AttrRes
  public static final int drawable_top_width = 2130968992;
  @AttrRes
  public static final int drawerArrowStyle = 2130968993;
  @AttrRes
  public static final int dropDownListViewStyle = 2130968994;
  @AttrRes
  public static final int dropdownListPreferredItemHeight = 2130968995;
  @AttrRes
  public static final int duration = 2130968996;
  /**
   * The three eav_ fields hold 2130968997, 2130968998 and 2130968999. editTextBackground then
   * begins at 2130969000, the first value in the class ending in three zeros, with no skip in the
   * sequence.
   */
  @AttrRes
  public static final int eav_height = 2130968997;
  @AttrRes
  public static final int eav_left_drawable = 2130968998;
  @AttrRes
  public static final int eav_width = 2130968999;
  @AttrRes
  public static final int editTextBackground = 2130969000;
  @AttrRes
  public static final int editTextColor = 2130969001;
  @AttrRes
  public static final int editTextStyle = 2130969002;
  @AttrRes
  public static final int elevation = 2130969003;
  @AttrRes
  public static final int elevationOverlayColor = 2130969004;
  @AttrRes
  public static final int elevationOverlayEnabled = 2130969005;
  @AttrRes
  public static final int emptyVisibility = 2130969006;
  /**
   * The six endIcon fields run from 2130969007 here to 2130969012 at endIconTintMode.
   */
  @AttrRes
  public static final int endIconCheckable = 2130969007;
  @AttrRes
  public static final int endIconContentDescription = 2130969008;
  @AttrRes
  public static final int endIconDrawable = 2130969009;
  @AttrRes
  public static final int endIconMode = 2130969010;
  @AttrRes
  public static final int endIconTint = 2130969011;
  @AttrRes
  public static final int endIconTintMode = 2130969012;
  @AttrRes
  public static final int enforceMaterialTheme = 2130969013;
  @AttrRes
  public static final int enforceTextAppearance = 2130969014;
  @AttrRes
  public static final int ensureMinTouchTargetSize = 2130969015;
  /**
   * The seven error fields span 2130969016 to 2130969022, ending at errorTextColor.
   */
  @AttrRes
  public static final int errorContentDescription = 2130969016;
  @AttrRes
  public static final int errorEnabled = 2130969017;
  @AttrRes
  public static final int errorIconDrawable = 2130969018;
  @AttrRes
  public static final int errorIconTint = 2130969019;
  @AttrRes
  public static final int errorIconTintMode = 2130969020;
  @AttrRes
  public static final int errorTextAppearance = 2130969021;
  @AttrRes
  public static final int errorTextColor = 2130969022;
  /**
   * The fourteen etv_ fields run from 2130969023 here to 2130969036 at etv_ToShrinkHintShow.
   * Worked check: 2130969036 minus 2130969023 is 13.
   */
  @AttrRes
  public static final int etv_EllipsisHint = 2130969023;
  @AttrRes
  public static final int etv_EnableToggle = 2130969024;
  @AttrRes
  public static final int etv_GapToExpandHint = 2130969025;
  @AttrRes
  public static final int etv_GapToShrinkHint = 2130969026;
  @AttrRes
  public static final int etv_InitState = 2130969027;
  @AttrRes
  public static final int etv_MaxLinesOnShrink = 2130969028;
  @AttrRes
  public static final int etv_ToExpandHint = 2130969029;
  @AttrRes
  public static final int etv_ToExpandHintColor = 2130969030;
  @AttrRes
  public static final int etv_ToExpandHintColorBgPressed = 2130969031;
  @AttrRes
  public static final int etv_ToExpandHintShow = 2130969032;
  @AttrRes
  public static final int etv_ToShrinkHint = 2130969033;
  @AttrRes
  public static final int etv_ToShrinkHintColor = 2130969034;
  @AttrRes
  public static final int etv_ToShrinkHintColorBgPressed = 2130969035;
  @AttrRes
  public static final int etv_ToShrinkHintShow = 2130969036;
  @AttrRes
  public static final int excludeClass = 2130969037;
  @AttrRes
  public static final int excludeId = 2130969038;
  @AttrRes
  public static final int excludeName = 2130969039;
  @AttrRes
  public static final int exitOffset = 2130969040;
  @AttrRes
  public static final int expandAble = 2130969041;
  @AttrRes
  public static final int expandActivityOverflowButtonDrawable = 2130969042;
  @AttrRes
  public static final int expandDrawable = 2130969043;
  @AttrRes
  public static final int expanded = 2130969044;
  @AttrRes
  public static final int expandedText = 2130969045;
  /**
   * The seven expandedTitle fields hold 2130969046 to 2130969052. expandedText at 2130969045 sits
   * just before them and is a separate name.
   */
  @AttrRes
  public static final int expandedTitleGravity = 2130969046;
  @AttrRes
  public static final int expandedTitleMargin = 2130969047;
  @AttrRes
  public static final int expandedTitleMarginBottom = 2130969048;
  @AttrRes
  public static final int expandedTitleMarginEnd = 2130969049;
  @AttrRes
  public static final int expandedTitleMarginStart = 2130969050;
  @AttrRes
  public static final int expandedTitleMarginTop = 2130969051;
  @AttrRes
  public static final int expandedTitleTextAppearance = 2130969052;
  @AttrRes
  public static final int explore_house_type = 2130969053;
  @AttrRes
  public static final int extendMotionSpec = 2130969054;
  @AttrRes
  public static final int extendedFloatingActionButtonStyle = 2130969055;
  /**
   * The seven fab fields span 2130969056 to 2130969062, ending at fabSize.
   */
  @AttrRes
  public static final int fabAlignmentMode = 2130969056;
  @AttrRes
  public static final int fabAnimationMode = 2130969057;
  @AttrRes
  public static final int fabCradleMargin = 2130969058;
  @AttrRes
  public static final int fabCradleRoundedCornerRadius = 2130969059;
  @AttrRes
  public static final int fabCradleVerticalOffset = 2130969060;
  @AttrRes
  public static final int fabCustomSize = 2130969061;
  @AttrRes
  public static final int fabSize = 2130969062;
  @AttrRes
  public static final int fadeDelay = 2130969063;
  @AttrRes
  public static final int fadeLength = 2130969064;
  @AttrRes
  public static final int fades = 2130969065;
  @AttrRes
  public static final int fadingMode = 2130969066;
  /**
   * The five fastScroll fields hold 2130969067 to 2130969071.
   */
  @AttrRes
  public static final int fastScrollEnabled = 2130969067;
  @AttrRes
  public static final int fastScrollHorizontalThumbDrawable = 2130969068;
  @AttrRes
  public static final int fastScrollHorizontalTrackDrawable = 2130969069;
  @AttrRes
  public static final int fastScrollVerticalThumbDrawable = 2130969070;
  @AttrRes
  public static final int fastScrollVerticalTrackDrawable = 2130969071;
  /**
   * The sixteen fgh fields run from 2130969072 here to 2130969087 at fghTextLoadingFinished.
   * Worked check: 2130969087 minus 2130969072 is 15.
   */
  @AttrRes
  public static final int fghBackColor = 2130969072;
  @AttrRes
  public static final int fghBallSpeed = 2130969073;
  @AttrRes
  public static final int fghBlockHorizontalNum = 2130969074;
  @AttrRes
  public static final int fghLeftColor = 2130969075;
  @AttrRes
  public static final int fghMaskTextBottom = 2130969076;
  @AttrRes
  public static final int fghMaskTextSizeBottom = 2130969077;
  @AttrRes
  public static final int fghMaskTextSizeTop = 2130969078;
  @AttrRes
  public static final int fghMaskTextTop = 2130969079;
  @AttrRes
  public static final int fghMaskTextTopPull = 2130969080;
  @AttrRes
  public static final int fghMaskTextTopRelease = 2130969081;
  @AttrRes
  public static final int fghMiddleColor = 2130969082;
  @AttrRes
  public static final int fghRightColor = 2130969083;
  @AttrRes
  public static final int fghTextGameOver = 2130969084;
  @AttrRes
  public static final int fghTextLoading = 2130969085;
  @AttrRes
  public static final int fghTextLoadingFailed = 2130969086;
  @AttrRes
  public static final int fghTextLoadingFinished = 2130969087;
  @AttrRes
  public static final int fillColor = 2130969088;
  @AttrRes
  public static final int fill_all_space = 2130969089;
  @AttrRes
  public static final int firstBaselineToTopHeight = 2130969090;
  @AttrRes
  public static final int flash = 2130969091;
  @AttrRes
  public static final int flexDirection = 2130969092;
  @AttrRes
  public static final int flexWrap = 2130969093;
  @AttrRes
  public static final int floatingActionButtonStyle = 2130969094;
  /**
   * flowOrientation, 2130969095, and flow_orientation, 2130969096, are adjacent but distinct
   * constants. Because Java resolves names exactly, choosing one spelling over the other changes
   * which number a caller receives.
   */
  @AttrRes
  public static final int flowOrientation = 2130969095;
  @AttrRes
  public static final int flow_orientation = 2130969096;
  @AttrRes
  public static final int foldLine = 2130969097;
  @AttrRes
  public static final int foldText = 2130969098;
  @AttrRes
  public static final int font = 2130969099;
  @AttrRes
  public static final int fontFamily = 2130969100;
  /**
   * The seven fontProvider fields span 2130969101 to 2130969107, ending at
   * fontProviderSystemFontFamily.
   */
  @AttrRes
  public static final int fontProviderAuthority = 2130969101;
  @AttrRes
  public static final int fontProviderCerts = 2130969102;
  @AttrRes
  public static final int fontProviderFetchStrategy = 2130969103;
  @AttrRes
  public static final int fontProviderFetchTimeout = 2130969104;
  @AttrRes
  public static final int fontProviderPackage = 2130969105;
  @AttrRes
  public static final int fontProviderQuery = 2130969106;
  @AttrRes
  public static final int fontProviderSystemFontFamily = 2130969107;
  @AttrRes
  public static final int fontStyle = 2130969108;
  @AttrRes
  public static final int fontVariationSettings = 2130969109;
  @AttrRes
  public static final int fontWeight = 2130969110;
  /**
   * The six footer fields run from 2130969111 here to 2130969116 at footerPadding.
   */
  @AttrRes
  public static final int footerColor = 2130969111;
  @AttrRes
  public static final int footerIndicatorHeight = 2130969112;
  @AttrRes
  public static final int footerIndicatorStyle = 2130969113;
  @AttrRes
  public static final int footerIndicatorUnderlinePadding = 2130969114;
  @AttrRes
  public static final int footerLineHeight = 2130969115;
  @AttrRes
  public static final int footerPadding = 2130969116;
  @AttrRes
  public static final int foregroundInsidePadding = 2130969117;
  @AttrRes
  public static final int forgroundColor = 2130969118;
  @AttrRes
  public static final int from = 2130969119;
  @AttrRes
  public static final int fromScene = 2130969120;
  @AttrRes
  public static final int front_color1 = 2130969121;
  @AttrRes
  public static final int front_color2 = 2130969122;
  @AttrRes
  public static final int front_color3 = 2130969123;
  @AttrRes
  public static final int gap = 2130969124;
  @AttrRes
  public static final int gapBetweenBars = 2130969125;
  @AttrRes
  public static final int gapWidth = 2130969126;
  @AttrRes
  public static final int gestureInsetBottomIgnored = 2130969127;
  @AttrRes
  public static final int goIcon = 2130969128;
  @AttrRes
  public static final int gravity = 2130969129;
  @AttrRes
  public static final int groundColor = 2130969130;
  @AttrRes
  public static final int groundOrientation = 2130969131;
  @AttrRes
  public static final int haloColor = 2130969132;
  @AttrRes
  public static final int haloRadius = 2130969133;
  @AttrRes
  public static final int headerBackgroundColor = 2130969134;
  @AttrRes
  public static final int headerLayout = 2130969135;
  @AttrRes
  public static final int headerTextDragging = 2130969136;
  @AttrRes
  public static final int headerTextRefreshing = 2130969137;
  @AttrRes
  public static final int heart_style = 2130969138;
  @AttrRes
  public static final int height = 2130969139;
  @AttrRes
  public static final int helperText = 2130969140;
  @AttrRes
  public static final int helperTextEnabled = 2130969141;
  @AttrRes
  public static final int helperTextTextAppearance = 2130969142;
  @AttrRes
  public static final int helperTextTextColor = 2130969143;
  @AttrRes
  public static final int hideMotionSpec = 2130969144;
  @AttrRes
  public static final int hideOnContentScroll = 2130969145;
  @AttrRes
  public static final int hideOnScroll = 2130969146;
  @AttrRes
  public static final int hide_first_item_padding = 2130969147;
  @AttrRes
  public static final int hintAnimationEnabled = 2130969148;
  @AttrRes
  public static final int hintEnabled = 2130969149;
  @AttrRes
  public static final int hintTextAppearance = 2130969150;
  @AttrRes
  public static final int hintTextColor = 2130969151;
  /**
   * The thirteen hl_ fields hold 2130969152 to 2130969164, ending at hl_topShow. Worked check:
   * 2130969164 minus 2130969152 is 12.
   */
  @AttrRes
  public static final int hl_bottomShow = 2130969152;
  @AttrRes
  public static final int hl_cornerRadius = 2130969153;
  @AttrRes
  public static final int hl_dx = 2130969154;
  @AttrRes
  public static final int hl_dy = 2130969155;
  @AttrRes
  public static final int hl_isShowShadow = 2130969156;
  @AttrRes
  public static final int hl_leftShow = 2130969157;
  @AttrRes
  public static final int hl_rightShow = 2130969158;
  @AttrRes
  public static final int hl_selectorMode = 2130969159;
  @AttrRes
  public static final int hl_shadowBackColor = 2130969160;
  @AttrRes
  public static final int hl_shadowBackColorClicked = 2130969161;
  @AttrRes
  public static final int hl_shadowColor = 2130969162;
  @AttrRes
  public static final int hl_shadowLimit = 2130969163;
  @AttrRes
  public static final int hl_topShow = 2130969164;
  @AttrRes
  public static final int homeAsUpIndicator = 2130969165;
  @AttrRes
  public static final int homeLayout = 2130969166;
  @AttrRes
  public static final int horizontalMargin = 2130969167;
  @AttrRes
  public static final int horizontalOffset = 2130969168;
  @AttrRes
  public static final int horizontalSpacing = 2130969169;
  @AttrRes
  public static final int houseListShowMore = 2130969170;
  @AttrRes
  public static final int houselistPosition = 2130969171;
  @AttrRes
  public static final int houselistSource = 2130969172;
  @AttrRes
  public static final int hoveredFocusedTranslationZ = 2130969173;
  /**
   * The eight icon fields run from icon at 2130969174 to iconTintMode at 2130969181.
   * iconifiedByDefault follows at 2130969182 and does not begin with the same camel-case stem.
   */
  @AttrRes
  public static final int icon = 2130969174;
  @AttrRes
  public static final int iconEndPadding = 2130969175;
  @AttrRes
  public static final int iconGravity = 2130969176;
  @AttrRes
  public static final int iconPadding = 2130969177;
  @AttrRes
  public static final int iconSize = 2130969178;
  @AttrRes
  public static final int iconStartPadding = 2130969179;
  @AttrRes
  public static final int iconTint = 2130969180;
  @AttrRes
  public static final int iconTintMode = 2130969181;
  @AttrRes
  public static final int iconifiedByDefault = 2130969182;
  @AttrRes
  public static final int idleDuaration = 2130969183;
  @AttrRes
  public static final int imageButtonStyle = 2130969184;
  @AttrRes
  public static final int imageHeight = 2130969185;
  @AttrRes
  public static final int imageHigh = 2130969186;
  @AttrRes
  public static final int imageLow = 2130969187;
  @AttrRes
  public static final int imageWidth = 2130969188;
  @AttrRes
  public static final int implementationMode = 2130969189;
  @AttrRes
  public static final int inColor = 2130969190;
  @AttrRes
  public static final int indeterminateProgressStyle = 2130969191;
  @AttrRes
  public static final int indexBarPressBackground = 2130969192;
  @AttrRes
  public static final int indexBarTextColor = 2130969193;
  @AttrRes
  public static final int indexBarTextSize = 2130969194;
  /**
   * indicatorAlign through indicatorPaddingTop hold 2130969195 to 2130969199, and the five
   * indicator_ fields continue at 2130969200 to 2130969204. These lowercase names are distinct
   * from the capitalized IndicatorColor at 2130968579.
   */
  @AttrRes
  public static final int indicatorAlign = 2130969195;
  @AttrRes
  public static final int indicatorPaddingBottom = 2130969196;
  @AttrRes
  public static final int indicatorPaddingLeft = 2130969197;
  @AttrRes
  public static final int indicatorPaddingRight = 2130969198;
  @AttrRes
  public static final int indicatorPaddingTop = 2130969199;
  @AttrRes
  public static final int indicator_height = 2130969200;
  @AttrRes
  public static final int indicator_normal_color = 2130969201;
  @AttrRes
  public static final int indicator_padding = 2130969202;
  @AttrRes
  public static final int indicator_selected_color = 2130969203;
  @AttrRes
  public static final int indicator_width = 2130969204;
  @AttrRes
  public static final int init_lazy_item_offset = 2130969205;
  @AttrRes
  public static final int initialActivityCount = 2130969206;
  @AttrRes
  public static final int insetForeground = 2130969207;
  @AttrRes
  public static final int interpolator = 2130969208;
  @AttrRes
  public static final int isAliganCenter = 2130969209;
  @AttrRes
  public static final int isLightTheme = 2130969210;
  @AttrRes
  public static final int isMaterialTheme = 2130969211;
  @AttrRes
  public static final int isSingleItemBackgroundWhite = 2130969212;
  @AttrRes
  public static final int isSupportExit = 2130969213;
  @AttrRes
  public static final int is_heart_style = 2130969214;
  @AttrRes
  public static final int is_hot_topic = 2130969215;
  @AttrRes
  public static final int is_user_attention = 2130969216;
  @AttrRes
  public static final int is_with_hid = 2130969217;
  /**
   * The 25 camel-case item fields, itemBackground to itemTextColor, span 2130969218 to 2130969242.
   * The thirteen underscore item_ fields follow from 2130969243 to 2130969255, so the two
   * spellings form separate back-to-back runs.
   */
  @AttrRes
  public static final int itemBackground = 2130969218;
  @AttrRes
  public static final int itemFillColor = 2130969219;
  @AttrRes
  public static final int itemHight = 2130969220;
  @AttrRes
  public static final int itemHorizontalPadding = 2130969221;
  @AttrRes
  public static final int itemHorizontalTranslationEnabled = 2130969222;
  @AttrRes
  public static final int itemIconPadding = 2130969223;
  @AttrRes
  public static final int itemIconSize = 2130969224;
  @AttrRes
  public static final int itemIconTint = 2130969225;
  @AttrRes
  public static final int itemMaxLines = 2130969226;
  @AttrRes
  public static final int itemPadding = 2130969227;
  @AttrRes
  public static final int itemRippleColor = 2130969228;
  @AttrRes
  public static final int itemShapeAppearance = 2130969229;
  @AttrRes
  public static final int itemShapeAppearanceOverlay = 2130969230;
  @AttrRes
  public static final int itemShapeFillColor = 2130969231;
  @AttrRes
  public static final int itemShapeInsetBottom = 2130969232;
  @AttrRes
  public static final int itemShapeInsetEnd = 2130969233;
  @AttrRes
  public static final int itemShapeInsetStart = 2130969234;
  @AttrRes
  public static final int itemShapeInsetTop = 2130969235;
  @AttrRes
  public static final int itemSpacing = 2130969236;
  @AttrRes
  public static final int itemStrokeColor = 2130969237;
  @AttrRes
  public static final int itemStrokeWidth = 2130969238;
  @AttrRes
  public static final int itemTextAppearance = 2130969239;
  @AttrRes
  public static final int itemTextAppearanceActive = 2130969240;
  @AttrRes
  public static final int itemTextAppearanceInactive = 2130969241;
  @AttrRes
  public static final int itemTextColor = 2130969242;
  @AttrRes
  public static final int item_background = 2130969243;
  @AttrRes
  public static final int item_bottom = 2130969244;
  @AttrRes
  public static final int item_bottomMargin = 2130969245;
  @AttrRes
  public static final int item_bottomPadding = 2130969246;
  @AttrRes
  public static final int item_leftMargin = 2130969247;
  @AttrRes
  public static final int item_leftPadding = 2130969248;
  @AttrRes
  public static final int item_rightMargin = 2130969249;
  @AttrRes
  public static final int item_rightPadding = 2130969250;
  @AttrRes
  public static final int item_textColor = 2130969251;
  @AttrRes
  public static final int item_textSize = 2130969252;
  @AttrRes
  public static final int item_top = 2130969253;
  @AttrRes
  public static final int item_topMargin = 2130969254;
  @AttrRes
  public static final int item_topPadding = 2130969255;
  @AttrRes
  public static final int justifyContent = 2130969256;
  @AttrRes
  public static final int keylines = 2130969257;
  @AttrRes
  public static final int labelBehavior = 2130969258;
  @AttrRes
  public static final int labelStyle = 2130969259;
  @AttrRes
  public static final int labelVisibilityMode = 2130969260;
  @AttrRes
  public static final int lastBaselineToBottomHeight = 2130969261;
  @AttrRes
  public static final int layout = 2130969262;
  @AttrRes
  public static final int layoutDirection = 2130969263;
  @AttrRes
  public static final int layoutManager = 2130969264;
  /**
   * The 77 fields beginning with layout_ run from layout_alignSelf at 2130969265 to
   * layout_wrapBefore at 2130969341, the longest single prefix run in the class. Within it the 39
   * layout_constraint fields occupy 2130969273 to 2130969311.
   */
  @AttrRes
  public static final int layout_alignSelf = 2130969265;
  @AttrRes
  public static final int layout_anchor = 2130969266;
  @AttrRes
  public static final int layout_anchorGravity = 2130969267;
  @AttrRes
  public static final int layout_behavior = 2130969268;
  @AttrRes
  public static final int layout_collapseMode = 2130969269;
  @AttrRes
  public static final int layout_collapseParallaxMultiplier = 2130969270;
  @AttrRes
  public static final int layout_constrainedHeight = 2130969271;
  @AttrRes
  public static final int layout_constrainedWidth = 2130969272;
  /**
   * First of the 39 layout_constraint fields, 2130969273. The last,
   * layout_constraintWidth_percent, is 2130969311; 2130969311 minus 2130969273 gives 38,
   * confirming no gap inside the run.
   */
  @AttrRes
  public static final int layout_constraintBaseline_creator = 2130969273;
  @AttrRes
  public static final int layout_constraintBaseline_toBaselineOf = 2130969274;
  @AttrRes
  public static final int layout_constraintBottom_creator = 2130969275;
  @AttrRes
  public static final int layout_constraintBottom_toBottomOf = 2130969276;
  @AttrRes
  public static final int layout_constraintBottom_toTopOf = 2130969277;
  @AttrRes
  public static final int layout_constraintCircle = 2130969278;
  @AttrRes
  public static final int layout_constraintCircleAngle = 2130969279;
  @AttrRes
  public static final int layout_constraintCircleRadius = 2130969280;
  @AttrRes
  public static final int layout_constraintDimensionRatio = 2130969281;
  @AttrRes
  public static final int layout_constraintEnd_toEndOf = 2130969282;
  @AttrRes
  public static final int layout_constraintEnd_toStartOf = 2130969283;
  @AttrRes
  public static final int layout_constraintGuide_begin = 2130969284;
  @AttrRes
  public static final int layout_constraintGuide_end = 2130969285;
  @AttrRes
  public static final int layout_constraintGuide_percent = 2130969286;
  @AttrRes
  public static final int layout_constraintHeight_default = 2130969287;
  @AttrRes
  public static final int layout_constraintHeight_max = 2130969288;
  @AttrRes
  public static final int layout_constraintHeight_min = 2130969289;
  @AttrRes
  public static final int layout_constraintHeight_percent = 2130969290;
  @AttrRes
  public static final int layout_constraintHorizontal_bias = 2130969291;
  @AttrRes
  public static final int layout_constraintHorizontal_chainStyle = 2130969292;
  @AttrRes
  public static final int layout_constraintHorizontal_weight = 2130969293;
  @AttrRes
  public static final int layout_constraintLeft_creator = 2130969294;
  @AttrRes
  public static final int layout_constraintLeft_toLeftOf = 2130969295;
  @AttrRes
  public static final int layout_constraintLeft_toRightOf = 2130969296;
  @AttrRes
  public static final int layout_constraintRight_creator = 2130969297;
  @AttrRes
  public static final int layout_constraintRight_toLeftOf = 2130969298;
  @AttrRes
  public static final int layout_constraintRight_toRightOf = 2130969299;
  @AttrRes
  public static final int layout_constraintStart_toEndOf = 2130969300;
  @AttrRes
  public static final int layout_constraintStart_toStartOf = 2130969301;
  @AttrRes
  public static final int layout_constraintTop_creator = 2130969302;
  @AttrRes
  public static final int layout_constraintTop_toBottomOf = 2130969303;
  @AttrRes
  public static final int layout_constraintTop_toTopOf = 2130969304;
  @AttrRes
  public static final int layout_constraintVertical_bias = 2130969305;
  @AttrRes
  public static final int layout_constraintVertical_chainStyle = 2130969306;
  @AttrRes
  public static final int layout_constraintVertical_weight = 2130969307;
  @AttrRes
  public static final int layout_constraintWidth_default = 2130969308;
  @AttrRes
  public static final int layout_constraintWidth_max = 2130969309;
  @AttrRes
  public static final int layout_constraintWidth_min = 2130969310;
  @AttrRes
  public static final int layout_constraintWidth_percent = 2130969311;
  /**
   * layout_dodgeInsetEdges, 2130969312, follows directly after the layout_constraint run closes at
   * 2130969311, and the wider layout_ run continues from here through 2130969341.
   */
  @AttrRes
  public static final int layout_dodgeInsetEdges = 2130969312;
  @AttrRes
  public static final int layout_editor_absoluteX = 2130969313;
  @AttrRes
  public static final int layout_editor_absoluteY = 2130969314;
  @AttrRes
  public static final int layout_flexBasisPercent = 2130969315;
  @AttrRes
  public static final int layout_flexGrow = 2130969316;
  @AttrRes
  public static final int layout_flexShrink = 2130969317;
  @AttrRes
  public static final int layout_goneMarginBottom = 2130969318;
  @AttrRes
  public static final int layout_goneMarginEnd = 2130969319;
  @AttrRes
  public static final int layout_goneMarginLeft = 2130969320;
  @AttrRes
  public static final int layout_goneMarginRight = 2130969321;
  @AttrRes
  public static final int layout_goneMarginStart = 2130969322;
  @AttrRes
  public static final int layout_goneMarginTop = 2130969323;
  @AttrRes
  public static final int layout_horizontalSpacing = 2130969324;
  @AttrRes
  public static final int layout_id = 2130969325;
  @AttrRes
  public static final int layout_insetEdge = 2130969326;
  @AttrRes
  public static final int layout_keyline = 2130969327;
  @AttrRes
  public static final int layout_maxHeight = 2130969328;
  @AttrRes
  public static final int layout_maxWidth = 2130969329;
  @AttrRes
  public static final int layout_minHeight = 2130969330;
  @AttrRes
  public static final int layout_minWidth = 2130969331;
  @AttrRes
  public static final int layout_newLine = 2130969332;
  @AttrRes
  public static final int layout_optimizationLevel = 2130969333;
  @AttrRes
  public static final int layout_order = 2130969334;
  @AttrRes
  public static final int layout_scrollFlags = 2130969335;
  @AttrRes
  public static final int layout_scrollInterpolator = 2130969336;
  @AttrRes
  public static final int layout_srlBackgroundColor = 2130969337;
  @AttrRes
  public static final int layout_srlSpinnerStyle = 2130969338;
  @AttrRes
  public static final int layout_verticalSpacing = 2130969339;
  @AttrRes
  public static final int layout_weight = 2130969340;
  @AttrRes
  public static final int layout_wrapBefore = 2130969341;
  @AttrRes
  public static final int lensFacing = 2130969342;
  @AttrRes
  public static final int liftOnScroll = 2130969343;
  @AttrRes
  public static final int liftOnScrollTargetViewId = 2130969344;
  @AttrRes
  public static final int lineColor = 2130969345;
  @AttrRes
  public static final int lineHeight = 2130969346;
  @AttrRes
  public static final int linePosition = 2130969347;
  @AttrRes
  public static final int lineSpacing = 2130969348;
  @AttrRes
  public static final int lineWidth = 2130969349;
  @AttrRes
  public static final int listChoiceBackgroundIndicator = 2130969350;
  @AttrRes
  public static final int listChoiceIndicatorMultipleAnimated = 2130969351;
  @AttrRes
  public static final int listChoiceIndicatorSingleAnimated = 2130969352;
  @AttrRes
  public static final int listDividerAlertDialog = 2130969353;
  @AttrRes
  public static final int listItemLayout = 2130969354;
  @AttrRes
  public static final int listLayout = 2130969355;
  @AttrRes
  public static final int listMenuViewStyle = 2130969356;
  @AttrRes
  public static final int listPopupWindowStyle = 2130969357;
  @AttrRes
  public static final int listPreferredItemHeight = 2130969358;
  @AttrRes
  public static final int listPreferredItemHeightLarge = 2130969359;
  @AttrRes
  public static final int listPreferredItemHeightSmall = 2130969360;
  @AttrRes
  public static final int listPreferredItemPaddingEnd = 2130969361;
  @AttrRes
  public static final int listPreferredItemPaddingLeft = 2130969362;
  @AttrRes
  public static final int listPreferredItemPaddingRight = 2130969363;
  @AttrRes
  public static final int listPreferredItemPaddingStart = 2130969364;
  /**
   * The nine lj_ fields span 2130969365 to 2130969373, ending at lj_selected_mask_color.
   */
  @AttrRes
  public static final int lj_border_color = 2130969365;
  @AttrRes
  public static final int lj_border_width = 2130969366;
  @AttrRes
  public static final int lj_corner_radius = 2130969367;
  @AttrRes
  public static final int lj_is_circle = 2130969368;
  @AttrRes
  public static final int lj_is_oval = 2130969369;
  @AttrRes
  public static final int lj_is_touch_select_mode_enabled = 2130969370;
  @AttrRes
  public static final int lj_selected_border_color = 2130969371;
  @AttrRes
  public static final int lj_selected_border_width = 2130969372;
  @AttrRes
  public static final int lj_selected_mask_color = 2130969373;
  @AttrRes
  public static final int login_strokeWidth = 2130969374;
  @AttrRes
  public static final int logo = 2130969375;
  @AttrRes
  public static final int logoDescription = 2130969376;
  @AttrRes
  public static final int mHeight = 2130969377;
  @AttrRes
  public static final int maintextcolor = 2130969378;
  @AttrRes
  public static final int markLength = 2130969379;
  @AttrRes
  public static final int maskDrawable = 2130969380;
  @AttrRes
  public static final int matchOrder = 2130969381;
  @AttrRes
  public static final int materialAlertDialogBodyTextStyle = 2130969382;
  @AttrRes
  public static final int materialAlertDialogTheme = 2130969383;
  @AttrRes
  public static final int materialAlertDialogTitleIconStyle = 2130969384;
  @AttrRes
  public static final int materialAlertDialogTitlePanelStyle = 2130969385;
  @AttrRes
  public static final int materialAlertDialogTitleTextStyle = 2130969386;
  @AttrRes
  public static final int materialButtonOutlinedStyle = 2130969387;
  @AttrRes
  public static final int materialButtonStyle = 2130969388;
  @AttrRes
  public static final int materialButtonToggleGroupStyle = 2130969389;
  /**
   * The ten materialCalendar fields run from 2130969390 here to 2130969399 at
   * materialCalendarTheme.
   */
  @AttrRes
  public static final int materialCalendarDay = 2130969390;
  @AttrRes
  public static final int materialCalendarFullscreenTheme = 2130969391;
  @AttrRes
  public static final int materialCalendarHeaderConfirmButton = 2130969392;
  @AttrRes
  public static final int materialCalendarHeaderDivider = 2130969393;
  @AttrRes
  public static final int materialCalendarHeaderLayout = 2130969394;
  @AttrRes
  public static final int materialCalendarHeaderSelection = 2130969395;
  @AttrRes
  public static final int materialCalendarHeaderTitle = 2130969396;
  @AttrRes
  public static final int materialCalendarHeaderToggleButton = 2130969397;
  @AttrRes
  public static final int materialCalendarStyle = 2130969398;
  @AttrRes
  public static final int materialCalendarTheme = 2130969399;
  @AttrRes
  public static final int materialCardViewStyle = 2130969400;
  @AttrRes
  public static final int materialThemeOverlay = 2130969401;
  @AttrRes
  public static final int maxActionInlineWidth = 2130969402;
  @AttrRes
  public static final int maxButtonHeight = 2130969403;
  @AttrRes
  public static final int maxCharacterCount = 2130969404;
  @AttrRes
  public static final int maxCollapsedLines = 2130969405;
  @AttrRes
  public static final int maxHeight = 2130969406;
  @AttrRes
  public static final int maxImageSize = 2130969407;
  /**
   * maxLine at 2130969408, maxLines at 2130969409 and max_lines at 2130969411 are three different
   * constants. A caller picking among them gets three different numbers; the compiler reports
   * nothing if the wrong one is used.
   */
  @AttrRes
  public static final int maxLine = 2130969408;
  @AttrRes
  public static final int maxLines = 2130969409;
  @AttrRes
  public static final int maxOffset = 2130969410;
  @AttrRes
  public static final int max_lines = 2130969411;
  @AttrRes
  public static final int max_select = 2130969412;
  @AttrRes
  public static final int maximumAngle = 2130969413;
  @AttrRes
  public static final int measureWithLargestChild = 2130969414;
  @AttrRes
  public static final int menu = 2130969415;
  @AttrRes
  public static final int message_icon = 2130969416;
  /**
   * The five mh fields hold 2130969417 to 2130969421.
   */
  @AttrRes
  public static final int mhPrimaryColor = 2130969417;
  @AttrRes
  public static final int mhScrollableWhenRefreshing = 2130969418;
  @AttrRes
  public static final int mhShadowColor = 2130969419;
  @AttrRes
  public static final int mhShadowRadius = 2130969420;
  @AttrRes
  public static final int mhShowBezierWave = 2130969421;
  @AttrRes
  public static final int middle_page_cover = 2130969422;
  @AttrRes
  public static final int minOffset = 2130969423;
  @AttrRes
  public static final int minTextSize = 2130969424;
  @AttrRes
  public static final int minTouchTargetSize = 2130969425;
  @AttrRes
  public static final int minimumHorizontalAngle = 2130969426;
  @AttrRes
  public static final int minimumVerticalAngle = 2130969427;
  @AttrRes
  public static final int mode = 2130969428;
  /**
   * The six mpb_ fields span 2130969429 to 2130969434; the two msv fields follow at 2130969435 and
   * 2130969436.
   */
  @AttrRes
  public static final int mpb_background_color = 2130969429;
  @AttrRes
  public static final int mpb_bound_color = 2130969430;
  @AttrRes
  public static final int mpb_fill_color = 2130969431;
  @AttrRes
  public static final int mpb_flat = 2130969432;
  @AttrRes
  public static final int mpb_gradient = 2130969433;
  @AttrRes
  public static final int mpb_percent = 2130969434;
  @AttrRes
  public static final int msvPrimaryColor = 2130969435;
  @AttrRes
  public static final int msvViewportHeight = 2130969436;
  @AttrRes
  public static final int multiChoiceItemLayout = 2130969437;
  /**
   * The six mv_ fields run from 2130969438 here to 2130969443 at mv_strokeWidth.
   */
  @AttrRes
  public static final int mv_backgroundColor = 2130969438;
  @AttrRes
  public static final int mv_cornerRadius = 2130969439;
  @AttrRes
  public static final int mv_isRadiusHalfHeight = 2130969440;
  @AttrRes
  public static final int mv_isWidthHeightEqual = 2130969441;
  @AttrRes
  public static final int mv_strokeColor = 2130969442;
  @AttrRes
  public static final int mv_strokeWidth = 2130969443;
  @AttrRes
  public static final int navigationContentDescription = 2130969444;
  @AttrRes
  public static final int navigationIcon = 2130969445;
  @AttrRes
  public static final int navigationMode = 2130969446;
  @AttrRes
  public static final int navigationViewStyle = 2130969447;
  @AttrRes
  public static final int need_listener = 2130969448;
  @AttrRes
  public static final int nestedScrollViewStyle = 2130969449;
  @AttrRes
  public static final int normalTextColor = 2130969450;
  @AttrRes
  public static final int number = 2130969451;
  @AttrRes
  public static final int numericModifiers = 2130969452;
  @AttrRes
  public static final int open_mz_mode = 2130969453;
  @AttrRes
  public static final int outColor = 2130969454;
  @AttrRes
  public static final int overlapAnchor = 2130969455;
  /**
   * The seven padding fields span 2130969456 to 2130969462, ending at paddingTopNoTitle.
   */
  @AttrRes
  public static final int paddingBottomNoButtons = 2130969456;
  @AttrRes
  public static final int paddingBottomSystemWindowInsets = 2130969457;
  @AttrRes
  public static final int paddingEnd = 2130969458;
  @AttrRes
  public static final int paddingLeftSystemWindowInsets = 2130969459;
  @AttrRes
  public static final int paddingRightSystemWindowInsets = 2130969460;
  @AttrRes
  public static final int paddingStart = 2130969461;
  @AttrRes
  public static final int paddingTopNoTitle = 2130969462;
  @AttrRes
  public static final int page = 2130969463;
  @AttrRes
  public static final int pageColor = 2130969464;
  @AttrRes
  public static final int paint_stroke_width = 2130969465;
  @AttrRes
  public static final int panEnabled = 2130969466;
  @AttrRes
  public static final int panelBackground = 2130969467;
  @AttrRes
  public static final int panelMenuListTheme = 2130969468;
  @AttrRes
  public static final int panelMenuListWidth = 2130969469;
  /**
   * The five passwordToggle fields hold 2130969470 to 2130969474; password_num follows at
   * 2130969475 with an underscore spelling.
   */
  @AttrRes
  public static final int passwordToggleContentDescription = 2130969470;
  @AttrRes
  public static final int passwordToggleDrawable = 2130969471;
  @AttrRes
  public static final int passwordToggleEnabled = 2130969472;
  @AttrRes
  public static final int passwordToggleTint = 2130969473;
  @AttrRes
  public static final int passwordToggleTintMode = 2130969474;
  @AttrRes
  public static final int password_num = 2130969475;
  @AttrRes
  public static final int patternPathData = 2130969476;
  @AttrRes
  public static final int pdfUrl = 2130969477;
  @AttrRes
  public static final int phAccentColor = 2130969478;
  @AttrRes
  public static final int phPrimaryColor = 2130969479;
  /**
   * The 23 picture_ fields run from 2130969480 here to 2130969502 at picture_title_textColor.
   * Worked check: 2130969502 minus 2130969480 is 22.
   */
  @AttrRes
  public static final int picture_ac_preview_bottom_bg = 2130969480;
  @AttrRes
  public static final int picture_ac_preview_complete_textColor = 2130969481;
  @AttrRes
  public static final int picture_ac_preview_title_bg = 2130969482;
  @AttrRes
  public static final int picture_ac_preview_title_textColor = 2130969483;
  @AttrRes
  public static final int picture_arrow_down_icon = 2130969484;
  @AttrRes
  public static final int picture_arrow_up_icon = 2130969485;
  @AttrRes
  public static final int picture_bottom_bg = 2130969486;
  @AttrRes
  public static final int picture_checked_style = 2130969487;
  @AttrRes
  public static final int picture_complete_textColor = 2130969488;
  @AttrRes
  public static final int picture_crop_status_color = 2130969489;
  @AttrRes
  public static final int picture_crop_title_color = 2130969490;
  @AttrRes
  public static final int picture_crop_toolbar_bg = 2130969491;
  @AttrRes
  public static final int picture_folder_checked_dot = 2130969492;
  @AttrRes
  public static final int picture_leftBack_icon = 2130969493;
  @AttrRes
  public static final int picture_num_style = 2130969494;
  @AttrRes
  public static final int picture_preview_leftBack_icon = 2130969495;
  @AttrRes
  public static final int picture_preview_textColor = 2130969496;
  @AttrRes
  public static final int picture_right_textColor = 2130969497;
  @AttrRes
  public static final int picture_status_color = 2130969498;
  @AttrRes
  public static final int picture_statusFontColor = 2130969499;
  @AttrRes
  public static final int picture_style_checkNumMode = 2130969500;
  @AttrRes
  public static final int picture_style_numComplete = 2130969501;
  @AttrRes
  public static final int picture_title_textColor = 2130969502;
  @AttrRes
  public static final int pinchToZoomEnabled = 2130969503;
  @AttrRes
  public static final int placeholderText = 2130969504;
  @AttrRes
  public static final int placeholderTextAppearance = 2130969505;
  @AttrRes
  public static final int placeholderTextColor = 2130969506;
  /**
   * The four play_ fields hold 2130969507 to 2130969510.
   */
  @AttrRes
  public static final int play_bg_line_color = 2130969507;
  @AttrRes
  public static final int play_bg_line_width = 2130969508;
  @AttrRes
  public static final int play_line_color = 2130969509;
  @AttrRes
  public static final int play_line_width = 2130969510;
  @AttrRes
  public static final int popupMenuBackground = 2130969511;
  @AttrRes
  public static final int popupMenuStyle = 2130969512;
  @AttrRes
  public static final int popupTheme = 2130969513;
  @AttrRes
  public static final int popupWindowStyle = 2130969514;
  @AttrRes
  public static final int position = 2130969515;
  @AttrRes
  public static final int precision = 2130969516;
  @AttrRes
  public static final int prefixText = 2130969517;
  @AttrRes
  public static final int prefixTextAppearance = 2130969518;
  @AttrRes
  public static final int prefixTextColor = 2130969519;
  @AttrRes
  public static final int prefix_text = 2130969520;
  @AttrRes
  public static final int preserveIconSpacing = 2130969521;
  @AttrRes
  public static final int press_alpha = 2130969522;
  @AttrRes
  public static final int press_color = 2130969523;
  @AttrRes
  public static final int pressedTranslationZ = 2130969524;
  @AttrRes
  public static final int progressBarPadding = 2130969525;
  @AttrRes
  public static final int progressBarStyle = 2130969526;
  /**
   * progressColor, 2130969527, and progresscolor thirteen fields later, 2130969540, differ only in
   * the case of one letter. They are separate constants, so a case slip in a reference compiles
   * and returns the other value.
   */
  @AttrRes
  public static final int progressColor = 2130969527;
  @AttrRes
  public static final int progressTextColor = 2130969528;
  @AttrRes
  public static final int progressTextSize = 2130969529;
  /**
   * The ten progress_ fields span 2130969530 to 2130969539, between progressTextSize at 2130969529
   * and progresscolor at 2130969540.
   */
  @AttrRes
  public static final int progress_current = 2130969530;
  @AttrRes
  public static final int progress_max = 2130969531;
  @AttrRes
  public static final int progress_reached_bar_height = 2130969532;
  @AttrRes
  public static final int progress_reached_color = 2130969533;
  @AttrRes
  public static final int progress_text_color = 2130969534;
  @AttrRes
  public static final int progress_text_offset = 2130969535;
  @AttrRes
  public static final int progress_text_size = 2130969536;
  @AttrRes
  public static final int progress_text_visibility = 2130969537;
  @AttrRes
  public static final int progress_unreached_bar_height = 2130969538;
  @AttrRes
  public static final int progress_unreached_color = 2130969539;
  @AttrRes
  public static final int progresscolor = 2130969540;
  /**
   * The six psb_ fields hold 2130969541 to 2130969546.
   */
  @AttrRes
  public static final int psb_backgroundColor = 2130969541;
  @AttrRes
  public static final int psb_max = 2130969542;
  @AttrRes
  public static final int psb_progress = 2130969543;
  @AttrRes
  public static final int psb_progressColor = 2130969544;
  @AttrRes
  public static final int psb_progressHeight = 2130969545;
  @AttrRes
  public static final int psb_thumbBackground = 2130969546;
  /**
   * The nineteen ptr fields run from 2130969547 here to 2130969565 at ptrSubHeaderTextAppearance.
   * Worked check: 2130969565 minus 2130969547 is 18.
   */
  @AttrRes
  public static final int ptrAdapterViewBackground = 2130969547;
  @AttrRes
  public static final int ptrAnimationStyle = 2130969548;
  @AttrRes
  public static final int ptrDrawable = 2130969549;
  @AttrRes
  public static final int ptrDrawableBottom = 2130969550;
  @AttrRes
  public static final int ptrDrawableEnd = 2130969551;
  @AttrRes
  public static final int ptrDrawableStart = 2130969552;
  @AttrRes
  public static final int ptrDrawableTop = 2130969553;
  @AttrRes
  public static final int ptrHeaderBackground = 2130969554;
  @AttrRes
  public static final int ptrHeaderSubTextColor = 2130969555;
  @AttrRes
  public static final int ptrHeaderTextAppearance = 2130969556;
  @AttrRes
  public static final int ptrHeaderTextColor = 2130969557;
  @AttrRes
  public static final int ptrListViewExtrasEnabled = 2130969558;
  @AttrRes
  public static final int ptrMode = 2130969559;
  @AttrRes
  public static final int ptrOverScroll = 2130969560;
  @AttrRes
  public static final int ptrRefreshableViewBackground = 2130969561;
  @AttrRes
  public static final int ptrRotateDrawableWhilePulling = 2130969562;
  @AttrRes
  public static final int ptrScrollingWhileRefreshingEnabled = 2130969563;
  @AttrRes
  public static final int ptrShowIndicator = 2130969564;
  @AttrRes
  public static final int ptrSubHeaderTextAppearance = 2130969565;
  /**
   * The three qmui_ fields hold 2130969566, 2130969567 and 2130969568.
   */
  @AttrRes
  public static final int qmui_config_color_gray_6 = 2130969566;
  @AttrRes
  public static final int qmui_config_color_gray_7 = 2130969567;
  @AttrRes
  public static final int qmui_config_color_gray_8 = 2130969568;
  /**
   * The 32 qrcv_ fields span 2130969569 to 2130969600, ending at qrcv_vertical_borderColor. Worked
   * check: 2130969600 minus 2130969569 is 31.
   */
  @AttrRes
  public static final int qrcv_animTime = 2130969569;
  @AttrRes
  public static final int qrcv_barCodeTipText = 2130969570;
  @AttrRes
  public static final int qrcv_barcodeRectHeight = 2130969571;
  @AttrRes
  public static final int qrcv_borderColor = 2130969572;
  @AttrRes
  public static final int qrcv_borderSize = 2130969573;
  @AttrRes
  public static final int qrcv_cornerColor = 2130969574;
  @AttrRes
  public static final int qrcv_cornerLength = 2130969575;
  @AttrRes
  public static final int qrcv_cornerSize = 2130969576;
  @AttrRes
  public static final int qrcv_customGridScanLineDrawable = 2130969577;
  @AttrRes
  public static final int qrcv_customScanLineDrawable = 2130969578;
  @AttrRes
  public static final int qrcv_isBarcode = 2130969579;
  @AttrRes
  public static final int qrcv_isCenterVertical = 2130969580;
  @AttrRes
  public static final int qrcv_isOnlyDecodeScanBoxArea = 2130969581;
  @AttrRes
  public static final int qrcv_isScanLineReverse = 2130969582;
  @AttrRes
  public static final int qrcv_isShowDefaultGridScanLineDrawable = 2130969583;
  @AttrRes
  public static final int qrcv_isShowDefaultScanLineDrawable = 2130969584;
  @AttrRes
  public static final int qrcv_isShowTipBackground = 2130969585;
  @AttrRes
  public static final int qrcv_isShowTipTextAsSingleLine = 2130969586;
  @AttrRes
  public static final int qrcv_isTipTextBelowRect = 2130969587;
  @AttrRes
  public static final int qrcv_maskColor = 2130969588;
  @AttrRes
  public static final int qrcv_qrCodeTipText = 2130969589;
  @AttrRes
  public static final int qrcv_rectWidth = 2130969590;
  @AttrRes
  public static final int qrcv_scanLineColor = 2130969591;
  @AttrRes
  public static final int qrcv_scanLineMargin = 2130969592;
  @AttrRes
  public static final int qrcv_scanLineSize = 2130969593;
  @AttrRes
  public static final int qrcv_tipBackgroundColor = 2130969594;
  @AttrRes
  public static final int qrcv_tipTextColor = 2130969595;
  @AttrRes
  public static final int qrcv_tipTextMargin = 2130969596;
  @AttrRes
  public static final int qrcv_tipTextSize = 2130969597;
  @AttrRes
  public static final int qrcv_toolbarHeight = 2130969598;
  @AttrRes
  public static final int qrcv_topOffset = 2130969599;
  @AttrRes
  public static final int qrcv_vertical_borderColor = 2130969600;
  @AttrRes
  public static final int queryBackground = 2130969601;
  @AttrRes
  public static final int queryHint = 2130969602;
  @AttrRes
  public static final int queryPatterns = 2130969603;
  @AttrRes
  public static final int quickScaleEnabled = 2130969604;
  @AttrRes
  public static final int radioButtonStyle = 2130969605;
  @AttrRes
  public static final int radius = 2130969606;
  @AttrRes
  public static final int rangeFillColor = 2130969607;
  @AttrRes
  public static final int ratingBarStyle = 2130969608;
  @AttrRes
  public static final int ratingBarStyleIndicator = 2130969609;
  @AttrRes
  public static final int ratingBarStyleSmall = 2130969610;
  @AttrRes
  public static final int realtimeBlurRadius = 2130969611;
  @AttrRes
  public static final int realtimeDownsampleFactor = 2130969612;
  @AttrRes
  public static final int realtimeOverlayColor = 2130969613;
  @AttrRes
  public static final int recyclerViewStyle = 2130969614;
  @AttrRes
  public static final int refreshSwipeCancelDistance = 2130969615;
  @AttrRes
  public static final int refreshSwipeDistance = 2130969616;
  @AttrRes
  public static final int register_content_text = 2130969617;
  @AttrRes
  public static final int register_type = 2130969618;
  @AttrRes
  public static final int reparent = 2130969619;
  @AttrRes
  public static final int reparentWithOverlay = 2130969620;
  @AttrRes
  public static final int resizeClip = 2130969621;
  @AttrRes
  public static final int reverseLayout = 2130969622;
  @AttrRes
  public static final int ringColor = 2130969623;
  @AttrRes
  public static final int ringWidth = 2130969624;
  /**
   * rippleColor, 2130969625, and ripple_color, 2130969627, are distinct constants two positions
   * apart, with rippleNums at 2130969626 between them. The remaining ripple_ fields run on to
   * 2130969630.
   */
  @AttrRes
  public static final int rippleColor = 2130969625;
  @AttrRes
  public static final int rippleNums = 2130969626;
  @AttrRes
  public static final int ripple_color = 2130969627;
  @AttrRes
  public static final int ripple_duration = 2130969628;
  @AttrRes
  public static final int ripple_radius = 2130969629;
  @AttrRes
  public static final int ripple_trokeWidth = 2130969630;
  /**
   * The twelve riv_ fields run from 2130969631 here to 2130969642 at riv_tile_mode_y.
   */
  @AttrRes
  public static final int riv_border_color = 2130969631;
  @AttrRes
  public static final int riv_border_width = 2130969632;
  @AttrRes
  public static final int riv_corner_radius = 2130969633;
  @AttrRes
  public static final int riv_corner_radius_bottom_left = 2130969634;
  @AttrRes
  public static final int riv_corner_radius_bottom_right = 2130969635;
  @AttrRes
  public static final int riv_corner_radius_top_left = 2130969636;
  @AttrRes
  public static final int riv_corner_radius_top_right = 2130969637;
  @AttrRes
  public static final int riv_mutate_background = 2130969638;
  @AttrRes
  public static final int riv_oval = 2130969639;
  @AttrRes
  public static final int riv_tile_mode = 2130969640;
  @AttrRes
  public static final int riv_tile_mode_x = 2130969641;
  @AttrRes
  public static final int riv_tile_mode_y = 2130969642;
  @AttrRes
  public static final int round_color = 2130969643;
  @AttrRes
  public static final int round_dot_color = 2130969644;
  @AttrRes
  public static final int round_dot_width = 2130969645;
  @AttrRes
  public static final int sampling = 2130969646;
  /**
   * The four sb_ fields hold 2130969647 to 2130969650.
   */
  @AttrRes
  public static final int sb_handlerColor = 2130969647;
  @AttrRes
  public static final int sb_horizontal = 2130969648;
  @AttrRes
  public static final int sb_indicatorColor = 2130969649;
  @AttrRes
  public static final int sb_indicatorTextColor = 2130969650;
  @AttrRes
  public static final int scale = 2130969651;
  @AttrRes
  public static final int scaleType = 2130969652;
  @AttrRes
  public static final int scrimAnimationDuration = 2130969653;
  @AttrRes
  public static final int scrimBackground = 2130969654;
  @AttrRes
  public static final int scrimVisibleHeightTrigger = 2130969655;
  @AttrRes
  public static final int scrollingPagerIndicatorStyle = 2130969656;
  @AttrRes
  public static final int searchHintIcon = 2130969657;
  @AttrRes
  public static final int searchIcon = 2130969658;
  @AttrRes
  public static final int searchViewStyle = 2130969659;
  @AttrRes
  public static final int seekBarStyle = 2130969660;
  @AttrRes
  public static final int selectableItemBackground = 2130969661;
  @AttrRes
  public static final int selectableItemBackgroundBorderless = 2130969662;
  @AttrRes
  public static final int selectedBold = 2130969663;
  @AttrRes
  public static final int selectedColor = 2130969664;
  @AttrRes
  public static final int selectedResource = 2130969665;
  @AttrRes
  public static final int selectionRequired = 2130969666;
  /**
   * The five shapeAppearance fields span 2130969667 to 2130969671; shape_type follows at
   * 2130969672 with an underscore spelling and is not part of the run.
   */
  @AttrRes
  public static final int shapeAppearance = 2130969667;
  @AttrRes
  public static final int shapeAppearanceLargeComponent = 2130969668;
  @AttrRes
  public static final int shapeAppearanceMediumComponent = 2130969669;
  @AttrRes
  public static final int shapeAppearanceOverlay = 2130969670;
  @AttrRes
  public static final int shapeAppearanceSmallComponent = 2130969671;
  @AttrRes
  public static final int shape_type = 2130969672;
  @AttrRes
  public static final int share_icon = 2130969673;
  /**
   * The four shh fields hold 2130969674 to 2130969677.
   */
  @AttrRes
  public static final int shhDropHeight = 2130969674;
  @AttrRes
  public static final int shhEnableFadeAnimation = 2130969675;
  @AttrRes
  public static final int shhLineWidth = 2130969676;
  @AttrRes
  public static final int shhText = 2130969677;
  @AttrRes
  public static final int shortcutMatchRequired = 2130969678;
  /**
   * Twenty names beginning with show, from showAsAction to show_top_line, span 2130969679 to
   * 2130969698. showDivider at 2130969681 and show_divider at 2130969694 are distinct constants.
   * shownLines at 2130969699 follows but does not share the show-then-capital or
   * show-then-underscore form.
   */
  @AttrRes
  public static final int showAsAction = 2130969679;
  @AttrRes
  public static final int showCancel = 2130969680;
  @AttrRes
  public static final int showDivider = 2130969681;
  @AttrRes
  public static final int showDividerHorizontal = 2130969682;
  @AttrRes
  public static final int showDividerVertical = 2130969683;
  @AttrRes
  public static final int showDividers = 2130969684;
  @AttrRes
  public static final int showLocationBtn = 2130969685;
  @AttrRes
  public static final int showMotionSpec = 2130969686;
  @AttrRes
  public static final int showMyLocation = 2130969687;
  @AttrRes
  public static final int showStrikethrough = 2130969688;
  @AttrRes
  public static final int showSubmit = 2130969689;
  @AttrRes
  public static final int showText = 2130969690;
  @AttrRes
  public static final int showTip = 2130969691;
  @AttrRes
  public static final int showTitle = 2130969692;
  @AttrRes
  public static final int show_back_icon = 2130969693;
  @AttrRes
  public static final int show_divider = 2130969694;
  @AttrRes
  public static final int show_line = 2130969695;
  @AttrRes
  public static final int show_message_icon = 2130969696;
  @AttrRes
  public static final int show_share_icon = 2130969697;
  @AttrRes
  public static final int show_top_line = 2130969698;
  @AttrRes
  public static final int shownLines = 2130969699;
  @AttrRes
  public static final int shrinkMotionSpec = 2130969700;
  @AttrRes
  public static final int singleChoiceItemLayout = 2130969701;
  @AttrRes
  public static final int singleLine = 2130969702;
  @AttrRes
  public static final int singleSelection = 2130969703;
  @AttrRes
  public static final int sizeToFit = 2130969704;
  @AttrRes
  public static final int skuDirection = 2130969705;
  @AttrRes
  public static final int skuTitle = 2130969706;
  @AttrRes
  public static final int slideEdge = 2130969707;
  @AttrRes
  public static final int sliderStyle = 2130969708;
  @AttrRes
  public static final int smallValue = 2130969709;
  @AttrRes
  public static final int snackbarButtonStyle = 2130969710;
  @AttrRes
  public static final int snackbarStyle = 2130969711;
  @AttrRes
  public static final int snackbarTextViewStyle = 2130969712;
  @AttrRes
  public static final int snap = 2130969713;
  @AttrRes
  public static final int source_type = 2130969714;
  @AttrRes
  public static final int spacingFloat = 2130969715;
  @AttrRes
  public static final int spanCount = 2130969716;
  /**
   * The ten spi_ fields run from 2130969717 here to 2130969726 at spi_visibleDotThreshold.
   */
  @AttrRes
  public static final int spi_dotColor = 2130969717;
  @AttrRes
  public static final int spi_dotMinimumSize = 2130969718;
  @AttrRes
  public static final int spi_dotSelectedColor = 2130969719;
  @AttrRes
  public static final int spi_dotSelectedSize = 2130969720;
  @AttrRes
  public static final int spi_dotSize = 2130969721;
  @AttrRes
  public static final int spi_dotSpacing = 2130969722;
  @AttrRes
  public static final int spi_looped = 2130969723;
  @AttrRes
  public static final int spi_orientation = 2130969724;
  @AttrRes
  public static final int spi_visibleDotCount = 2130969725;
  @AttrRes
  public static final int spi_visibleDotThreshold = 2130969726;
  @AttrRes
  public static final int spinBars = 2130969727;
  @AttrRes
  public static final int spinnerDropDownItemStyle = 2130969728;
  @AttrRes
  public static final int spinnerStyle = 2130969729;
  @AttrRes
  public static final int splitTrack = 2130969730;
  @AttrRes
  public static final int src = 2130969731;
  @AttrRes
  public static final int srcCompat = 2130969732;
  /**
   * The 71 srl fields form the second longest run, from srlAccentColor at 2130969733 to
   * srlTextUpdate at 2130969803. Worked check: 2130969803 minus 2130969733 is 70, so every srl
   * name has its own consecutive number.
   */
  @AttrRes
  public static final int srlAccentColor = 2130969733;
  @AttrRes
  public static final int srlAnimatingColor = 2130969734;
  @AttrRes
  public static final int srlClassicsSpinnerStyle = 2130969735;
  @AttrRes
  public static final int srlDisableContentWhenLoading = 2130969736;
  @AttrRes
  public static final int srlDisableContentWhenRefresh = 2130969737;
  @AttrRes
  public static final int srlDragRate = 2130969738;
  @AttrRes
  public static final int srlDrawableArrow = 2130969739;
  @AttrRes
  public static final int srlDrawableArrowSize = 2130969740;
  @AttrRes
  public static final int srlDrawableMarginRight = 2130969741;
  @AttrRes
  public static final int srlDrawableProgress = 2130969742;
  @AttrRes
  public static final int srlDrawableProgressSize = 2130969743;
  @AttrRes
  public static final int srlDrawableSize = 2130969744;
  @AttrRes
  public static final int srlEnableAutoLoadMore = 2130969745;
  @AttrRes
  public static final int srlEnableClipFooterWhenFixedBehind = 2130969746;
  @AttrRes
  public static final int srlEnableClipHeaderWhenFixedBehind = 2130969747;
  @AttrRes
  public static final int srlEnableFloorRefresh = 2130969748;
  @AttrRes
  public static final int srlEnableFooterFollowWhenLoadFinished = 2130969749;
  @AttrRes
  public static final int srlEnableFooterFollowWhenNoMoreData = 2130969750;
  @AttrRes
  public static final int srlEnableFooterTranslationContent = 2130969751;
  @AttrRes
  public static final int srlEnableHeaderTranslationContent = 2130969752;
  @AttrRes
  public static final int srlEnableHorizontalDrag = 2130969753;
  @AttrRes
  public static final int srlEnableLastTime = 2130969754;
  @AttrRes
  public static final int srlEnableLoadMore = 2130969755;
  @AttrRes
  public static final int srlEnableLoadMoreWhenContentNotFull = 2130969756;
  @AttrRes
  public static final int srlEnableNestedScrolling = 2130969757;
  @AttrRes
  public static final int srlEnableOverScrollBounce = 2130969758;
  @AttrRes
  public static final int srlEnableOverScrollDrag = 2130969759;
  @AttrRes
  public static final int srlEnablePreviewInEditMode = 2130969760;
  @AttrRes
  public static final int srlEnablePullToCloseTwoLevel = 2130969761;
  @AttrRes
  public static final int srlEnablePureScrollMode = 2130969762;
  @AttrRes
  public static final int srlEnableRefresh = 2130969763;
  @AttrRes
  public static final int srlEnableScrollContentWhenLoaded = 2130969764;
  @AttrRes
  public static final int srlEnableScrollContentWhenRefreshed = 2130969765;
  @AttrRes
  public static final int srlEnableTwoLevel = 2130969766;
  @AttrRes
  public static final int srlFinishDuration = 2130969767;
  @AttrRes
  public static final int srlFixedFooterViewId = 2130969768;
  @AttrRes
  public static final int srlFixedHeaderViewId = 2130969769;
  @AttrRes
  public static final int srlFloorBottomDragLayoutRate = 2130969770;
  @AttrRes
  public static final int srlFloorDuration = 2130969771;
  @AttrRes
  public static final int srlFloorOpenLayoutRate = 2130969772;
  @AttrRes
  public static final int srlFloorRage = 2130969773;
  @AttrRes
  public static final int srlFloorRate = 2130969774;
  @AttrRes
  public static final int srlFooterHeight = 2130969775;
  @AttrRes
  public static final int srlFooterInsetStart = 2130969776;
  @AttrRes
  public static final int srlFooterMaxDragRate = 2130969777;
  @AttrRes
  public static final int srlFooterTranslationViewId = 2130969778;
  @AttrRes
  public static final int srlFooterTriggerRate = 2130969779;
  @AttrRes
  public static final int srlHeaderHeight = 2130969780;
  @AttrRes
  public static final int srlHeaderInsetStart = 2130969781;
  @AttrRes
  public static final int srlHeaderMaxDragRate = 2130969782;
  @AttrRes
  public static final int srlHeaderTranslationViewId = 2130969783;
  @AttrRes
  public static final int srlHeaderTriggerRate = 2130969784;
  @AttrRes
  public static final int srlMaxRage = 2130969785;
  @AttrRes
  public static final int srlMaxRate = 2130969786;
  @AttrRes
  public static final int srlNormalColor = 2130969787;
  @AttrRes
  public static final int srlPrimaryColor = 2130969788;
  @AttrRes
  public static final int srlReboundDuration = 2130969789;
  @AttrRes
  public static final int srlRefreshRage = 2130969790;
  @AttrRes
  public static final int srlRefreshRate = 2130969791;
  @AttrRes
  public static final int srlTextFailed = 2130969792;
  @AttrRes
  public static final int srlTextFinish = 2130969793;
  @AttrRes
  public static final int srlTextLoading = 2130969794;
  @AttrRes
  public static final int srlTextNothing = 2130969795;
  @AttrRes
  public static final int srlTextPulling = 2130969796;
  @AttrRes
  public static final int srlTextRefreshing = 2130969797;
  @AttrRes
  public static final int srlTextRelease = 2130969798;
  @AttrRes
  public static final int srlTextSecondary = 2130969799;
  @AttrRes
  public static final int srlTextSizeTime = 2130969800;
  @AttrRes
  public static final int srlTextSizeTitle = 2130969801;
  @AttrRes
  public static final int srlTextTimeMarginTop = 2130969802;
  @AttrRes
  public static final int srlTextUpdate = 2130969803;
  @AttrRes
  public static final int stackFromEnd = 2130969804;
  @AttrRes
  public static final int startAngle = 2130969805;
  @AttrRes
  public static final int startDelay = 2130969806;
  /**
   * The five startIcon fields hold 2130969807 to 2130969811.
   */
  @AttrRes
  public static final int startIconCheckable = 2130969807;
  @AttrRes
  public static final int startIconContentDescription = 2130969808;
  @AttrRes
  public static final int startIconDrawable = 2130969809;
  @AttrRes
  public static final int startIconTint = 2130969810;
  @AttrRes
  public static final int startIconTintMode = 2130969811;
  /**
   * The six state_ fields span 2130969812 to 2130969817, ending at state_lifted.
   */
  @AttrRes
  public static final int state_above_anchor = 2130969812;
  @AttrRes
  public static final int state_collapsed = 2130969813;
  @AttrRes
  public static final int state_collapsible = 2130969814;
  @AttrRes
  public static final int state_dragged = 2130969815;
  @AttrRes
  public static final int state_liftable = 2130969816;
  @AttrRes
  public static final int state_lifted = 2130969817;
  @AttrRes
  public static final int statusBarBackground = 2130969818;
  @AttrRes
  public static final int statusBarForeground = 2130969819;
  @AttrRes
  public static final int statusBarScrim = 2130969820;
  @AttrRes
  public static final int strokeColor = 2130969821;
  @AttrRes
  public static final int strokeWidth = 2130969822;
  @AttrRes
  public static final int style_type = 2130969823;
  @AttrRes
  public static final int subMenuArrow = 2130969824;
  @AttrRes
  public static final int submitBackground = 2130969825;
  @AttrRes
  public static final int submitFull = 2130969826;
  @AttrRes
  public static final int submite = 2130969827;
  @AttrRes
  public static final int subtitle = 2130969828;
  @AttrRes
  public static final int subtitleTextAppearance = 2130969829;
  @AttrRes
  public static final int subtitleTextColor = 2130969830;
  @AttrRes
  public static final int subtitleTextStyle = 2130969831;
  @AttrRes
  public static final int suffixColor = 2130969832;
  @AttrRes
  public static final int suffixText = 2130969833;
  @AttrRes
  public static final int suffixTextAppearance = 2130969834;
  @AttrRes
  public static final int suffixTextColor = 2130969835;
  @AttrRes
  public static final int suffixTrigger = 2130969836;
  @AttrRes
  public static final int suggestionRowLayout = 2130969837;
  @AttrRes
  public static final int sweepAngle = 2130969838;
  @AttrRes
  public static final int switchDuaration = 2130969839;
  @AttrRes
  public static final int switchMinWidth = 2130969840;
  @AttrRes
  public static final int switchOrientation = 2130969841;
  @AttrRes
  public static final int switchPadding = 2130969842;
  @AttrRes
  public static final int switchStyle = 2130969843;
  @AttrRes
  public static final int switchTextAppearance = 2130969844;
  /**
   * The 26 camel-case tab fields run from tabBackground at 2130969845 to tabUnboundedRipple at
   * 2130969870. tabGravity at 2130969847 and tab_gravity at 2130969871 are separate constants.
   */
  @AttrRes
  public static final int tabBackground = 2130969845;
  @AttrRes
  public static final int tabContentStart = 2130969846;
  @AttrRes
  public static final int tabGravity = 2130969847;
  @AttrRes
  public static final int tabIconTint = 2130969848;
  @AttrRes
  public static final int tabIconTintMode = 2130969849;
  @AttrRes
  public static final int tabIndicator = 2130969850;
  @AttrRes
  public static final int tabIndicatorAnimationDuration = 2130969851;
  @AttrRes
  public static final int tabIndicatorColor = 2130969852;
  @AttrRes
  public static final int tabIndicatorFullWidth = 2130969853;
  @AttrRes
  public static final int tabIndicatorGravity = 2130969854;
  @AttrRes
  public static final int tabIndicatorHeight = 2130969855;
  @AttrRes
  public static final int tabInlineLabel = 2130969856;
  @AttrRes
  public static final int tabMaxWidth = 2130969857;
  @AttrRes
  public static final int tabMinWidth = 2130969858;
  @AttrRes
  public static final int tabMode = 2130969859;
  @AttrRes
  public static final int tabPadding = 2130969860;
  @AttrRes
  public static final int tabPaddingBottom = 2130969861;
  @AttrRes
  public static final int tabPaddingEnd = 2130969862;
  @AttrRes
  public static final int tabPaddingStart = 2130969863;
  @AttrRes
  public static final int tabPaddingTop = 2130969864;
  @AttrRes
  public static final int tabRippleColor = 2130969865;
  @AttrRes
  public static final int tabSelectedTextColor = 2130969866;
  @AttrRes
  public static final int tabStyle = 2130969867;
  @AttrRes
  public static final int tabTextAppearance = 2130969868;
  @AttrRes
  public static final int tabTextColor = 2130969869;
  @AttrRes
  public static final int tabUnboundedRipple = 2130969870;
  @AttrRes
  public static final int tab_gravity = 2130969871;
  @AttrRes
  public static final int tab_text = 2130969872;
  @AttrRes
  public static final int tailTextColor = 2130969873;
  @AttrRes
  public static final int targetClass = 2130969874;
  @AttrRes
  public static final int targetId = 2130969875;
  @AttrRes
  public static final int targetName = 2130969876;
  @AttrRes
  public static final int textAllCaps = 2130969877;
  /**
   * The 22 textAppearance fields span 2130969878 to 2130969899, ending at textAppearanceSubtitle2.
   * Worked check: 2130969899 minus 2130969878 is 21.
   */
  @AttrRes
  public static final int textAppearanceBody1 = 2130969878;
  @AttrRes
  public static final int textAppearanceBody2 = 2130969879;
  @AttrRes
  public static final int textAppearanceButton = 2130969880;
  @AttrRes
  public static final int textAppearanceCaption = 2130969881;
  @AttrRes
  public static final int textAppearanceHeadline1 = 2130969882;
  @AttrRes
  public static final int textAppearanceHeadline2 = 2130969883;
  @AttrRes
  public static final int textAppearanceHeadline3 = 2130969884;
  @AttrRes
  public static final int textAppearanceHeadline4 = 2130969885;
  @AttrRes
  public static final int textAppearanceHeadline5 = 2130969886;
  @AttrRes
  public static final int textAppearanceHeadline6 = 2130969887;
  @AttrRes
  public static final int textAppearanceLargePopupMenu = 2130969888;
  @AttrRes
  public static final int textAppearanceLineHeightEnabled = 2130969889;
  @AttrRes
  public static final int textAppearanceListItem = 2130969890;
  @AttrRes
  public static final int textAppearanceListItemSecondary = 2130969891;
  @AttrRes
  public static final int textAppearanceListItemSmall = 2130969892;
  @AttrRes
  public static final int textAppearanceOverline = 2130969893;
  @AttrRes
  public static final int textAppearancePopupMenuHeader = 2130969894;
  @AttrRes
  public static final int textAppearanceSearchResultSubtitle = 2130969895;
  @AttrRes
  public static final int textAppearanceSearchResultTitle = 2130969896;
  @AttrRes
  public static final int textAppearanceSmallPopupMenu = 2130969897;
  @AttrRes
  public static final int textAppearanceSubtitle1 = 2130969898;
  @AttrRes
  public static final int textAppearanceSubtitle2 = 2130969899;
  @AttrRes
  public static final int textCollapse = 2130969900;
  @AttrRes
  public static final int textColorAlertDialogListItem = 2130969901;
  @AttrRes
  public static final int textColorSearchUrl = 2130969902;
  @AttrRes
  public static final int textEndPadding = 2130969903;
  @AttrRes
  public static final int textExpand = 2130969904;
  @AttrRes
  public static final int textInputLayoutFocusedRectEnabled = 2130969905;
  @AttrRes
  public static final int textInputStyle = 2130969906;
  @AttrRes
  public static final int textLocale = 2130969907;
  @AttrRes
  public static final int textStartPadding = 2130969908;
  @AttrRes
  public static final int text_color = 2130969909;
  @AttrRes
  public static final int text_color_checked = 2130969910;
  @AttrRes
  public static final int text_color_normal = 2130969911;
  @AttrRes
  public static final int text_size = 2130969912;
  @AttrRes
  public static final int thPrimaryColor = 2130969913;
  @AttrRes
  public static final int theme = 2130969914;
  @AttrRes
  public static final int themeLineHeight = 2130969915;
  @AttrRes
  public static final int thickness = 2130969916;
  @AttrRes
  public static final int thumbColor = 2130969917;
  @AttrRes
  public static final int thumbElevation = 2130969918;
  @AttrRes
  public static final int thumbRadius = 2130969919;
  @AttrRes
  public static final int thumbTextPadding = 2130969920;
  @AttrRes
  public static final int thumbTint = 2130969921;
  @AttrRes
  public static final int thumbTintMode = 2130969922;
  @AttrRes
  public static final int tickColor = 2130969923;
  @AttrRes
  public static final int tickColorActive = 2130969924;
  @AttrRes
  public static final int tickColorInactive = 2130969925;
  @AttrRes
  public static final int tickMark = 2130969926;
  @AttrRes
  public static final int tickMarkTint = 2130969927;
  @AttrRes
  public static final int tickMarkTintMode = 2130969928;
  @AttrRes
  public static final int tileBackgroundColor = 2130969929;
  @AttrRes
  public static final int tint = 2130969930;
  @AttrRes
  public static final int tintMode = 2130969931;
  @AttrRes
  public static final int title = 2130969932;
  @AttrRes
  public static final int titleEnabled = 2130969933;
  @AttrRes
  public static final int titleMargin = 2130969934;
  @AttrRes
  public static final int titleMarginBottom = 2130969935;
  @AttrRes
  public static final int titleMarginEnd = 2130969936;
  @AttrRes
  public static final int titleMarginStart = 2130969937;
  @AttrRes
  public static final int titleMarginTop = 2130969938;
  @AttrRes
  public static final int titleMargins = 2130969939;
  @AttrRes
  public static final int titlePadding = 2130969940;
  @AttrRes
  public static final int titleTextAppearance = 2130969941;
  @AttrRes
  public static final int titleTextColor = 2130969942;
  @AttrRes
  public static final int titleTextStyle = 2130969943;
  @AttrRes
  public static final int title_background_color = 2130969944;
  @AttrRes
  public static final int title_color = 2130969945;
  /**
   * The 44 tl_ fields run from 2130969946 here to 2130969989 at tl_underline_height. Worked check:
   * 2130969989 minus 2130969946 is 43.
   */
  @AttrRes
  public static final int tl_bar_color = 2130969946;
  @AttrRes
  public static final int tl_bar_stroke_color = 2130969947;
  @AttrRes
  public static final int tl_bar_stroke_width = 2130969948;
  @AttrRes
  public static final int tl_divider_color = 2130969949;
  @AttrRes
  public static final int tl_divider_padding = 2130969950;
  @AttrRes
  public static final int tl_divider_width = 2130969951;
  @AttrRes
  public static final int tl_iconGravity = 2130969952;
  @AttrRes
  public static final int tl_iconHeight = 2130969953;
  @AttrRes
  public static final int tl_iconMargin = 2130969954;
  @AttrRes
  public static final int tl_iconVisible = 2130969955;
  @AttrRes
  public static final int tl_iconWidth = 2130969956;
  @AttrRes
  public static final int tl_indicator_anim_duration = 2130969957;
  @AttrRes
  public static final int tl_indicator_anim_enable = 2130969958;
  @AttrRes
  public static final int tl_indicator_bounce_enable = 2130969959;
  @AttrRes
  public static final int tl_indicator_color = 2130969960;
  @AttrRes
  public static final int tl_indicator_corner_radius = 2130969961;
  @AttrRes
  public static final int tl_indicator_gravity = 2130969962;
  @AttrRes
  public static final int tl_indicator_height = 2130969963;
  @AttrRes
  public static final int tl_indicator_margin_bottom = 2130969964;
  @AttrRes
  public static final int tl_indicator_margin_left = 2130969965;
  @AttrRes
  public static final int tl_indicator_margin_right = 2130969966;
  @AttrRes
  public static final int tl_indicator_margin_top = 2130969967;
  @AttrRes
  public static final int tl_indicator_style = 2130969968;
  @AttrRes
  public static final int tl_indicator_width = 2130969969;
  @AttrRes
  public static final int tl_indicator_width_equal_title = 2130969970;
  @AttrRes
  public static final int tl_tab_gravity = 2130969971;
  @AttrRes
  public static final int tl_tab_marginBottom = 2130969972;
  @AttrRes
  public static final int tl_tab_marginTop = 2130969973;
  @AttrRes
  public static final int tl_tab_padding = 2130969974;
  @AttrRes
  public static final int tl_tab_scale = 2130969975;
  @AttrRes
  public static final int tl_tab_space_equal = 2130969976;
  @AttrRes
  public static final int tl_tab_width = 2130969977;
  @AttrRes
  public static final int tl_textAllCaps = 2130969978;
  @AttrRes
  public static final int tl_textBold = 2130969979;
  @AttrRes
  public static final int tl_textSelectColor = 2130969980;
  @AttrRes
  public static final int tl_textSelectSize = 2130969981;
  /**
   * tl_textSize, 2130969982, and tl_textsize, 2130969986, differ only by the case of one letter
   * and hold different numbers. A reference spelled with the other case still compiles and
   * silently selects the other constant.
   */
  @AttrRes
  public static final int tl_textSize = 2130969982;
  /**
   * tl_textUnSelectColor, 2130969983, and tl_textUnselectColor, 2130969985, likewise differ only
   * by one letter's case. They are two fields with two values, and neither stands in for the
   * other.
   */
  @AttrRes
  public static final int tl_textUnSelectColor = 2130969983;
  @AttrRes
  public static final int tl_textUnSelectSize = 2130969984;
  @AttrRes
  public static final int tl_textUnselectColor = 2130969985;
  @AttrRes
  public static final int tl_textsize = 2130969986;
  @AttrRes
  public static final int tl_underline_color = 2130969987;
  @AttrRes
  public static final int tl_underline_gravity = 2130969988;
  @AttrRes
  public static final int tl_underline_height = 2130969989;
  @AttrRes
  public static final int toScene = 2130969990;
  @AttrRes
  public static final int toolbarId = 2130969991;
  @AttrRes
  public static final int toolbarNavigationButtonStyle = 2130969992;
  @AttrRes
  public static final int toolbarStyle = 2130969993;
  @AttrRes
  public static final int tooltipForegroundColor = 2130969994;
  @AttrRes
  public static final int tooltipFrameBackground = 2130969995;
  @AttrRes
  public static final int tooltipStyle = 2130969996;
  @AttrRes
  public static final int tooltipText = 2130969997;
  @AttrRes
  public static final int topLeftRadius = 2130969998;
  @AttrRes
  public static final int topLineColor = 2130969999;
  @AttrRes
  public static final int topLineheight = 2130970000;
  @AttrRes
  public static final int topPadding = 2130970001;
  @AttrRes
  public static final int topRightRadius = 2130970002;
  /**
   * The seven track fields span 2130970003 to 2130970009, ending at trackTintMode.
   */
  @AttrRes
  public static final int track = 2130970003;
  @AttrRes
  public static final int trackColor = 2130970004;
  @AttrRes
  public static final int trackColorActive = 2130970005;
  @AttrRes
  public static final int trackColorInactive = 2130970006;
  @AttrRes
  public static final int trackHeight = 2130970007;
  @AttrRes
  public static final int trackTint = 2130970008;
  @AttrRes
  public static final int trackTintMode = 2130970009;
  @AttrRes
  public static final int transition = 2130970010;
  @AttrRes
  public static final int transitionOrdering = 2130970011;
  @AttrRes
  public static final int transitionShapeAppearance = 2130970012;
  @AttrRes
  public static final int transitionVisibilityMode = 2130970013;
  @AttrRes
  public static final int ttcIndex = 2130970014;
  @AttrRes
  public static final int type = 2130970015;
  /**
   * The sixteen ucrop_ fields run from 2130970016 here to 2130970031 at
   * ucrop_show_oval_crop_frame.
   */
  @AttrRes
  public static final int ucrop_artv_ratio_title = 2130970016;
  @AttrRes
  public static final int ucrop_artv_ratio_x = 2130970017;
  @AttrRes
  public static final int ucrop_artv_ratio_y = 2130970018;
  @AttrRes
  public static final int ucrop_aspect_ratio_x = 2130970019;
  @AttrRes
  public static final int ucrop_aspect_ratio_y = 2130970020;
  @AttrRes
  public static final int ucrop_circle_dimmed_layer = 2130970021;
  @AttrRes
  public static final int ucrop_dimmed_color = 2130970022;
  @AttrRes
  public static final int ucrop_frame_color = 2130970023;
  @AttrRes
  public static final int ucrop_frame_stroke_size = 2130970024;
  @AttrRes
  public static final int ucrop_grid_color = 2130970025;
  @AttrRes
  public static final int ucrop_grid_column_count = 2130970026;
  @AttrRes
  public static final int ucrop_grid_row_count = 2130970027;
  @AttrRes
  public static final int ucrop_grid_stroke_size = 2130970028;
  @AttrRes
  public static final int ucrop_show_frame = 2130970029;
  @AttrRes
  public static final int ucrop_show_grid = 2130970030;
  @AttrRes
  public static final int ucrop_show_oval_crop_frame = 2130970031;
  /**
   * The twelve umano fields hold 2130970032 to 2130970043. umanoAnchorPoint here is a separate
   * constant from anchorPoint at 2130968632.
   */
  @AttrRes
  public static final int umanoAnchorPoint = 2130970032;
  @AttrRes
  public static final int umanoClipPanel = 2130970033;
  @AttrRes
  public static final int umanoDragView = 2130970034;
  @AttrRes
  public static final int umanoFadeColor = 2130970035;
  @AttrRes
  public static final int umanoFlingVelocity = 2130970036;
  @AttrRes
  public static final int umanoInitialState = 2130970037;
  @AttrRes
  public static final int umanoOverlay = 2130970038;
  @AttrRes
  public static final int umanoPanelHeight = 2130970039;
  @AttrRes
  public static final int umanoParallaxOffset = 2130970040;
  @AttrRes
  public static final int umanoScrollInterpolator = 2130970041;
  @AttrRes
  public static final int umanoScrollableView = 2130970042;
  @AttrRes
  public static final int umanoShadowHeight = 2130970043;
  @AttrRes
  public static final int unFoldText = 2130970044;
  @AttrRes
  public static final int unselectedColor = 2130970045;
  @AttrRes
  public static final int useCompatPadding = 2130970046;
  @AttrRes
  public static final int useMaterialThemeColors = 2130970047;
  @AttrRes
  public static final int user_attention = 2130970048;
  @AttrRes
  public static final int values = 2130970049;
  @AttrRes
  public static final int verticalMargin = 2130970050;
  @AttrRes
  public static final int verticalOffset = 2130970051;
  @AttrRes
  public static final int verticalSpacing = 2130970052;
  @AttrRes
  public static final int vertical_divider_color = 2130970053;
  @AttrRes
  public static final int vertical_divider_width = 2130970054;
  @AttrRes
  public static final int viewInflaterClass = 2130970055;
  @AttrRes
  public static final int visible = 2130970056;
  @AttrRes
  public static final int voiceIcon = 2130970057;
  /**
   * The six vpi fields span 2130970058 to 2130970063.
   */
  @AttrRes
  public static final int vpiCirclePageIndicatorStyle = 2130970058;
  @AttrRes
  public static final int vpiIconPageIndicatorStyle = 2130970059;
  @AttrRes
  public static final int vpiLinePageIndicatorStyle = 2130970060;
  @AttrRes
  public static final int vpiTabPageIndicatorStyle = 2130970061;
  @AttrRes
  public static final int vpiTitlePageIndicatorStyle = 2130970062;
  @AttrRes
  public static final int vpiUnderlinePageIndicatorStyle = 2130970063;
  @AttrRes
  public static final int weightDefault = 2130970064;
  /**
   * The eight wheel fields run from 2130970065 here to 2130970072 at wheelVelocityUnits.
   */
  @AttrRes
  public static final int wheelItemVerticalSpace = 2130970065;
  @AttrRes
  public static final int wheelMaskLineColor = 2130970066;
  @AttrRes
  public static final int wheelRotationX = 2130970067;
  @AttrRes
  public static final int wheelShowCount = 2130970068;
  @AttrRes
  public static final int wheelTextColor = 2130970069;
  @AttrRes
  public static final int wheelTextSize = 2130970070;
  @AttrRes
  public static final int wheelTotalOffsetX = 2130970071;
  @AttrRes
  public static final int wheelVelocityUnits = 2130970072;
  /**
   * widgetType, 2130970073, and widget_type, 2130970075, are distinct constants, with
   * widget_tag_gap at 2130970074 between them.
   */
  @AttrRes
  public static final int widgetType = 2130970073;
  @AttrRes
  public static final int widget_tag_gap = 2130970074;
  @AttrRes
  public static final int widget_type = 2130970075;
  /**
   * The ten window fields span 2130970076 to 2130970085, ending at windowNoTitle.
   */
  @AttrRes
  public static final int windowActionBar = 2130970076;
  @AttrRes
  public static final int windowActionBarOverlay = 2130970077;
  @AttrRes
  public static final int windowActionModeOverlay = 2130970078;
  @AttrRes
  public static final int windowFixedHeightMajor = 2130970079;
  @AttrRes
  public static final int windowFixedHeightMinor = 2130970080;
  @AttrRes
  public static final int windowFixedWidthMajor = 2130970081;
  @AttrRes
  public static final int windowFixedWidthMinor = 2130970082;
  @AttrRes
  public static final int windowMinWidthMajor = 2130970083;
  @AttrRes
  public static final int windowMinWidthMinor = 2130970084;
  @AttrRes
  public static final int windowNoTitle = 2130970085;
  @AttrRes
  public static final int withSideEmptySpace = 2130970086;
  /**
   * The fifteen wlv_ fields run from 2130970087 here to 2130970101 at wlv_waveColor. Worked check:
   * 2130970101 minus 2130970087 is 14.
   */
  @AttrRes
  public static final int wlv_borderColor = 2130970087;
  @AttrRes
  public static final int wlv_borderWidth = 2130970088;
  @AttrRes
  public static final int wlv_progressValue = 2130970089;
  @AttrRes
  public static final int wlv_shapeType = 2130970090;
  @AttrRes
  public static final int wlv_titleBottom = 2130970091;
  @AttrRes
  public static final int wlv_titleBottomColor = 2130970092;
  @AttrRes
  public static final int wlv_titleBottomSize = 2130970093;
  @AttrRes
  public static final int wlv_titleCenter = 2130970094;
  @AttrRes
  public static final int wlv_titleCenterColor = 2130970095;
  @AttrRes
  public static final int wlv_titleCenterSize = 2130970096;
  @AttrRes
  public static final int wlv_titleTop = 2130970097;
  @AttrRes
  public static final int wlv_titleTopColor = 2130970098;
  @AttrRes
  public static final int wlv_titleTopSize = 2130970099;
  @AttrRes
  public static final int wlv_waveAmplitude = 2130970100;
  @AttrRes
  public static final int wlv_waveColor = 2130970101;
  /**
   * The four wly fields hold 2130970102 to 2130970105, and the four wsh fields continue at
   * 2130970106 to 2130970109.
   */
  @AttrRes
  public static final int wlyGravity = 2130970102;
  @AttrRes
  public static final int wlyHorizontalSpacing = 2130970103;
  @AttrRes
  public static final int wlyLayout_gravity = 2130970104;
  @AttrRes
  public static final int wlyVerticalSpacing = 2130970105;
  @AttrRes
  public static final int wshAccentColor = 2130970106;
  @AttrRes
  public static final int wshPrimaryColor = 2130970107;
  @AttrRes
  public static final int wshShadowColor = 2130970108;
  @AttrRes
  public static final int wshShadowRadius = 2130970109;
  /**
   * The three year fields hold 2130970110 to 2130970112, leaving one field after them.
   */
  @AttrRes
  public static final int yearSelectedStyle = 2130970110;
  @AttrRes
  public static final int yearStyle = 2130970111;
  @AttrRes
  public static final int yearTodayStyle = 2130970112;
  /**
   * Last constant, 2130970113. Worked total: 2130970113 minus the first value 2130968576 is 1537,
   * so the class declares 1538 consecutive values. All lie well below Integer.MAX_VALUE,
   * 2147483647, which leaves 16513534 unused positive values above this one, so appending further
   * fields at one step each would not overflow an int.
   */
  @AttrRes
  public static final int zoomEnabled = 2130970113;
}
