package cn.com.dradafen;

/**
 * Holds only int constants and is final, so nothing can subclass it. Every field is a static final
 * int set from a literal, which makes it a compile-time constant. Java copies the value into any
 * class that reads it when that class is compiled. If a number here is changed, classes already
 * compiled against the old number keep the old one until they are compiled again. For the same
 * reason these fields can be used as switch case labels and as annotation arguments, where
 * ordinary fields cannot.
 */
public final class R2 {
  /**
   * Groups every entry under one nested class, named in the form Owner_attribute. The owner part
   * matches the styleable group name used elsewhere, and the attribute part is kept exactly as
   * written. That is why names such as Layout_layout_constraintTop_toTopOf repeat a word and must
   * not be shortened. The shown block runs from 7229 here to 7570 at
   * PatternPathMotion_patternPathData. That is 342 fields, each one greater than the field before
   * it, with no gaps and no repeats. Because no two fields share a value, any of them can sit
   * together as case labels in one switch. A new field that reused a number would make such a
   * switch fail to compile with a duplicate label.
   */
  public static final class styleable {
    /**
     * KeyCycle entries take 7229 to 7239. Each owner's entries form one unbroken run, and the next
     * owner starts at the following number. Here KeyPosition begins at 7240. Within a run, fields
     * are ordered by attribute name, so the android_ prefixed attribute sorts by its full name. In
     * this block that puts KeyCycle_android_translationZ ahead of KeyCycle_curveFit.
     */
    public static final int KeyCycle_android_translationZ = 7229;

    public static final int KeyCycle_curveFit = 7230;

    public static final int KeyCycle_framePosition = 7231;

    public static final int KeyCycle_motionProgress = 7232;

    public static final int KeyCycle_motionTarget = 7233;

    public static final int KeyCycle_transitionEasing = 7234;

    public static final int KeyCycle_transitionPathRotate = 7235;

    public static final int KeyCycle_waveOffset = 7236;

    public static final int KeyCycle_wavePeriod = 7237;

    public static final int KeyCycle_waveShape = 7238;

    public static final int KeyCycle_waveVariesBy = 7239;

    public static final int KeyPosition_curveFit = 7240;

    public static final int KeyPosition_drawPath = 7241;

    public static final int KeyPosition_framePosition = 7242;

    public static final int KeyPosition_keyPositionType = 7243;

    public static final int KeyPosition_motionTarget = 7244;

    public static final int KeyPosition_pathMotionArc = 7245;

    public static final int KeyPosition_percentHeight = 7246;

    public static final int KeyPosition_percentWidth = 7247;

    public static final int KeyPosition_percentX = 7248;

    public static final int KeyPosition_percentY = 7249;

    public static final int KeyPosition_sizePercent = 7250;

    public static final int KeyPosition_transitionEasing = 7251;

    public static final int KeyTimeCycle_android_alpha = 7252;

    public static final int KeyTimeCycle_android_elevation = 7253;

    public static final int KeyTimeCycle_android_rotation = 7254;

    public static final int KeyTimeCycle_android_rotationX = 7255;

    public static final int KeyTimeCycle_android_rotationY = 7256;

    public static final int KeyTimeCycle_android_scaleX = 7257;

    public static final int KeyTimeCycle_android_scaleY = 7258;

    public static final int KeyTimeCycle_android_translationX = 7259;

    public static final int KeyTimeCycle_android_translationY = 7260;

    public static final int KeyTimeCycle_android_translationZ = 7261;

    public static final int KeyTimeCycle_curveFit = 7262;

    public static final int KeyTimeCycle_framePosition = 7263;

    public static final int KeyTimeCycle_motionProgress = 7264;

    public static final int KeyTimeCycle_motionTarget = 7265;

    public static final int KeyTimeCycle_transitionEasing = 7266;

    public static final int KeyTimeCycle_transitionPathRotate = 7267;

    public static final int KeyTimeCycle_waveDecay = 7268;

    public static final int KeyTimeCycle_waveOffset = 7269;

    public static final int KeyTimeCycle_wavePeriod = 7270;

    public static final int KeyTimeCycle_waveShape = 7271;

    public static final int KeyTrigger_framePosition = 7272;

    public static final int KeyTrigger_motionTarget = 7273;

    public static final int KeyTrigger_motion_postLayoutCollision = 7274;

    public static final int KeyTrigger_motion_triggerOnCollision = 7275;

    public static final int KeyTrigger_onCross = 7276;

    public static final int KeyTrigger_onNegativeCross = 7277;

    public static final int KeyTrigger_onPositiveCross = 7278;

    public static final int KeyTrigger_triggerId = 7279;

    public static final int KeyTrigger_triggerReceiver = 7280;

    public static final int KeyTrigger_triggerSlack = 7281;

    /**
     * LJRadiusImageView sorts before Layout because the ordering compares characters with case
     * counted: uppercase J comes before lowercase a. Its nine entries take 7282 to 7290.
     */
    public static final int LJRadiusImageView_lj_border_color = 7282;

    public static final int LJRadiusImageView_lj_border_width = 7283;

    public static final int LJRadiusImageView_lj_corner_radius = 7284;

    public static final int LJRadiusImageView_lj_is_circle = 7285;

    public static final int LJRadiusImageView_lj_is_oval = 7286;

    public static final int LJRadiusImageView_lj_is_touch_select_mode_enabled = 7287;

    public static final int LJRadiusImageView_lj_selected_border_color = 7288;

    public static final int LJRadiusImageView_lj_selected_border_width = 7289;

    public static final int LJRadiusImageView_lj_selected_mask_color = 7290;

    /**
     * The Layout run is the longest in the block. It covers 7291 to 7358, which is 68 fields. The
     * android_ attributes come first, then the barrier and chain attributes, then the layout_
     * attributes, then the max and min sizes.
     */
    public static final int Layout_android_layout_height = 7291;

    public static final int Layout_android_layout_marginBottom = 7292;

    public static final int Layout_android_layout_marginEnd = 7293;

    public static final int Layout_android_layout_marginLeft = 7294;

    public static final int Layout_android_layout_marginRight = 7295;

    public static final int Layout_android_layout_marginStart = 7296;

    public static final int Layout_android_layout_marginTop = 7297;

    public static final int Layout_android_layout_width = 7298;

    public static final int Layout_android_orientation = 7299;

    public static final int Layout_barrierAllowsGoneWidgets = 7300;

    public static final int Layout_barrierDirection = 7301;

    public static final int Layout_barrierMargin = 7302;

    public static final int Layout_chainUseRtl = 7303;

    public static final int Layout_constraint_referenced_ids = 7304;

    public static final int Layout_constraint_referenced_tags = 7305;

    public static final int Layout_layout_constrainedHeight = 7306;

    public static final int Layout_layout_constrainedWidth = 7307;

    public static final int Layout_layout_constraintBaseline_creator = 7308;

    public static final int Layout_layout_constraintBaseline_toBaselineOf = 7309;

    public static final int Layout_layout_constraintBottom_creator = 7310;

    public static final int Layout_layout_constraintBottom_toBottomOf = 7311;

    public static final int Layout_layout_constraintBottom_toTopOf = 7312;

    public static final int Layout_layout_constraintCircle = 7313;

    public static final int Layout_layout_constraintCircleAngle = 7314;

    public static final int Layout_layout_constraintCircleRadius = 7315;

    public static final int Layout_layout_constraintDimensionRatio = 7316;

    public static final int Layout_layout_constraintEnd_toEndOf = 7317;

    public static final int Layout_layout_constraintEnd_toStartOf = 7318;

    public static final int Layout_layout_constraintGuide_begin = 7319;

    public static final int Layout_layout_constraintGuide_end = 7320;

    public static final int Layout_layout_constraintGuide_percent = 7321;

    public static final int Layout_layout_constraintHeight_default = 7322;

    public static final int Layout_layout_constraintHeight_max = 7323;

    public static final int Layout_layout_constraintHeight_min = 7324;

    public static final int Layout_layout_constraintHeight_percent = 7325;

    public static final int Layout_layout_constraintHorizontal_bias = 7326;

    public static final int Layout_layout_constraintHorizontal_chainStyle = 7327;

    public static final int Layout_layout_constraintHorizontal_weight = 7328;

    public static final int Layout_layout_constraintLeft_creator = 7329;

    public static final int Layout_layout_constraintLeft_toLeftOf = 7330;

    public static final int Layout_layout_constraintLeft_toRightOf = 7331;

    public static final int Layout_layout_constraintRight_creator = 7332;

    public static final int Layout_layout_constraintRight_toLeftOf = 7333;

    public static final int Layout_layout_constraintRight_toRightOf = 7334;

    public static final int Layout_layout_constraintStart_toEndOf = 7335;

    public static final int Layout_layout_constraintStart_toStartOf = 7336;

    public static final int Layout_layout_constraintTop_creator = 7337;

    public static final int Layout_layout_constraintTop_toBottomOf = 7338;

    public static final int Layout_layout_constraintTop_toTopOf = 7339;

    public static final int Layout_layout_constraintVertical_bias = 7340;

    public static final int Layout_layout_constraintVertical_chainStyle = 7341;

    public static final int Layout_layout_constraintVertical_weight = 7342;

    public static final int Layout_layout_constraintWidth_default = 7343;

    public static final int Layout_layout_constraintWidth_max = 7344;

    public static final int Layout_layout_constraintWidth_min = 7345;

    public static final int Layout_layout_constraintWidth_percent = 7346;

    public static final int Layout_layout_editor_absoluteX = 7347;

    public static final int Layout_layout_editor_absoluteY = 7348;

    public static final int Layout_layout_goneMarginBottom = 7349;

    public static final int Layout_layout_goneMarginEnd = 7350;

    public static final int Layout_layout_goneMarginLeft = 7351;

    public static final int Layout_layout_goneMarginRight = 7352;

    public static final int Layout_layout_goneMarginStart = 7353;

    public static final int Layout_layout_goneMarginTop = 7354;

    public static final int Layout_maxHeight = 7355;

    public static final int Layout_maxWidth = 7356;

    public static final int Layout_minHeight = 7357;

    public static final int Layout_minWidth = 7358;

    /**
     * LinearConstraintLayout has a single field, 7359. A run may be as short as one entry.
     */
    public static final int LinearConstraintLayout_android_orientation = 7359;

    public static final int LinearLayoutCompat_android_baselineAligned = 7360;

    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 7361;

    public static final int LinearLayoutCompat_android_gravity = 7362;

    public static final int LinearLayoutCompat_android_orientation = 7363;

    public static final int LinearLayoutCompat_android_weightSum = 7364;

    public static final int LinearLayoutCompat_divider = 7365;

    public static final int LinearLayoutCompat_dividerPadding = 7366;

    public static final int LinearLayoutCompat_measureWithLargestChild = 7367;

    public static final int LinearLayoutCompat_showDividers = 7368;

    /**
     * LinearLayoutCompat_Layout is its own owner, not part of the LinearLayoutCompat run above it.
     * It therefore starts after LinearLayoutCompat_showDividers at 7368 rather than being sorted
     * among that run's attributes. Its four fields take 7369 to 7372.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 7369;

    public static final int LinearLayoutCompat_Layout_android_layout_height = 7370;

    public static final int LinearLayoutCompat_Layout_android_layout_weight = 7371;

    public static final int LinearLayoutCompat_Layout_android_layout_width = 7372;

    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 7373;

    public static final int ListPopupWindow_android_dropDownVerticalOffset = 7374;

    public static final int MagicProgressBar_front_color1 = 7375;

    public static final int MagicProgressBar_front_color2 = 7376;

    public static final int MagicProgressBar_front_color3 = 7377;

    public static final int MagicProgressBar_mpb_background_color = 7378;

    public static final int MagicProgressBar_mpb_bound_color = 7379;

    public static final int MagicProgressBar_mpb_fill_color = 7380;

    public static final int MagicProgressBar_mpb_flat = 7381;

    public static final int MagicProgressBar_mpb_gradient = 7382;

    public static final int MagicProgressBar_mpb_percent = 7383;

    public static final int MapSearchFragment_showLocationBtn = 7384;

    public static final int MapSearchFragment_showMyLocation = 7385;

    public static final int MapSearchFragment_showTip = 7386;

    /**
     * MaterialAlertDialog (7387 to 7390) comes before MaterialAlertDialogTheme (7391 to 7395).
     * Owner names are compared first, so the shorter name whose characters all match the start of
     * the longer one sorts ahead.
     */
    public static final int MaterialAlertDialog_backgroundInsetBottom = 7387;

    public static final int MaterialAlertDialog_backgroundInsetEnd = 7388;

    public static final int MaterialAlertDialog_backgroundInsetStart = 7389;

    public static final int MaterialAlertDialog_backgroundInsetTop = 7390;

    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 7391;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 7392;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 7393;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 7394;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 7395;

    public static final int MaterialAutoCompleteTextView_android_inputType = 7396;

    /**
     * MaterialButton fields mix android_ attributes with plain ones. Both kinds share one run,
     * 7397 to 7417, ordered by attribute name.
     */
    public static final int MaterialButton_android_background = 7397;

    public static final int MaterialButton_android_checkable = 7398;

    public static final int MaterialButton_android_insetBottom = 7399;

    public static final int MaterialButton_android_insetLeft = 7400;

    public static final int MaterialButton_android_insetRight = 7401;

    public static final int MaterialButton_android_insetTop = 7402;

    public static final int MaterialButton_backgroundTint = 7403;

    public static final int MaterialButton_backgroundTintMode = 7404;

    public static final int MaterialButton_cornerRadius = 7405;

    public static final int MaterialButton_elevation = 7406;

    public static final int MaterialButton_icon = 7407;

    public static final int MaterialButton_iconGravity = 7408;

    public static final int MaterialButton_iconPadding = 7409;

    public static final int MaterialButton_iconSize = 7410;

    public static final int MaterialButton_iconTint = 7411;

    public static final int MaterialButton_iconTintMode = 7412;

    public static final int MaterialButton_rippleColor = 7413;

    public static final int MaterialButton_shapeAppearance = 7414;

    public static final int MaterialButton_shapeAppearanceOverlay = 7415;

    public static final int MaterialButton_strokeColor = 7416;

    public static final int MaterialButton_strokeWidth = 7417;

    public static final int MaterialButtonToggleGroup_checkedButton = 7418;

    public static final int MaterialButtonToggleGroup_selectionRequired = 7419;

    public static final int MaterialButtonToggleGroup_singleSelection = 7420;

    public static final int MaterialCalendar_android_windowFullscreen = 7421;

    public static final int MaterialCalendar_dayInvalidStyle = 7422;

    public static final int MaterialCalendar_daySelectedStyle = 7423;

    public static final int MaterialCalendar_dayStyle = 7424;

    public static final int MaterialCalendar_dayTodayStyle = 7425;

    public static final int MaterialCalendar_rangeFillColor = 7426;

    public static final int MaterialCalendar_yearSelectedStyle = 7427;

    public static final int MaterialCalendar_yearStyle = 7428;

    public static final int MaterialCalendar_yearTodayStyle = 7429;

    public static final int MaterialCalendarItem_android_insetBottom = 7430;

    public static final int MaterialCalendarItem_android_insetLeft = 7431;

    public static final int MaterialCalendarItem_android_insetRight = 7432;

    public static final int MaterialCalendarItem_android_insetTop = 7433;

    public static final int MaterialCalendarItem_itemFillColor = 7434;

    public static final int MaterialCalendarItem_itemShapeAppearance = 7435;

    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 7436;

    public static final int MaterialCalendarItem_itemStrokeColor = 7437;

    public static final int MaterialCalendarItem_itemStrokeWidth = 7438;

    public static final int MaterialCalendarItem_itemTextColor = 7439;

    public static final int MaterialCardView_android_checkable = 7440;

    public static final int MaterialCardView_cardForegroundColor = 7441;

    public static final int MaterialCardView_checkedIcon = 7442;

    public static final int MaterialCardView_checkedIconTint = 7443;

    /**
     * The same attribute name can appear under several owners with different numbers. Compare
     * rippleColor here (7444) and under MaterialButton (7413). Each constant belongs only to the
     * owner named in its prefix and cannot stand in for another owner's entry with the same
     * suffix.
     */
    public static final int MaterialCardView_rippleColor = 7444;

    public static final int MaterialCardView_shapeAppearance = 7445;

    public static final int MaterialCardView_shapeAppearanceOverlay = 7446;

    public static final int MaterialCardView_state_dragged = 7447;

    public static final int MaterialCardView_strokeColor = 7448;

    public static final int MaterialCardView_strokeWidth = 7449;

    public static final int MaterialCheckBox_buttonTint = 7450;

    public static final int MaterialCheckBox_useMaterialThemeColors = 7451;

    public static final int MaterialRadioButton_buttonTint = 7452;

    public static final int MaterialRadioButton_useMaterialThemeColors = 7453;

    public static final int MaterialShape_shapeAppearance = 7454;

    public static final int MaterialShape_shapeAppearanceOverlay = 7455;

    /**
     * MaterialTextAppearance_android_lineHeight and MaterialTextAppearance_lineHeight are separate
     * fields, 7456 and 7457. An attribute with the android_ prefix does not merge with the plain
     * one of the same name. The same split repeats for MaterialTextView at 7458 and 7460.
     */
    public static final int MaterialTextAppearance_android_lineHeight = 7456;

    public static final int MaterialTextAppearance_lineHeight = 7457;

    public static final int MaterialTextView_android_lineHeight = 7458;

    public static final int MaterialTextView_android_textAppearance = 7459;

    public static final int MaterialTextView_lineHeight = 7460;

    public static final int MaxHeightRecyclerView_mHeight = 7461;

    public static final int MaxHeightScrollView_maxHeight = 7462;

    public static final int MenuGroup_android_checkableBehavior = 7463;

    public static final int MenuGroup_android_enabled = 7464;

    public static final int MenuGroup_android_id = 7465;

    public static final int MenuGroup_android_menuCategory = 7466;

    public static final int MenuGroup_android_orderInCategory = 7467;

    public static final int MenuGroup_android_visible = 7468;

    /**
     * MenuItem runs from 7469 to 7491. Ordering is by the whole attribute name, so
     * alphabeticModifiers (7472) sits just before android_alphabeticShortcut (7473). The android_
     * fields are not gathered at the front.
     */
    public static final int MenuItem_actionLayout = 7469;

    public static final int MenuItem_actionProviderClass = 7470;

    public static final int MenuItem_actionViewClass = 7471;

    public static final int MenuItem_alphabeticModifiers = 7472;

    public static final int MenuItem_android_alphabeticShortcut = 7473;

    public static final int MenuItem_android_checkable = 7474;

    public static final int MenuItem_android_checked = 7475;

    public static final int MenuItem_android_enabled = 7476;

    public static final int MenuItem_android_icon = 7477;

    public static final int MenuItem_android_id = 7478;

    public static final int MenuItem_android_menuCategory = 7479;

    public static final int MenuItem_android_numericShortcut = 7480;

    public static final int MenuItem_android_onClick = 7481;

    public static final int MenuItem_android_orderInCategory = 7482;

    public static final int MenuItem_android_title = 7483;

    public static final int MenuItem_android_titleCondensed = 7484;

    public static final int MenuItem_android_visible = 7485;

    public static final int MenuItem_contentDescription = 7486;

    public static final int MenuItem_iconTint = 7487;

    public static final int MenuItem_iconTintMode = 7488;

    public static final int MenuItem_numericModifiers = 7489;

    public static final int MenuItem_showAsAction = 7490;

    public static final int MenuItem_tooltipText = 7491;

    public static final int MenuView_android_headerBackground = 7492;

    public static final int MenuView_android_horizontalDivider = 7493;

    public static final int MenuView_android_itemBackground = 7494;

    public static final int MenuView_android_itemIconDisabledAlpha = 7495;

    public static final int MenuView_android_itemTextAppearance = 7496;

    public static final int MenuView_android_verticalDivider = 7497;

    public static final int MenuView_android_windowAnimationStyle = 7498;

    public static final int MenuView_preserveIconSpacing = 7499;

    public static final int MenuView_subMenuArrow = 7500;

    public static final int MockView_mock_diagonalsColor = 7501;

    public static final int MockView_mock_label = 7502;

    public static final int MockView_mock_labelBackgroundColor = 7503;

    public static final int MockView_mock_labelColor = 7504;

    public static final int MockView_mock_showDiagonals = 7505;

    public static final int MockView_mock_showLabel = 7506;

    public static final int Motion_animate_relativeTo = 7507;

    public static final int Motion_drawPath = 7508;

    public static final int Motion_motionPathRotate = 7509;

    public static final int Motion_motionStagger = 7510;

    public static final int Motion_pathMotionArc = 7511;

    public static final int Motion_transitionEasing = 7512;

    public static final int MotionHelper_onHide = 7513;

    public static final int MotionHelper_onShow = 7514;

    public static final int MotionLayout_applyMotionScene = 7515;

    public static final int MotionLayout_currentState = 7516;

    public static final int MotionLayout_layoutDescription = 7517;

    public static final int MotionLayout_motionDebug = 7518;

    public static final int MotionLayout_motionProgress = 7519;

    public static final int MotionLayout_showPaths = 7520;

    public static final int MotionScene_defaultDuration = 7521;

    public static final int MotionScene_layoutDuringTransition = 7522;

    public static final int MotionTelltales_telltales_tailColor = 7523;

    public static final int MotionTelltales_telltales_tailScale = 7524;

    public static final int MotionTelltales_telltales_velocityMode = 7525;

    public static final int MsgView_mv_backgroundColor = 7526;

    public static final int MsgView_mv_cornerRadius = 7527;

    public static final int MsgView_mv_isRadiusHalfHeight = 7528;

    public static final int MsgView_mv_isWidthHeightEqual = 7529;

    public static final int MsgView_mv_strokeColor = 7530;

    public static final int MsgView_mv_strokeWidth = 7531;

    public static final int NavigationView_android_background = 7532;

    public static final int NavigationView_android_fitsSystemWindows = 7533;

    public static final int NavigationView_android_maxWidth = 7534;

    public static final int NavigationView_elevation = 7535;

    public static final int NavigationView_headerLayout = 7536;

    public static final int NavigationView_itemBackground = 7537;

    public static final int NavigationView_itemHorizontalPadding = 7538;

    public static final int NavigationView_itemIconPadding = 7539;

    public static final int NavigationView_itemIconSize = 7540;

    public static final int NavigationView_itemIconTint = 7541;

    public static final int NavigationView_itemMaxLines = 7542;

    public static final int NavigationView_itemShapeAppearance = 7543;

    public static final int NavigationView_itemShapeAppearanceOverlay = 7544;

    public static final int NavigationView_itemShapeFillColor = 7545;

    public static final int NavigationView_itemShapeInsetBottom = 7546;

    public static final int NavigationView_itemShapeInsetEnd = 7547;

    public static final int NavigationView_itemShapeInsetStart = 7548;

    public static final int NavigationView_itemShapeInsetTop = 7549;

    public static final int NavigationView_itemTextAppearance = 7550;

    public static final int NavigationView_itemTextColor = 7551;

    public static final int NavigationView_menu = 7552;

    /**
     * OnClick has only two fields, 7553 and 7554. OnSwipe follows directly at 7555 and runs to
     * 7566.
     */
    public static final int OnClick_clickAction = 7553;

    public static final int OnClick_targetId = 7554;

    public static final int OnSwipe_dragDirection = 7555;

    public static final int OnSwipe_dragScale = 7556;

    public static final int OnSwipe_dragThreshold = 7557;

    public static final int OnSwipe_limitBoundsTo = 7558;

    public static final int OnSwipe_maxAcceleration = 7559;

    public static final int OnSwipe_maxVelocity = 7560;

    public static final int OnSwipe_moveWhenScrollAtTop = 7561;

    public static final int OnSwipe_nestedScrollFlags = 7562;

    public static final int OnSwipe_onTouchUp = 7563;

    public static final int OnSwipe_touchAnchorId = 7564;

    public static final int OnSwipe_touchAnchorSide = 7565;

    public static final int OnSwipe_touchRegionId = 7566;

    public static final int PDFViewPager_assetFileName = 7567;

    public static final int PDFViewPager_pdfUrl = 7568;

    public static final int PDFViewPager_scale = 7569;

    /**
     * 7570 is the highest value in the block. A field added after this one without renumbering
     * would take 7571.
     */
    public static final int PatternPathMotion_patternPathData = 7570;
  }
}
